/*
 * Hosts the signed-in home screen: a toolbar, a side drawer and a bottom navigation bar that drive
 * a NavController inside the content_frame NavHostFragment, plus a few screens placed in that same
 * container by plain FragmentManager transactions. onCreate reads a notification key and a student
 * id from the launching intent, builds the UI, then matches the student id against the locally
 * stored users so pushNotifcationNav can route to the screen for that key. State is shared through
 * static AppUtils globals and the default SharedPreferences, which LoadUsers rewrites when logout
 * removes the current user: it either switches to the next stored user or wipes local data and
 * opens registration. Drawer entries can also fetch ID card and school document links over
 * Retrofit or open the store listing chosen by build type, and a four-digit passcode dialog is
 * shown on each resume while AppUtils.PASSCODE_STATUS is set.
 */
package com.alsania.view.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.alsania.Constants;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.BadgeUtils;
import com.alsania.apputil.MoodleUtils;
import com.alsania.apputil.Utils;
import com.alsania.controller.AppController;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppHomeworksHelper;
import com.alsania.repository.database.AppMessagesHelper;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.service.DBBandlagudaService;
import com.alsania.service.SmartSchoolJobService;
import com.alsania.view.activities.payment.ActivityAtomOTSPayment;
import com.alsania.view.activities.payment.ActivityAtomPayment;
import com.alsania.view.activities.payment.ActivityCommonPayment;
import com.alsania.view.activities.payment.ActivityPaymentOnePay;
import com.alsania.view.activities.payment.ActivityPaymentWebPage;
import com.alsania.view.activities.payment.ActivityRazorNewPayment;
import com.alsania.view.activities.payment.ActivityWorldLineNew;
import com.alsania.view.activities.payment.ActivityWorldLinePayment;
import com.alsania.view.fragments.FragmentAboutUs;
import com.alsania.view.fragments.FragmentAddNewChild;
import com.alsania.view.fragments.FragmentAllCommunication;
import com.alsania.view.fragments.FragmentChangePassword;
import com.alsania.view.fragments.FragmentCirculars;
import com.alsania.view.fragments.FragmentDashBoard;
import com.alsania.view.fragments.FragmentGallery;
import com.alsania.view.fragments.FragmentSettings;
import com.alsania.view.fragments.FragmentViewOnlineClasses;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.alsania.apputil.AppUtils.G_ADMISSION_NO;
import static com.alsania.apputil.AppUtils.G_ALLOW_PARTIAL_PAYMENT;
import static com.alsania.apputil.AppUtils.G_CLASSID;
import static com.alsania.apputil.AppUtils.G_CLASS_NAME;
import static com.alsania.apputil.AppUtils.G_DEFAULT_USER;
import static com.alsania.apputil.AppUtils.G_EPassword;
import static com.alsania.apputil.AppUtils.G_EUsername;
import static com.alsania.apputil.AppUtils.G_FATHER_EMAIL;
import static com.alsania.apputil.AppUtils.G_FATHER_PHONE_NUMBER;
import static com.alsania.apputil.AppUtils.G_HAS_PENDING_PAYMENT;
import static com.alsania.apputil.AppUtils.G_HOUSE_NAME;
import static com.alsania.apputil.AppUtils.G_MODE_OF_TRANS;
import static com.alsania.apputil.AppUtils.G_NAME;
import static com.alsania.apputil.AppUtils.G_PASSWORD;
import static com.alsania.apputil.AppUtils.G_PAYMENT_HISTORY;
import static com.alsania.apputil.AppUtils.G_PAYMENT_PROVIDER;
import static com.alsania.apputil.AppUtils.G_PAYMENT_TYPE;
import static com.alsania.apputil.AppUtils.G_SCHOOLCODE;
import static com.alsania.apputil.AppUtils.G_SCHOOL_LOGO;
import static com.alsania.apputil.AppUtils.G_SCHOOL_NAME;
import static com.alsania.apputil.AppUtils.G_SCHOOL_WEBSITE;
import static com.alsania.apputil.AppUtils.G_SERVICE_URL;
import static com.alsania.apputil.AppUtils.G_USERID;
import static com.alsania.apputil.AppUtils.G_USERNAME;
import static com.alsania.apputil.AppUtils.G_USER_IMAGEURL;
import static com.alsania.apputil.AppUtils.PASSCODE_STATUS;
import static com.alsania.apputil.AppUtils.showAlert;
import static com.alsania.apputil.MoodleUtils.MOODLE_PASSWORD;
import static com.alsania.apputil.MoodleUtils.MOODLE_USER_NAME;

/**
 * Several fields below are static, and methods write their results into static AppUtils and
 * MoodleUtils globals rather than returning them. Calls therefore have to run in a fixed order.
 * onCreate sets the context fields, initUI sets up navigation, and loadUsersdetails and
 * pushNotifcationNav run only after that, because they depend on both. Reordering these calls
 * leaves navigation or lookups working on null fields.
 */
public class ActivityHome extends AppCompatActivity {

    public static final String MODULE = "ActivityHome";
    public static LayerDrawable icon;
    /**
     * TAG is static, and most methods overwrite it before logging, so it holds the label of
     * whichever method logged last; onPause logs that leftover value rather than a name of its
     * own. FRAGMENT_TITLE is also static and is set by pushNotifcationNav, where for key 750 it
     * becomes the fragment tag and back stack name as well.
     */
    public static String TAG = "", FRAGMENT_TITLE = "";
    /**
     * Name of a separate preferences file that LoadUsers clears completely once no stored user
     * remains; this class never writes to that file itself.
     */
    private static final String PREFS_NAME = "BirthdayPrefs";
    private static final int CHANNEL_ID = 1;
    private static final int NOTIFICATION_ID = 2;
    /**
     * drawerLayout, mNavigationView, mToolbar and mHeader are static, so they refer to the views
     * of whichever ActivityHome instance last ran onCreate and initUI. onOptionsItemSelected,
     * onBackPressed, the drawer listener and setNavigationItem all dereference them.
     */
    public static DrawerLayout drawerLayout;
    public static NavigationView mNavigationView;
    public static Toolbar mToolbar;
    public static TextView mHeader;
    /**
     * Obtained in initUI and used by the passcode watcher, which vibrates for 600 ms on a wrong
     * code or on a digit typed out of order.
     */
    public Vibrator vibrator;
    static final String ARG_POSITION = "position";
    ActionBar actionBar;
    /**
     * Assigned in onCreate and reassigned by replaceFragment and setUpHomeFragment;
     * setNavigationItem reads the fragment in content_frame through it.
     */
    FragmentManager fragmentManager = null;
    private SharedPreferences mpreferences;
    private MenuItem menuDashBoard, menuGallery, menuSettings, menuCirculars, menuChangePass, menuAboutUs, menuAppUpdates;
    private String[] strStudents, strStudentsId;
    private Menu menuNav;
    private AppUserHelper appUserHelper = null;
    /**
     * Holds the list passed to loadUsersdetails. LoadUsers works on a local variable of the same
     * name, so logout does not update this field.
     */
    private ArrayList<UserClass> objCurrentUserClasses = new ArrayList<>();
    private Context mContext;
    private NavController mNavController;
    /**
     * Fade-in and fade-out animations for push, pop, enter and exit. They are passed to every
     * drawer navigation, every notification navigation and the dashboard navigation in LoadUsers.
     * The bottom bar navigations do not pass them.
     */
    private NavOptions navOptions;
    private NavHostFragment navHostFragment;
    private BottomNavigationView bottomNavigationView;
    /**
     * Copied from the launching intent's "key" and "keyStudentId" extras. Bundle.getInt returns 0
     * for a missing key, and both fields stay 0 when the intent has no extras. temp selects the
     * destination in pushNotifcationNav. tempStudentId, converted to text, selects which stored
     * user becomes current in loadUsersdetails.
     */
    private int temp, tempStudentId;
    /**
     * The stored record for the id that was in G_USERID when the activity was created;
     * pushNotifcationNav loads it again after loadUsersdetails changes G_USERID. Logout uses its
     * user id when G_USERID is null or empty.
     */
    private UserClass objUserInfo;
    private View view;
    private Activity mActivity;
    private FragmentManager mManager;
    private WebView webView;
    /**
     * Holds only the most recent progress dialog created by showLoadingDialog, so
     * cancelLoadingDialog can close only that one.
     */
    private Dialog mDialog;
    /**
     * Static reference to the most recently created instance; replaceFragment and
     * setUpHomeFragment get the support FragmentManager through it.
     */
    private static AppCompatActivity mAppCompatActivity;
    /**
     * True only when the launching intent carries autosync set to true; onCreate reads it once to
     * decide whether to start background sync.
     */
    private boolean autosync = false;
    private InputMethodManager imm;
    /**
     * Parallel arrays of display names and user ids, in the same order as the stored users list;
     * filled by loadUsersdetails.
     */
    private String[] strUsers;
    private String[] strUsersID;
    private EditText editPasscode1, editPasscode2, editPasscode3, editPasscode4;
    private TextView txtIncorrectPasscode, txtEnterPasscode;
    /**
     * The passcode dialog most recently built by showPasswordField; the watcher dismisses this
     * instance when the entered code matches.
     */
    private Dialog showPasswordDialogCustom;

    /**
     * Sets up preferences, theme and navigation animations, reads the intent extras, inflates the
     * layout, fills the drawer header, optionally starts background sync, builds the UI and
     * finally routes to the notification target. initUI has to run before loadUsersdetails,
     * because pushNotifcationNav navigates with mNavController and may select an item on
     * bottomNavigationView, and initUI is what assigns both.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mpreferences = PreferenceManager.getDefaultSharedPreferences(ActivityHome.this);
        // Called before super.onCreate and setContentView, so anything it changes on the activity,
        // such as the theme, is already in place when the layout below is inflated.
        Utils.onActivityCreateSetTheme(this);
        view = findViewById(R.id.main_content);
        // The same fade resource is used for every transition, so a pop looks the same as a push.
        // The object is built once here and reused for the whole life of the activity.
        navOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.fade_in)
                .setExitAnim(R.anim.fade_out)
                .setPopEnterAnim(R.anim.fade_in)
                .setPopExitAnim(R.anim.fade_out)
                .build();
        // Without extras, temp and tempStudentId keep their default 0. A temp of 0 matches no
        // branch in pushNotifcationNav, so a plain launch shows the graph's start destination and
        // does not navigate.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            temp = extras.getInt("key");
            tempStudentId = extras.getInt("keyStudentId");
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mAppCompatActivity = this;
        mContext = ActivityHome.this;
        mActivity = this;
        // This lookup uses whatever G_USERID held before this activity started. Later,
        // loadUsersdetails may point G_USERID at another user, and pushNotifcationNav then repeats
        // the lookup.
        appUserHelper = new AppUserHelper(mActivity);
        objUserInfo = appUserHelper.getUserDetails(G_USERID);
        Log.d("objUserInfoTest", "" + objUserInfo);
        fragmentManager = getSupportFragmentManager();
        // Clears the translucent status flag so the solid colour set on the next line takes
        // effect. The window draws a status bar colour only while that flag is off.
        ActivityHome.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        mToolbar = findViewById(R.id.toolbar);
        // The toolbar's built-in title is blanked because titles appear in the custom
        // toolbar_title TextView held in mHeader, and both start empty. replaceFragment later
        // writes to the built-in title, not to mHeader.
        mToolbar.setTitle("");
        mHeader = mToolbar.findViewById(R.id.toolbar_title);
        mHeader.setText("");
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        // The home-as-up button shows the menu icon. onOptionsItemSelected handles its
        // android.R.id.home click by opening the drawer.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Reads the school logo and name that LoadUsers stores when the last user is removed. "NA"
        // is the default when nothing has been stored, and these two globals are overwritten on
        // every create.
        G_SCHOOL_LOGO = mpreferences.getString("Shared_SchoolLogo", "NA");
        G_SCHOOL_NAME = mpreferences.getString("Shared_SchoolName", "NA");
        NavigationView navigationView = findViewById(R.id.nav_view);
        final View headerView = navigationView.getHeaderView(0);
        ImageView imageView = headerView.findViewById(R.id.headerimageView);
        TextView txtschoolname = headerView.findViewById(R.id.schoolName);
        // One build type shows the stored school logo and name in the drawer header; every other
        // build shows the bundled splash logo and the app name. If Glide cannot load the stored
        // logo value, for example the default "NA", it shows the error drawable, which is the same
        // splash logo.
        if (Constants.type == Constants.Type.KnowMySchool) {
            Glide.with(mContext).load(G_SCHOOL_LOGO).priority(Priority.HIGH)
                    .error(R.drawable.ic_splash_logo)
                    .placeholder(R.drawable.ic_splash_logo).into(imageView);
            txtschoolname.setText(G_SCHOOL_NAME);
        } else {
            Glide.with(mContext).load(R.drawable.ic_splash_logo).priority(Priority.HIGH)
                    .error(R.drawable.ic_splash_logo)
                    .placeholder(R.drawable.ic_splash_logo).into(imageView);
            txtschoolname.setText(getString(R.string.app_name));
        }

        // Only this extra decides whether background sync starts. An intent without it, such as
        // one opened from a notification, gives false.
        autosync = getIntent().getBooleanExtra("autosync", false);
        // A fresh sign-in starts the background sync of messages and homework for every stored child.
        if (autosync) {
            // One build type starts its own service; every other build registers a periodic
            // JobScheduler job. The job id is fixed at 1, so scheduling again replaces the job
            // already registered under that id rather than adding a second one. The period 15 * 60
            // * 1000 is 900000 ms, or fifteen minutes, which is the shortest period JobScheduler
            // allows. The job needs a network connection of any type.
            if (Constants.type == Constants.Type.DBBandlaguda) {
                startService(new Intent(mContext, DBBandlagudaService.class));
            } else {
                ((JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(1,
                        new ComponentName(mContext, SmartSchoolJobService.class))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPeriodic(15 * 60 * 1000).build());
            }
        }
        initUI();
        // The boxed key is never null, so the stored users are always loaded
        Integer notificationKey = temp;
        if (notificationKey != null) {
            // getAllUsersDetail can return null, and in that case no stored user becomes current
            // and no notification routing happens. An empty list behaves the same way, because
            // loadUsersdetails only loops over a non-empty list.
            appUserHelper = new AppUserHelper(mContext);
            ArrayList<UserClass> objUserClasses = appUserHelper.getAllUsersDetail();
            if (objUserClasses != null) {
                loadUsersdetails(objUserClasses);
            }
        }
    }

    /**
     * Gets the NavHostFragment from content_frame, so that container must hold one when this runs.
     * Its NavController drives the bottom bar and most drawer entries. Returning true shows the
     * tapped item as selected, while unknown ids return false and leave the selection as it was.
     * These navigations pass no NavOptions, so they use the graph's own animations instead of the
     * fades in navOptions.
     */
    private void initBottomNavCOntrollers() {
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        mNavController = navHostFragment.getNavController();
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_goto_examresult:
                    mNavController.navigate(R.id.action_goto_examresult);
                    return true;
                case R.id.activityCalendar:
                    mNavController.navigate(R.id.activityCalendar);
                    return true;
                case R.id.fragmentNoticeBoard:
                    mNavController.navigate(R.id.fragmentNoticeBoard);
                    return true;
                // For the more tab, everything above an existing item_more entry is popped,
                // keeping item_more itself, and then item_more is navigated to again. If item_more
                // is not on the back stack, popBackStack pops nothing and returns false, and only
                // the navigate call takes effect.
                case R.id.item_more:
                    mNavController.popBackStack(R.id.item_more, false);
                    mNavController.navigate(R.id.item_more);
                    return true;
                default:
                    return false;
            }
        });
    }


    /**
     * Only records its name in TAG and logs it, then leaves menu preparation to the default
     * implementation.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        TAG = "onPrepareOptionsMenu";
        Log.d(MODULE, TAG);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The home button, which shows the menu icon set in onCreate, opens the drawer from the start
     * edge and consumes the event. All other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs its name and runs the framework start. LoadUsers also calls this method directly after
     * switching to another stored user.
     */
    @Override
    protected void onStart() {
        TAG = "onStart:";
        Log.d(MODULE, TAG);
        super.onStart();
        Log.d("onStratPush", "onStratPush");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(MODULE, TAG);
    }

    /**
     * While AppUtils.PASSCODE_STATUS is true, every resume shows a new passcode dialog. This
     * includes coming back from activities this screen starts, such as payment, ID card or
     * document pages.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onResume() {
        super.onResume();
        TAG = "onResume:";
        Log.d(MODULE, TAG);
        if (PASSCODE_STATUS) {
            showPasswordField();
        }
    }

    /**
     * Sets up the drawer, the version label, the bottom navigation and the system services. All
     * steps run in one try block, so an exception from any step is logged and every later step is
     * skipped. Fields assigned after the failing step, such as mNavController,
     * bottomNavigationView, vibrator or imm, then stay null.
     */
    @SuppressLint("RestrictedApi")
    private void initUI() {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            drawerLayout = findViewById(R.id.drawer_layout);
            NavigationView nav_app_version = findViewById(R.id.navigation_app_version);
            View header_version = nav_app_version.findViewById(R.id.tv_app_version);
            TextView textView_app_version = header_version.findViewById(R.id.tv_app_version);
            // getAppVersion returns an empty string when the package lookup fails, so the label
            // then reads "Version " with nothing after it.
            textView_app_version.setText("Version " + getAppVersion());
            mNavigationView = findViewById(R.id.nav_view);
            // setupMenu has to run before the About Us visibility call below, because setupMenu is
            // what assigns menuAboutUs.
            if (mNavigationView != null) {
                menuNav = mNavigationView.getMenu();
                setupMenu(menuNav);
                setupDrawerContent(mNavigationView);
            }

            View navigationHeader = mNavigationView.getHeaderView(0);

            // Both branches make About Us visible, so the entry's visibility does not depend on
            // the build type.
            if (Constants.type == Constants.Type.KnowMySchool) {
                menuAboutUs.setVisible(true);
            } else {
                menuAboutUs.setVisible(true);
            }

            // Needs the NavHostFragment that the inflated layout placed in content_frame. After
            // this call, mNavController is available to the drawer handlers and to
            // loadUsersdetails.
            initBottomNavCOntrollers();
            // Checks the dashboard entry at startup. Drawer taps and setNavigationItem change the
            // checked entry later.
            mNavigationView.setCheckedItem(R.id.dash_board);
            // The passcode watcher needs vibrator, and imm is kept on the activity. Both come from
            // mContext, so initUI has to run after onCreate has assigned it.
            vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
            // All four drawer callbacks are empty, so this listener does not change how the drawer
            // behaves.
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {

                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                }
            });
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    /**
     * Caches drawer menu items by id. After this method, only menuAboutUs is read again, in
     * initUI. menuGallery is hidden here for one build type.
     */
    private void setupMenu(Menu menuNav) {
        menuDashBoard = menuNav.findItem(R.id.dash_board);
        menuGallery = menuNav.findItem(R.id.gallery);
        if (Constants.type == Constants.Type.DonBoscoSchoolCoimbatore) {
            menuGallery.setVisible(false); // Gallery is not shown in the drawer for this school
        }
        menuSettings = menuNav.findItem(R.id.settings);
        menuCirculars = menuNav.findItem(R.id.circulars);
        menuChangePass = menuNav.findItem(R.id.change_password);
        menuAboutUs = menuNav.findItem(R.id.about_us);
        menuAppUpdates = menuNav.findItem(R.id.check_updates);
    }

    /**
     * Every drawer tap checks the tapped item, then takes one of three routes. Some entries
     * navigate with the NavController using fade options: dashboard, add child, change password
     * and about us. Others replace the fragment in content_frame through the FragmentManager:
     * gallery, circulars and settings. The rest start work that leaves the current screen: ID
     * card, school documents, store listing and logout. Every branch closes the drawer, and the
     * listener always returns true, so the tapped item stays shown as selected until something
     * checks another item.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        menuItem.setChecked(true);
                        Bundle bundle = null;
                        Fragment fragmentCircluar;
                        switch (menuItem.getItemId()) {
                            // Navigates with the action to the dashboard using the fade options,
                            // then explicitly re-checks the dashboard entry so the drawer
                            // highlight matches.
                            case R.id.dash_board:
                                mNavController.navigate(R.id.action_goto_dahsboard, null, navOptions);
                                drawerLayout.closeDrawers();
                                mNavigationView.setCheckedItem(R.id.dash_board);
                                break;
                            // Requests the ID card with mode "0". When the response has a file
                            // path, getIdCard opens it in ActivityPaymentWebPage. The drawer
                            // closes before the request, so the progress dialog is shown over the
                            // current screen.
                            case R.id.digitalIdCard:
                                drawerLayout.closeDrawers();
                                getIdCard("0");
                                break;
                            case R.id.add_child:
                                mNavController.navigate(R.id.action_goto_addChild, null, navOptions);
                                drawerLayout.closeDrawers();
                                mNavigationView.setCheckedItem(R.id.add_child);
                                break;
                            case R.id.gallery:
                                drawerLayout.closeDrawers();
                                // Gallery and circulars both get is_from_dashboard set to false in
                                // their arguments. They go to content_frame through
                                // replaceFragment, so Back pops them before doing anything with
                                // the NavController.
                                bundle = new Bundle();
                                bundle.putBoolean("is_from_dashboard", false);
                                Fragment fragment = new FragmentGallery();
                                fragment.setArguments(bundle);
                                replaceFragment(fragment, "Gallery");
                                mNavigationView.setCheckedItem(R.id.gallery);
                                break;
                            case R.id.circulars:
                                drawerLayout.closeDrawers();
                                bundle = new Bundle();
                                bundle.putBoolean("is_from_dashboard", false);
                                fragmentCircluar = new FragmentCirculars();
                                fragmentCircluar.setArguments(bundle);
                                replaceFragment(fragmentCircluar, "Circulars");
                                mNavigationView.setCheckedItem(R.id.circulars);
                                break;
                            case R.id.change_password:
                                drawerLayout.closeDrawers();
                                mNavController.navigate(R.id.action_goto_changepassword, null, navOptions);
                                mNavigationView.setCheckedItem(R.id.change_password);
                                break;
                            // The three school document entries share getSchoolDetails and differ
                            // only in the flag. "0" opens the Rules link, "1" the Team link and
                            // "2" the Time link, all taken from the same response.
                            case R.id.schoolPolicy:
                                drawerLayout.closeDrawers();
                                mNavigationView.setCheckedItem(R.id.schoolPolicy);
                                getSchoolDetails("0");
                                break;
                            case R.id.schoolHouseTeam:
                                drawerLayout.closeDrawers();
                                mNavigationView.setCheckedItem(R.id.schoolHouseTeam);
                                getSchoolDetails("1");

                                break;
                            case R.id.schoolTime:
                                drawerLayout.closeDrawers();
                                mNavigationView.setCheckedItem(R.id.schoolTime);
                                getSchoolDetails("2");
                                break;
                            case R.id.settings:
                                drawerLayout.closeDrawers();
                                // Before settings opens, the current "theme" value is copied into
                                // "selected_theme", using 3 when "theme" is unset. This way
                                // selected_theme matches the stored theme when FragmentSettings
                                // appears.
                                mpreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                                SharedPreferences.Editor editor = mpreferences.edit();
                                editor.putInt("selected_theme", mpreferences.getInt("theme", 3));
                                editor.apply();
                                Fragment fragmentSettings = new FragmentSettings();
                                replaceFragment(fragmentSettings, "Settings");
                                mNavigationView.setCheckedItem(R.id.settings);
                                break;
                            case R.id.about_us:
                                drawerLayout.closeDrawers();
                                mNavController.navigate(R.id.action_goto_aboutUs, null, navOptions);
                                mNavigationView.setCheckedItem(R.id.about_us);
                                break;
                            // Rate us and check updates behave the same way. Each one first
                            // re-checks the drawer entry for the screen underneath, because the
                            // store listing opens outside this activity, and then opens the
                            // listing for the current build type.
                            case R.id.rate_us:
                                drawerLayout.closeDrawers();
                                setNavigationItem();
                                gotoAppPage();
                                break;
                            case R.id.check_updates:
                                drawerLayout.closeDrawers();
                                setNavigationItem();
                                gotoAppPage();
                                break;
                            // Logout only opens the confirmation dialog; the stored user is
                            // removed by that dialog's Remove button.
                            case R.id.logout:
                                drawerLayout.closeDrawers();
                                logoutConfirmAlert();

                                break;
                            default:
                                drawerLayout.closeDrawers();
                                break;
                        }

                        return true;
                    }
                });

    }

    /**
     * Swaps mFragment into content_frame and records the transaction on the back stack under
     * title, so Back reverses it first (see onBackPressed). A null fragment is ignored. The title
     * goes to the toolbar's built-in title, not to mHeader, which onCreate uses for the visible
     * title.
     */
    private void replaceFragment(Fragment mFragment, String title) {

        if (mFragment != null) {
            mToolbar.setTitle(title);
            fragmentManager = mAppCompatActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, mFragment);
            fragmentTransaction.addToBackStack(title);
            fragmentTransaction.commit();
        }
    }

    /**
     * Builds a dashboard fragment carrying the same key and keyStudentId values the activity
     * received. It places the fragment in content_frame through the FragmentManager with tag and
     * back stack name "Dashboard", not through the NavController.
     */
    private void setUpHomeFragment() {
        Fragment mFragment = new FragmentDashBoard();
        Bundle bundle = new Bundle();
        bundle.putInt("key", temp);
        bundle.putInt("keyStudentId", tempStudentId);
        mFragment.setArguments(bundle);
        fragmentManager = mAppCompatActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, mFragment, "Dashboard");
        fragmentTransaction.addToBackStack("Dashboard");
        fragmentTransaction.commit();
    }

    /**
     * Reads versionName for this package. On NameNotFoundException the stack trace is printed and
     * an empty string is returned.
     */
    private String getAppVersion() {
        String version = "";
        try {
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Picks the store listing address for the current Constants.type from an if-else chain and
     * opens it with ACTION_VIEW, letting the system choose which app handles it. The first branch
     * that matches wins, so each build type gets exactly one address. A build type that is not in
     * the chain leaves the address empty.
     */
    private void gotoAppPage() {
        String appPackageName = "";
        if (Constants.type == Constants.Type.KnowMySchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.knowmyschoolnew";
        } else if (Constants.type == Constants.Type.DBBandlaguda) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.bandlaguda";
        } else if (Constants.type == Constants.Type.HolyAngelSalem) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.holyangelpublicsalemssp";
        } else if (Constants.type == Constants.Type.HolyAngelMetricSalem) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.holyangelsmatricsalemnew";
        } else if (Constants.type == Constants.Type.StJosephSalem) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stjosephschoolgugaissp";
        } else if (Constants.type == Constants.Type.StClaretEMNarasannapeta) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.saintclaretschoolnptap";
        } else if (Constants.type == Constants.Type.SacredHeartPUCollege) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.sacredheartpuCollege";
        } else if (Constants.type == Constants.Type.DonBoscoDimapur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donboscodimapur";
        } else if (Constants.type == Constants.Type.DonBoscoErragadda) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donboscoerragadda";
        } else if (Constants.type == Constants.Type.DonBoscoPannur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donboscopannur";
        } else if (Constants.type == Constants.Type.MontfortGuwahati) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.montfortguwahati";
        } else if (Constants.type == Constants.Type.StSebastianMatricPallavarm) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stSebastianSchool";
        } else if (Constants.type == Constants.Type.NirmalaMatricSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.nirmalaMatricSchool";
        } else if (Constants.type == Constants.Type.StJohnsSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJohnsSchool";
        } else if (Constants.type == Constants.Type.StJosephSchoolKothanur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephSchoolKothanur";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolCoimbatore) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolCoimbatoressp";
        } else if (Constants.type == Constants.Type.MontfortAgartala) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.montfortAgartala";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolMuniguda) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolMuniguda";
        } else if (Constants.type == Constants.Type.StPeterineJammu) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stPeterineJammu";
        } else if (Constants.type == Constants.Type.AuxiliumSchoolKunnamangalam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.auxiliumSchoolKunnamangalam";
        } else if (Constants.type == Constants.Type.WisdomMontfortSchoolBengaluru) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.wisdomMontfortSchoolBengaluru";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolEgmore) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolEgmore";
        } else if (Constants.type == Constants.Type.StMarysSchoolNalagonda) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stMarysSchoolNalagonda";
        } else if (Constants.type == Constants.Type.DeeptiSchoolRayagada) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.deeptiSchoolRayagada";
        } else if (Constants.type == Constants.Type.SFSPublicSchoolKumbalgodu) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.sfsPublicSchoolKumbalgodu";
        } else if (Constants.type == Constants.Type.StGermanBengaluru) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stgermainschoolbengaluru";
        } else if (Constants.type == Constants.Type.SacredHeartInstitutions) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.sacredheartinstitution";
        } else if (Constants.type == Constants.Type.DonBoscoExcellenceChennai) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoExcellenceChennai";
        } else if (Constants.type == Constants.Type.HolyFamilySchoolNagari) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.holyFamilySchoolNagari";
        } else if (Constants.type == Constants.Type.DonBoscoPrimaryEgmore) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoPrimaryEgmore";
        } else if (Constants.type == Constants.Type.StMarysSchoolBroadway) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stMarysBroadwayssp";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolGuntupalli) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolGuntupalli";
        } else if (Constants.type == Constants.Type.DonBoscoGunadala) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoGunadala";
        } else if (Constants.type == Constants.Type.DonBoscoExcellenceTirupattur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoExcellenceTirupatturnew";
        } else if (Constants.type == Constants.Type.DonBoscoPannurTM) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoPannurTM";
        } else if (Constants.type == Constants.Type.NirmalaHighSchoolGarla) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.nirmalaHighSchoolGarla";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolHerma) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolHerma";
        } else if (Constants.type == Constants.Type.StJosephNagercoil) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephNagercoil";
        } else if (Constants.type == Constants.Type.StPaulsSchoolNeyveli) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stPaulsSchoolNeyvelinew";
        } else if (Constants.type == Constants.Type.StJosephWalajabad) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephWalajabad";
        } else if (Constants.type == Constants.Type.DonBoscoThalavadi) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoThalavadinew";
        } else if (Constants.type == Constants.Type.ShanthinikethanSchoolArcot) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.shanthinikethanSchoolArcot";
        } else if (Constants.type == Constants.Type.DonBoscoErukkanchery) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoErukkancheryssp";
        } else if (Constants.type == Constants.Type.DonBoscoAyanavaram) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoAyanavaram";
        } else if (Constants.type == Constants.Type.AuxiliumKattappana) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.auxiliumKattappana";
        } else if (Constants.type == Constants.Type.DonBoscoVellore) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoVellorenew";
        } else if (Constants.type == Constants.Type.NazarethSchoolOoty) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.nazarethSchoolOotyssp";
        } else if (Constants.type == Constants.Type.OurLadysNurserySchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.ourLadysNurserySchool";
        } else if (Constants.type == Constants.Type.StBadesSchoolChennai) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stBedesSchoolChennaissp";
        } else if (Constants.type == Constants.Type.InfantJesusSchoolEdayansathu) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.infantJesusSchoolEdayansathu";
        } else if (Constants.type == Constants.Type.ChristTheKingPublicSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.christTheKingPublicSchool";
        } else if (Constants.type == Constants.Type.StAnnesNurserySchoolKrishnagiri) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stAnnesNurserySchoolKrishnagiri";
        } else if (Constants.type == Constants.Type.FathimaNurserySchoolMathigiri) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.fathimaNurserySchoolMathigiri";
        } else if (Constants.type == Constants.Type.DonBoscoPuducherry) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoPuducherrynew";
        } else if (Constants.type == Constants.Type.HolyAngelsNurseryTiruchengode) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.holyAngelsNurseryTiruchengodessp";
        } else if (Constants.type == Constants.Type.StJohnsMatricSalem) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJohnsMatricSalam";
        } else if (Constants.type == Constants.Type.HolyFamilySchoolTrimulgherry) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.holyFamilySchoolTrimulgherry";
        } else if (Constants.type == Constants.Type.StFrancisSecunderabad) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stFrancisSecunderabad";
        } else if (Constants.type == Constants.Type.HolyMaryLakdikapul) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.holyMaryLakdikapul";
        } else if (Constants.type == Constants.Type.StPhilomenaNewBhoiguda) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stPhilomenaNewBhoiguda";
        } else if (Constants.type == Constants.Type.StMarysKothagudem) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stMarysKothagudem";
        } else if (Constants.type == Constants.Type.HolyAngelsTiruchengode) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.holyAngelsTiruchengodessp";
        } else if (Constants.type == Constants.Type.JeyaraniMatricNethimedu) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.jeyaraniMatricNethimedussp";
        } else if (Constants.type == Constants.Type.JaiKristaPahurbel) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.jaiKristaPahurbel";
        } else if (Constants.type == Constants.Type.StJosephAcharapakkam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephAcharapakkam";
        } else if (Constants.type == Constants.Type.AuxiliumICSEBangalore) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.auxiliumICSEBangalore";
        } else if (Constants.type == Constants.Type.AuxiliumAngamaly) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.auxiliumAngamaly";
        } else if (Constants.type == Constants.Type.StCharlesTharamangalam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stCharlesTharamangalam";
        } else if (Constants.type == Constants.Type.StVincentPallotti) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stVincentPallotti";
        } else if (Constants.type == Constants.Type.PiusMemorialSchoolPune) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.piusMemorialSchoolPune";
        } else if (Constants.type == Constants.Type.HolyCrossMatricVellore) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.holyCrossMatricVelloressp";
        } else if (Constants.type == Constants.Type.DonBoscoMatricTirupattur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoMatricTirupatturssp";
        } else if (Constants.type == Constants.Type.StJosephConventCoonoor) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephConventCoonoor";
        } else if (Constants.type == Constants.Type.DonBoscoCBSEGuntupalli) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoCBSEGuntupalli";
        } else if (Constants.type == Constants.Type.StJosephAcademyHosur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephAcademyHosur";
        } else if (Constants.type == Constants.Type.DonBoscoKolathur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoKolathurssp";
        } else if (Constants.type == Constants.Type.BethlehemOoty) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.bethlehemOoty";
        } else if (Constants.type == Constants.Type.ImaculateCoimbatore) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.imaculateCoimbatore";
        } else if (Constants.type == Constants.Type.ImaculateCBSECoimbatore) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.imaculateCBSECoimbatore";
        } else if (Constants.type == Constants.Type.DonBoscoAmkachi) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoAmkachi";
        } else if (Constants.type == Constants.Type.ArulMalarMadurai) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.arulMalarMadurai";
        } else if (Constants.type == Constants.Type.StJohnsMatricGudiyatham) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJohnsMatricGudiyathamssp";
        } else if (Constants.type == Constants.Type.StBedesAcademy) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stBedesAcademyssp";
        } else if (Constants.type == Constants.Type.DonBoscoSayalgudi) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSayalgudi";
        } else if (Constants.type == Constants.Type.DominicSavioSanthome) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.dominicSavioSanthomessp";
        } else if (Constants.type == Constants.Type.MontFortChennai) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.montfortChennai";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolWyra) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolWyra";
        } else if (Constants.type == Constants.Type.DonBoscoHighSchoolRavulapalem) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoHighSchoolRavulapalem";
        } else if (Constants.type == Constants.Type.DonBoscoMatricPeravallur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoMatricPeravallur";
        } else if (Constants.type == Constants.Type.DonBoscoNalgonda) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoNalgonda";
        } else if (Constants.type == Constants.Type.DominicSavioMatriculationBroadway) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.dominicSavioMatriculationBroadway";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolMariapuram) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolMariapuram";
        } else if (Constants.type == Constants.Type.DonBoscoPrimarySchoolBroadway) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoPrimarySchoolBroadway";
        } else if (Constants.type == Constants.Type.SAVMatricSchoolVadakkankullam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.SAVMatricSchoolVadakkankullam";
        } else if (Constants.type == Constants.Type.SAVSeniorSecSchoolVadakankullam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.SAVSeniorSecSchoolVadakankullam";
        } else if (Constants.type == Constants.Type.stJosephsHrSecSchoolPavunjur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephsHrSecSchoolPavunjur";
        } else if (Constants.type == Constants.Type.christInternationalSchoolMalur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.christInternationalSchoolMalur";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolBaithalangso) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolBaithalangso";
        } else if (Constants.type == Constants.Type.DBSMangalagiri) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.dbsMangalagiriSchool";
        } else if (Constants.type == Constants.Type.Devagiricmipublicschool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.devagiricmipublicschool";
        } else if (Constants.type == Constants.Type.DonBoscoMatricRedhills) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoMatricRedhillsssp";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolPerambur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolPerambur";
        } else if (Constants.type == Constants.Type.AmalaNurseryAndPrimarySchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.com.alsania.amalaNurseryAndPrimarySchool";
        } else if (Constants.type == Constants.Type.StLeonardiMatriculationSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stLeonardiMatriculationSchool";
        } else if (Constants.type == Constants.Type.ChristCMIPublicSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.christCMIPublicSchool";
        } else if (Constants.type == Constants.Type.SagayaMathaMatricSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.sagayaMathaMatricSchoolssp";
        } else if (Constants.type == Constants.Type.SacredHeartCentralSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.sacredHeartCentralSchoolssp";
        } else if (Constants.type == Constants.Type.MontfortSathyamangalam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.montfortSathyamangalamnew";
        } else if (Constants.type == Constants.Type.AngelsonEarthSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.angelsonEarthSchool";
        } else if (Constants.type == Constants.Type.ViswadeepthiCMIPublicSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.viswadeepthiCMIPublicSchool";
        } else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolVaradarajanpet) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoHrSecSchoolVaradarajanpet";
        } else if (Constants.type == Constants.Type.StJosephMatricHrSecSchoolMaraimalai) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephMatricHrSecSchoolMaraimalaissp";
        } else if (Constants.type == Constants.Type.ChristPUCollege) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.christPUCollege";
        } else if (Constants.type == Constants.Type.StMartinSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stMartinSchool";
        } else if (Constants.type == Constants.Type.SFSSchoolVaniyambadi) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.sfsSchoolVaniyambadi";
        } else if (Constants.type == Constants.Type.OLSECBSEThiruvottiyur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.OLSECBSEThiruvottiyur";
        } else if (Constants.type == Constants.Type.StFrancisMatricTindivanam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stFrancisMatricTindivanam";
        } else if (Constants.type == Constants.Type.StFrancisMatriTrichy) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stFrancisMatriTrichy";
        } else if (Constants.type == Constants.Type.StFrancisMatriSaram) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stFrancisMatriSaram";
        } else if (Constants.type == Constants.Type.StFrancisMatriNagercoil) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stFrancisMatriNagercoil";
        } else if (Constants.type == Constants.Type.OurLadyNurserySchoolThiruvottiyur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.ourLadyNurserySchoolThiruvottiyur";
        } else if (Constants.type == Constants.Type.MonutMarySchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.monutMarySchool";
        } else if (Constants.type == Constants.Type.OurLadyHrSecSchoolThiruvottiyur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.ourLadyHrSecSchoolThiruvottiyur";
        } else if (Constants.type == Constants.Type.StAnnesMatricGirlsHrSecSchoolKumbakonam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stAnnesMatricGirlsHrSeSchoolKumbakonam";
        } else if (Constants.type == Constants.Type.FuscosSchoolICSEBengaluru) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.fuscosSchoolICSEBengaluru";
        } else if (Constants.type == Constants.Type.NirmalaMatriculationSchoolOoty) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.nirmalaMatriculationSchoolOoty";
        } else if (Constants.type == Constants.Type.FatimaMatriculationSchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.fatimaMatriculationSchool";
        } else if (Constants.type == Constants.Type.ChristPublicSchoolBasavanagar) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.christpublicschoolbasavanagar";
        } else if (Constants.type == Constants.Type.ShalomConventMatricSchoolSalem) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.shalomConventMatricSchoolSalem";
        } else if (Constants.type == Constants.Type.ClunyVidhyaNiketanSalem) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.clunyVidhyaNiketanSalemssp";
        } else if (Constants.type == Constants.Type.LoretoConventSchoolShimla) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.loretoConventSchoolShimla";
        } else if (Constants.type == Constants.Type.ColinBGlasscoPrimarySchoolChibombo) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.colinBGlasscoPrimarySchoolChibombo";
        } else if (Constants.type == Constants.Type.MontfortSchoolBangalore) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.montfortSchoolBangaloressp";
        } else if (Constants.type == Constants.Type.StMarysConventSchoolRamkot) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stMarysConventSchoolRamkot";
        } else if (Constants.type == Constants.Type.DonBoscoMatHrSecSchoolKaranodai) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoMatHrSecSchoolKaranodai";
        } else if (Constants.type == Constants.Type.ImmaculateConventSchoolLucknow) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.immaculateConventSchoolLucknow";
        } else if (Constants.type == Constants.Type.BrindavanSchoolCBSEKancheepuram) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.brindavanSchoolCBSEKancheepuramssp";
        } else if (Constants.type == Constants.Type.AuxiliumSchoolVaduvanchal) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.auxiliumSchoolVaduvanchal";
        } else if (Constants.type == Constants.Type.StLouisSchoolChaygaon) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stLouisSchoolChaygaon";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolDamara) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolDamara";
        } else if (Constants.type == Constants.Type.LittleFlowerNurseryPrimarySchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.littleFlowerNurseryPrimarySchool";
        } else if (Constants.type == Constants.Type.StAnnesConventSchoolSiddapur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stAnnesConventSchoolSiddapur";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolRamfalbil) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolRamfalbil";
        } else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolMendal) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoHrSecSchoolMendalssp";
        } else if (Constants.type == Constants.Type.MillenniumSchoolWarangal) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.millenniumSchoolWarangal";
        } else if (Constants.type == Constants.Type.StLucySchoolPalacode) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stLucySchoolPalacode";
        } else if (Constants.type == Constants.Type.HolyAngelsMatSchoolChrompet) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.holyAngelsMatSchoolChrompet";
        } else if (Constants.type == Constants.Type.StmarysPublicSchoolSalem) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stmarysPublicSchoolSalem";
        } else if (Constants.type == Constants.Type.StCharlesMatricSchoolTirupattur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stCharlesSchoolTirupattur";
        } else if (Constants.type == Constants.Type.AnnaiVailankanniSchoolShastriNagar) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.annaiVailankanniSchoolShastriNagar";
        } else if (Constants.type == Constants.Type.StAnnesSchoolRoyapuram) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stAnnesSchoolRoyapuram";
        } else if (Constants.type == Constants.Type.StJosephsSchoolCoimbatore) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephsSchoolCoimbatoressp";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolNerul) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolNerulssp";
        } else if (Constants.type == Constants.Type.FuscosMatricSchoolVadipatti) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.fuscosMatricSchoolVadipatti";
        } else if (Constants.type == Constants.Type.StAnnesMatricSchoolMinjur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stAnnesMatricSchoolMinjurnew";
        } else if (Constants.type == Constants.Type.StJosephBoyshighschoolKozhikode) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephBoyshighschoolKozhikode";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolTankisinuwari) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolTankisinuwari";
        } else if (Constants.type == Constants.Type.StAnnesPublicSchoolKrishnagiri) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stAnnesCBSEKrishnagiri";
        } else if (Constants.type == Constants.Type.ShySacredheartschoolYercaud) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.shySacredheartschoolYercaud";
        } else if (Constants.type == Constants.Type.DonBoscoDevelopmentServiceNerul) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoAcademyNerul";
        } else if (Constants.type == Constants.Type.StVincentPalloti) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stVincentPalloti";
        } else if (Constants.type == Constants.Type.ImmaculateHeartofMarySchool) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.immaculateHeartofMarySchool";
        } else if (Constants.type == Constants.Type.AlphonsaSchoolKeezhppally) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.alphonsaSchoolKeezhppallyssp";
        } else if (Constants.type == Constants.Type.StJohnsNationalAcademySalem) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJohnsNationalAcademySalemssp";
        } else if (Constants.type == Constants.Type.DonBoscoHighSchoolBorvli) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoHighSchoolBorvlissp";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolCBSEBorvli) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.donBoscoSchoolCBSEBorvlissp";
        } else if (Constants.type == Constants.Type.FatimaMatSchoolKodambakkam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.fatimaMatSchoolKodambakkamssp";
        } else if (Constants.type == Constants.Type.StJosephsSchoolMuttada) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stJosephsSrSchoolMuttada";
        } else if (Constants.type == Constants.Type.ClunySeniorSecSchoolKottayam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.clunySeniorSecSchoolKottayam";
        } else if (Constants.type == Constants.Type.StPatricksAcademyMatSchoolVSalai) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stPatricksAcademyMatSchoolVSalai";
        } else if (Constants.type == Constants.Type.AnnaiVelanganniSchoolSivagangai) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.annaiVelanganniSchoolSivagangai";
        } else if (Constants.type == Constants.Type.StMarysMatSchoolChengalpattu) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stMarysMatSchoolChengalpattussp";
        } else if (Constants.type == Constants.Type.StAnnesMatSchoolMelamiyur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stAnnesMatricSchoolMelamiyurssp";
        } else if (Constants.type == Constants.Type.AuxiliumAcademyKodambakkam) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.auxiliumAcademySchoolKodambakkam";
        } else if (Constants.type == Constants.Type.StFrancisSchoolCISCEBorivali) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stFrancisSchoolCISCEBorivali";
        } else if (Constants.type == Constants.Type.StMarysConventSchoolBegur) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stMarysConventSchoolBegurssp";
        } else if (Constants.type == Constants.Type.StDominicSavioSchoolGarobadha) {
            appPackageName = "https://play.google.com/store/apps/details?id=com.alsania.stDominicSavioSchoolGarobadha";
        }
        // An empty address means Constants.type matched no branch, so the user sees an alert and
        // no intent is sent.
        if (appPackageName.equals("")) {
            showAlert(mContext, getString(R.string.app_name), "Failed to check updates");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appPackageName));
            startActivity(intent);
        }
    }


    /**
     * Asks before closing: Close finishes this activity and No leaves it open. An AlertDialog
     * dismisses itself after either button. onBackPressed calls this method on the top-level
     * destinations.
     */
    public void exit_confirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure, You want to close the application?");
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mActivity.finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Shows the custom confirmation dialog, and only Remove changes any state. Remove deletes one
     * stored user: G_USERID when it is non-null and non-empty, otherwise the user id in
     * objUserInfo. A DeleteUser result of 1 counts as success. On success the server is told the
     * push player id for that user, if OneSignal has a device state, and then LoadUsers switches
     * to the next stored user or signs out completely. Any other result only shows a retry toast.
     * If neither id is available, the dialog closes and nothing is deleted.
     */
    private void logoutConfirmAlert() {
        TAG = "showAlert-Static";
        Log.d(MODULE, TAG);
        try {
            final Dialog alertDialog = new Dialog(mContext);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.confimation_dialog);
            // The transparent background lets the layout's own shape show, and the MATCH_PARENT
            // width stretches the dialog across the screen. The same width and height are applied
            // again below through a copy of the window attributes.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(alertDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(lp);
            TextView textViewATitle = alertDialog.findViewById(R.id.textViewATitle);
            TextView textViewAMessage = alertDialog.findViewById(R.id.textViewAMessage);
            Button buttonRemove = alertDialog.findViewById(R.id.buttonARemove);
            Button buttonCancel = alertDialog.findViewById(R.id.buttonACancel);

            // The title is the app name and the message is a fixed string resource, so every build
            // shows the same confirmation text apart from the name.
            textViewATitle.setText(getResources().getString(R.string.app_name));
            textViewAMessage.setText(R.string.str_remove_confirmation);
            buttonRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.clickAniamtion(v);
                    alertDialog.dismiss();
                    // Both buttons re-check the drawer entry for the screen underneath. This
                    // undoes the check that tapping logout placed on its own entry.
                    setNavigationItem();
                    if (G_USERID != null && !G_USERID.equals("")) {
                        int result = appUserHelper.DeleteUser(G_USERID);
                        if (result == 1) {
                            // The player id is sent only once OneSignal has a device state.
                            if (OneSignal.getDeviceState() != null) {
                                String playerId = OneSignal.getDeviceState().getUserId();
                                updatePlayerId(playerId, G_USERID);
                            }
                            Toast.makeText(mContext, "Logout!", Toast.LENGTH_SHORT).show();
                            LoadUsers();
                        } else {
                            Toast.makeText(mContext, "Please try again", Toast.LENGTH_SHORT).show();
                        }
                    } else if (objUserInfo != null && objUserInfo.getUserId() != null) {
                        // The fallback path does the same as the first branch, except the toast is
                        // shown before the player id update. The order has no effect, because
                        // updatePlayerId runs in the background.
                        int result = appUserHelper.DeleteUser(objUserInfo.getUserId());
                        if (result == 1) {
                            Toast.makeText(mContext, "Logout!", Toast.LENGTH_SHORT).show();
                            if (OneSignal.getDeviceState() != null) {
                                String playerId = OneSignal.getDeviceState().getUserId();
                                updatePlayerId(playerId, objUserInfo.getUserId());
                            }
                            LoadUsers();
                        } else {
                            Toast.makeText(mContext, "Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.clickAniamtion(v);
                    alertDialog.dismiss();
                    setNavigationItem();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            // An exception while building the dialog is only logged, and an OutOfMemoryError also
            // asks for a garbage collection. In both cases no dialog appears.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError error) {
            Log.e(MODULE, TAG + ", Exception Occurs " + error);
            System.gc();
        }
    }

    /**
     * Shows a progress dialog, then asks the server for the digital ID card of G_USERID at
     * G_SCHOOLCODE, passing a fixed third argument and the given mode. Retrofit delivers the
     * callback on the main thread, so it can show toasts and start activities directly. A "Status
     * Code" of "01" is the only response that can open a card.
     */
    private void getIdCard(String mode) {
        showLoadingDialog();
        APIPlaceHolder apiPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        Call<JsonElement> callBack = apiPlaceHolder.getDigitalIdCard(G_SCHOOLCODE, G_USERID, "2024", mode);
        callBack.enqueue(new Callback<JsonElement>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    // An unsuccessful HTTP response, or a JSONException, closes the loading dialog
                    // and shows a no-details toast.
                    if (response.isSuccessful()) {
                        // The Gson JsonElement is turned back into text and parsed again with
                        // org.json. This way the opt methods can read missing keys as empty values
                        // instead of throwing.
                        JSONObject schoolData = new JSONObject(response.body().toString());
                        if (schoolData.optString("Status Code").equals("01")) {
                            JSONArray schoolDataArray = schoolData.optJSONArray("StudentID");
                            // An empty StudentID array closes the dialog and shows the toast, and
                            // the loop below then runs zero times.
                            if (schoolDataArray.length() == 0) {
                                cancelLoadingDialog();
                                Toast.makeText(mContext, "No ID Card details !", Toast.LENGTH_SHORT).show();
                            }
                            // Each entry with a non-empty FilePath opens that path in
                            // ActivityPaymentWebPage, so two usable entries start two pages. The
                            // first pass closes the dialog, and the later cancelLoadingDialog
                            // calls find it already closed and do nothing. Status is read but not
                            // used.
                            for (int i = 0; i < schoolDataArray.length(); i++) {
                                JSONObject json = schoolDataArray.optJSONObject(i);
                                String status = json.optString("Status");
                                String filePath = json.optString("FilePath");
                                cancelLoadingDialog();
                                if (!filePath.isEmpty()) {
                                    Intent intent = new Intent(mContext, ActivityPaymentWebPage.class);
                                    intent.setData(Uri.parse(filePath));
                                    startActivity(intent);
                                }
                            }
                        } else {
                            cancelLoadingDialog();
                            Toast.makeText(mContext, "No ID Card details !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        cancelLoadingDialog();
                        Toast.makeText(mContext, "No ID Card details !", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    Toast.makeText(mContext, "No ID Card details !", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                cancelLoadingDialog();
                Toast.makeText(mContext, "No ID Card details !", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fetches the school's document links for G_SCHOOLCODE and opens the one chosen by flag in
     * ActivityWebViewDocument, passing it in the FILE_URL extra. Only the first SchoolDetails
     * entry is read, and all three fields are read whatever the flag. A flag other than "0", "1"
     * or "2" closes the dialog and opens nothing. An empty field, a status other than "01", an
     * HTTP error or invalid JSON each end in a "No data found!" toast.
     */
    private void getSchoolDetails(String flag) {
        showLoadingDialog();
        APIPlaceHolder apiPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        Call<JsonElement> callBack = apiPlaceHolder.getCertificates(G_SCHOOLCODE);
        callBack.enqueue(new Callback<JsonElement>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject schoolData = new JSONObject(response.body().toString());
                        if (schoolData.optString("Status Code").equals("01")) {
                            JSONArray schoolDataArray = schoolData.optJSONArray("SchoolDetails");
                            // Only index 0 is read. If the server sends several SchoolDetails
                            // entries, the rest are ignored, and a missing field reads as an empty
                            // string through optString.
                            JSONObject json = schoolDataArray.optJSONObject(0);
                            String privacyPolicy = json.optString("Rules");
                            String houseTeam = json.optString("Team");
                            String schoolTime = json.optString("Time");
                            cancelLoadingDialog();
                            // Example: for the house team entry, flag is "1", so only the Team
                            // value is checked. If it is non-empty it opens as a document, and if
                            // it is empty the toast appears. The dialog has already been closed
                            // above in every case.
                            if (flag.equals("0")) {
                                if (!privacyPolicy.isEmpty()) {
                                    Intent gotoPolicy = new Intent(mActivity, ActivityWebViewDocument.class);
                                    gotoPolicy.putExtra("FILE_URL", privacyPolicy);
                                    startActivity(gotoPolicy);
                                } else
                                    Toast.makeText(mContext, "No data found!", Toast.LENGTH_SHORT).show();
                            } else if (flag.equals("1")) {
                                if (!houseTeam.isEmpty()) {
                                    Intent gotoHouseTeam = new Intent(mActivity, ActivityWebViewDocument.class);
                                    gotoHouseTeam.putExtra("FILE_URL", houseTeam);
                                    startActivity(gotoHouseTeam);
                                } else
                                    Toast.makeText(mContext, "No data found!", Toast.LENGTH_SHORT).show();
                            } else if (flag.equals("2")) {
                                if (!schoolTime.isEmpty()) {
                                    Intent gotoSchoolTime = new Intent(mActivity, ActivityWebViewDocument.class);
                                    gotoSchoolTime.putExtra("FILE_URL", schoolTime);
                                    startActivity(gotoSchoolTime);
                                } else
                                    Toast.makeText(mContext, "No data found!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            cancelLoadingDialog();
                            Toast.makeText(mContext, "No data found!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        cancelLoadingDialog();
                        Toast.makeText(mContext, "No data found!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancelLoadingDialog();
                    Toast.makeText(mContext, "No data found!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                cancelLoadingDialog();
                Toast.makeText(mContext, "No ID Card details !", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sends the push player id for the given user to the server, together with two fixed
     * arguments. The call is fire-and-forget: the status entries are parsed but their values are
     * never used, and onFailure is empty, so logout goes ahead whatever the server replies. The
     * username parameter actually receives a user id from logoutConfirmAlert.
     */
    private void updatePlayerId(String playerId, String username) {
        APIPlaceHolder apiPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        Call<JsonElement> callBack = apiPlaceHolder.updatePlayerId(G_SCHOOLCODE, username, playerId, "3", "1");
        callBack.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                try {
                    if (response.isSuccessful()) {
                        JSONObject object = new JSONObject(response.body().toString());
                        if (object.optString("Status Code").equals("01")) {
                            JSONArray jsonArray = object.optJSONArray("Status");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                String status = json.optString("Status");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }

    /**
     * Runs after logout removes a user. Moodle preferences are cleared first in every case. If any
     * stored user remains, the first one becomes current. Otherwise the app returns to a
     * signed-out state, clears its local data and opens registration.
     */
    private void LoadUsers() {
        TAG = "LoadUsers";
        Log.d(MODULE, TAG);
        try {
            MoodleUtils.clearMoodlePreferences(mContext);
            ArrayList<UserClass> objCurrentUserClasses = appUserHelper.getAllUsersDetail();
            if (objCurrentUserClasses != null && objCurrentUserClasses.size() > 0) {
                // Index 0 wins. With users A and B still stored after C is removed, A becomes
                // current whichever child was shown before. Its fields go into the AppUtils and
                // MoodleUtils globals, and the same values are written to the default preferences
                // under the Shared_ keys and the moodle_ keys.
                UserClass user = objCurrentUserClasses.get(0);
                G_USERID = user.getUserId();
                G_NAME = user.getName();
                G_ADMISSION_NO = user.getAdmissionNumber();
                G_USERNAME = user.getUsername();
                G_CLASSID = user.getClassId();
                G_CLASS_NAME = user.getClassNumber();
                G_PASSWORD = user.getPassword();
                G_USER_IMAGEURL = user.getUserImageUrl();
                G_SCHOOLCODE = user.getSchoolCode();
                G_SCHOOL_WEBSITE = user.getSchoolWebSite();
                MoodleUtils.MOODLE_USER_NAME = user.getMoodleUsername();
                MoodleUtils.MOODLE_PASSWORD = user.getMoodlePassword();
                G_HOUSE_NAME = user.getHouseName();
                G_MODE_OF_TRANS = user.getModeOfTransport();
                G_FATHER_EMAIL = user.getESchoolCode();
                G_EUsername = user.getEUsername();
                G_EPassword = user.getEPassword();
                Log.e(MODULE, TAG + " UserID : " + G_USERID);
                Log.e(MODULE, TAG + " UserName : " + G_USERNAME);
                mpreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                SharedPreferences.Editor editor = mpreferences.edit();
                editor.putString("Shared_Username", G_USERNAME);
                editor.putString("Shared_Password", G_PASSWORD);
                editor.putString("Shared_UserId", G_USERID);
                editor.putString("Shared_Schoolcode", G_SCHOOLCODE);
                editor.putString("Shared_ClassId", G_CLASSID);
                editor.putString("Shared_ClassName", G_CLASS_NAME);
                editor.putString("Shared_UserImageURL", G_USER_IMAGEURL);
                editor.putString("Shared_Name", G_NAME);
                editor.putString("moodle_username", MoodleUtils.MOODLE_USER_NAME);
                editor.putString("moodle_password", MoodleUtils.MOODLE_PASSWORD);
                editor.putString("baseUrl", G_SERVICE_URL);
                editor.apply();
                // Navigates to the dashboard so that screens opened for the removed user are left
                // behind. Then it calls onStart directly, which only logs and runs the framework
                // start.
                mNavController.navigate(R.id.action_goto_dahsboard, null, navOptions);
                onStart();
            } else {
                // No users remain. Every global user field is set to "NA", and so are the service
                // URL, school name and school logo, replacing the removed user's values before
                // registration opens.
                G_USERID = "NA";
                G_NAME = "NA";
                G_USERNAME = "NA";
                G_CLASSID = "NA";
                G_CLASS_NAME = "NA";
                G_PASSWORD = "NA";
                G_USER_IMAGEURL = "NA";
                G_SCHOOL_WEBSITE = "NA";
                G_HOUSE_NAME = "NA";
                G_MODE_OF_TRANS = "NA";
                G_FATHER_EMAIL = "NA";
                G_EUsername = "NA";
                G_EPassword = "NA";
                G_SERVICE_URL = "NA";
                G_SCHOOL_NAME = "NA";
                G_SCHOOL_LOGO = "NA";

                // The school code is reset according to the build type. Some builds get a fixed
                // code, and others get "NA". A build type missing from this chain keeps the
                // removed user's G_SCHOOLCODE.
                if (Constants.type == Constants.Type.KnowMySchool) {
                    G_SCHOOLCODE = "NA";

                } else if (Constants.type == Constants.Type.DBBandlaguda) {
                    G_SCHOOLCODE = "DBHYDCBSE";

                } else if (Constants.type == Constants.Type.HolyAngelSalem) {
                    G_SCHOOLCODE = "HASCBSE";
                } else if (Constants.type == Constants.Type.StJosephSalem) {
                    G_SCHOOLCODE = "SSPSTJOSSLM";
                } else if (Constants.type == Constants.Type.StClaretEMNarasannapeta) {
                    G_SCHOOLCODE = "CLARETNP";
                } else if (Constants.type == Constants.Type.StGermanBengaluru) {
                    G_SCHOOLCODE = "NA";
                } else if (Constants.type == Constants.Type.SacredHeartPUCollege) {
                    G_SCHOOLCODE = "SACPU";
                } else if (Constants.type == Constants.Type.SacredHeartInstitutions) {
                    G_SCHOOLCODE = "NA";
                } else if (Constants.type == Constants.Type.DonBoscoDimapur) {
                    G_SCHOOLCODE = "DBDIMR";
                } else if (Constants.type == Constants.Type.DonBoscoErragadda) {
                    G_SCHOOLCODE = "HYDDBCE";
                } else if (Constants.type == Constants.Type.MontfortGuwahati) {
                    G_SCHOOLCODE = "SSPMON002";
                } else if (Constants.type == Constants.Type.StSebastianMatricPallavarm) {
                    G_SCHOOLCODE = "SEBAPAL";
                } else if (Constants.type == Constants.Type.NirmalaMatricSchool) {
                    G_SCHOOLCODE = "NIRCDM";
                } else if (Constants.type == Constants.Type.StJohnsSchool) {
                    G_SCHOOLCODE = "STJOCBGDY";
                } else if (Constants.type == Constants.Type.StJosephSchoolKothanur) {
                    G_SCHOOLCODE = "STJOSEPHKOT";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolCoimbatore) {
                    G_SCHOOLCODE = "DBSECOVAI";
                } else if (Constants.type == Constants.Type.MontfortAgartala) {
                    G_SCHOOLCODE = "SSPMON010";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolMuniguda) {
                    G_SCHOOLCODE = "DBSMUNI";
                } else if (Constants.type == Constants.Type.StPeterineJammu) {
                    G_SCHOOLCODE = "STPHSJA";
                } else if (Constants.type == Constants.Type.AuxiliumSchoolKunnamangalam) {
                    G_SCHOOLCODE = "KLMAUX";
                } else if (Constants.type == Constants.Type.WisdomMontfortSchoolBengaluru) {
                    G_SCHOOLCODE = "WMONFORT";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolEgmore) {
                    G_SCHOOLCODE = "SSPDBEGMR";
                } else if (Constants.type == Constants.Type.DeeptiSchoolRayagada) {
                    G_SCHOOLCODE = "SSPDCSRAGA";
                } else if (Constants.type == Constants.Type.SFSPublicSchoolKumbalgodu) {
                    G_SCHOOLCODE = "ABESFDSPS";
                } else if (Constants.type == Constants.Type.DonBoscoExcellenceChennai) {
                    G_SCHOOLCODE = "DBEMREXC";
                } else if (Constants.type == Constants.Type.HolyFamilySchoolNagari) {
                    G_SCHOOLCODE = "HOLYFCSJ";
                } else if (Constants.type == Constants.Type.DonBoscoPrimaryEgmore) {
                    G_SCHOOLCODE = "SSPDBEGMRPR";
                } else if (Constants.type == Constants.Type.StMarysSchoolBroadway) {
                    G_SCHOOLCODE = "STMARYSCHN";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolGuntupalli) {
                    G_SCHOOLCODE = "DONBOSCOGUN";
                } else if (Constants.type == Constants.Type.DonBoscoGunadala) {
                    G_SCHOOLCODE = "DONBOSCOCN";
                } else if (Constants.type == Constants.Type.DonBoscoExcellenceTirupattur) {
                    G_SCHOOLCODE = "SSPDBEX";
                } else if (Constants.type == Constants.Type.DonBoscoPannurTM) {
                    G_SCHOOLCODE = "DBPANNURTM";
                } else if (Constants.type == Constants.Type.DonBoscoPannur) {
                    G_SCHOOLCODE = "SSPDBPNR";
                } else if (Constants.type == Constants.Type.NirmalaHighSchoolGarla) {
                    G_SCHOOLCODE = "SSPGRNMA";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolHerma) {
                    G_SCHOOLCODE = "DBAGARTALA";
                } else if (Constants.type == Constants.Type.StJosephNagercoil) {
                    G_SCHOOLCODE = "STJOSENAGER";
                } else if (Constants.type == Constants.Type.StPaulsSchoolNeyveli) {
                    G_SCHOOLCODE = "STPAUL";
                } else if (Constants.type == Constants.Type.StJosephWalajabad) {
                    G_SCHOOLCODE = "STJWBD";
                } else if (Constants.type == Constants.Type.DonBoscoThalavadi) {
                    G_SCHOOLCODE = "DBTLVD";
                } else if (Constants.type == Constants.Type.ShanthinikethanSchoolArcot) {
                    G_SCHOOLCODE = "SNMSARCOT";
                } else if (Constants.type == Constants.Type.DonBoscoErukkanchery) {
                    G_SCHOOLCODE = "DBERK";
                } else if (Constants.type == Constants.Type.DonBoscoAyanavaram) {
                    G_SCHOOLCODE = "SSPDBAVM";
                } else if (Constants.type == Constants.Type.AuxiliumKattappana) {
                    G_SCHOOLCODE = "AUXKPN";
                } else if (Constants.type == Constants.Type.DonBoscoVellore) {
                    G_SCHOOLCODE = "SSPDBVLR";
                } else if (Constants.type == Constants.Type.NazarethSchoolOoty) {
                    G_SCHOOLCODE = "NCHSJCO";
                } else if (Constants.type == Constants.Type.OurLadysNurserySchool) {
                    G_SCHOOLCODE = "OLNSTN";
                } else if (Constants.type == Constants.Type.StBadesSchoolChennai) {
                    G_SCHOOLCODE = "SBAIHSS";
                } else if (Constants.type == Constants.Type.InfantJesusSchoolEdayansathu) {
                    G_SCHOOLCODE = "IJNPSBV";
                } else if (Constants.type == Constants.Type.ChristTheKingPublicSchool) {
                    G_SCHOOLCODE = "ABECTKPS";
                } else if (Constants.type == Constants.Type.StAnnesNurserySchoolKrishnagiri) {
                    G_SCHOOLCODE = "SANPSKRG";
                } else if (Constants.type == Constants.Type.FathimaNurserySchoolMathigiri) {
                    G_SCHOOLCODE = "FNPSM";
                } else if (Constants.type == Constants.Type.DonBoscoPuducherry) {
                    G_SCHOOLCODE = "SSPDBPONDY";
                } else if (Constants.type == Constants.Type.HolyAngelsNurseryTiruchengode) {
                    G_SCHOOLCODE = "HANPSTGODE";
                } else if (Constants.type == Constants.Type.StJohnsMatricSalem) {
                    G_SCHOOLCODE = "SJMHSSSA";
                } else if (Constants.type == Constants.Type.HolyFamilySchoolTrimulgherry) {
                    G_SCHOOLCODE = "CSCHFSTR";
                } else if (Constants.type == Constants.Type.StFrancisSecunderabad) {
                    G_SCHOOLCODE = "SSPFRASEC";
                } else if (Constants.type == Constants.Type.HolyMaryLakdikapul) {
                    G_SCHOOLCODE = "CSCHMHS";
                } else if (Constants.type == Constants.Type.StPhilomenaNewBhoiguda) {
                    G_SCHOOLCODE = "CSCSTPHSNB";
                } else if (Constants.type == Constants.Type.StMarysKothagudem) {
                    G_SCHOOLCODE = "CSCSTMHSK";
                } else if (Constants.type == Constants.Type.HolyAngelsTiruchengode) {
                    G_SCHOOLCODE = "HAMHSTGODE";
                } else if (Constants.type == Constants.Type.JeyaraniMatricNethimedu) {
                    G_SCHOOLCODE = "JMHSSNMEDU";
                } else if (Constants.type == Constants.Type.JaiKristaPahurbel) {
                    G_SCHOOLCODE = "JKCHSC";
                } else if (Constants.type == Constants.Type.StJosephAcharapakkam) {
                    G_SCHOOLCODE = "STJOSEHAP";
                } else if (Constants.type == Constants.Type.AuxiliumICSEBangalore) {
                    G_SCHOOLCODE = "AUXBAN";
                } else if (Constants.type == Constants.Type.AuxiliumAngamaly) {
                    G_SCHOOLCODE = "AUXKER";
                } else if (Constants.type == Constants.Type.StCharlesTharamangalam) {
                    G_SCHOOLCODE = "SCMTRM";
                } else if (Constants.type == Constants.Type.StVincentPallotti) {
                    G_SCHOOLCODE = "SVPSLM";
                } else if (Constants.type == Constants.Type.PiusMemorialSchoolPune) {
                    G_SCHOOLCODE = "CSCPMHSWK";
                } else if (Constants.type == Constants.Type.HolyCrossMatricVellore) {
                    G_SCHOOLCODE = "HOLYCROSS";
                } else if (Constants.type == Constants.Type.DonBoscoMatricTirupattur) {
                    G_SCHOOLCODE = "SSPDBTPT";
                } else if (Constants.type == Constants.Type.StJosephConventCoonoor) {
                    G_SCHOOLCODE = "STJOGHSS";
                } else if (Constants.type == Constants.Type.DonBoscoCBSEGuntupalli) {
                    G_SCHOOLCODE = "DBEMHSGP";
                } else if (Constants.type == Constants.Type.StJosephAcademyHosur) {
                    G_SCHOOLCODE = "STJOSCBSEH";
                } else if (Constants.type == Constants.Type.DonBoscoKolathur) {
                    G_SCHOOLCODE = "SSPDBKOLA";
                } else if (Constants.type == Constants.Type.BethlehemOoty) {
                    G_SCHOOLCODE = "BEGHSSO";
                } else if (Constants.type == Constants.Type.ImaculateCoimbatore) {
                    G_SCHOOLCODE = "IMACULATECBE";
                } else if (Constants.type == Constants.Type.ImaculateCBSECoimbatore) {
                    G_SCHOOLCODE = "IMAMARYCMB";
                } else if (Constants.type == Constants.Type.DonBoscoAmkachi) {
                    G_SCHOOLCODE = "DBXGAKH";
                } else if (Constants.type == Constants.Type.ArulMalarMadurai) {
                    G_SCHOOLCODE = "ARULMALAR";
                } else if (Constants.type == Constants.Type.StJohnsMatricGudiyatham) {
                    G_SCHOOLCODE = "JOHNSGDY";
                } else if (Constants.type == Constants.Type.StBedesAcademy) {
                    G_SCHOOLCODE = "STBEDESCBSE";
                } else if (Constants.type == Constants.Type.DonBoscoSayalgudi) {
                    G_SCHOOLCODE = "DBXSAYALGUDI";
                } else if (Constants.type == Constants.Type.DominicSavioSanthome) {
                    G_SCHOOLCODE = "DSMHSSSAN";
                } else if (Constants.type == Constants.Type.MontFortChennai) {
                    G_SCHOOLCODE = "MNTCHN";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolWyra) {
                    G_SCHOOLCODE = "DBSWYRA";
                } else if (Constants.type == Constants.Type.DonBoscoHighSchoolRavulapalem) {
                    G_SCHOOLCODE = "DBSRAVU";
                } else if (Constants.type == Constants.Type.DonBoscoMatricPeravallur) {
                    G_SCHOOLCODE = "DBPVALLUR";
                } else if (Constants.type == Constants.Type.DonBoscoNalgonda) {
                    G_SCHOOLCODE = "DBSACDYNAL";
                } else if (Constants.type == Constants.Type.DominicSavioMatriculationBroadway) {
                    G_SCHOOLCODE = "INMDSMSCBW";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolMariapuram) {
                    G_SCHOOLCODE = "INHDBSMA";
                } else if (Constants.type == Constants.Type.DonBoscoPrimarySchoolBroadway) {
                    G_SCHOOLCODE = "INMDBPSREFU";
                } else if (Constants.type == Constants.Type.SAVMatricSchoolVadakkankullam) {
                    G_SCHOOLCODE = "SAVBMAT";
                } else if (Constants.type == Constants.Type.SAVSeniorSecSchoolVadakankullam) {
                    G_SCHOOLCODE = "SAVCBSE";
                } else if (Constants.type == Constants.Type.stJosephsHrSecSchoolPavunjur) {
                    G_SCHOOLCODE = "SJHSSPVJ";
                } else if (Constants.type == Constants.Type.christInternationalSchoolMalur) {
                    G_SCHOOLCODE = "CHRALM";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolBaithalangso) {
                    G_SCHOOLCODE = "DBXBAITHALAN";
                } else if (Constants.type == Constants.Type.DBSMangalagiri) {
                    G_SCHOOLCODE = "DBSMGALAGIRI";
                } else if (Constants.type == Constants.Type.Devagiricmipublicschool) {
                    G_SCHOOLCODE = "DCMIPS";
                } else if (Constants.type == Constants.Type.DonBoscoMatricRedhills) {
                    G_SCHOOLCODE = "DBMHSSRED";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolPerambur) {
                    G_SCHOOLCODE = "INMDBHSSMDV";
                } else if (Constants.type == Constants.Type.AmalaNurseryAndPrimarySchool) {
                    G_SCHOOLCODE = "AMBANPS";
                } else if (Constants.type == Constants.Type.StLeonardiMatriculationSchool) {
                    G_SCHOOLCODE = "AMBSTLEON";
                } else if (Constants.type == Constants.Type.ChristCMIPublicSchool) {
                    G_SCHOOLCODE = "CHRTCMI";
                } else if (Constants.type == Constants.Type.SagayaMathaMatricSchool) {
                    G_SCHOOLCODE = "SAGMENN";
                } else if (Constants.type == Constants.Type.SacredHeartCentralSchool) {
                    G_SCHOOLCODE = "SHCENCS";
                } else if (Constants.type == Constants.Type.MontfortSathyamangalam) {
                    G_SCHOOLCODE = "MNTCBSE";
                } else if (Constants.type == Constants.Type.AngelsonEarthSchool) {
                    G_SCHOOLCODE = "AMBANGELS";
                } else if (Constants.type == Constants.Type.ViswadeepthiCMIPublicSchool) {
                    G_SCHOOLCODE = "VCMIPSADI";
                } else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolVaradarajanpet) {
                    G_SCHOOLCODE = "AMBDBSVPT";
                } else if (Constants.type == Constants.Type.StJosephMatricHrSecSchoolMaraimalai) {
                    G_SCHOOLCODE = "STJOSEPHMMNR";
                } else if (Constants.type == Constants.Type.ChristPUCollege) {
                    G_SCHOOLCODE = "CHRISTPUCKUM";
                } else if (Constants.type == Constants.Type.StMartinSchool) {
                    G_SCHOOLCODE = "AMBSTMART";
                } else if (Constants.type == Constants.Type.SFSSchoolVaniyambadi) {
                    G_SCHOOLCODE = "SSPSFSVNB";
                } else if (Constants.type == Constants.Type.OLSECBSEThiruvottiyur) {
                    G_SCHOOLCODE = "OURLADYEXC";
                } else if (Constants.type == Constants.Type.StFrancisMatriNagercoil) {
                    G_SCHOOLCODE = "AMBSTFRAVILAI";
                } else if (Constants.type == Constants.Type.StFrancisMatriTrichy) {
                    G_SCHOOLCODE = "AMBSTFRATY";
                } else if (Constants.type == Constants.Type.StFrancisMatriSaram) {
                    G_SCHOOLCODE = "AMBSTFRANVIL";
                } else if (Constants.type == Constants.Type.StFrancisMatricTindivanam) {
                    G_SCHOOLCODE = "AMBSTFRANTIN";
                } else if (Constants.type == Constants.Type.OurLadyNurserySchoolThiruvottiyur) {
                    G_SCHOOLCODE = "OURLADY";
                } else if (Constants.type == Constants.Type.MonutMarySchool) {
                    G_SCHOOLCODE = "MMSLMPNR";
                } else if (Constants.type == Constants.Type.OurLadyHrSecSchoolThiruvottiyur) {
                    G_SCHOOLCODE = "OURLADYHSS";
                } else if (Constants.type == Constants.Type.StAnnesMatricGirlsHrSecSchoolKumbakonam) {
                    G_SCHOOLCODE = "AMBSTANNES";
                } else if (Constants.type == Constants.Type.FuscosSchoolICSEBengaluru) {
                    G_SCHOOLCODE = "FUSCOS";
                } else if (Constants.type == Constants.Type.NirmalaMatriculationSchoolOoty) {
                    G_SCHOOLCODE = "NIRMAOOTY";
                } else if (Constants.type == Constants.Type.FatimaMatriculationSchool) {
                    G_SCHOOLCODE = "FMSOMALUR";
                } else if (Constants.type == Constants.Type.ChristPublicSchoolBasavanagar) {
                    G_SCHOOLCODE = "CPSBSR";
                } else if (Constants.type == Constants.Type.ShalomConventMatricSchoolSalem) {
                    G_SCHOOLCODE = "SHALOMSLM";
                } else if (Constants.type == Constants.Type.ClunyVidhyaNiketanSalem) {
                    G_SCHOOLCODE = "CVNCBSE";
                } else if (Constants.type == Constants.Type.ColinBGlasscoPrimarySchoolChibombo) {
                    G_SCHOOLCODE = "COLINB";
                } else if (Constants.type == Constants.Type.LoretoConventSchoolShimla) {
                    G_SCHOOLCODE = "LORETO";
                } else if (Constants.type == Constants.Type.MontfortSchoolBangalore) {
                    G_SCHOOLCODE = "LKMNTBLR";
                } else if (Constants.type == Constants.Type.StMarysConventSchoolRamkot) {
                    G_SCHOOLCODE = "STMARY";
                } else if (Constants.type == Constants.Type.DonBoscoMatHrSecSchoolKaranodai) {
                    G_SCHOOLCODE = "DBMHSSK";
                } else if (Constants.type == Constants.Type.ImmaculateConventSchoolLucknow) {
                    G_SCHOOLCODE = "IMMALK";
                } else if (Constants.type == Constants.Type.BrindavanSchoolCBSEKancheepuram) {
                    G_SCHOOLCODE = "BAVISK";
                } else if (Constants.type == Constants.Type.AuxiliumSchoolVaduvanchal) {
                    G_SCHOOLCODE = "AUXVAD";
                } else if (Constants.type == Constants.Type.StLouisSchoolChaygaon) {
                    G_SCHOOLCODE = "STLOUIS";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolDamara) {
                    G_SCHOOLCODE = "DBSDMRA";
                } else if (Constants.type == Constants.Type.LittleFlowerNurseryPrimarySchool) {
                    G_SCHOOLCODE = "LFCNPSNCOIL";
                } else if (Constants.type == Constants.Type.StAnnesConventSchoolSiddapur) {
                    G_SCHOOLCODE = "STASID";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolRamfalbil) {
                    G_SCHOOLCODE = "DBSRBIL";
                } else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolMendal) {
                    G_SCHOOLCODE = "DBSMDAL";
                } else if (Constants.type == Constants.Type.MillenniumSchoolWarangal) {
                    G_SCHOOLCODE = "MILWAR";
                } else if (Constants.type == Constants.Type.StLucySchoolPalacode) {
                    G_SCHOOLCODE = "NA";
                } else if (Constants.type == Constants.Type.HolyAngelsMatSchoolChrompet) {
                    G_SCHOOLCODE = "HASMSC";
                } else if (Constants.type == Constants.Type.StmarysPublicSchoolSalem) {
                    G_SCHOOLCODE = "AMBSTMASP";
                } else if (Constants.type == Constants.Type.StCharlesMatricSchoolTirupattur) {
                    G_SCHOOLCODE = "SCMTPT";
                } else if (Constants.type == Constants.Type.AnnaiVailankanniSchoolShastriNagar) {
                    G_SCHOOLCODE = "AVMSNG";
                } else if (Constants.type == Constants.Type.StAnnesSchoolRoyapuram) {
                    G_SCHOOLCODE = "SAMHSSR";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolNerul) {
                    G_SCHOOLCODE = "DBNERUL";
                } else if (Constants.type == Constants.Type.FuscosMatricSchoolVadipatti) {
                    G_SCHOOLCODE = "FUSVPI";
                } else if (Constants.type == Constants.Type.StAnnesMatricSchoolMinjur) {
                    G_SCHOOLCODE = "SAMHSMJR";
                } else if (Constants.type == Constants.Type.StJosephBoyshighschoolKozhikode) {
                    G_SCHOOLCODE = "SJBHSS";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolTankisinuwari) {
                    G_SCHOOLCODE = "DBSNPAL";
                } else if (Constants.type == Constants.Type.StAnnesPublicSchoolKrishnagiri) {
                    G_SCHOOLCODE = "STACBSE";
                } else if (Constants.type == Constants.Type.ShySacredheartschoolYercaud) {
                    G_SCHOOLCODE = "SHYHSS";
                } else if (Constants.type == Constants.Type.DonBoscoDevelopmentServiceNerul) {
                    G_SCHOOLCODE = "DBDSNL";
                } else if (Constants.type == Constants.Type.StVincentPalloti) {
                    G_SCHOOLCODE = "STVPUC";
                } else if (Constants.type == Constants.Type.ImmaculateHeartofMarySchool) {
                    G_SCHOOLCODE = "IHMMSRP";
                } else if (Constants.type == Constants.Type.AlphonsaSchoolKeezhppally) {
                    G_SCHOOLCODE = "ALPEMS";
                } else if (Constants.type == Constants.Type.StJohnsNationalAcademySalem) {
                    G_SCHOOLCODE = "STJNAC";
                } else if (Constants.type == Constants.Type.DonBoscoSchoolCBSEBorvli) {
                    G_SCHOOLCODE = "DBCBSE";
                } else if (Constants.type == Constants.Type.DonBoscoHighSchoolBorvli) {
                    G_SCHOOLCODE = "DBSBRI";
                } else if (Constants.type == Constants.Type.FatimaMatSchoolKodambakkam) {
                    G_SCHOOLCODE = "FMHSSKB";
                } else if (Constants.type == Constants.Type.StJosephsSchoolMuttada) {
                    G_SCHOOLCODE = "STJOSDA";
                } else if (Constants.type == Constants.Type.ClunySeniorSecSchoolKottayam) {
                    G_SCHOOLCODE = "CLUKLM";
                } else if (Constants.type == Constants.Type.StPatricksAcademyMatSchoolVSalai) {
                    G_SCHOOLCODE = "STPSAL";
                } else if (Constants.type == Constants.Type.AnnaiVelanganniSchoolSivagangai) {
                    G_SCHOOLCODE = "AVMHSS";
                } else if (Constants.type == Constants.Type.StMarysMatSchoolChengalpattu) {
                    G_SCHOOLCODE = "SMMHSSC";
                } else if (Constants.type == Constants.Type.StAnnesMatSchoolMelamiyur) {
                    G_SCHOOLCODE = "SASMYR";
                } else if (Constants.type == Constants.Type.AuxiliumAcademyKodambakkam) {
                    G_SCHOOLCODE = "AUXACK";
                } else if (Constants.type == Constants.Type.StMarysConventSchoolBegur) {
                    G_SCHOOLCODE = "STMARYB";
                } else if (Constants.type == Constants.Type.StDominicSavioSchoolGarobadha) {
                    G_SCHOOLCODE = "STGBDA";
                }

                // These are the "NA" values and the per-build school code set above. The school
                // name and logo keys written here are the ones onCreate reads the next time the
                // activity is created.
                mpreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                SharedPreferences.Editor editor = mpreferences.edit();
                editor.putString("Shared_Username", G_USERNAME);
                editor.putString("Shared_Password", G_PASSWORD);
                editor.putString("Shared_UserId", G_USERID);
                editor.putString("Shared_Schoolcode", G_SCHOOLCODE);
                editor.putString("Shared_ClassId", G_CLASSID);
                editor.putString("Shared_ClassName", G_CLASS_NAME);
                editor.putString("Shared_UserImageURL", G_USER_IMAGEURL);
                editor.putString("Shared_Name", G_NAME);
                editor.putString("Shared_SchoolName", AppUtils.G_SCHOOL_NAME);
                editor.putString("Shared_SchoolLogo", AppUtils.G_SCHOOL_LOGO);
                // Within a single Editor, removals are applied before puts when changes are saved.
                // So this editor leaves baseUrl set to the G_SERVICE_URL value put just above. The
                // separate editor further down is the one that actually clears the key.
                editor.putString("baseUrl", G_SERVICE_URL);
                editor.remove("baseUrl");
                editor.apply();
                // Clears the whole BirthdayPrefs file, then removes locally stored events, student
                // info, messages and homework. It also clears two notifications by id, the
                // launcher badge and the push tags, so the local data this class handles is gone
                // before registration opens.
                SharedPreferences.Editor prefsEditor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
                prefsEditor.clear();
                prefsEditor.apply();
                appUserHelper.deleteAllSchoolEvents();
                appUserHelper.deleteAllStudentsInfo();
                AppMessagesHelper appMessagesHelper = new AppMessagesHelper(mContext);
                appMessagesHelper.deleteAllMessages();
                AppHomeworksHelper appHomeworksHelper = new AppHomeworksHelper(mContext);
                appHomeworksHelper.deleteAllHomeworks();
                AppUtils.clearNotification(mContext, 103);
                AppUtils.clearNotification(mContext, 102);
                BadgeUtils.getInstance().clearBadge(mContext);
                removeNotificationTags();
                SharedPreferences defaultPreference = PreferenceManager.getDefaultSharedPreferences(mActivity);
                SharedPreferences.Editor editorPreference = defaultPreference.edit();
                editorPreference.remove("baseUrl");
                editorPreference.apply();
                // Registration starts before this activity finishes. Calling
                // overridePendingTransition right after startActivity applies the fade to that
                // switch.
                startActivity(new Intent(mActivity, ActivityRegistration.class));
                mActivity.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ActivityHome.this.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                mActivity.finish();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends school_code, student_id and class_id with empty values, which OneSignal treats as
     * deleting those tags. It runs only while AppUtils.isOnline reports a connection, so offline
     * the tags stay as they were. JSONObject.put declares JSONException, which is why the catch is
     * there; string keys with string values do not trigger it.
     */
    private void removeNotificationTags() {
        {
            if (AppUtils.isOnline(mContext)) {
                JSONObject tags = new JSONObject();
                try {
                    tags.put("school_code", "");
                    tags.put("student_id", "");
                    tags.put("class_id", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OneSignal.sendTags(tags);
            }
        }
    }

    /**
     * Re-checks the drawer entry that matches the fragment currently in content_frame, for the
     * four fragment types tested. When content_frame holds any other fragment, such as the
     * NavHostFragment, the checked entry is left as it was.
     */
    private void setNavigationItem() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.content_frame);
        if (fragment instanceof FragmentDashBoard) {
            mNavigationView.setCheckedItem(R.id.dash_board);
        } else if (fragment instanceof FragmentAddNewChild) {
            mNavigationView.setCheckedItem(R.id.add_child);
        } else if (fragment instanceof FragmentChangePassword) {
            mNavigationView.setCheckedItem(R.id.change_password);
        } else if (fragment instanceof FragmentAboutUs) {
            mNavigationView.setCheckedItem(R.id.about_us);
        }
    }

    /**
     * Hides the soft keyboard for the focused view's window. With no focused view, getCurrentFocus
     * returns null; the resulting exception is caught and logged, and the keyboard is left alone.
     * The local imm hides the field with the same name.
     */
    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            TAG = "HideKeyBoard";
            Log.d(MODULE, TAG + " Exception Occurs " + e);
        }
    }

    /**
     * Sets or clears the given bits in the window flags and applies the result, leaving all other
     * bits as they were. Example with flags 1010 in binary and bits 0010: turning on gives 1010 |
     * 0010 = 1010, and turning off gives 1010 & 1101 = 1000.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * First re-applies the theme saved under "theme". Values 1 to 10 each pick a style, and a
     * missing key or any other value leaves the theme unchanged. setTheme at this point affects
     * only views and attributes resolved after the call, not views already on screen.
     */
    @Override
    public void onBackPressed() {
        mpreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        if (mpreferences.contains("theme")) {
            switch (mpreferences.getInt("theme", 3)) {
                case 1:
                    setTheme(R.style.AppThemeRed);
                    break;
                case 2:
                    setTheme(R.style.AppThemeOrange);
                    break;
                case 3:
                    setTheme(R.style.AppTheme);
                    break;
                case 4:
                    setTheme(R.style.AppThemeBlue);
                    break;
                case 5:
                    setTheme(R.style.AppThemeBlueDark);
                    break;
                case 6:
                    setTheme(R.style.AppThemePurple);
                    break;
                case 7:
                    setTheme(R.style.AppThemeLavondor);
                    break;
                case 8:
                    setTheme(R.style.AppThemePink);
                    break;
                case 9:
                    setTheme(R.style.AppThemeRose);
                    break;
                case 10:
                    setTheme(R.style.AppThemeBrown);
            }
        }
        // Back closes an open drawer first, then a screen swapped in over the nav host (drawer
        // Gallery, Circulars, Settings), as their toolbar arrow does. On the top-level destinations
        // (more, notice board, exam result, calendar) it asks before closing the app. Anywhere
        // else it pops the nav stack, and falls back to the default Back only when nothing was popped.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            NavController navController = navHostFragment.getNavController();
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && (currentDestination.getId() == R.id.item_more || currentDestination.getId() == R.id.fragmentNoticeBoard || currentDestination.getId() == R.id.item_examResult || currentDestination.getId() == R.id.activityCalendar)) {
                exit_confirmation();
            } else {
                // popBackStack returns false at the graph's start destination, where there is
                // nothing to pop. The default Back handling then runs for the activity.
                boolean handled = navController.popBackStack();
                if (!handled) {
                    super.onBackPressed();
                }
            }
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * Builds a new passcode dialog on every call. It has four single-digit fields, each shown as
     * an asterisk and each watched by a PasscodeTextWatcher that moves focus and checks the full
     * code. Only a matching code or the Back key closes the dialog. Back finishes this activity
     * before dismissing the dialog, and the listener returns false, so the key event is not
     * consumed. The listener receives both key down and key up, so this branch runs for each of
     * them.
     */
    public void showPasswordField() {
        showPasswordDialogCustom = new Dialog(mContext, R.style.DialogAnimation);
        showPasswordDialogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showPasswordDialogCustom.setContentView(R.layout.fragment_passcode);
        txtIncorrectPasscode = showPasswordDialogCustom.findViewById(R.id.txt_no_matching_passcode);
        txtEnterPasscode = showPasswordDialogCustom.findViewById(R.id.txt_passcode);
        editPasscode1 = showPasswordDialogCustom.findViewById(R.id.txt_passcode_1);
        editPasscode2 = showPasswordDialogCustom.findViewById(R.id.txt_passcode_2);
        editPasscode3 = showPasswordDialogCustom.findViewById(R.id.txt_passcode_3);
        editPasscode4 = showPasswordDialogCustom.findViewById(R.id.txt_passcode_4);
        editPasscode1.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        editPasscode2.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        editPasscode3.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        editPasscode4.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        // Each field gets its own watcher instance, built with that field. The watcher switches on
        // the field id to decide which step of the entry sequence the edit belongs to.
        editPasscode1.addTextChangedListener(new PasscodeTextWatcher(editPasscode1));
        editPasscode2.addTextChangedListener(new PasscodeTextWatcher(editPasscode2));
        editPasscode3.addTextChangedListener(new PasscodeTextWatcher(editPasscode3));
        editPasscode4.addTextChangedListener(new PasscodeTextWatcher(editPasscode4));
        showPasswordDialogCustom.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    showPasswordDialogCustom.dismiss();
                }
                return false;
            }
        });
        showPasswordDialogCustom.show();
    }

    /**
     * Shows every character of a field as '*' while the field keeps its real text.
     * getTransformation wraps the source in a view object instead of copying it.
     */
    public static class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        /**
         * Holds a reference to the source, so the length follows later edits. A field holding "7"
         * reports length 1 and shows a single "*".
         */
        private class PasswordCharSequence implements CharSequence {
            private final CharSequence mSource;

            PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            public char charAt(int index) {
                return '*'; // Every character is shown as an asterisk
            }

            public int length() {
                return mSource.length(); // Return default
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }


    /**
     * Turns tempStudentId into text, so 57 becomes "57", and compares it with each stored user's
     * id. Every user's name and id are copied into strUsers and strUsersID. A matching user
     * becomes current: its fields go into the AppUtils and MoodleUtils globals and the Shared_
     * preference keys, and then pushNotifcationNav routes to the notification target. With no
     * match, including the default id "0" when the intent had no extras, only the arrays are
     * filled and nothing navigates. A user with a null id throws inside the loop; the exception is
     * caught and logged, and the loop stops there.
     */
    private void loadUsersdetails(ArrayList<UserClass> objUserClasses) {
        String id = String.valueOf(tempStudentId);
        objCurrentUserClasses = objUserClasses;
        if (objCurrentUserClasses != null) {
            try {
                if (objCurrentUserClasses.size() > 0) {
                    strUsers = new String[objCurrentUserClasses.size()];
                    strUsersID = new String[objCurrentUserClasses.size()];
                    for (int i = 0; i < objCurrentUserClasses.size(); i++) {
                        strUsers[i] = objCurrentUserClasses.get(i).getName();
                        strUsersID[i] = objCurrentUserClasses.get(i).getUserId();
                        if (objCurrentUserClasses.get(i).getUserId().equals(id)) {
                            G_USERID = objCurrentUserClasses.get(i).getUserId();
                            G_USERNAME = objCurrentUserClasses.get(i).getUsername();
                            G_CLASSID = objCurrentUserClasses.get(i).getClassId();
                            G_PASSWORD = objCurrentUserClasses.get(i).getPassword();
                            G_USER_IMAGEURL = objCurrentUserClasses.get(i).getUserImageUrl();
                            G_NAME = objCurrentUserClasses.get(i).getName();
                            G_ADMISSION_NO = objCurrentUserClasses.get(i).getAdmissionNumber();
                            // The payment fields copied here are what GotoPayment and the payment
                            // screens read. So after notification routing, payment screens use the
                            // matched child's settings.
                            G_PAYMENT_TYPE = objCurrentUserClasses.get(i).getPaymentType();
                            G_HAS_PENDING_PAYMENT = objCurrentUserClasses.get(i).getHasPaymentPending();
                            G_PAYMENT_HISTORY = objCurrentUserClasses.get(i).getPaymentHistory();
                            G_ALLOW_PARTIAL_PAYMENT = objCurrentUserClasses.get(i).getAllowPartialPayment();
                            G_SCHOOL_WEBSITE = objCurrentUserClasses.get(i).getSchoolWebSite();
                            MOODLE_USER_NAME = objCurrentUserClasses.get(i).getMoodleUsername();
                            MOODLE_PASSWORD = objCurrentUserClasses.get(i).getMoodlePassword();
                            G_HOUSE_NAME = objCurrentUserClasses.get(i).getHouseName();
                            G_MODE_OF_TRANS = objCurrentUserClasses.get(i).getModeOfTransport();
                            G_FATHER_PHONE_NUMBER = objCurrentUserClasses.get(i).getFatherMobileNumber();
                            G_FATHER_EMAIL = objCurrentUserClasses.get(i).getESchoolCode();
                            G_EUsername = objCurrentUserClasses.get(i).getEUsername();
                            G_EPassword = objCurrentUserClasses.get(i).getEPassword();
                            Log.e(MODULE, TAG + " UserID : " + G_USERID);
                            Log.e(MODULE, TAG + " Username : " + G_USERNAME);
                            mpreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
                            SharedPreferences.Editor editor = mpreferences.edit();
                            editor.putString("Shared_Username", objCurrentUserClasses.get(i).getUsername());
                            editor.putString("Shared_Name", objCurrentUserClasses.get(i).getName());
                            editor.putString("Shared_Password", objCurrentUserClasses.get(i).getPassword());
                            editor.putString("Shared_UserId", objCurrentUserClasses.get(i).getUserId());
                            editor.putString("Shared_Schoolcode", objCurrentUserClasses.get(i).getSchoolCode());
                            editor.putString("Shared_ClassId", objCurrentUserClasses.get(i).getClassId());
                            editor.putString("Shared_UserImageURL", objCurrentUserClasses.get(i).getUserImageUrl());
                            // Shared_user_pos stores the existing G_DEFAULT_USER value as text;
                            // this method never changes that value.
                            editor.putString("Shared_user_pos", G_DEFAULT_USER + "");
                            editor.putString("Shared_house_name", objUserClasses.get(i).getHouseName());
                            editor.putString("Shared_user_payment", objCurrentUserClasses.get(i).getPaymentType());
                            editor.putString("Shared_payment_history", objCurrentUserClasses.get(i).getPaymentHistory());
                            editor.putString("Shared_partial_payment", objCurrentUserClasses.get(i).getAllowPartialPayment());
                            editor.putString("Shared_user_HasPayment", objCurrentUserClasses.get(i).getHasPaymentPending());
                            editor.putString("Shared_school_website", objCurrentUserClasses.get(i).getSchoolWebSite());
                            editor.putString("moodle_username", MoodleUtils.MOODLE_USER_NAME);
                            editor.putString("moodle_password", MoodleUtils.MOODLE_PASSWORD);
                            editor.apply();
                            // Called inside the loop for every match, so two stored users with the
                            // same id would route twice.
                            pushNotifcationNav();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads objUserInfo for the G_USERID that loadUsersdetails has just made current, then maps
     * temp to a destination. Most keys navigate through mNavController with fade options and also
     * set FRAGMENT_TITLE and TAG. Keys 832, 102 and 1000 open the notice board without a title,
     * 546 hands off to GotoPayment, and 1002 and 1003 share the grievance screen. Any other value,
     * including the default 0, does nothing.
     */
    public void pushNotifcationNav() {
        appUserHelper = new AppUserHelper(mActivity);
        objUserInfo = appUserHelper.getUserDetails(G_USERID);
        Log.d("objUserInfoPush", "" + objUserInfo);
        if (temp == 401) {
            FRAGMENT_TITLE = "Attendance";
            mNavController.navigate(R.id.action_goto_fragmentNoticeBoard, null, navOptions);
            TAG = "Attendance";
            Log.d(MODULE, TAG);
        } else if (temp == 716) {
            FRAGMENT_TITLE = "Homeworks";
            mNavController.navigate(R.id.action_goto_homework, null, navOptions);
            TAG = "Homeworks";
            Log.d(MODULE, TAG);
        } else if (temp == 475) {
            FRAGMENT_TITLE = "ExamTimetable";
            mNavController.navigate(R.id.action_goto_examtimetable, null, navOptions);
            TAG = "ExamTimetable";
            Log.d(MODULE, TAG);
        } else if (temp == 606) {
            FRAGMENT_TITLE = "ExamMarksNew";
            mNavController.navigate(R.id.action_goto_examresult, null, navOptions);
            TAG = "ExamMarksNew";
            Log.d(MODULE, TAG);
        } else if (temp == 146) {
            FRAGMENT_TITLE = "Remarks";
            mNavController.navigate(R.id.action_goto_remark, null, navOptions);
            TAG = "Remarks";
            Log.d(MODULE, TAG);
        } else if (temp == 482) {
            FRAGMENT_TITLE = "ExamSyllabus";
            mNavController.navigate(R.id.action_goto_syllabus, null, navOptions);
            TAG = "ExamSyllabus";
            Log.d(MODULE, TAG);
        } else if (temp == 512) {
            // Key 512 sets the title "Circulars" but opens the same notice board action as key
            // 401, and it logs under the label "ExamSyllabus".
            FRAGMENT_TITLE = "Circulars";
            mNavController.navigate(R.id.action_goto_fragmentNoticeBoard, null, navOptions);
            TAG = "ExamSyllabus";
            Log.d(MODULE, TAG);
        } else if (temp == 750) {
            // Key 750 does not use the NavController. The online classes fragment goes into
            // content_frame with FRAGMENT_TITLE as both tag and back stack name, so the next Back
            // pops this transaction before touching any navigation destination.
            FRAGMENT_TITLE = "Online Class";
            Fragment fragment = new FragmentViewOnlineClasses();
            mManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.popup_enter, R.anim.popup_exit);
            fragmentTransaction.replace(R.id.content_frame, fragment, FRAGMENT_TITLE);
            fragmentTransaction.addToBackStack(FRAGMENT_TITLE);
            fragmentTransaction.commit();
            TAG = "Online Class";
            Log.d(MODULE, TAG);
        } else if (temp == 1001) {
            FRAGMENT_TITLE = "Appointment Request";
            mNavController.navigate(R.id.action_goto_principalappointment, null, navOptions);
            TAG = "Appointment Request";
            Log.d(MODULE, TAG);
        } else if (temp == 832) {
            mNavController.navigate(R.id.action_goto_fragmentNoticeBoard, null, navOptions);
        } else if (temp == 1000) {
            // setSelectedItemId behaves like a tap, so the bottom bar listener first navigates to
            // fragmentNoticeBoard without NavOptions. The explicit navigate then goes there again
            // through the action with fade options.
            bottomNavigationView.setSelectedItemId(R.id.fragmentNoticeBoard);
            mNavController.navigate(R.id.action_goto_fragmentNoticeBoard, null, navOptions);
        } else if (temp == 102) {
            mNavController.navigate(R.id.action_goto_fragmentNoticeBoard, null, navOptions);
        } else if (temp == 546) {
            GotoPayment();
        } else if (temp == 1003 || temp == 1002) {
            FRAGMENT_TITLE = "Grievance";
            mNavController.navigate(R.id.action_goto_view_grievance, null, navOptions);
            TAG = "Grievance";
            Log.d(MODULE, TAG);
        }
    }

    /**
     * Three build types always use ActivityPaymentWebPage. All others choose by the
     * G_PAYMENT_PROVIDER string: "3", "4", "6", "8", "9" and "10" each have their own payment
     * activity, and any other value, for example "7", goes to ActivityCommonPayment. Each provider
     * launch ends with a fade transition.
     */
    public void GotoPayment() {
        if (Constants.type == Constants.Type.HolyAngelSalem) {
            startActivity(new Intent(mContext, ActivityPaymentWebPage.class));
        } else if (Constants.type == Constants.Type.HolyAngelMetricSalem) {
            startActivity(new Intent(mContext, ActivityPaymentWebPage.class));
        } else if (Constants.type == Constants.Type.DonBoscoSchoolNerul) {
            startActivity(new Intent(mContext, ActivityPaymentWebPage.class));
        } else {
            switch (G_PAYMENT_PROVIDER) {
                case "3":
                    startActivity(new Intent(mContext, ActivityAtomPayment.class));
                    ActivityHome.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;
                case "4":
                    startActivity(new Intent(mContext, ActivityRazorNewPayment.class));
                    ActivityHome.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;
                case "6":
                    startActivity(new Intent(mContext, ActivityWorldLinePayment.class));
                    ActivityHome.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;
                case "8":
                    startActivity(new Intent(mContext, ActivityPaymentOnePay.class));
                    ActivityHome.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;
                case "9":
                    startActivity(new Intent(mContext, ActivityAtomOTSPayment.class));
                    ActivityHome.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;
                case "10":
                    startActivity(new Intent(mContext, ActivityWorldLineNew.class));
                    ActivityHome.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;
                default:
                    startActivity(new Intent(mContext, ActivityCommonPayment.class));
                    ActivityHome.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    break;
            }
        }
    }

    /**
     * Creates a new progress dialog through AppUtils and stores it in mDialog, replacing any
     * earlier reference, then shows it unless it is already showing.
     */
    private void showLoadingDialog() {
        mDialog = AppUtils.progressDialog(mContext);
        if (!mDialog.isShowing())
            mDialog.show();
    }

    /**
     * Dismisses mDialog only when it exists and is showing. Repeated calls, like those in the ID
     * card loop, therefore do nothing after the first.
     */
    private void cancelLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    // Moves focus between the four passcode digits and checks the full code once entered
    private class PasscodeTextWatcher implements TextWatcher {

        /**
         * The field this watcher is attached to. onTextChanged switches on its id to decide which
         * of the four digits was edited.
         */
        private final View view;

        private PasscodeTextWatcher(View view) {
            this.view = view;
        }

        /**
         * Runs after each edit of the watched field. A field counts as filled when its trimmed
         * text has length 1, so a single space counts as empty. count > 0 means characters were
         * just inserted, and count 0 means a deletion or a setText(""). Clearing fields with
         * setText here fires their own watchers again, but those calls see count 0 and an empty
         * earlier field, so they return without making further changes.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.txt_passcode_1:
                    // A digit in the first field moves focus to the second. Deleting it does
                    // nothing here, because nothing comes before the first field.
                    if (ActivityHome.this.editPasscode1.getText().toString().trim().length() == 1) {
                        ActivityHome.this.editPasscode2.requestFocus();
                    }
                    break;
                case R.id.txt_passcode_2:
                    // With the first field filled, a digit in the second moves focus to the third,
                    // while emptying the second sends focus back to the first. Typing into the
                    // second while the first is empty is undone, and focus returns to the first,
                    // so digits can only be entered in order.
                    if (ActivityHome.this.editPasscode1.getText().toString().trim().length() == 1) {
                        if (ActivityHome.this.editPasscode2.getText().toString().trim().length() == 1) {
                            ActivityHome.this.editPasscode3.requestFocus();
                            return;
                        }
                        ActivityHome.this.editPasscode1.requestFocus();
                        return;
                    } else if (count > 0) {
                        ActivityHome.this.editPasscode2.setText("");
                        ActivityHome.this.editPasscode1.requestFocus();
                        return;
                    } else return;
                case R.id.txt_passcode_3:
                    // The third field follows the same pattern, checked against both earlier
                    // fields. If the second is empty, the third and fourth are cleared and focus
                    // goes to the second. If the first is empty, the second to fourth are cleared
                    // and focus goes to the first.
                    if (ActivityHome.this.editPasscode1.getText().toString().trim().length() == 1) {
                        if (ActivityHome.this.editPasscode2.getText().toString().trim().length() == 1) {
                            if (ActivityHome.this.editPasscode3.getText().toString().trim().length() == 1) {
                                ActivityHome.this.editPasscode4.requestFocus();
                                return;
                            }
                            ActivityHome.this.editPasscode2.requestFocus();
                            return;
                        } else if (count > 0) {
                            ActivityHome.this.editPasscode4.setText("");
                            ActivityHome.this.editPasscode3.setText("");
                            ActivityHome.this.editPasscode2.requestFocus();
                            return;
                        } else return;
                    } else if (count > 0) {
                        ActivityHome.this.editPasscode4.setText("");
                        ActivityHome.this.editPasscode3.setText("");
                        ActivityHome.this.editPasscode2.setText("");
                        ActivityHome.this.editPasscode1.requestFocus();
                        return;
                    } else return;
                case R.id.txt_passcode_4:
                    if (ActivityHome.this.editPasscode1.getText().toString().trim().length() == 1) {
                        if (ActivityHome.this.editPasscode2.getText().toString().trim().length() == 1) {
                            if (ActivityHome.this.editPasscode3.getText().toString().trim().length() == 1) {
                                if (ActivityHome.this.editPasscode4.getText().toString().trim().length() == 1) {
                                    // With all four fields filled, their texts are joined in order
                                    // and compared with AppUtils.PASSCODE; for example "1", "2",
                                    // "3" and "4" give "1234". A match dismisses the dialog and
                                    // hides the keyboard.
                                    if (AppUtils.PASSCODE.equals(ActivityHome.this.editPasscode1.getText().toString() +
                                            ActivityHome.this.editPasscode2.getText().toString() +
                                            ActivityHome.this.editPasscode3.getText().toString() +
                                            ActivityHome.this.editPasscode4.getText().toString())) {
                                        ActivityHome.this.showPasswordDialogCustom.dismiss();
                                        ActivityHome.this.HideKeyBoard();
                                        return;
                                    }
                                    // A mismatch clears all four fields, puts focus back on the
                                    // first, vibrates for 600 ms and shows the
                                    // passcode_did_not_match message. The message is not hidden
                                    // again in this class, so it stays visible while the next
                                    // attempt is typed.
                                    ActivityHome.this.editPasscode1.setText("");
                                    ActivityHome.this.editPasscode2.setText("");
                                    ActivityHome.this.editPasscode3.setText("");
                                    ActivityHome.this.editPasscode4.setText("");
                                    ActivityHome.this.editPasscode1.requestFocus();
                                    ActivityHome.this.vibrator.vibrate(600);
                                    ActivityHome.this.txtIncorrectPasscode.setVisibility(View.VISIBLE);
                                    ActivityHome.this.txtIncorrectPasscode.setText(R.string.passcode_did_not_match);
                                    return;
                                }
                                // Emptying the fourth field while the first three are filled moves
                                // focus back to the third.
                                ActivityHome.this.editPasscode3.requestFocus();
                                return;
                            } else if (count > 0) {
                                // Typing into the fourth field while the third is empty is undone,
                                // and focus goes to the third.
                                ActivityHome.this.editPasscode4.setText("");
                                ActivityHome.this.editPasscode3.requestFocus();
                                return;
                            } else return;
                        } else if (count > 0) {
                            ActivityHome.this.editPasscode4.setText("");
                            ActivityHome.this.editPasscode3.setText("");
                            ActivityHome.this.editPasscode2.requestFocus();
                            return;
                        } else return;
                    } else if (count > 0) {
                        // Typing into the fourth field while the first is empty clears the other
                        // fields, puts focus on the first and vibrates, the same response as a
                        // wrong code but without the message.
                        ActivityHome.this.editPasscode1.requestFocus();
                        ActivityHome.this.editPasscode4.setText(null);
                        ActivityHome.this.editPasscode3.setText("");
                        ActivityHome.this.editPasscode2.setText("");
                        ActivityHome.this.vibrator.vibrate(600);
                        return;
                    } else return;
                default:
                    return;
            }
        }

        /**
         * beforeTextChanged and afterTextChanged are left empty; all handling happens in
         * onTextChanged.
         */
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable editable) {
        }

    }
}
