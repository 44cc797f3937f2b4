/*
 * Runs the launch screen. It plays entrance animations, copies the stored login and school
 * settings from the default SharedPreferences into static fields of AppUtils and MoodleUtils, and
 * then opens either the home screen or the registration screen. onCreate builds the views, starts
 * the animations and loads the stored state. When a notification ID arrives in the intent extras,
 * it also reports that notification's status through Retrofit. Routing happens when the logo's
 * slide animation ends, unless no service URL is stored yet; then a Volley lookup by school code
 * runs first and its callback does the routing. The flags isAnimActive and mIsWebServiceProgress
 * keep the animation end and the network reply from both navigating.
 */
package com.alsania.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.alsania.Constants;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.MoodleUtils;
import com.alsania.models.Passcode;
import com.alsania.repository.database.AppPasscodeHelper;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.JsonElement;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every exit path starts the next activity and then calls finish(), so this screen never stays on
 * the back stack. Per-launch data lives in instance fields set in onCreate and read by the
 * callbacks. Session data lives in AppUtils statics that this class fills and then reads to choose
 * the next screen.
 */
public class ActivitySplash extends AppCompatActivity {

    /**
     * Fixed log tag passed as the first argument to every Log.d call here.
     */
    public static final String MODULE = "ActivitySplash";
    /**
     * Static and mutable: each method overwrites it with its own name before logging. It therefore
     * holds the name of the step that logged last, and every instance shares it.
     */
    public static String TAG = "";

    private static final int CODE_AUTHENTICATION_VERIFICATION = 241;

    /**
     * Both this and mActivity point at this activity. mContext goes to Glide, Volley and the
     * database helpers; mActivity goes to the preference manager, AppUtils.isOnline and the
     * transition calls.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Shared by both navigation methods; each replaces it with a fresh Intent before starting the
     * next screen.
     */
    private Intent mIntent;

    /**
     * Copied from the launching intent's "key" and "keyStudentId" extras. Both stay 0 when the
     * extras are absent, because int fields start at 0 and Bundle.getInt returns 0 for a missing
     * key. gotoMainActivity forwards both values, and tempStudentId is also the student ID sent
     * with a notification status update.
     */
    private int temp, tempStudentId;
    /**
     * Null unless the launching intent carries "notificationId"; only a non-empty value makes
     * onCreate send a status update.
     */
    private String notificationId;
    private AppUserHelper mAppUserHelper;
    /**
     * Default SharedPreferences of the app; every stored session value below is read from here.
     */
    private SharedPreferences mPreferences;
    /**
     * Stays null until checkUserLoginStatus creates it. gotoMainActivity writes through it, so
     * that method must not run before checkUserLoginStatus. Within onCreate this order holds,
     * because navigation happens only from animation or network callbacks, and those run after
     * onCreate returns.
     */
    private SharedPreferences.Editor mEditor = null;

    /**
     * Created only when a notification ID is present. UpdateNotificationStatus dereferences it, so
     * that method must be called only after this field is set.
     */
    private APIPlaceHolder mAPIPlaceHolder;
    private Call<JsonElement> mGetServiceURL;

    /**
     * True while the service URL lookup is pending, and also after onAnimationEnd has sent the
     * user home; onAnimationEnd returns early while it is set, leaving navigation to the request
     * callback. Its partner isAnimActive is true from the start to the end of the logo slide, and
     * the request callbacks skip navigation while that flag is set.
     */
    private boolean mIsWebServiceProgress = false;

    // Animation
    private boolean isAnimActive = false;
    /**
     * Each animation is loaded once in onCreate and attached to several views, so those views
     * share one instance and move in step with the same timing.
     */
    Animation topAnimation, bottomAnimation, middleAnimation;

    /**
     * The six decorative line views; each one gets one of the three shared animations.
     */
    View firstLine, secondLine, thirdLine, fourthLine, fifthLine, sixthLine;


    /**
     * Sets up the screen in a fixed order: layout, helpers, window flags, extras, branding,
     * animations and then stored session state. animation() is called before
     * checkUserLoginStatus(), yet its end callback still sees the loaded globals. This works
     * because Android runs view animations while drawing, which only happens after onCreate
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Records the current step in the shared TAG before logging it.
        TAG = "onCreate";
        Log.d(MODULE, TAG);

        // Inflates the layout that every findViewById call below depends on; those lookups would
        // return null before this line.
        setContentView(R.layout.activity_splash);
        // Both context fields are filled before any helper, Glide request or callback that uses
        // them is created.
        mContext = this;
        mActivity = this;

        mAppUserHelper = new AppUserHelper(mActivity);
        // The same preference file is opened again in getServiceURL to save the resolved service
        // URL.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);

        // --- show full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Together with the fullscreen flag set just above, this paints the status bar with the
        // app's white color resource.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));

        // Extras come from whatever started this activity. Without a bundle, all three fields keep
        // their defaults of 0, 0 and null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            temp = bundle.getInt("key");
            tempStudentId = bundle.getInt("keyStudentId");
            notificationId = bundle.getString("notificationId");
        }

        // Restores the school branding saved in earlier sessions. "NA" marks a value that was
        // never stored. Both values are read here, before the logo and name are drawn below.
        AppUtils.G_SCHOOL_LOGO = mPreferences.getString("Shared_SchoolLogo", "NA");
        AppUtils.G_SCHOOL_NAME = mPreferences.getString("Shared_SchoolName", "NA");

        // The footer joins two string resources around the current calendar year with single
        // spaces, giving "<str_copy_right1> <year> <str_copy_right2>". The year therefore updates
        // on its own without a resource change.
        TextView tvCopyRight = findViewById(R.id.tv_copyright);
        String finalString;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        finalString = getResources().getString(R.string.str_copy_right1) + " " + year + " " + getResources().getString(R.string.str_copy_right2);
        tvCopyRight.setText(finalString);
        // --- animation
        topAnimation = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        middleAnimation = AnimationUtils.loadAnimation(this, R.anim.middle_animation);

        // Logo image and app name text; their content and visibility depend on the build type in
        // Constants.type.
        ImageView image = findViewById(R.id.imageViewSplashIcon);
        TextView textView = findViewById(R.id.txt_app_name);

        //Assign id to line
        firstLine = findViewById(R.id.first_line);
        secondLine = findViewById(R.id.second_line);
        thirdLine = findViewById(R.id.third_line);
        fourthLine = findViewById(R.id.fourth_line);
        fifthLine = findViewById(R.id.fifth_line);
        sixthLine = findViewById(R.id.sixth_line);

        //Set animation to line
        firstLine.setAnimation(topAnimation);
        secondLine.setAnimation(bottomAnimation);
        thirdLine.setAnimation(middleAnimation);
        fourthLine.setAnimation(topAnimation);
        fifthLine.setAnimation(bottomAnimation);
        sixthLine.setAnimation(topAnimation);

        // For this build type the logo and name come from the stored school branding. All other
        // types always show the bundled logo and the app name.
        if (Constants.type == Constants.Type.KnowMySchool) {
            // Loads the stored logo address at high priority. The bundled splash logo shows while
            // the image loads and whenever the load fails.
            Glide.with(mContext)
                    .load(AppUtils.G_SCHOOL_LOGO)
                    .priority(Priority.HIGH)
                    .error(R.drawable.ic_splash_logo)
                    .placeholder(R.drawable.ic_splash_logo)
                    .into(image);

            // "NA" means no school name was ever stored, so the app name is shown in its place.
            if (AppUtils.G_SCHOOL_NAME.equals("NA"))
                textView.setText(getString(R.string.app_name));
            else
                textView.setText(AppUtils.G_SCHOOL_NAME);
        } else {
            // The fixed logo also goes through Glide with the same placeholder and error images,
            // so both branches fill the view the same way.
            Glide.with(mContext)
                    .load(R.drawable.ic_splash_logo)
                    .priority(Priority.HIGH)
                    .error(R.drawable.ic_splash_logo)
                    .placeholder(R.drawable.ic_splash_logo)
                    .into(image);
            textView.setText(getString(R.string.app_name));
        }

        // This build type hides the logo and name entirely, and animation() gives it a different
        // background. Visibility is set in both branches, so the result never depends on the
        // layout's default.
        if (Constants.type == Constants.Type.StVincentPalloti) {
            image.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }
        //Set animation to elements
        image.setAnimation(topAnimation);
        textView.setAnimation(bottomAnimation);
        // Starts the background fade and the logo slide. The end of the slide is where the routing
        // decision is made.
        animation();
        // Fills AppUtils from the preferences. It must run before the notification update below,
        // which sends AppUtils.G_SCHOOLCODE, and before any navigation, which needs mEditor.
        checkUserLoginStatus();
        // Only a non-null, non-empty notification ID sends a status update. The request runs in
        // the background, and its result never changes which screen the splash opens.
        if(notificationId != null && !notificationId.isEmpty()){
            mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
            // Sends type "0" with empty email and voice note values for this notification, along
            // with the student ID taken from the extras.
            UpdateNotificationStatus(notificationId, "0","","");
        }
    } // --- onCreate()

    /**
     * Runs two animations: a fade on the whole parent layout and a slide on the logo container.
     * Only the slide carries a listener, so its duration, not the fade's, decides how long the
     * splash waits before routing.
     */
    private void animation() {
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // reset() rewinds the loaded animation to its beginning, so startAnimation plays it from
        // the first frame.
        alphaAnimation.reset();
        final ConstraintLayout parent = findViewById(R.id.parent_lyt);

        // The background is chosen per build type before the fade starts, so the fade reveals the
        // matching image.
        if (Constants.type == Constants.Type.StVincentPalloti) {
            parent.setBackground(getDrawable(R.drawable.ic_front_page_bg));
        } else {
            parent.setBackground(getDrawable(R.drawable.ic_new_dash_bg));
        }
        // clearAnimation drops any animation still attached, so the new fade starts from a clean
        // state.
        parent.clearAnimation();
        parent.startAnimation(alphaAnimation);

        // The slide is loaded and reset the same way as the fade, but it runs on the logo
        // container instead of the parent.
        Animation translateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.translate);
        translateAnimation.reset();
        final RelativeLayout relativeLayout = findViewById(R.id.logo);
        relativeLayout.clearAnimation();
        // The listener ties navigation to the end of this slide. It is attached before
        // startAnimation, so the start callback cannot be missed.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Marks the slide as running, so the request callbacks would skip navigation.
                isAnimActive = true;
                // Clears the request flag. It is still false at this point, because the lookup is
                // only started from the end callback.
                mIsWebServiceProgress = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Clears the running flag first, so any request callback that arrives afterwards
                // routes on its own.
                isAnimActive = false;
                // If a service URL request is pending, its callback will do the routing. Returning
                // here avoids opening a second screen.
                if (mIsWebServiceProgress)
                    return;

                //---------------------------------------------------------------------------------
                if (AppUtils.isOnline(mActivity)) {
                    // Online routing works as follows. A school code or user ID that is "NA" or
                    // empty sends the user to registration. When both are present, a missing
                    // service URL starts a lookup, and a stored one goes straight home. For
                    // example, user ID "NA" with any school code opens ActivityRegistration. A
                    // known school code and user ID with a saved "baseUrl" open ActivityHome
                    // without any network call.
                    if (AppUtils.G_SCHOOLCODE.equals("NA") || AppUtils.G_SCHOOLCODE.equals("") ||
                            AppUtils.G_USERID.equals("") || AppUtils.G_USERID.equals("NA")) {
                        // Registration is opened without checking the class ID, unlike the offline
                        // branch and the lookup callbacks.
                        gotoActivityLogin();
                    } else {
                        // G_SERVICE_URL comes from the "baseUrl" preference, which getServiceURL
                        // saves after a successful lookup. The lookup therefore runs on launches
                        // only until the first successful reply has been saved.
                        if (AppUtils.G_SERVICE_URL.equals("") || AppUtils.G_SERVICE_URL.equals("NA")) {
                            // The default address is stored first. If the lookup fails or returns
                            // another status, this service URL stays in place.
                            AppUtils.G_SERVICE_URL = AppUtils.address("https://test.campus-portal.example/webservice/mobileservice.asmx/");
                            // getServiceURL sets mIsWebServiceProgress and routes from its own
                            // callback; nothing else runs here afterwards.
                            getServiceURL(AppUtils.G_SCHOOLCODE);
                        } else {
                            // Navigation is immediate here because both the user and the service
                            // URL are already known.
                            gotoMainActivity();
                            mIsWebServiceProgress = true;
                        }
                    }
                } else {
                    // Offline, no lookup is possible. The default service URL is installed, and
                    // routing depends only on the user ID and class ID; the school code is not
                    // checked in this branch.
                    AppUtils.G_SERVICE_URL = AppUtils.address("https://test.campus-portal.example/webservice/mobileservice.asmx/");
                    mIsWebServiceProgress = false;
                    // "NA" in either field opens registration; otherwise the user goes home with
                    // whatever session was stored.
                    if (AppUtils.G_USERID.equals("NA") || AppUtils.G_CLASSID.equals("NA"))
                        gotoActivityLogin();
                    else
                        gotoMainActivity();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starting the slide is what eventually triggers onAnimationEnd and therefore the
        // navigation.
        relativeLayout.startAnimation(translateAnimation);
    } //animation

    /**
     * Reports a notification's status to the server through the Retrofit interface. The call is
     * enqueued, so the reply arrives later on a callback. Neither the reply nor a failure changes
     * the splash flow.
     */
    private void UpdateNotificationStatus(String notificationId, String typeNo, String email, String voiceNote) {
        // The arguments go in this order: the stored school code, the student ID from the extras
        // as a decimal string (0 becomes "0"), the notification ID, then typeNo, email and
        // voiceNote.
        mAPIPlaceHolder.updateNotificationStatus(AppUtils.G_SCHOOLCODE,
                String.valueOf(tempStudentId), notificationId, typeNo, email, voiceNote)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        // Any parsing problem, such as a missing body or a missing key, is caught
                        // and printed here. It never reaches the activity.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            JSONArray status = jsonObject.getJSONArray("Status Code");
                            if (status.equals("01")) {
                                String message = status.getJSONObject(0).getString("Status");

                                if (message.equals("Success")) {
                                    // do nothing
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored and the update is not retried.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                    }
                });
    }

    /**
     * Copies the stored session into static fields of AppUtils and MoodleUtils, using "NA" or
     * empty-string defaults for values never saved. It also opens the preference editor that
     * gotoMainActivity uses later. It does no navigation itself; the animation end and the service
     * lookup read these globals to choose the next screen.
     */
    public void checkUserLoginStatus() {

        // Records the current step in the shared TAG before logging it.
        TAG = "checkUserLoginStatus";
        Log.d(MODULE, TAG);

        // The editor is kept in mEditor because gotoMainActivity writes "First_Sync" through it.
        // This assignment must therefore happen before any navigation to the home screen.
        mEditor = mPreferences.edit();

        // A user ID of "NA" is one of the values that sends routing to registration, both online
        // and offline.
        AppUtils.G_USERID = mPreferences.getString("Shared_UserId", "NA");
        // Username, display name and password are copied as stored, defaulting to "NA" when they
        // were never saved.
        AppUtils.G_USERNAME      = mPreferences.getString("Shared_Username"     ,"NA");
        AppUtils.G_NAME          = mPreferences.getString("Shared_Name"         ,"NA");
        AppUtils.G_PASSWORD      = mPreferences.getString("Shared_Password"     ,"NA");

        // The default school code depends on the build type in Constants.type. A value already
        // saved in "Shared_Schoolcode" always wins; the built-in code applies only when nothing
        // was saved. Types whose default is "NA" are treated as having no code by the online
        // routing, so they open registration until a code is stored. If no branch matches,
        // G_SCHOOLCODE keeps whatever value AppUtils already held.
        if(Constants.type == Constants.Type.KnowMySchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode"   ,"NA");
        } else if(Constants.type == Constants.Type.DBBandlaguda) {
            // For a type with a built-in code like this one, a first launch already has a school
            // code. The online check then depends only on the user ID and the stored service URL.
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBHYDCBSE");
        } else if(Constants.type == Constants.Type.HolyAngelSalem) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","HASCBSE");
        } else if(Constants.type == Constants.Type.HolyAngelMetricSalem) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPHOLYAN");
        } else if(Constants.type == Constants.Type.StJosephSalem) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPSTJOSSLM");
        } else if(Constants.type == Constants.Type.StGermanBengaluru) {
            // Like the first branch, this type has no built-in code and defaults to "NA" until a
            // code has been saved.
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","NA");
        } else if(Constants.type == Constants.Type.StClaretEMNarasannapeta) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CLARETNP");
        } else if(Constants.type == Constants.Type.SacredHeartPUCollege) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SACPU");
        } else if(Constants.type == Constants.Type.SacredHeartInstitutions) {
            // Also defaults to "NA"; the online routing sends these builds to registration until a
            // code is saved.
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","NA");
        } else if(Constants.type == Constants.Type.DonBoscoDimapur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBDIMR");
        } else if(Constants.type == Constants.Type.DonBoscoErragadda) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","HYDDBCE");
        } else if(Constants.type == Constants.Type.DonBoscoPannur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPDBPNR");
        } else if(Constants.type == Constants.Type.MontfortGuwahati) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPMON002");
        }  else if(Constants.type == Constants.Type.StSebastianMatricPallavarm) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SEBAPAL");
        } else if(Constants.type == Constants.Type.NirmalaMatricSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","NIRCDM");
        }else if(Constants.type == Constants.Type.StJohnsSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJOCBGDY");
        } else if(Constants.type == Constants.Type.StJosephSchoolKothanur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJOSEPHKOT");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolCoimbatore) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSECOVAI");
        } else if(Constants.type == Constants.Type.MontfortAgartala) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPMON010");
        } else if(Constants.type == Constants.Type.DonBoscoSchoolMuniguda) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSMUNI");
        }else if(Constants.type == Constants.Type.StPeterineJammu) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STPHSJA");
        }else if(Constants.type == Constants.Type.AuxiliumSchoolKunnamangalam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","KLMAUX");
        }else if(Constants.type == Constants.Type.WisdomMontfortSchoolBengaluru) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","WMONFORT");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolEgmore) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPDBEGMR");
        } else if(Constants.type == Constants.Type.StMarysSchoolNalagonda) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STMAYRSHYD");
        } else if(Constants.type == Constants.Type.DeeptiSchoolRayagada) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPDCSRAGA");
        } else if(Constants.type == Constants.Type.SFSPublicSchoolKumbalgodu) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","ABESFDSPS");
        } else if(Constants.type == Constants.Type.DonBoscoExcellenceChennai) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBEMREXC");
        }else  if(Constants.type == Constants.Type.HolyFamilySchoolNagari) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","HOLYFCSJ");
        }else if(Constants.type == Constants.Type.DonBoscoPrimaryEgmore) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPDBEGMRPR");
        } else if(Constants.type == Constants.Type.StMarysSchoolBroadway) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STMARYSCHN");
        } else if(Constants.type == Constants.Type.DonBoscoSchoolGuntupalli) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode", "DONBOSCOGUN");
        } else   if(Constants.type == Constants.Type.DonBoscoGunadala) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DONBOSCOCN");
        } else   if(Constants.type == Constants.Type.DonBoscoExcellenceTirupattur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPDBEX");
        }else  if(Constants.type == Constants.Type.DonBoscoPannurTM) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBPANNURTM");
        }else  if(Constants.type == Constants.Type.NirmalaHighSchoolGarla) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPGRNMA");
        }else  if(Constants.type == Constants.Type.DonBoscoSchoolHerma) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBHERMA");
        } else if(Constants.type == Constants.Type.StJosephNagercoil) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJOSENAGER");
        } else  if(Constants.type == Constants.Type.StPaulsSchoolNeyveli) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STPAUL");
        } else if(Constants.type == Constants.Type.StJosephWalajabad) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJWBD");
        }else if(Constants.type == Constants.Type.DonBoscoThalavadi) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBTLVD");
        }else  if(Constants.type == Constants.Type.ShanthinikethanSchoolArcot) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SNMSARCOT");
        }else if(Constants.type == Constants.Type.DonBoscoErukkanchery) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBERK");
        }else if(Constants.type == Constants.Type.DonBoscoAyanavaram) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPDBAVM");
        }else if(Constants.type == Constants.Type.AuxiliumKattappana) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AUXKPN");
        } else if(Constants.type == Constants.Type.DonBoscoVellore) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPDBVLR");
        }else if(Constants.type == Constants.Type.NazarethSchoolOoty) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","NCHSJCO");
        } else if(Constants.type == Constants.Type.OurLadysNurserySchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","OLNSTN");
        } else if(Constants.type == Constants.Type.StBadesSchoolChennai) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SBAIHSS");
        } else if(Constants.type == Constants.Type.InfantJesusSchoolEdayansathu) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","IJNPSBV");
        }else if(Constants.type == Constants.Type.ChristTheKingPublicSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","ABECTKPS");
        } else if(Constants.type == Constants.Type.StAnnesNurserySchoolKrishnagiri) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SANPSKRG");
        }else if(Constants.type == Constants.Type.FathimaNurserySchoolMathigiri) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","FNPSM");
        }else if(Constants.type == Constants.Type.DonBoscoPuducherry) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPDBPONDY");
        }else if(Constants.type == Constants.Type.HolyAngelsNurseryTiruchengode) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","HANPSTGODE");
        } else if(Constants.type == Constants.Type.StJohnsMatricSalem) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SJMHSSSA");
        } else if(Constants.type == Constants.Type.HolyFamilySchoolTrimulgherry) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode", "CSCHFSTR");
        }else if(Constants.type == Constants.Type.StFrancisSecunderabad) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPFRASEC");
        }else if(Constants.type == Constants.Type.HolyMaryLakdikapul) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CSCHMHS");
        }else if(Constants.type == Constants.Type.StPhilomenaNewBhoiguda) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CSCSTPHSNB");
        } else if(Constants.type == Constants.Type.StMarysKothagudem) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CSCSTMHSK");
        }else if(Constants.type == Constants.Type.HolyAngelsTiruchengode) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","HAMHSTGODE");
        }else if(Constants.type == Constants.Type.JeyaraniMatricNethimedu) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","JMHSSNMEDU");
        }else if(Constants.type == Constants.Type.JaiKristaPahurbel) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","JKCHSC");
        }else if(Constants.type == Constants.Type.StJosephAcharapakkam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJOSEHAP");
        }else if(Constants.type == Constants.Type.AuxiliumICSEBangalore) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AUXBAN");
        }else if(Constants.type == Constants.Type.AuxiliumAngamaly) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AUXKER");
        }else if(Constants.type == Constants.Type.StCharlesTharamangalam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SCMTRM");
        }else if(Constants.type == Constants.Type.StVincentPallotti) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SVPSLM");
        }else if(Constants.type == Constants.Type.PiusMemorialSchoolPune) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CSCPMHSWK");
        }else if(Constants.type == Constants.Type.HolyCrossMatricVellore) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","HOLYCROSS");
        } else if(Constants.type == Constants.Type.DonBoscoMatricTirupattur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPDBTPT");
        } else if(Constants.type == Constants.Type.StJosephConventCoonoor) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJOGHSS");
        } else if(Constants.type == Constants.Type.DonBoscoCBSEGuntupalli) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBEMHSGP");
        } else if(Constants.type == Constants.Type.StJosephAcademyHosur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJOSCBSEH");
        } else if(Constants.type == Constants.Type.DonBoscoKolathur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPDBKOLA");
        } else if(Constants.type == Constants.Type.BethlehemOoty) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","BEGHSSO");
        } else if(Constants.type == Constants.Type.ImaculateCoimbatore) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","IMACULATECBE");
        } else if(Constants.type == Constants.Type.ImaculateCBSECoimbatore) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","IMAMARYCMB");
        } else if(Constants.type == Constants.Type.DonBoscoAmkachi) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBXGAKH");
        } else if(Constants.type == Constants.Type.ArulMalarMadurai) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","ARULMALAR");
        } else if(Constants.type == Constants.Type.StJohnsMatricGudiyatham) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","JOHNSGDY");
        } else if(Constants.type == Constants.Type.StBedesAcademy) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STBEDESCBSE");
        } else if(Constants.type == Constants.Type.DonBoscoSayalgudi) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBXSAYALGUDI");
        } else if(Constants.type == Constants.Type.DominicSavioSanthome) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DSMHSSSAN");
        } else if(Constants.type == Constants.Type.MontFortChennai) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","MNTCHN");
        } else if(Constants.type == Constants.Type.DonBoscoSchoolWyra) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSWYRA");
        }else if(Constants.type == Constants.Type.DonBoscoHighSchoolRavulapalem) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSRAVU");
        }else if(Constants.type == Constants.Type.DonBoscoMatricPeravallur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBPVALLUR");
        }else if(Constants.type == Constants.Type.DonBoscoNalgonda) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSACDYNAL");
        }else if(Constants.type == Constants.Type.DominicSavioMatriculationBroadway) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","INMDSMSCBW");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolMariapuram) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","INHDBSMA");
        }else if(Constants.type == Constants.Type.DonBoscoPrimarySchoolBroadway) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","INMDBPSREFU");
        }else if(Constants.type == Constants.Type.SAVMatricSchoolVadakkankullam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SAVBMAT");
        }else if(Constants.type == Constants.Type.SAVSeniorSecSchoolVadakankullam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SAVCBSE");
        }else if(Constants.type == Constants.Type.stJosephsHrSecSchoolPavunjur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SJHSSPVJ");
        }else if(Constants.type == Constants.Type.christInternationalSchoolMalur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CHRALM");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolBaithalangso) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBXBAITHALAN");
        }else if(Constants.type == Constants.Type.DBSMangalagiri) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSMGALAGIRI");
        }else if(Constants.type == Constants.Type.Devagiricmipublicschool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DCMIPS");
        }else if(Constants.type == Constants.Type.DonBoscoMatricRedhills) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBMHSSRED");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolPerambur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","INMDBHSSMDV");
        }else if(Constants.type == Constants.Type.AmalaNurseryAndPrimarySchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBANPS");
        }else if(Constants.type == Constants.Type.StLeonardiMatriculationSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBSTLEON");
        }else if(Constants.type == Constants.Type.ChristCMIPublicSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CHRTCMI");
        }else if(Constants.type == Constants.Type.SagayaMathaMatricSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SAGMENN");
        }else if(Constants.type == Constants.Type.SacredHeartCentralSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SHCENCS");
        }else if(Constants.type == Constants.Type.MontfortSathyamangalam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","MNTCBSE");
        } else if(Constants.type == Constants.Type.AngelsonEarthSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBANGELS");
        }else if(Constants.type == Constants.Type.ViswadeepthiCMIPublicSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","VCMIPSADI");
        }else if(Constants.type == Constants.Type.DonBoscoHrSecSchoolVaradarajanpet) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBDBSVPT");
        }else if(Constants.type == Constants.Type.StJosephMatricHrSecSchoolMaraimalai) {
        AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJOSEPHMMNR");
        }else if(Constants.type == Constants.Type.ChristPUCollege) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CHRISTPUCKUM");
        }else if(Constants.type == Constants.Type.StMartinSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBSTMART");
        }else if(Constants.type == Constants.Type.SFSSchoolVaniyambadi) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SSPSFSVNB");
        }else if(Constants.type == Constants.Type.OLSECBSEThiruvottiyur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","OURLADYEXC");
        }else if(Constants.type == Constants.Type.StFrancisMatriNagercoil) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBSTFRAVILAI");
        }else if(Constants.type == Constants.Type.StFrancisMatriTrichy) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBSTFRATY");
        }else if(Constants.type == Constants.Type.StFrancisMatriSaram) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBSTFRANVIL");
        }else if(Constants.type == Constants.Type.StFrancisMatricTindivanam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBSTFRANTIN");
        }else if(Constants.type == Constants.Type.OurLadyNurserySchoolThiruvottiyur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","OURLADY");
        }else if(Constants.type == Constants.Type.OurLadyHrSecSchoolThiruvottiyur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","OURLADYHSS");
        }else if(Constants.type == Constants.Type.MonutMarySchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","MMSLMPNR");
        }else if(Constants.type == Constants.Type.StAnnesMatricGirlsHrSecSchoolKumbakonam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBSTANNES");
        }else if(Constants.type == Constants.Type.FuscosSchoolICSEBengaluru) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","FUSCOS");
        }else if(Constants.type == Constants.Type.NirmalaMatriculationSchoolOoty) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","NIRMAOOTY");
        }else if(Constants.type == Constants.Type.FatimaMatriculationSchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","FMSOMALUR");
        }else if(Constants.type == Constants.Type.ChristPublicSchoolBasavanagar) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CPSBSR");
        }else if(Constants.type == Constants.Type.ShalomConventMatricSchoolSalem) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SHALOMSLM");
        }else if(Constants.type == Constants.Type.ClunyVidhyaNiketanSalem) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CVNCBSE");
        }else if(Constants.type == Constants.Type.ColinBGlasscoPrimarySchoolChibombo) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","COLINB");
        }else if(Constants.type == Constants.Type.MontfortSchoolBangalore) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","LKMNTBLR");
        }else if(Constants.type == Constants.Type.LoretoConventSchoolShimla) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","LORETO");
        }else if(Constants.type == Constants.Type.StMarysConventSchoolRamkot) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STMARY");
        }else if(Constants.type == Constants.Type.DonBoscoMatHrSecSchoolKaranodai) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBMHSSK");
        }else if(Constants.type == Constants.Type.ImmaculateConventSchoolLucknow) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","IMMALK");
        }else if(Constants.type == Constants.Type.BrindavanSchoolCBSEKancheepuram) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","BAVISK");
        }else if(Constants.type == Constants.Type.AuxiliumSchoolVaduvanchal) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AUXVAD");
        }else if(Constants.type == Constants.Type.StLouisSchoolChaygaon) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STLOUIS");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolDamara) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSDMRA");
        }else if(Constants.type == Constants.Type.LittleFlowerNurseryPrimarySchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","LFCNPSNCOIL");
        }else if(Constants.type == Constants.Type.StAnnesConventSchoolSiddapur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STASID");
        }else if(Constants.type == Constants.Type.DonBoscoSchoolRamfalbil) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSRBIL");
        }else if(Constants.type == Constants.Type.DonBoscoHrSecSchoolMendal) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSMDAL");
        }else if(Constants.type == Constants.Type.MillenniumSchoolWarangal) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","MILWAR");
        }else if(Constants.type == Constants.Type.StLucySchoolPalacode) {
            // Another type that defaults to "NA", so the school code must come from a saved
            // preference.
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","NA");
        } else if(Constants.type == Constants.Type.HolyAngelsMatSchoolChrompet) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","HASMSC");
        } else if(Constants.type == Constants.Type.StmarysPublicSchoolSalem) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AMBSTMASP");
        } else if(Constants.type == Constants.Type.StCharlesMatricSchoolTirupattur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SCMTPT");
        } else if(Constants.type == Constants.Type.StAnnesSchoolRoyapuram) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SAMHSSR");
        } else if(Constants.type == Constants.Type.AnnaiVailankanniSchoolShastriNagar) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AVMSNG");
        } else if(Constants.type == Constants.Type.StJosephsSchoolCoimbatore) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJOSECMB");
        } else if(Constants.type == Constants.Type.DonBoscoSchoolNerul) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBNERUL");
        } else if(Constants.type == Constants.Type.FuscosMatricSchoolVadipatti) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","FUSVPI");
        } else if(Constants.type == Constants.Type.StAnnesMatricSchoolMinjur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SAMHSMJR");
        } else if(Constants.type == Constants.Type.StJosephBoyshighschoolKozhikode) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SJBHSS");
        } else if(Constants.type == Constants.Type.DonBoscoSchoolTankisinuwari) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSNPAL");
        } else if(Constants.type == Constants.Type.StAnnesPublicSchoolKrishnagiri) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STACBSE");
        } else if(Constants.type == Constants.Type.ShySacredheartschoolYercaud) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SHYHSS");
        } else if(Constants.type == Constants.Type.DonBoscoDevelopmentServiceNerul) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBDSNL");
        } else if(Constants.type == Constants.Type.StVincentPalloti) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STVPUC");
        } else if(Constants.type == Constants.Type.ImmaculateHeartofMarySchool) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","IHMMSRP");
        } else if(Constants.type == Constants.Type.AlphonsaSchoolKeezhppally) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","ALPEMS");
        } else if(Constants.type == Constants.Type.StJohnsNationalAcademySalem) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJNAC");
        } else if(Constants.type == Constants.Type.DonBoscoSchoolCBSEBorvli) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBCBSE");
        } else if(Constants.type == Constants.Type.DonBoscoHighSchoolBorvli) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","DBSBRI");
        } else if(Constants.type == Constants.Type.FatimaMatSchoolKodambakkam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","FMHSSKB");
        } else if(Constants.type == Constants.Type.StJosephsSchoolMuttada) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STJOSDA");
        } else if(Constants.type == Constants.Type.ClunySeniorSecSchoolKottayam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","CLUKLM");
        } else if(Constants.type == Constants.Type.StPatricksAcademyMatSchoolVSalai) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STPSAL");
        } else if(Constants.type == Constants.Type.AnnaiVelanganniSchoolSivagangai) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AVMHSS");
        } else if(Constants.type == Constants.Type.StMarysMatSchoolChengalpattu) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SMMHSSC");
        } else if(Constants.type == Constants.Type.StAnnesMatSchoolMelamiyur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SASMYR");
        } else if(Constants.type == Constants.Type.AuxiliumAcademyKodambakkam) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","AUXACK");
        } else if(Constants.type == Constants.Type.StFrancisSchoolCISCEBorivali) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","SFSBRO");
        } else if(Constants.type == Constants.Type.StMarysConventSchoolBegur) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STMARYB");
        } else if(Constants.type == Constants.Type.StDominicSavioSchoolGarobadha) {
            AppUtils.G_SCHOOLCODE    = mPreferences.getString("Shared_Schoolcode","STGBDA");
        }

        // A class ID of "NA" counts as not logged in for offline routing and for the service
        // lookup callbacks.
        AppUtils.G_CLASSID       = mPreferences.getString("Shared_ClassId"      ,"NA");
        // "NA" here sends the online path into getServiceURL. A URL saved by that method ends with
        // "/", and the default address does too.
        AppUtils.G_SERVICE_URL   = mPreferences.getString("baseUrl" ,"NA");
        AppUtils.G_CLASS_NAME    = mPreferences.getString("Shared_ClassName"    ,"NA");
        AppUtils.G_USER_ROLL     = mPreferences.getString("Shared_UserRoll"   , "NA");
        AppUtils.G_ADMISSION_NO  = mPreferences.getString("Shared_AdmissionNo", "NA");
        AppUtils.G_USERTYPE = mPreferences.getString("Shared_UserType", "NA");
        AppUtils.G_USER_IMAGEURL = mPreferences.getString("Shared_UserImageURL", "NA");
        // The stored position is kept as a string and parsed here. parseInt throws
        // NumberFormatException for non-numeric text, and nothing in this method catches it. With
        // no saved value it parses "0".
        AppUtils.G_DEFAULT_USER = Integer.parseInt(mPreferences.getString("Shared_user_pos", "0"));
        // Payment settings default to "0" or an empty string when they were never saved.
        AppUtils.G_PAYMENT_TYPE = mPreferences.getString("Shared_user_payment", "0");
        AppUtils.G_PAYMENT_HISTORY = mPreferences.getString("Shared_payment_history", "0");
        AppUtils.G_PAYMENT_PROVIDER = mPreferences.getString("Shared_payment_provider", "");
        AppUtils.G_HAS_PENDING_PAYMENT = mPreferences.getString("Shared_user_HasPayment", "0");
        AppUtils.G_HAS_MULTI_HEAD_PAYMENT = mPreferences.getString("Shared_multi_head_payment", "");
        AppUtils.G_ALLOW_PARTIAL_PAYMENT = mPreferences.getString("Shared_partial_payment", "");
        // Website, academic dates and grade and parent details use "NA", "0" or empty defaults,
        // depending on the key.
        AppUtils.G_SCHOOL_WEBSITE = mPreferences.getString("Shared_school_website", "NA");
        AppUtils.G_ACADEMIC_START_DATE = mPreferences.getString("Shared_Academic_start_date", "0");
        AppUtils.G_ACADEMIC_END_DATE = mPreferences.getString("Shared_Academic_end_date", "0");
        // The three reminder switches default to true, so all of them read as on until a false
        // value is saved.
        AppUtils.EXAM_NOTIFICATION = mPreferences.getBoolean("examNotificationStatus", true);
        AppUtils.EVENT_REMINDER = mPreferences.getBoolean("eventReminderStatus", true);
        AppUtils.MESSAGE_REMINDER = mPreferences.getBoolean("messageReminderStatus", true);
        AppUtils.G_GRADE_CATEGORY = mPreferences.getString("grade category","");
        AppUtils.G_FATHER_NAME = mPreferences.getString("father name","");
        AppUtils.G_FATHER_EMAIL = mPreferences.getString("father email","");
        AppUtils.G_FATHER_PHONE_NUMBER = mPreferences.getString("father phone number","");

        // Moodle credentials default to empty strings when none were saved.
        MoodleUtils.MOODLE_USER_NAME = mPreferences.getString("moodle_username", "");
        MoodleUtils.MOODLE_PASSWORD = mPreferences.getString("moodle_password", "");

        // The passcode comes from a local database, not from the preferences.
        AppPasscodeHelper databaseHelper = new AppPasscodeHelper(mContext);
        Passcode passcode = databaseHelper.getPasscode();
        // PASSCODE and PASSCODE_STATUS are set only for a non-null, non-empty code. Otherwise they
        // are left unchanged, so any value set earlier in the same process remains.
        if(passcode != null && passcode.getPasscode() != null && !passcode.getPasscode().equals(""))
        {
            AppUtils.PASSCODE = passcode.getPasscode();
            AppUtils.PASSCODE_STATUS = true;
        }

        mEditor.apply();

    }

    /**
     * Opens ActivityHome and closes the splash. It first writes "First_Sync" = false through
     * mEditor with commit, which saves synchronously before the next screen starts. mEditor must
     * therefore already exist, created by checkUserLoginStatus.
     */
    public void gotoMainActivity(){
        mEditor.putBoolean("First_Sync",false);
        mEditor.commit();
        Bundle bundle = new Bundle();
        // Forwards the launch extras unchanged. A launch without extras, for example, passes key 0
        // and keyStudentId 0.
        bundle.putInt("key", temp);
        bundle.putInt("keyStudentId", tempStudentId);
        mIntent = new Intent(mContext, ActivityHome.class);
        mIntent.putExtras(bundle);
        // autosync=false is added next to the bundled extras.
        mIntent.putExtra("autosync", false);
        startActivity(mIntent);
        // The fade transition applies to the screen switch just started, so it has to follow
        // startActivity directly.
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // finish removes the splash from the back stack, so pressing Back on the next screen does
        // not return here.
        finish();
    } // --- gotoMainActivity()

    /**
     * Opens ActivityRegistration without extras, so any notification data from the launch is not
     * passed on, and closes the splash the same way as gotoMainActivity. It never touches mEditor,
     * so it can run before checkUserLoginStatus.
     */
    public void gotoActivityLogin(){
        mIntent = new Intent(mContext, ActivityRegistration.class);
        startActivity(mIntent);
        mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    } // --- gotoActivityLogin

// --- WebService Call

    private void getServiceURL(String schoolCode) {

        // Looks up the school's service address with a Volley GET keyed by the school code. A
        // successful answer is saved into AppUtils.G_SERVICE_URL and the "baseUrl" preference, and
        // the user is then routed by the same rule as the offline branch. Every outcome ends in
        // the same user ID and class ID check: success, another status, malformed JSON or a
        // network error.
        String urlString = AppUtils.address("https://test.campus-portal.example/webservice/mobileservice.asmx/GetSchoolMobileServiceURL?SchoolCode=") + schoolCode;
        // Only spaces are encoded: a code "AB C" becomes "AB%20C", and every other character
        // passes through unchanged.
        urlString = urlString.replace(" ", "%20");

        // Set before the request is queued, so the flag stays true for the whole time the request
        // is outstanding.
        mIsWebServiceProgress = true;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, urlString, null,
                        new com.android.volley.Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    Log.d("Splash","Response successful");
                                    // "Status Code" must be present; getString throws
                                    // JSONException otherwise, and the catch block routes instead.
                                    String statusMessage = response.getString("Status Code");
                                    // --------------------------------------------------------------
                                    if (statusMessage.equals("01")) {
                                        // Only the first element of MOBILESERVICE is used; an
                                        // empty array throws JSONException, which is handled
                                        // below.
                                        JSONArray accessRights = response.getJSONArray("MOBILESERVICE");
                                        String url, dbname, websiteURL;

                                        JSONObject childArray = accessRights.getJSONObject(0);
                                        url = childArray.getString("MOBILESERVICEURL");
                                        websiteURL = childArray.getString("WEBSITEURL");
                                        dbname = childArray.getString("DBNAME");

                                        // A trailing slash is appended, matching the default
                                        // address; a returned URL ending in "/x" is stored as
                                        // "/x/".
                                        AppUtils.G_SERVICE_URL = url + "/";
                                        // Saving to "baseUrl" lets checkUserLoginStatus load this
                                        // URL on the next launch, so onAnimationEnd then skips the
                                        // lookup.
                                        SharedPreferences defaultPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
                                        SharedPreferences.Editor myEditor = defaultPreference.edit();
                                        myEditor.putString("baseUrl", AppUtils.G_SERVICE_URL);
                                        myEditor.apply();

                                        Log.d("Splash",url);
                                    }
                                    // Any other status keeps the default service URL and routes all the same.
                                    mIsWebServiceProgress = false;

                                    // The request starts only from onAnimationEnd, after
                                    // isAnimActive has been cleared. In this class, therefore,
                                    // this guard does not return, and this callback does the
                                    // routing.
                                    if (isAnimActive)
                                        return;

                                    // A missing user ID or class ID opens registration; otherwise
                                    // the user goes home.
                                    if (AppUtils.G_USERID.equals("NA") || AppUtils.G_CLASSID.equals("NA"))
                                        gotoActivityLogin();
                                    else
                                        gotoMainActivity();

                                } catch (JSONException e) {
                                    // For a malformed reply, the default URL set before the
                                    // request stays in place and routing proceeds as on success.
                                    e.printStackTrace();
                                    mIsWebServiceProgress = false;
                                    if (isAnimActive)
                                        return;

                                    if (AppUtils.G_USERID.equals("NA") || AppUtils.G_CLASSID.equals("NA"))
                                        gotoActivityLogin();
                                    else
                                        gotoMainActivity();
                                }
                            }
                        }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Handle error
                        error.printStackTrace();

                        // Network errors, timeouts included, clear the pending flag and route the
                        // same way, keeping the default service URL.
                        mIsWebServiceProgress = false;
                        if (isAnimActive)
                            return;

                        if (AppUtils.G_USERID.equals("NA") || AppUtils.G_CLASSID.equals("NA"))
                            gotoActivityLogin();
                        else
                            gotoMainActivity();

                    }
                });
        // Volley retry policy: a 3000 ms initial timeout, one retry and a backoff multiplier of 1.
        // The retry's timeout grows by timeout times multiplier, 3000 + 3000 = 6000 ms. An
        // unreachable server therefore reaches the error listener after roughly 9 seconds.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(3000,
                1,
                1));
        // A new queue is created and started for this single request; it is not kept in a field.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        requestQueue.add(jsObjRequest);
    } // --- getServiceURL()
} // --- public class ActivitySplash
