/*
 * Runs the sign-in screen. It collects a school code, username and password, looks up the school's
 * own mobile service address, then logs in against that address and sets up the session. One tap
 * of the loading button starts a fixed chain: validation, a Volley lookup of the service address,
 * and a Retrofit login call. The login reply is parsed, stored in the local user database, copied
 * into the static AppUtils globals and written to the default SharedPreferences before the home or
 * change-password screen opens. The school code is typed by the user or fixed per build by
 * Constants.type. The static loading button is shared with the static alert helper, and the
 * Retrofit interface created for login is reused by the follow-up status and player-id calls.
 */
package com.alsania.view.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.alsania.Constants;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.MoodleUtils;
import com.alsania.apputil.Utils;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.example.myloadingbutton.MyLoadingButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import static com.alsania.apputil.AppUtils.G_ADMISSION_NO;
import static com.alsania.apputil.AppUtils.G_ALLOW_PARTIAL_PAYMENT;
import static com.alsania.apputil.AppUtils.G_CLASSID;
import static com.alsania.apputil.AppUtils.G_CLASS_NAME;
import static com.alsania.apputil.AppUtils.G_DEFAULT_USER;
import static com.alsania.apputil.AppUtils.G_EPassword;
import static com.alsania.apputil.AppUtils.G_EUsername;
import static com.alsania.apputil.AppUtils.G_FATHER_EMAIL;
import static com.alsania.apputil.AppUtils.G_FATHER_NAME;
import static com.alsania.apputil.AppUtils.G_FATHER_PHONE_NUMBER;
import static com.alsania.apputil.AppUtils.G_GRADE_CATEGORY;
import static com.alsania.apputil.AppUtils.G_HAS_MULTI_HEAD_PAYMENT;
import static com.alsania.apputil.AppUtils.G_HAS_PENDING_PAYMENT;
import static com.alsania.apputil.AppUtils.G_HOUSE_NAME;
import static com.alsania.apputil.AppUtils.G_MODE_OF_TRANS;
import static com.alsania.apputil.AppUtils.G_MOTHER_NAME;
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
import static com.alsania.apputil.AppUtils.G_USER_ROLL;
import static com.alsania.apputil.AppUtils.GetLocalDateTime;
import static com.alsania.apputil.AppUtils.isOnline;

/**
 * Acts as its own loading-button listener, so a tap on the button drives the whole login sequence
 * through onMyLoadingButtonClick. The form values live in instance fields, while the result of a
 * successful login ends up in AppUtils statics and the default preferences.
 */
public class ActivityRegistration extends AppCompatActivity implements MyLoadingButton.MyLoadingButtonClick {
    private static final String DEFAULT_KEY = "myDefaultKey";
    public static final String MODULE = "ActivityRegistration";
    /**
     * Mutable and static: showAlert overwrites it with "showAlert", so every later log line built
     * from TAG carries that prefix, across all instances, until something assigns it again.
     */
    public static String TAG = "";
    private TextView mTvNewUser;
    /**
     * Filled by validation from the input fields or from the build's fixed code, and read again
     * later by the asynchronous lookup callback. They therefore hold the values of the most recent
     * tap, not necessarily those current when a request was sent.
     */
    private String mStrSchoolCode = "";
    private String mStrUsername = "";
    private String mStrPassword = "";

    private Call<JsonElement> mGetServiceURL;
    private Context mContext;
    private Activity mActivity;

    /**
     * Static so that the static showAlert can reset it from the dialog's OK button without an
     * activity reference. Each onCreate rebinds it, so it always points at the button of the most
     * recently created login screen.
     */
    private static MyLoadingButton myLoadingButton;
    /**
     * Created only in callLoginService. loginUpdateStatus and updatePlayerId dereference it, so
     * they can run only after a login call has been set up in this instance, which holds because
     * both are called from the login callback.
     */
    private APIPlaceHolder mAPIPlaceHolder;
    /**
     * Held so that the loading dialog's back-key handler can cancel it, and so that onFailure can
     * tell a user cancellation, via isCanceled, from a network failure.
     */
    private Call<JsonElement> mLoginRequest;
    /**
     * Shared by both follow-up calls. Each assignment replaces the reference, so after a login
     * that reaches OneSignal it holds the player-id call, which is enqueued second.
     */
    private Call<JsonElement> mLastLoginStatus;

    /**
     * Assigned only by showLoadingDialog; cancelLoadingDialog checks it for null before use, so it
     * may stay unset for the whole life of the screen.
     */
    private Dialog mDialog;

    ArrayList<String> arrayList = new ArrayList<>();
    private TextView mTvPolicylink,mTvInstitution,mTvSchoolName,mTvSchoolLevel,mTvSchoolAddress;
    /**
     * Request code sent with the notification permission request and matched in
     * onRequestPermissionsResult to pick out that answer.
     */
    private static final int REQUEST_NOTIFICATION_PERMISSION = 1;
    final int PERMISSION_REQUEST_CODE = 112;

    /**
     * Inflates the login layout, asks for notification permission when the platform needs it,
     * binds the input fields and wires the listeners. All binding and wiring sits in one try
     * block, so an exception at any step is only logged. The steps after that point are skipped,
     * leaving the remaining controls without listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Both references are captured first because the listeners and network callbacks below use
        // mContext and mActivity instead of this; inside anonymous classes, this would not be the
        // activity.
        mContext = this;
        mActivity = this;
        // Request notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
            // devices skip the request entirely. The answer arrives asynchronously in
            // onRequestPermissionsResult, and nothing in the login flow waits for it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        REQUEST_NOTIFICATION_PERMISSION);
            }
        }

        try {
            // The four input fields are declared near the end of the class. They must be bound
            // here before validation, the watchers or onSaveInstanceState read them.
            mEditSchoolCode = findViewById(R.id.edit_school_code);
            mInputLayout = findViewById(R.id.InputLayout);
            mEditUsername = findViewById(R.id.edit_username);
            mEditPassword = findViewById(R.id.edit_password);

            // Only the KnowMySchool build shows the school-code box. Every other build hides both
            // the field and its TextInputLayout, so the user never sees or edits the code there.
            if (Constants.type == Constants.Type.KnowMySchool) {
                mEditSchoolCode.setVisibility(View.VISIBLE);
                mInputLayout.setVisibility(View.VISIBLE);
                G_SCHOOLCODE = "";
            } else {
                mEditSchoolCode.setVisibility(View.GONE);
                mInputLayout.setVisibility(View.GONE);
            }

            // Because myLoadingButton is static, binding it here replaces any reference left from
            // an earlier login screen with this instance's button.
            myLoadingButton = findViewById(R.id.my_loading_button);
            TextView mForgotPassword = findViewById(R.id.forgot_password);
            mTvNewUser = findViewById(R.id.newUser);

            // Clears the global school code for the builds whose code is meant to come from the
            // text field. Fixed-code builds keep whatever G_SCHOOLCODE already holds until a login
            // or clearValues assigns it.
            if (Constants.type == Constants.Type.KnowMySchool) {
                G_SCHOOLCODE = "";
            }
            else if (Constants.type == Constants.Type.StGermanBengaluru || Constants.type == Constants.Type.SacredHeartInstitutions) {
                G_SCHOOLCODE = "";
            }

            // Each watcher clears the error marker on its own field as soon as the user edits it.
            // This undoes the setError left by a failed validation without touching the other
            // fields.
            mEditSchoolCode.addTextChangedListener(new CustomTextWatcher(mEditSchoolCode));
            mEditUsername.addTextChangedListener(new CustomTextWatcher(mEditUsername));
            mEditPassword.addTextChangedListener(new CustomTextWatcher(mEditPassword));

            // The button's click arrives in onMyLoadingButtonClick on this activity. The
            // forgot-password, new-user and policy links share one OnClickListener that decides by
            // view id what to do.
            myLoadingButton.setMyButtonClickListener(this);
            mForgotPassword.setOnClickListener(_OnClickListener);
            mTvNewUser.setOnClickListener(_OnClickListener);
            mTvPolicylink.setOnClickListener(_OnClickListener);

        } catch (Exception e) {
            // Exceptions are logged with MODULE and TAG and then swallowed. The activity stays
            // open with whatever was bound before the failure.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

// for API>=33
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the notification request is handled, and the result is just logged; a denial does
        // not block login. The length check covers an interrupted request, which delivers an empty
        // grant array.
        if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("MainActivity", "Notification permission granted");
            } else {
                Log.d("MainActivity", "Notification permission denied");
            }
        }
    }

    /**
     * Shared by the forgot-password and new-user links. Both open their screen only when isOnline
     * reports a connection, and otherwise show a no-connection snackbar on lyt_parent. Any other
     * id, including the policy link, falls through without action.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.forgot_password) {
                // The click animation plays before the connectivity check, so the tap gets visual
                // feedback even when the device is offline.
                Utils.clickAniamtion(view);
                if (isOnline(mContext))
                    gotoForgotPassword();
                else {
                    AppUtils.showSnackBar(findViewById(R.id.lyt_parent), getResources().getString(R.string.no_internet_connection));
                }
            } else if (id == R.id.newUser) {
                Utils.clickAniamtion(view);
                if (isOnline(mContext))
                    gotoNewUser();
                else {
                    AppUtils.showSnackBar(findViewById(R.id.lyt_parent), getResources().getString(R.string.no_internet_connection));
                }
            }
        }
    };

    /**
     * Login button click: validates the fields and, when online,
     * looks up the service URL for the school code.
     */

    @Override
    public void onMyLoadingButtonClick() {
        // validation resets the button to normal on every failure, so only the offline branch here
        // has to reset it before alerting. On the online path the button is left in its pressed
        // state until the network callbacks set its final state.
        if (validation()) {
            // The keyboard is hidden only after validation passes. A field that failed keeps its
            // focus and keyboard so the user can correct it.
            hideKeyboadr();
            if (isOnline(mContext)) {
                // Only the code is passed. The username and password stay in mStrUsername and
                // mStrPassword and are read from there when the lookup succeeds and the login call
                // is made.
                getServiceURL(mStrSchoolCode);
            } else {
                myLoadingButton.showNormalButton();
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * @return true when the school code, username and password are filled in
     * reads username, password and school code from the fields
     * shows a field error on the first blank field
     */
    public boolean validation() {
        // Both values are trimmed, so input of only spaces counts as blank. For example, "  ann "
        // becomes "ann", and that trimmed value is what the server receives.
        mStrUsername = mEditUsername.getText().toString().trim();
        mStrPassword = mEditPassword.getText().toString().trim();

        // Picks the school code for this build. KnowMySchool reads the typed field, each
        // single-school build assigns its fixed code, and StGermanBengaluru and
        // SacredHeartInstitutions read the field at the end of the chain. If Constants.type
        // matches no branch, mStrSchoolCode keeps its previous value, which starts out empty.
        if (Constants.type == Constants.Type.KnowMySchool) {
            mStrSchoolCode = mEditSchoolCode.getText().toString().trim();
        } else if (Constants.type == Constants.Type.DBBandlaguda) {
            mStrSchoolCode = "DBHYDCBSE";
        } else if (Constants.type == Constants.Type.HolyAngelSalem) {
            mStrSchoolCode = "HASCBSE";
        } else if (Constants.type == Constants.Type.HolyAngelMetricSalem) {
            mStrSchoolCode = "SSPHOLYAN";
        } else if (Constants.type == Constants.Type.StJosephSalem) {
            mStrSchoolCode = "SSPSTJOSSLM";
        }  else if (Constants.type == Constants.Type.StClaretEMNarasannapeta) {
            mStrSchoolCode = "CLARETNP";
        }  else if (Constants.type == Constants.Type.SacredHeartPUCollege) {
            mStrSchoolCode = "SACPU";
        }  else if (Constants.type == Constants.Type.DonBoscoDimapur) {
            mStrSchoolCode = "DBDIMR";
        }  else if (Constants.type == Constants.Type.DonBoscoErragadda) {
            mStrSchoolCode = "HYDDBCE";
        }  else if (Constants.type == Constants.Type.DonBoscoPannur) {
            mStrSchoolCode = "SSPDBPNR";
        }  else if (Constants.type == Constants.Type.MontfortGuwahati) {
            mStrSchoolCode = "SSPMON002";
        }  else if (Constants.type == Constants.Type.StSebastianMatricPallavarm) {
            mStrSchoolCode = "SEBAPAL";
        }  else if (Constants.type == Constants.Type.NirmalaMatricSchool) {
            mStrSchoolCode = "NIRCDM";
        }  else if (Constants.type == Constants.Type.StJohnsSchool) {
            mStrSchoolCode = "STJOCBGDY";
        }  else if (Constants.type == Constants.Type.StJosephSchoolKothanur) {
            mStrSchoolCode = "STJOSEPHKOT";
        }  else if (Constants.type == Constants.Type.DonBoscoSchoolCoimbatore) {
            mStrSchoolCode = "DBSECOVAI";
        }  else if (Constants.type == Constants.Type.MontfortAgartala) {
            mStrSchoolCode = "SSPMON010";
        }  else if (Constants.type == Constants.Type.DonBoscoSchoolMuniguda) {
            mStrSchoolCode = "DBSMUNI";
        }  else if (Constants.type == Constants.Type.StPeterineJammu) {
            mStrSchoolCode = "STPHSJA";
        }  else if (Constants.type == Constants.Type.AuxiliumSchoolKunnamangalam) {
            mStrSchoolCode = "KLMAUX";
        }  else if (Constants.type == Constants.Type.WisdomMontfortSchoolBengaluru) {
            mStrSchoolCode = "WMONFORT";
        }  else if (Constants.type == Constants.Type.DonBoscoSchoolEgmore) {
            mStrSchoolCode = "SSPDBEGMR";
        }  else if (Constants.type == Constants.Type.StMarysSchoolNalagonda) {
            mStrSchoolCode = "STMAYRSHYD";
        }  else if (Constants.type == Constants.Type.DeeptiSchoolRayagada) {
            mStrSchoolCode = "SSPDCSRAGA";
        }  else if (Constants.type == Constants.Type.SFSPublicSchoolKumbalgodu) {
            mStrSchoolCode = "ABESFDSPS";
        }  else if (Constants.type == Constants.Type.DonBoscoExcellenceChennai) {
            mStrSchoolCode = "DBEMREXC";
        }  else if (Constants.type == Constants.Type.HolyFamilySchoolNagari) {
            mStrSchoolCode = "HOLYFCSJ";
        }  else if (Constants.type == Constants.Type.DonBoscoPrimaryEgmore) {
            mStrSchoolCode = "SSPDBEGMRPR";
        }  else if (Constants.type == Constants.Type.StMarysSchoolBroadway) {
            mStrSchoolCode = "STMARYSCHN";
        }  else if (Constants.type == Constants.Type.DonBoscoSchoolGuntupalli) {
            mStrSchoolCode = "DONBOSCOGUN";
        }  else if (Constants.type == Constants.Type.DonBoscoGunadala) {
            mStrSchoolCode = "DONBOSCOCN";
        }  else if (Constants.type == Constants.Type.DonBoscoExcellenceTirupattur) {
            mStrSchoolCode = "SSPDBEX";
        }  else if (Constants.type == Constants.Type.DonBoscoPannurTM) {
            mStrSchoolCode = "DBPANNURTM";
        }  else if (Constants.type == Constants.Type.NirmalaHighSchoolGarla) {
            mStrSchoolCode = "SSPGRNMA";
        }  else if (Constants.type == Constants.Type.DonBoscoSchoolHerma) {
            mStrSchoolCode = "DBHERMA";
        }  else if (Constants.type == Constants.Type.StJosephNagercoil) {
            mStrSchoolCode = "STJOSENAGER";
        }  else if (Constants.type == Constants.Type.StPaulsSchoolNeyveli) {
            mStrSchoolCode = "STPAUL";
        }  else if (Constants.type == Constants.Type.StJosephWalajabad) {
            mStrSchoolCode = "STJWBD";
        }  else if (Constants.type == Constants.Type.DonBoscoThalavadi) {
            mStrSchoolCode = "DBTLVD";
        }  else if (Constants.type == Constants.Type.ShanthinikethanSchoolArcot) {
            mStrSchoolCode = "SNMSARCOT";
        }  else if (Constants.type == Constants.Type.DonBoscoErukkanchery) {
            mStrSchoolCode = "DBERK";
        }  else if (Constants.type == Constants.Type.DonBoscoAyanavaram) {
            mStrSchoolCode = "SSPDBAVM";
        }  else if (Constants.type == Constants.Type.AuxiliumKattappana) {
            mStrSchoolCode = "AUXKPN";
        }  else if (Constants.type == Constants.Type.DonBoscoVellore) {
            mStrSchoolCode = "SSPDBVLR";
        }  else if (Constants.type == Constants.Type.NazarethSchoolOoty) {
            mStrSchoolCode = "NCHSJCO";
        }  else if (Constants.type == Constants.Type.OurLadysNurserySchool) {
            mStrSchoolCode = "OLNSTN";
        }  else if (Constants.type == Constants.Type.StBadesSchoolChennai) {
            mStrSchoolCode = "SBAIHSS";
        } else if (Constants.type == Constants.Type.InfantJesusSchoolEdayansathu) {
            mStrSchoolCode = "IJNPSBV";
        } else if (Constants.type == Constants.Type.ChristTheKingPublicSchool) {
            mStrSchoolCode = "ABECTKPS";
        } else if (Constants.type == Constants.Type.StAnnesNurserySchoolKrishnagiri) {
            mStrSchoolCode = "SANPSKRG";
        } else if (Constants.type == Constants.Type.FathimaNurserySchoolMathigiri) {
            mStrSchoolCode = "FNPSM";
        } else if (Constants.type == Constants.Type.DonBoscoPuducherry) {
            mStrSchoolCode = "SSPDBPONDY";
        } else if (Constants.type == Constants.Type.HolyAngelsNurseryTiruchengode) {
            mStrSchoolCode = "HANPSTGODE";
        } else if (Constants.type == Constants.Type.StJohnsMatricSalem) {
            mStrSchoolCode = "SJMHSSSA";
        } else if (Constants.type == Constants.Type.HolyFamilySchoolTrimulgherry) {
            mStrSchoolCode = "CSCHFSTR";
        } else if (Constants.type == Constants.Type.StFrancisSecunderabad) {
            mStrSchoolCode = "SSPFRASEC";
        } else if (Constants.type == Constants.Type.HolyMaryLakdikapul) {
            mStrSchoolCode = "CSCHMHS";
        } else if (Constants.type == Constants.Type.StPhilomenaNewBhoiguda) {
            mStrSchoolCode = "CSCSTPHSNB";
        } else if (Constants.type == Constants.Type.StMarysKothagudem) {
            mStrSchoolCode = "CSCSTMHSK";
        } else if (Constants.type == Constants.Type.HolyAngelsTiruchengode) {
            mStrSchoolCode = "HAMHSTGODE";
        } else if (Constants.type == Constants.Type.JeyaraniMatricNethimedu) {
            mStrSchoolCode = "JMHSSNMEDU";
        } else if (Constants.type == Constants.Type.JaiKristaPahurbel) {
            mStrSchoolCode = "JKCHSC";
        } else if (Constants.type == Constants.Type.StJosephAcharapakkam) {
            mStrSchoolCode = "STJOSEHAP";
        } else if (Constants.type == Constants.Type.AuxiliumICSEBangalore) {
            mStrSchoolCode = "AUXBAN";
        } else if (Constants.type == Constants.Type.AuxiliumAngamaly) {
            mStrSchoolCode = "AUXKER";
        } else if (Constants.type == Constants.Type.StCharlesTharamangalam) {
            mStrSchoolCode = "SCMTRM";
        } else if (Constants.type == Constants.Type.StVincentPallotti) {
            mStrSchoolCode = "SVPSLM";
        } else if (Constants.type == Constants.Type.PiusMemorialSchoolPune) {
            mStrSchoolCode = "CSCPMHSWK";
        } else if (Constants.type == Constants.Type.HolyCrossMatricVellore) {
            mStrSchoolCode = "HOLYCROSS";
        } else if (Constants.type == Constants.Type.DonBoscoMatricTirupattur) {
            mStrSchoolCode = "SSPDBTPT";
        } else if (Constants.type == Constants.Type.StJosephConventCoonoor) {
            mStrSchoolCode = "STJOGHSS";
        } else if (Constants.type == Constants.Type.DonBoscoCBSEGuntupalli) {
            mStrSchoolCode = "DBEMHSGP";
        } else if (Constants.type == Constants.Type.StJosephAcademyHosur) {
            mStrSchoolCode = "STJOSCBSEH";
        } else if (Constants.type == Constants.Type.DonBoscoKolathur) {
            mStrSchoolCode = "SSPDBKOLA";
        } else if (Constants.type == Constants.Type.BethlehemOoty) {
            mStrSchoolCode = "BEGHSSO";
        } else if (Constants.type == Constants.Type.ImaculateCoimbatore) {
            mStrSchoolCode = "IMACULATECBE";
        } else if (Constants.type == Constants.Type.ImaculateCBSECoimbatore) {
            mStrSchoolCode = "IMAMARYCMB";
        } else if (Constants.type == Constants.Type.DonBoscoAmkachi) {
            mStrSchoolCode = "DBXGAKH";
        } else if (Constants.type == Constants.Type.ArulMalarMadurai) {
            mStrSchoolCode = "ARULMALAR";
        } else if (Constants.type == Constants.Type.StJohnsMatricGudiyatham) {
            mStrSchoolCode = "JOHNSGDY";
        } else if (Constants.type == Constants.Type.StBedesAcademy) {
            mStrSchoolCode = "STBEDESCBSE";
        } else if (Constants.type == Constants.Type.DonBoscoSayalgudi) {
            mStrSchoolCode = "DBXSAYALGUDI";
        } else if (Constants.type == Constants.Type.DominicSavioSanthome) {
            mStrSchoolCode = "DSMHSSSAN";
        } else if (Constants.type == Constants.Type.MontFortChennai) {
            mStrSchoolCode = "MNTCHN";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolWyra) {
            mStrSchoolCode = "DBSWYRA";
        } else if (Constants.type == Constants.Type.DonBoscoHighSchoolRavulapalem) {
            mStrSchoolCode = "DBSRAVU";
        } else if (Constants.type == Constants.Type.DonBoscoMatricPeravallur) {
            mStrSchoolCode = "DBPVALLUR";
        } else if (Constants.type == Constants.Type.DonBoscoNalgonda) {
            mStrSchoolCode = "DBSACDYNAL";
        } else if (Constants.type == Constants.Type.DominicSavioMatriculationBroadway) {
            mStrSchoolCode = "INMDSMSCBW";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolMariapuram) {
            mStrSchoolCode = "INHDBSMA";
        } else if (Constants.type == Constants.Type.DonBoscoPrimarySchoolBroadway) {
            mStrSchoolCode = "INMDBPSREFU";
        } else if (Constants.type == Constants.Type.SAVMatricSchoolVadakkankullam) {
            mStrSchoolCode = "SAVBMAT";
        } else if (Constants.type == Constants.Type.SAVSeniorSecSchoolVadakankullam) {
            mStrSchoolCode = "SAVCBSE";
        } else if (Constants.type == Constants.Type.stJosephsHrSecSchoolPavunjur) {
            mStrSchoolCode = "SJHSSPVJ";
        } else if (Constants.type == Constants.Type.christInternationalSchoolMalur) {
            mStrSchoolCode = "CHRALM";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolBaithalangso) {
            mStrSchoolCode = "DBXBAITHALAN";
        } else if (Constants.type == Constants.Type.DBSMangalagiri) {
            mStrSchoolCode = "DBSMGALAGIRI";
        } else if (Constants.type == Constants.Type.Devagiricmipublicschool) {
            mStrSchoolCode = "DCMIPS";
        } else if (Constants.type == Constants.Type.DonBoscoMatricRedhills) {
            mStrSchoolCode = "DBMHSSRED";
        } else if (Constants.type == Constants.Type.DonBoscoSchoolPerambur) {
            mStrSchoolCode = "INMDBHSSMDV";
        } else if (Constants.type == Constants.Type.AmalaNurseryAndPrimarySchool) {
            mStrSchoolCode = "AMBANPS";
        } else if (Constants.type == Constants.Type.StLeonardiMatriculationSchool) {
            mStrSchoolCode = "AMBSTLEON";
        } else if (Constants.type == Constants.Type.ChristCMIPublicSchool) {
            mStrSchoolCode = "CHRTCMI";
        } else if (Constants.type == Constants.Type.SagayaMathaMatricSchool) {
            mStrSchoolCode = "SAGMENN";
        } else if (Constants.type == Constants.Type.SacredHeartCentralSchool) {
            mStrSchoolCode = "SHCENCS";
        } else if (Constants.type == Constants.Type.MontfortSathyamangalam) {
            mStrSchoolCode = "MNTCBSE";
        } else if (Constants.type == Constants.Type.AngelsonEarthSchool) {
            mStrSchoolCode = "AMBANGELS";
        } else if (Constants.type == Constants.Type.ViswadeepthiCMIPublicSchool) {
            mStrSchoolCode = "VCMIPSADI";
        } else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolVaradarajanpet) {
            mStrSchoolCode = "AMBDBSVPT";
        } else if (Constants.type == Constants.Type.StJosephMatricHrSecSchoolMaraimalai) {
            mStrSchoolCode = "STJOSEPHMMNR";
        } else if (Constants.type == Constants.Type.ChristPUCollege) {
            mStrSchoolCode = "CHRISTPUCKUM";
        } else if (Constants.type == Constants.Type.StMartinSchool) {
            mStrSchoolCode = "AMBSTMART";
        } else if (Constants.type == Constants.Type.SFSSchoolVaniyambadi) {
            mStrSchoolCode = "SSPSFSVNB";
        } else if (Constants.type == Constants.Type.OLSECBSEThiruvottiyur) {
            mStrSchoolCode = "OURLADYEXC";
        } else if (Constants.type == Constants.Type.StFrancisMatricTindivanam) {
            mStrSchoolCode = "AMBSTFRANTIN";
        } else if (Constants.type == Constants.Type.StFrancisMatriTrichy) {
            mStrSchoolCode = "AMBSTFRATY";
        } else if (Constants.type == Constants.Type.StFrancisMatriSaram) {
            mStrSchoolCode = "AMBSTFRANVIL";
        } else if (Constants.type == Constants.Type.StFrancisMatriNagercoil) {
            mStrSchoolCode = "AMBSTFRAVILAI";
        } else if (Constants.type == Constants.Type.OurLadyNurserySchoolThiruvottiyur) {
            mStrSchoolCode = "OURLADY";
        } else if (Constants.type == Constants.Type.MonutMarySchool) {
            mStrSchoolCode = "MMSLMPNR";
        } else if (Constants.type == Constants.Type.OurLadyHrSecSchoolThiruvottiyur) {
            mStrSchoolCode = "OURLADYHSS";
        } else if (Constants.type == Constants.Type.StAnnesMatricGirlsHrSecSchoolKumbakonam) {
            mStrSchoolCode = "AMBSTANNES";
        } else if (Constants.type == Constants.Type.FuscosSchoolICSEBengaluru) {
            mStrSchoolCode = "FUSCOS";
        } else if (Constants.type == Constants.Type.NirmalaMatriculationSchoolOoty) {
            mStrSchoolCode = "NIRMAOOTY";
        } else if (Constants.type == Constants.Type.FatimaMatriculationSchool) {
            mStrSchoolCode = "FMSOMALUR";
        } else if (Constants.type == Constants.Type.ChristPublicSchoolBasavanagar) {
            mStrSchoolCode = "CPSBSR";
        } else if (Constants.type == Constants.Type.ShalomConventMatricSchoolSalem) {
            mStrSchoolCode = "SHALOMSLM";
        } else if (Constants.type == Constants.Type.ClunyVidhyaNiketanSalem) {
            mStrSchoolCode = "CVNCBSE";
        } else if (Constants.type == Constants.Type.ColinBGlasscoPrimarySchoolChibombo) {
            mStrSchoolCode = "COLINB";
        } else if (Constants.type == Constants.Type.MontfortSchoolBangalore) {
            mStrSchoolCode = "LKMNTBLR";
        } else if (Constants.type == Constants.Type.LoretoConventSchoolShimla) {
            mStrSchoolCode = "LORETO";
        } else if (Constants.type == Constants.Type.StMarysConventSchoolRamkot) {
            mStrSchoolCode = "STMARY";
        } else if (Constants.type == Constants.Type.DonBoscoMatHrSecSchoolKaranodai) {
            mStrSchoolCode = "DBMHSSK";
        } else if (Constants.type == Constants.Type.ImmaculateConventSchoolLucknow) {
            mStrSchoolCode = "IMMALK";
        } else if (Constants.type == Constants.Type.BrindavanSchoolCBSEKancheepuram) {
            mStrSchoolCode = "BAVISK";
        } else if (Constants.type == Constants.Type.AuxiliumSchoolVaduvanchal) {
            mStrSchoolCode = "AUXVAD";
        }
        else if (Constants.type == Constants.Type.StLouisSchoolChaygaon) {
            mStrSchoolCode = "STLOUIS";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolDamara) {
            mStrSchoolCode = "DBSDMRA";
        }
        else if (Constants.type == Constants.Type.LittleFlowerNurseryPrimarySchool) {
            mStrSchoolCode = "LFCNPSNCOIL";
        }
        else if (Constants.type == Constants.Type.StAnnesConventSchoolSiddapur) {
            mStrSchoolCode = "STASID";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolRamfalbil) {
            mStrSchoolCode = "DBSRBIL";
        }
        else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolMendal) {
            mStrSchoolCode = "DBSMDAL";
        }
        else if (Constants.type == Constants.Type.MillenniumSchoolWarangal) {
            mStrSchoolCode = "MILWAR";
        }
        else if (Constants.type == Constants.Type.StLucySchoolPalacode) {
            // StLucySchoolPalacode is assigned the literal NA rather than a code of its own, so
            // its lookup is sent with SchoolCode=NA and depends on how the server answers that.
            mStrSchoolCode = "NA";
        }
        else if (Constants.type == Constants.Type.HolyAngelsMatSchoolChrompet) {
            mStrSchoolCode = "HASMSC";
        }
        else if (Constants.type == Constants.Type.StCharlesMatricSchoolTirupattur) {
            mStrSchoolCode = "SCMTPT";
        }
        else if (Constants.type == Constants.Type.StmarysPublicSchoolSalem) {
            mStrSchoolCode = "AMBSTMASP";
        }
        else if (Constants.type == Constants.Type.AnnaiVailankanniSchoolShastriNagar) {
            mStrSchoolCode = "AVMSNG";
        }
        else if (Constants.type == Constants.Type.StAnnesSchoolRoyapuram) {
            mStrSchoolCode = "SAMHSSR";
        }
        else if (Constants.type == Constants.Type.StJosephsSchoolCoimbatore) {
            mStrSchoolCode = "STJOSECMB";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolNerul) {
            mStrSchoolCode = "DBNERUL";
        }
        else if (Constants.type == Constants.Type.FuscosMatricSchoolVadipatti) {
            mStrSchoolCode = "FUSVPI";
        }
        else if (Constants.type == Constants.Type.StAnnesMatricSchoolMinjur) {
            mStrSchoolCode = "SAMHSMJR";
        }
        else if (Constants.type == Constants.Type.StJosephBoyshighschoolKozhikode) {
            mStrSchoolCode = "SJBHSS";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolTankisinuwari) {
            mStrSchoolCode = "DBSNPAL";
        }
        else if (Constants.type == Constants.Type.StAnnesPublicSchoolKrishnagiri) {
            mStrSchoolCode = "STACBSE";
        }
        else if (Constants.type == Constants.Type.ShySacredheartschoolYercaud) {
            mStrSchoolCode = "SHYHSS";
        }
        else if (Constants.type == Constants.Type.DonBoscoDevelopmentServiceNerul) {
            mStrSchoolCode = "DBDSNL";
        }
        else if (Constants.type == Constants.Type.StVincentPalloti) {
            mStrSchoolCode = "STVPUC";
        }
        else if (Constants.type == Constants.Type.ImmaculateHeartofMarySchool) {
            mStrSchoolCode = "IHMMSRP";
        }
        else if (Constants.type == Constants.Type.AlphonsaSchoolKeezhppally) {
            mStrSchoolCode = "ALPEMS";
        }
        else if (Constants.type == Constants.Type.StJohnsNationalAcademySalem) {
            mStrSchoolCode = "STJNAC";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolCBSEBorvli) {
            mStrSchoolCode = "DBCBSE";
        }
        else if (Constants.type == Constants.Type.DonBoscoHighSchoolBorvli) {
            mStrSchoolCode = "DBSBRI";
        }
        else if (Constants.type == Constants.Type.FatimaMatSchoolKodambakkam) {
            mStrSchoolCode = "FMHSSKB";
        }
        else if (Constants.type == Constants.Type.StJosephsSchoolMuttada) {
            mStrSchoolCode = "STJOSDA";
        }
        else if (Constants.type == Constants.Type.ClunySeniorSecSchoolKottayam) {
            mStrSchoolCode = "CLUKLM";
        }
        else if (Constants.type == Constants.Type.StPatricksAcademyMatSchoolVSalai) {
            mStrSchoolCode = "STPSAL";
        }
        else if (Constants.type == Constants.Type.AnnaiVelanganniSchoolSivagangai) {
            mStrSchoolCode = "AVMHSS";
        }
        else if (Constants.type == Constants.Type.StMarysMatSchoolChengalpattu) {
            mStrSchoolCode = "SMMHSSC";
        }
        else if (Constants.type == Constants.Type.StAnnesMatSchoolMelamiyur) {
            mStrSchoolCode = "SASMYR";
        }
        else if (Constants.type == Constants.Type.AuxiliumAcademyKodambakkam) {
            mStrSchoolCode = "AUXACK";
        }
        else if (Constants.type == Constants.Type.StFrancisSchoolCISCEBorivali) {
            mStrSchoolCode = "SFSBRO";
        }
        else if (Constants.type == Constants.Type.StMarysConventSchoolBegur) {
            mStrSchoolCode = "STMARYB";
        }
        else if (Constants.type == Constants.Type.StDominicSavioSchoolGarobadha) {
            mStrSchoolCode = "STGBDA";
        }
        else if (Constants.type == Constants.Type.StGermanBengaluru || Constants.type == Constants.Type.SacredHeartInstitutions) {
            // These two builds are tested last, so they read the text field only after every
            // fixed-code branch has failed to match.
            mStrSchoolCode = mEditSchoolCode.getText().toString().trim();
        }


        // A blank code is rejected only for the builds whose code comes from the text field. The
        // fixed codes above are never empty, so those builds skip this check.
        if (Constants.type == Constants.Type.KnowMySchool || Constants.type == Constants.Type.SacredHeartInstitutions || Constants.type == Constants.Type.StGermanBengaluru) {
            if (mStrSchoolCode.length() == 0) {
                mEditSchoolCode.setError(mContext.getString(R.string.invalid_school));
                myLoadingButton.showNormalButton();
                return false;
            }
        }

        // Checks run in the order school code, username, password, and stop at the first blank
        // one, so a tap marks at most one field. Each failure also returns the button to normal
        // because the caller does nothing further on false.
        if (mStrUsername.length() == 0) {
            mEditUsername.setError(mContext.getString(R.string.msg_blank_email));
            myLoadingButton.showNormalButton();
            return false;
        }
        if (mStrPassword.length() == 0) {
            mEditPassword.setError(mContext.getString(R.string.msg_blank_password));
            myLoadingButton.showNormalButton();
            return false;
        }
        return true;
    }

    /**
     * @param SchoolCode
     * looks up the mobile service URL for the school code
     * on success saves it as the base URL and logs in
     * otherwise shows a Toast message with Invalid School code.
     */

    private void getServiceURL(String SchoolCode) {
        // Builds the lookup address by appending the school code, unescaped, to the base string
        // returned by AppUtils.address.
        String serviceURL = AppUtils.address("https://test.schoolservice.example/webservice/sspmobileservice.asmx/GetSchoolMobileServiceURL?SchoolCode=") + SchoolCode;
        // Only spaces are escaped. A typed code such as "AB C" is sent as "AB%20C", while other
        // reserved characters pass through unchanged.
        serviceURL = serviceURL.replace(" ", "%20");
        // A GET with no request body. Volley delivers both listeners on the main thread, which is
        // why they can change the button and show Toasts directly.
        JsonObjectRequest jrequest = new JsonObjectRequest(Request.Method.GET, serviceURL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Splash", "Response successful");

                    // getString throws JSONException when a key is missing. A reply lacking
                    // "Status Code", "MOBILESERVICE" or any of the three fields read below lands
                    // in the catch and reports a failed login, not an invalid code.
                    String statusCode = response.getString("Status Code");
                    // Only the status "01" counts as a known school; every other value is reported
                    // as an invalid school code and no login call is made.
                    if (statusCode.equals("01")) {

                        JSONArray array = response.getJSONArray("MOBILESERVICE");
                        // Only the first entry of MOBILESERVICE is used. An empty array makes
                        // getJSONObject(0) throw, which the catch treats as a failed login.
                        JSONObject obj1 = array.getJSONObject(0);

                        String mobileserviceURL = obj1.getString("MOBILESERVICEURL");
                        String websiteURL = obj1.getString("WEBSITEURL");
                        String DBname = obj1.getString("DBNAME");

                        // A slash is appended to the returned address, so "host/svc" becomes
                        // "host/svc/". It is stored in the G_SERVICE_URL global and under
                        // "baseUrl" in the default preferences, both before the login call is
                        // created.
                        G_SERVICE_URL = mobileserviceURL + "/";
                        saveBaseUrl(G_SERVICE_URL);

                        // Sends the fields captured by the last validation rather than this
                        // method's parameter. The username and password travel only this way.
                        callLoginService(mStrSchoolCode, mStrUsername, mStrPassword);

                    } else {
                        // The button returns to normal so the user can correct the code and tap
                        // again; nothing is stored for a rejected code.
                        myLoadingButton.showNormalButton();
                        Toast.makeText(mContext, "Invalid School code", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed lookup reply resets the button and shows a generic failure Toast
                    // rather than the invalid-code message, so the user cannot tell it apart from
                    // a network error.
                    e.printStackTrace();
                    Log.d("Splash", "Client Exception");
                    myLoadingButton.showNormalButton();
                    Toast.makeText(mContext, "Failed to login", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including a timeout after the retry, resets the button and
                // shows the same generic Toast as a malformed reply.
                error.printStackTrace();
                myLoadingButton.showNormalButton();
                Toast.makeText(mContext, "Failed to login", Toast.LENGTH_SHORT).show();
            }
        });
        // Sets a 3000 ms first timeout, one retry and a backoff multiplier of 1.0. Volley adds
        // timeout times multiplier on each retry, so the retry waits up to 6000 ms, and the lookup
        // gives up after two attempts.
        jrequest.setRetryPolicy(new DefaultRetryPolicy(3 * 1000, 1, 1.0f));
        // A new request queue is created for every lookup, so no queue or cache is shared between
        // taps.
        Volley.newRequestQueue(mContext).add(jrequest);
    }

    /**
     * Writes with apply, so later reads of the default preferences see the new address at once,
     * while the disk write finishes in the background.
     */
    private void saveBaseUrl(String url) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putString("baseUrl", url);
        editor.apply();
    }

    /**
     * @param SchoolCode code which was given by schoole
     * @param Username   username of user
     * @param Password   password of user
     */

    private void callLoginService(String SchoolCode, String Username, String Password) {
        // Shows the loading state for the whole login call. The outcomes below replace it with
        // done, error or normal state, except the unknown-status case, which leaves it loading.
        myLoadingButton.showLoadingButton();
        // The Retrofit interface is created from RetrofitApp's instance for each login and kept in
        // mAPIPlaceHolder, where loginUpdateStatus and updatePlayerId pick it up.
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        mLoginRequest = mAPIPlaceHolder.loginResponse(SchoolCode, Username, Password);
        // enqueue runs the request off the main thread and delivers the callbacks on it on
        // Android, so the dialogs, preferences and navigation inside run on the UI thread.
        mLoginRequest.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                // isSuccessful is true only for HTTP 2xx. Other codes take the else branch at the
                // end, which reports them with the no-connection message.
                if (response.isSuccessful()) {
                    try {
                        // The Gson JsonElement body is turned back into text and reparsed with
                        // org.json. The user record is the first element of the UserInfo array.
                        JSONObject loginData = new JSONObject(response.body().toString());
                        JSONObject userObj = loginData.optJSONArray("UserInfo").getJSONObject(0);

                        // Statuses "02" to "06" each map to a fixed message plus the error button,
                        // and "01" goes on to the role and activation checks. Any other value hits
                        // default, which shows nothing and leaves the button loading.
                        String status_Code = userObj.optString("Status Code");
                        switch (status_Code) {
                            case "01": {

                                // Only the Student role continues; any other role, including an
                                // empty one, is told its credentials are invalid.
                                String role = userObj.optString("Role");
                                if (role.equals("Student")) {
                                    // Every field below is read with getString, so the record must
                                    // carry all these keys; one missing key throws and shows the
                                    // could-not-login alert. These locals shadow the method's
                                    // Username and Password, so from here on those names mean the
                                    // server's values, while SchoolCode is still the code that was
                                    // sent.
                                    String UserId = userObj.getString("UserId").trim();
                                    String Username = userObj.getString("Username").trim();
                                    String Password = userObj.getString("Password").trim();
                                    String UserImage = userObj.getString("UserImage").trim();
                                    String AdmissionNo = userObj.getString("AdmissionNo").trim();
                                    String Name = userObj.getString("Name").trim();
                                    String Gender = userObj.getString("Gender").trim();
                                    String Class = userObj.getString("Class").trim();
                                    String FatherName = userObj.getString("FatherName").trim();
                                    String MotherName = userObj.getString("MotherName").trim();
                                    String FatherMobileNumber = userObj.getString("FatherMobileNumber").trim();
                                    String MotherMobileNumber = userObj.getString("MotherMobileNumber").trim();
                                    String RollNo = userObj.getString("RollNo").trim();
                                    String Address = userObj.getString("Address").trim();
                                    String ClassId = userObj.getString("ClassId").trim();
                                    String AllowOnlinePayment = userObj.getString("AllowOnlinePayment").trim();
                                    String FatherEmailID = userObj.getString("FatherEmailID").trim();
                                    String EPASSWORD = userObj.getString("EPASSWORD").trim();
                                    String allowPartialPayment = userObj.getString("AllowPartialOnlinePayment").trim();
                                    String onlinePaymentProvider = userObj.getString("OnlinePaymentProvider").trim();
                                    String hasMultiHeadPayment = userObj.getString("HasMultiHeadPayment").trim();
                                    String schoolWeb = userObj.getString("SchoolWebsiteURL").trim();
                                    String roleId = userObj.getString("ROLEID").trim();
                                    String ISACTIVATED = userObj.getString("ISACTIVATED").trim();
                                    String MOBILEPCOUNT = userObj.getString("MOBILEPCOUNT").trim();
                                    String SchoolName = userObj.getString("SchoolName").trim();
                                    String photoPath = userObj.getString("PHOTOPATH").trim();

                                    //checking users status
                                    if (ISACTIVATED.equals("0")) {
                                        // An ISACTIVATED of "0" stops here with an inactive-user
                                        // alert and a normal button. Nothing is written to the
                                        // database, globals or preferences.
                                        myLoadingButton.showNormalButton();
                                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "The User is Inactive");
                                    } else {
                                        // The Moodle login name is the sent school code and the
                                        // server's username joined by a dot and lowercased; code
                                        // "ABC" and user "Ann" give "abc.ann". For the OLNSTN code
                                        // the server username is used alone, with its case
                                        // unchanged.
                                        String moodleUsername = "";
                                        if (SchoolCode.equals("OLNSTN")) {
                                            moodleUsername = Username;
                                        } else {
                                            moodleUsername = SchoolCode +"." + Username;
                                            moodleUsername = moodleUsername.toLowerCase();
                                        }

                                        // MoodlePassword is also read with getString, so a missing
                                        // key throws here, after the activation check but still
                                        // before anything is stored.
                                        String moodlePassword = userObj.getString("MoodlePassword").trim();

                                        // Positional constructor built from the values just read.
                                        // The null and the empty string fill two slots that this
                                        // reply does not supply.
                                        UserClass mUserClass = new UserClass(UserId, Username, Password, UserImage, null,
                                                AdmissionNo, Name, Gender, Class, FatherName, MotherName,
                                                FatherMobileNumber, MotherMobileNumber, RollNo, Address, ClassId,
                                                "", SchoolCode, AllowOnlinePayment, FatherEmailID, EPASSWORD, schoolWeb);

                                        mUserClass.setHasMultiHeadPayment(hasMultiHeadPayment);
                                        mUserClass.setPaymentHistory(EPASSWORD);
                                        mUserClass.setPaymentProvider(onlinePaymentProvider);
                                        mUserClass.setMoodleUsername(moodleUsername);
                                        mUserClass.setMoodlePassword(moodlePassword);
                                        mUserClass.setAllowPartialPayment(allowPartialPayment);

                                        //add user in local db
                                        AppUserHelper mUserHelper = new AppUserHelper(mActivity);
                                        // Insert-or-update keyed by user id. A returning user's
                                        // row is overwritten with the new record, so the table
                                        // holds one row per id and other users stay stored
                                        // alongside.
                                        if (!mUserHelper.checkUserByIDAvailable(mUserClass.getUserId())) {
                                            mUserHelper.addUser(mUserClass);
                                        } else {
                                            mUserHelper.updateUser(mUserClass.getUserId(), mUserClass);
                                        }

                                        //select all client and set
                                        String[] strArray = mUserHelper.getUserIds();
                                        // G_DEFAULT_USER becomes this user's position in the list
                                        // from getUserIds; ids {"12","45","78"} and user "45" give
                                        // 1. That position is later saved as Shared_user_pos. If
                                        // the list is empty or the id is absent, G_DEFAULT_USER
                                        // keeps its previous value and no sync date is stamped
                                        // here.
                                        if (strArray != null && strArray.length > 0) {
                                            for (int u = 0; u < strArray.length; u++) {
                                                if (mUserClass.getUserId().equals(strArray[u])) {
                                                    AppUtils.G_DEFAULT_USER = u;
                                                    // The previous-sync date is stamped here and again
                                                    // in gotoMainActivity with a fresh GetLocalDateTime,
                                                    // so the later stamp wins when the home screen
                                                    // opens.
                                                    String schooltoday = AppUtils.GetLocalDateTime();
                                                    mUserHelper.updateUserPrevsyncDt(mUserClass.getUserId(), schooltoday);
                                                    break;
                                                }
                                            }
                                        }

                                        // Copies the session into the AppUtils statics that other
                                        // screens read. Most values come through the UserClass
                                        // getters, and some come straight from the JSON locals.
                                        G_FATHER_EMAIL = mUserClass.getESchoolCode();
                                        G_EUsername = mUserClass.getEUsername();
                                        G_EPassword = mUserClass.getEPassword();
                                        G_SCHOOL_NAME = SchoolName;
                                        G_SCHOOL_LOGO = photoPath;
                                        G_SCHOOLCODE = mUserClass.getSchoolCode();
                                        G_USERID = mUserClass.getUserId();
                                        G_ADMISSION_NO = mUserClass.getAdmissionNumber();
                                        G_USER_ROLL = roleId;
                                        G_USERNAME = mUserClass.getUsername();
                                        G_CLASSID = mUserClass.getClassId();
                                        G_CLASS_NAME = mUserClass.getClassNumber();
                                        G_PASSWORD = mUserClass.getPassword();
                                        G_USER_IMAGEURL = mUserClass.getUserImageUrl();
                                        G_NAME = mUserClass.getName();
                                        G_PAYMENT_TYPE = mUserClass.getPaymentType();
                                        G_PAYMENT_HISTORY = mUserClass.getPaymentHistory();
                                        G_PAYMENT_PROVIDER = mUserClass.getPaymentProvider();
                                        G_HAS_PENDING_PAYMENT = mUserClass.getHasPaymentPending();
                                        G_HAS_MULTI_HEAD_PAYMENT = mUserClass.getHasMultiHeadPayment();
                                        G_ALLOW_PARTIAL_PAYMENT = mUserClass.getAllowPartialPayment();
                                        G_SCHOOL_WEBSITE = mUserClass.getSchoolWebSite();
                                        // optString does not throw for an absent GradeCategory, so
                                        // unlike the getString reads above this key cannot abort
                                        // the login.
                                        G_GRADE_CATEGORY = userObj.optString("GradeCategory");
                                        G_FATHER_NAME = FatherName;
                                        G_MOTHER_NAME = MotherName;
                                        G_HOUSE_NAME = mUserClass.getHouseName();
                                        G_MODE_OF_TRANS = mUserClass.getModeOfTransport();
                                        G_FATHER_EMAIL = userObj.optString("FatherEmailID");
                                        G_FATHER_EMAIL = mUserClass.getHasPaymentPending();
                                        G_FATHER_PHONE_NUMBER = FatherMobileNumber;
                                        // MoodleUtils receives the same credentials that are saved
                                        // below as moodle_username and moodle_password.
                                        MoodleUtils.MOODLE_USER_NAME = moodleUsername;
                                        MoodleUtils.MOODLE_PASSWORD = moodlePassword;

                                        Log.e(MODULE, TAG + " UserID : " + G_USERID);
                                        Log.e(MODULE, TAG + " UserID : " + G_USERNAME);

                                        //update login status
                                        loginUpdateStatus();
                                        //update player id
                                        if (OneSignal.getDeviceState() != null) {
                                            // Both follow-up calls are fired without waiting,
                                            // after the globals are set, because they send
                                            // G_SCHOOLCODE and G_USERID. The player id goes out
                                            // only when OneSignal reports a device state.
                                            String playerId = OneSignal.getDeviceState().getUserId();
                                            updatePlayerId(playerId);
                                        }

                                        //sharedpref data insertion
                                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
                                        // Stores the session under fixed keys in the default
                                        // preferences with a single apply. Shared_user_pos holds
                                        // the database position as text, such as "1".
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString("Shared_Username", G_USERNAME);
                                        editor.putString("Shared_UserRoll", G_USER_ROLL);
                                        editor.putString("Shared_AdmissionNo", G_ADMISSION_NO);
                                        editor.putString("Shared_Name", G_NAME);
                                        editor.putString("Shared_Password", G_PASSWORD);
                                        editor.putString("Shared_UserId", G_USERID);
                                        editor.putString("Shared_Schoolcode", G_SCHOOLCODE);
                                        editor.putString("Shared_ClassId", G_CLASSID);
                                        editor.putString("Shared_ClassName", G_CLASS_NAME);
                                        editor.putString("Shared_UserImageURL", G_USER_IMAGEURL);
                                        editor.putString("Shared_user_pos", "" + G_DEFAULT_USER);
                                        editor.putString("Shared_user_payment", G_PAYMENT_TYPE);
                                        editor.putString("Shared_user_HasPayment", G_HAS_PENDING_PAYMENT);
                                        editor.putString("Shared_payment_history", G_PAYMENT_HISTORY);
                                        editor.putString("Shared_payment_provider", G_PAYMENT_PROVIDER);
                                        editor.putString("Shared_multi_head_payment", G_HAS_MULTI_HEAD_PAYMENT);
                                        editor.putString("Shared_partial_payment", G_ALLOW_PARTIAL_PAYMENT);
                                        editor.putString("Shared_school_website", G_SCHOOL_WEBSITE);
                                        editor.putString("Shared_house_name", G_HOUSE_NAME);
                                        editor.putString("Shared_mode_of_transport", G_MODE_OF_TRANS);
                                        // These four keys use spaces and lower case, unlike the
                                        // Shared_ keys, so any reader must use exactly these
                                        // strings.
                                        editor.putString("grade category", G_GRADE_CATEGORY);
                                        editor.putString("father name", G_FATHER_NAME);
                                        editor.putString("father email", G_FATHER_EMAIL);
                                        editor.putString("father phone number", G_FATHER_PHONE_NUMBER);
                                        editor.putString("Shared_SchoolName", G_SCHOOL_NAME);
                                        editor.putString("Shared_SchoolLogo", G_SCHOOL_LOGO);
                                        // The Moodle credentials are stored in the same
                                        // preferences file as the session keys above.
                                        editor.putString("moodle_username", moodleUsername);
                                        editor.putString("moodle_password", moodlePassword);
                                        editor.apply();

                                        // Only for the STJOS code, a MOBILEPCOUNT of "0" sends the
                                        // user to the change-password screen instead of home. That
                                        // path leaves the button as it is and skips the sync stamp
                                        // in gotoMainActivity.
                                        if (G_SCHOOLCODE.equals("STJOS")) {
                                            if (MOBILEPCOUNT.equals("0"))
                                                gotoActivityChangePassword();
                                            else {
                                                // The done state is shown just before navigating;
                                                // gotoMainActivity finishes this activity right
                                                // after starting home.
                                                myLoadingButton.showDoneButton();
                                                gotoMainActivity();
                                            }
                                        } else {
                                            myLoadingButton.showDoneButton();
                                            gotoMainActivity();
                                        }
                                    }
                                } else {
                                    // Uses this class's static showAlert, whose OK button later
                                    // resets the shared button to normal after showErrorButton
                                    // sets the error look.
                                    showAlert(mContext, getResources().getString(R.string.app_name), "Invalid user credentials..!");
                                    myLoadingButton.showErrorButton();
                                }
                            }
                            break;

                            case "02":
                                // Each rejection status pairs a fixed message with
                                // showErrorButton. The alert's OK button later returns the button
                                // to normal for another try.
                                showAlert(mContext, getResources().getString(R.string.app_name), "Invalid Username");
                                myLoadingButton.showErrorButton();
                                break;

                            case "03":
                                showAlert(mContext, getResources().getString(R.string.app_name), "Invalid Password");
                                myLoadingButton.showErrorButton();
                                break;

                            case "04":
                                showAlert(mContext, getResources().getString(R.string.app_name), "Invalid School code");
                                myLoadingButton.showErrorButton();
                                break;
                            case "05":
                                showAlert(mContext, getResources().getString(R.string.app_name), "Student is not studying this academic year");
                                myLoadingButton.showErrorButton();
                                break;
                            case "06":
                                showAlert(mContext, getResources().getString(R.string.app_name), "The Student is not active");
                                myLoadingButton.showErrorButton();
                                break;
                            default:
                                break;
                        }

                    } catch (JSONException e) {
                        // Reached when a required key is missing or the body is not JSON. Every
                        // read that can throw runs before the database, globals and preferences
                        // are touched, so the stored session is left as it was.
                        e.printStackTrace();
                        Log.d(TAG, e.getMessage());
                        myLoadingButton.showNormalButton();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Could not login. Please try again later.");
                    }
                } else {
                    // Non-2xx replies are logged with status code and raw response, then shown to
                    // the user with the no-connection text.
                    Log.d(TAG, response.code() + response.raw().toString());
                    myLoadingButton.showNormalButton();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_connection));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // A cancel from the loading dialog's back key also lands here. In that case
                // clearValues resets the session instead of showing an alert, and the button is
                // not reset.
                Log.d(TAG, t.getMessage());
                if (mLoginRequest.isCanceled()) {
                    clearValues();
                } else {
                    myLoadingButton.showNormalButton();
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Could not login. Check your internet connection.");
                }
            }
        });
    }

    /**
        @param OneSignalPlayer_id- players id for pushnotification function
     **/
    private void updatePlayerId(String OneSignalPlayer_id) {

        // Sends the player id with G_SCHOOLCODE, G_USERID and the fixed arguments "3" and "0". It
        // is called only from the login callback, after mAPIPlaceHolder exists.
        mLastLoginStatus = mAPIPlaceHolder.updatePlayerId(G_SCHOOLCODE, G_USERID, OneSignalPlayer_id, "3", "0");
        mLastLoginStatus.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                try {
                    // Every outcome, whether a success, another status, an HTTP error, a parse
                    // error or a network failure, ends in cancelLoadingDialog and shows no
                    // message.
                    if (response.isSuccessful()) {
                        JSONObject jObject = new JSONObject(Objects.requireNonNull(response.body()).toString());
                        String statusCode = jObject.optString("Status Code");

                        if (statusCode.equals("01")) {
                            JSONArray updateStatusArray = jObject.optJSONArray("Status");
                            for (int i = 0; i < updateStatusArray.length(); i++) {
                                JSONObject messageObject = updateStatusArray.optJSONObject(i);

                                String Status = messageObject.optString("Status");
                            }
                        }
                        cancelLoadingDialog();
                    } else {
                        cancelLoadingDialog();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    cancelLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                cancelLoadingDialog();
            }
        });

    }

    /**
     * Update last login details
     */

    private void loginUpdateStatus() {

        // Reports the login for G_SCHOOLCODE and G_USERID. Unlike updatePlayerId, an HTTP error
        // shows a "Fail" alert and a parse or network failure shows "Update Status Fail", using
        // AppUtils.showAlert rather than the local helper.
        mLastLoginStatus = mAPIPlaceHolder.getLastLoginStatus(G_SCHOOLCODE, G_USERID);
        mLastLoginStatus.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject jObject = new JSONObject(Objects.requireNonNull(response.body()).toString());
                        String statusCode = jObject.optString("Status Code");
                        if (statusCode.equals("01")) {
                            JSONArray array = jObject.optJSONArray("Status");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject messageObject = array.optJSONObject(i);
                                String Status = messageObject.optString("Status");
                            }
                        }
                        cancelLoadingDialog();
                    } else {
                        cancelLoadingDialog();
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Fail");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    cancelLoadingDialog();
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Update Status Fail");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                cancelLoadingDialog();
                AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Update Status Fail");
            }
        });

    }

    /**
     * Resets the session after a cancelled login. The user globals become the literal NA,
     * G_SCHOOLCODE is reset per build, and the reset values overwrite the matching preference
     * keys. Keys outside that subset, such as the payment, role and Moodle entries, are left as
     * they were.
     */
    private void clearValues() {
        G_USERID = "NA";
        G_NAME = "NA";
        G_USERNAME = "NA";
        G_CLASSID = "NA";
        G_CLASS_NAME = "NA";
        G_PASSWORD = "NA";
        G_USER_IMAGEURL = "NA";
        G_SCHOOL_WEBSITE = "NA";

        // KnowMySchool and the two typed-code builds get NA, and the other builds get their own
        // code back.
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
        }
        else if (Constants.type == Constants.Type.StPeterineJammu) {
            G_SCHOOLCODE = "STPHSJA";
        }
        else if (Constants.type == Constants.Type.AuxiliumSchoolKunnamangalam) {
            G_SCHOOLCODE = "KLMAUX";
        }
        else if (Constants.type == Constants.Type.WisdomMontfortSchoolBengaluru) {
            G_SCHOOLCODE = "WMONFORT";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolEgmore) {
            G_SCHOOLCODE = "SSPDBEGMR";
        }
        else if (Constants.type == Constants.Type.StMarysSchoolNalagonda) {
            mStrSchoolCode = "STMAYRSHYD";
        }
        else if (Constants.type == Constants.Type.DeeptiSchoolRayagada) {
            mStrSchoolCode = "SSPDCSRAGA";
        }
        else if (Constants.type == Constants.Type.SFSPublicSchoolKumbalgodu) {
            mStrSchoolCode = "ABESFDSPS";
        }
        else if (Constants.type == Constants.Type.DonBoscoExcellenceChennai) {
            mStrSchoolCode = "DBEMREXC";
        }
        else if (Constants.type == Constants.Type.DonBoscoPrimaryEgmore) {
            mStrSchoolCode = "SSPDBEGMRPR";
        }
        else if (Constants.type == Constants.Type.HolyFamilySchoolNagari) {
            mStrSchoolCode = "HOLYFCSJ";
        }
        else if (Constants.type == Constants.Type.StMarysSchoolBroadway) {
            mStrSchoolCode = "STMARYSCHN";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolGuntupalli) {
            mStrSchoolCode = "DONBOSCOGUN";
        }
        else if (Constants.type == Constants.Type.DonBoscoGunadala) {
            mStrSchoolCode = "DONBOSCOCN";
        }
        else if (Constants.type == Constants.Type.DonBoscoExcellenceTirupattur) {
            mStrSchoolCode = "SSPDBEX";
        }
        else if (Constants.type == Constants.Type.DonBoscoPannurTM) {
            mStrSchoolCode = "DBPANNURTM";
        }
        else if (Constants.type == Constants.Type.DonBoscoPannur) {
            mStrSchoolCode = "SSPDBPNR";
        }
        else if (Constants.type == Constants.Type.NirmalaHighSchoolGarla) {
            mStrSchoolCode = "SSPGRNMA";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolHerma) {
            mStrSchoolCode = "DBHERMA";
        }
        else if (Constants.type == Constants.Type.StJosephNagercoil) {
            mStrSchoolCode = "STJOSENAGER";
        }
        else if (Constants.type == Constants.Type.StPaulsSchoolNeyveli) {
            mStrSchoolCode = "STPAUL";
        }
        else if (Constants.type == Constants.Type.StJosephWalajabad) {
            mStrSchoolCode = "STJWBD";
        }
        else if (Constants.type == Constants.Type.DonBoscoThalavadi) {
            mStrSchoolCode = "DBTLVD";
        }
        else if (Constants.type == Constants.Type.ShanthinikethanSchoolArcot) {
            mStrSchoolCode = "SNMSARCOT";
        }
        else if (Constants.type == Constants.Type.DonBoscoErukkanchery) {
            mStrSchoolCode = "DBERK";
        }
        else if (Constants.type == Constants.Type.DonBoscoAyanavaram) {
            mStrSchoolCode = "SSPDBAVM";
        }
        else if (Constants.type == Constants.Type.AuxiliumKattappana) {
            mStrSchoolCode = "AUXKPN";
        }
        else if (Constants.type == Constants.Type.DonBoscoVellore) {
            mStrSchoolCode = "SSPDBVLR";
        }
        else if (Constants.type == Constants.Type.NazarethSchoolOoty) {
            mStrSchoolCode = "NCHSJCO";
        }
        else if (Constants.type == Constants.Type.OurLadysNurserySchool) {
            mStrSchoolCode = "OLNSTN";
        }
        else if (Constants.type == Constants.Type.StBadesSchoolChennai) {
            mStrSchoolCode = "SBAIHSS";
        }
        else if (Constants.type == Constants.Type.InfantJesusSchoolEdayansathu) {
            mStrSchoolCode = "IJNPSBV";
        }
        else if (Constants.type == Constants.Type.ChristTheKingPublicSchool) {
            mStrSchoolCode = "ABECTKPS";
        }
        else if (Constants.type == Constants.Type.StAnnesNurserySchoolKrishnagiri) {
            mStrSchoolCode = "SANPSKRG";
        }
        else if (Constants.type == Constants.Type.FathimaNurserySchoolMathigiri) {
            mStrSchoolCode = "FNPSM";
        }
        else if (Constants.type == Constants.Type.DonBoscoPuducherry) {
            mStrSchoolCode = "SSPDBPONDY";
        }
        else if (Constants.type == Constants.Type.HolyAngelsNurseryTiruchengode) {
            mStrSchoolCode = "HANPSTGODE";
        }
        else if (Constants.type == Constants.Type.StJohnsMatricSalem) {
            mStrSchoolCode = "SJMHSSSA";
        }
        else if (Constants.type == Constants.Type.HolyFamilySchoolTrimulgherry) {
            mStrSchoolCode = "CSCHFSTR";
        }
        else if (Constants.type == Constants.Type.StFrancisSecunderabad) {
            mStrSchoolCode = "SSPFRASEC";
        }
        else if (Constants.type == Constants.Type.HolyMaryLakdikapul) {
            mStrSchoolCode = "CSCHMHS";
        }
        else if (Constants.type == Constants.Type.StPhilomenaNewBhoiguda) {
            mStrSchoolCode = "CSCSTPHSNB";
        }
        else if (Constants.type == Constants.Type.StMarysKothagudem) {
            mStrSchoolCode = "CSCSTMHSK";
        }
        else if (Constants.type == Constants.Type.HolyAngelsTiruchengode) {
            mStrSchoolCode = "HAMHSTGODE";
        }
        else if (Constants.type == Constants.Type.JeyaraniMatricNethimedu) {
            mStrSchoolCode = "JMHSSNMEDU";
        }
        else if (Constants.type == Constants.Type.JaiKristaPahurbel) {
            mStrSchoolCode = "JKCHSC";
        }
        else if (Constants.type == Constants.Type.StJosephAcharapakkam) {
            mStrSchoolCode = "STJOSEHAP";
        }
        else if (Constants.type == Constants.Type.AuxiliumICSEBangalore) {
            mStrSchoolCode = "AUXBAN";
        }
        else if (Constants.type == Constants.Type.AuxiliumAngamaly) {
            mStrSchoolCode = "AUXKER";
        }
        else if (Constants.type == Constants.Type.StCharlesTharamangalam) {
            mStrSchoolCode = "SCMTRM";
        }
        else if (Constants.type == Constants.Type.StVincentPallotti) {
            mStrSchoolCode = "SVPSLM";
        }
        else if (Constants.type == Constants.Type.PiusMemorialSchoolPune) {
            mStrSchoolCode = "CSCPMHSWK";
        }
        else if (Constants.type == Constants.Type.HolyCrossMatricVellore) {
            mStrSchoolCode = "HOLYCROSS";
        }
        else if (Constants.type == Constants.Type.DonBoscoMatricTirupattur) {
            mStrSchoolCode = "SSPDBTPT";
        }
        else if (Constants.type == Constants.Type.StJosephConventCoonoor) {
            mStrSchoolCode = "STJOGHSS";
        }
        else if (Constants.type == Constants.Type.DonBoscoCBSEGuntupalli) {
            mStrSchoolCode = "DBEMHSGP";
        }
        else if (Constants.type == Constants.Type.StJosephAcademyHosur) {
            mStrSchoolCode = "STJOSCBSEH";
        }
        else if (Constants.type == Constants.Type.DonBoscoKolathur) {
            mStrSchoolCode = "SSPDBKOLA";
        }
        else if (Constants.type == Constants.Type.BethlehemOoty) {
            mStrSchoolCode = "BEGHSS";
        }
        else if (Constants.type == Constants.Type.ImaculateCoimbatore) {
            mStrSchoolCode = "IMACULATECBE";
        }
        else if (Constants.type == Constants.Type.ImaculateCBSECoimbatore) {
            mStrSchoolCode = "IMAMARYCMB";
        }
        else if (Constants.type == Constants.Type.DonBoscoAmkachi) {
            mStrSchoolCode = "DBXGAKH";
        }
        else if (Constants.type == Constants.Type.ArulMalarMadurai) {
            mStrSchoolCode = "ARULMALAR";
        }
        else if (Constants.type == Constants.Type.StJohnsMatricGudiyatham) {
            mStrSchoolCode = "JOHNSGDY";
        }
        else if (Constants.type == Constants.Type.DominicSavioSanthome) {
            mStrSchoolCode = "DSMHSSSAN";
        }
        else if (Constants.type == Constants.Type.MontFortChennai) {
            mStrSchoolCode = "MNTCHN";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolWyra) {
            mStrSchoolCode = "DBSWYRA";
        }
        else if (Constants.type == Constants.Type.DonBoscoHighSchoolRavulapalem) {
            mStrSchoolCode = "DBSRAVU";
        }
        else if (Constants.type == Constants.Type.DonBoscoMatricPeravallur) {
            mStrSchoolCode = "DBPVALLUR";
        }
        else if (Constants.type == Constants.Type.DonBoscoNalgonda) {
            mStrSchoolCode = "DBSACDYNAL";
        }
        else if (Constants.type == Constants.Type.DominicSavioMatriculationBroadway) {
            mStrSchoolCode = "INMDSMSCBW";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolMariapuram) {
            mStrSchoolCode = "INHDBSMA";
        }
        else if (Constants.type == Constants.Type.DonBoscoPrimarySchoolBroadway) {
            mStrSchoolCode = "INMDBPSREFU";
        }
        else if (Constants.type == Constants.Type.SAVMatricSchoolVadakkankullam) {
            mStrSchoolCode = "SAVBMAT";
        }
        else if (Constants.type == Constants.Type.SAVSeniorSecSchoolVadakankullam) {
            mStrSchoolCode = "SAVCBSE";
        }
        else if (Constants.type == Constants.Type.stJosephsHrSecSchoolPavunjur) {
            mStrSchoolCode = "SJHSSPVJ";
        }
        else if (Constants.type == Constants.Type.christInternationalSchoolMalur) {
            mStrSchoolCode = "CHRALM";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolBaithalangso) {
            mStrSchoolCode = "DBXBAITHALAN";
        }
        else if (Constants.type == Constants.Type.DBSMangalagiri) {
            mStrSchoolCode = "DBSMGALAGIRI";
        }
        else if (Constants.type == Constants.Type.Devagiricmipublicschool) {
            mStrSchoolCode = "DCMIPS";
        }
        else if (Constants.type == Constants.Type.DonBoscoMatricRedhills) {
            mStrSchoolCode = "DBMHSSRED";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolPerambur) {
            mStrSchoolCode = "INMDBHSSMDV";
        }
        else if (Constants.type == Constants.Type.AmalaNurseryAndPrimarySchool) {
            mStrSchoolCode = "AMBANPS";
        }
        else if (Constants.type == Constants.Type.StLeonardiMatriculationSchool) {
            mStrSchoolCode = "AMBSTLEON";
        }
        else if (Constants.type == Constants.Type.ChristCMIPublicSchool) {
            mStrSchoolCode = "CHRTCMI";
        }
        else if (Constants.type == Constants.Type.SagayaMathaMatricSchool) {
            mStrSchoolCode = "SAGMENN";
        }
        else if (Constants.type == Constants.Type.SacredHeartCentralSchool) {
            mStrSchoolCode = "SHCENCS";
        }
        else if (Constants.type == Constants.Type.MontfortSathyamangalam) {
            mStrSchoolCode = "MNTCBSE";
        }
        else if (Constants.type == Constants.Type.AngelsonEarthSchool) {
            mStrSchoolCode = "AMBANGELS";
        }
        else if (Constants.type == Constants.Type.ViswadeepthiCMIPublicSchool) {
            mStrSchoolCode = "VCMIPSADI";
        }
        else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolVaradarajanpet) {
            mStrSchoolCode = "AMBDBSVPT";
        }
        else if (Constants.type == Constants.Type.StJosephMatricHrSecSchoolMaraimalai) {
            mStrSchoolCode = "STJOSEPHMMNR";
        }
        else if (Constants.type == Constants.Type.ChristPUCollege) {
            mStrSchoolCode = "CHRISTPUCKUM";
        }
        else if (Constants.type == Constants.Type.StMartinSchool) {
            mStrSchoolCode = "AMBSTMART";
        }
        else if (Constants.type == Constants.Type.SFSSchoolVaniyambadi) {
            mStrSchoolCode = "SSPSFSVNB";
        }
        else if (Constants.type == Constants.Type.OLSECBSEThiruvottiyur) {
            mStrSchoolCode = "OURLADYEXC";
        }
        else if (Constants.type == Constants.Type.StFrancisMatricTindivanam) {
            mStrSchoolCode = "AMBSTFRANTIN";
        }
        else if (Constants.type == Constants.Type.StFrancisMatriTrichy) {
            mStrSchoolCode = "AMBSTFRATY";
        }
        else if (Constants.type == Constants.Type.StFrancisMatriSaram) {
            mStrSchoolCode = "AMBSTFRANVIL";
        }
        else if (Constants.type == Constants.Type.StFrancisMatriNagercoil) {
            mStrSchoolCode = "AMBSTFRAVILAI";
        }
        else if (Constants.type == Constants.Type.OurLadyNurserySchoolThiruvottiyur) {
            mStrSchoolCode = "OURLADY";
        }
        else if (Constants.type == Constants.Type.MonutMarySchool) {
            mStrSchoolCode = "MMSLMPNR";
        }
        else if (Constants.type == Constants.Type.OurLadyHrSecSchoolThiruvottiyur) {
            mStrSchoolCode = "OURLADYHSS";
        }
        else if (Constants.type == Constants.Type.StAnnesMatricGirlsHrSecSchoolKumbakonam) {
            mStrSchoolCode = "AMBSTANNES";
        }
        else if (Constants.type == Constants.Type.FuscosSchoolICSEBengaluru) {
            mStrSchoolCode = "FUSCOS";
        }
        else if (Constants.type == Constants.Type.NirmalaMatriculationSchoolOoty) {
            mStrSchoolCode = "NIRMAOOTY";
        }
        else if (Constants.type == Constants.Type.FatimaMatriculationSchool) {
            mStrSchoolCode = "FMSOMALUR";
        }
        else if (Constants.type == Constants.Type.ChristPublicSchoolBasavanagar) {
            mStrSchoolCode = "CPSBSR";
        }
        else if (Constants.type == Constants.Type.ShalomConventMatricSchoolSalem) {
            mStrSchoolCode = "SHALOMSLM";
        }
        else if (Constants.type == Constants.Type.ClunyVidhyaNiketanSalem) {
            mStrSchoolCode = "CVNCBSE";
        }
        else if (Constants.type == Constants.Type.ColinBGlasscoPrimarySchoolChibombo) {
            mStrSchoolCode = "COLINB";
        }
        else if (Constants.type == Constants.Type.MontfortSchoolBangalore) {
            mStrSchoolCode = "LKMNTBLR";
        }
        else if (Constants.type == Constants.Type.LoretoConventSchoolShimla) {
            mStrSchoolCode = "LORETO";
        }
        else if (Constants.type == Constants.Type.StMarysConventSchoolRamkot) {
            mStrSchoolCode = "STMARY";
        }
        else if (Constants.type == Constants.Type.DonBoscoMatHrSecSchoolKaranodai) {
            mStrSchoolCode = "DBMHSSK";
        }
        else if (Constants.type == Constants.Type.ImmaculateConventSchoolLucknow) {
            mStrSchoolCode = "IMMALK";
        }
        else if (Constants.type == Constants.Type.BrindavanSchoolCBSEKancheepuram) {
            mStrSchoolCode = "BAVISK";
        }
        else if (Constants.type == Constants.Type.AuxiliumSchoolVaduvanchal) {
            mStrSchoolCode = "AUXVAD";
        }
        else if (Constants.type == Constants.Type.StLouisSchoolChaygaon) {
            mStrSchoolCode = "STLOUIS";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolDamara) {
            mStrSchoolCode = "DBSDMRA";
        }
        else if (Constants.type == Constants.Type.LittleFlowerNurseryPrimarySchool) {
            mStrSchoolCode = "LFCNPSNCOIL";
        }
        else if (Constants.type == Constants.Type.StAnnesConventSchoolSiddapur) {
            mStrSchoolCode = "STASID";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolRamfalbil) {
            mStrSchoolCode = "DBSRBIL";
        }
        else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolMendal) {
            mStrSchoolCode = "DBSMDAL";
        }
        else if (Constants.type == Constants.Type.MillenniumSchoolWarangal) {
            mStrSchoolCode = "MILWAR";
        }
        else if (Constants.type == Constants.Type.StLucySchoolPalacode) {
            mStrSchoolCode = "NA";
        }
        else if (Constants.type == Constants.Type.HolyAngelsMatSchoolChrompet) {
            mStrSchoolCode = "HASMSC";
        }
        else if (Constants.type == Constants.Type.StCharlesMatricSchoolTirupattur) {
            mStrSchoolCode = "SCMTPT";
        }
        else if (Constants.type == Constants.Type.StmarysPublicSchoolSalem) {
            mStrSchoolCode = "AMBSTMASP";
        }
        else if (Constants.type == Constants.Type.AnnaiVailankanniSchoolShastriNagar) {
            mStrSchoolCode = "AVMSNG";
        }
        else if (Constants.type == Constants.Type.StAnnesSchoolRoyapuram) {
            mStrSchoolCode = "SAMHSSR";
        }
        else if (Constants.type == Constants.Type.StJosephsSchoolCoimbatore) {
            mStrSchoolCode = "STJOSECMB";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolNerul) {
            mStrSchoolCode = "DBNERUL";
        }
        else if (Constants.type == Constants.Type.FuscosMatricSchoolVadipatti) {
            mStrSchoolCode = "FUSVPI";
        }
        else if (Constants.type == Constants.Type.StAnnesMatricSchoolMinjur) {
            mStrSchoolCode = "SAMHSMJR";
        }
        else if (Constants.type == Constants.Type.StJosephBoyshighschoolKozhikode) {
            mStrSchoolCode = "SJBHSS";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolTankisinuwari) {
            mStrSchoolCode = "SJBHSS";
        }
        else if (Constants.type == Constants.Type.StAnnesPublicSchoolKrishnagiri) {
            mStrSchoolCode = "STACBSE";
        }
        else if (Constants.type == Constants.Type.ShySacredheartschoolYercaud) {
            mStrSchoolCode = "SHYHSS";
        }
        else if (Constants.type == Constants.Type.DonBoscoDevelopmentServiceNerul) {
            mStrSchoolCode = "DBDSNL";
        }
        else if (Constants.type == Constants.Type.StVincentPalloti) {
            mStrSchoolCode = "STVPUC";
        }
        else if (Constants.type == Constants.Type.ImmaculateHeartofMarySchool) {
            mStrSchoolCode = "IHMMSRP";
        }
        else if (Constants.type == Constants.Type.AlphonsaSchoolKeezhppally) {
            mStrSchoolCode = "ALPEMS";
        }
        else if (Constants.type == Constants.Type.StJohnsNationalAcademySalem) {
            mStrSchoolCode = "STJNAC";
        }
        else if (Constants.type == Constants.Type.DonBoscoSchoolCBSEBorvli) {
            mStrSchoolCode = "DBCBSE";
        }
        else if (Constants.type == Constants.Type.DonBoscoHighSchoolBorvli) {
            mStrSchoolCode = "DBSBRI";
        }
        else if (Constants.type == Constants.Type.FatimaMatSchoolKodambakkam) {
            mStrSchoolCode = "FMHSSKB";
        }
        else if (Constants.type == Constants.Type.StJosephsSchoolMuttada) {
            mStrSchoolCode = "STJOSDA";
        }
        else if (Constants.type == Constants.Type.ClunySeniorSecSchoolKottayam) {
            mStrSchoolCode = "CLUKLM";
        }
        else if (Constants.type == Constants.Type.StPatricksAcademyMatSchoolVSalai) {
            mStrSchoolCode = "STPSAL";
        }
        else if (Constants.type == Constants.Type.AnnaiVelanganniSchoolSivagangai) {
            mStrSchoolCode = "AVMHSS";
        }
        else if (Constants.type == Constants.Type.StMarysMatSchoolChengalpattu) {
            mStrSchoolCode = "SMMHSSC";
        }
        else if (Constants.type == Constants.Type.StAnnesMatSchoolMelamiyur) {
            mStrSchoolCode = "SASMYR";
        }
        else if (Constants.type == Constants.Type.AuxiliumAcademyKodambakkam) {
            mStrSchoolCode = "AUXACK";
        }
        else if (Constants.type == Constants.Type.StFrancisSchoolCISCEBorivali) {
            mStrSchoolCode = "SFSBRO";
        }
        else if (Constants.type == Constants.Type.StMarysConventSchoolBegur) {
            mStrSchoolCode = "STMARYB";
        }
        else if (Constants.type == Constants.Type.StDominicSavioSchoolGarobadha) {
            mStrSchoolCode = "STGBDA";
        }

        // Written with apply, so the in-memory preferences change at once and the disk write
        // follows in the background.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Shared_Username", G_USERNAME);
        editor.putString("Shared_Password", G_PASSWORD);
        editor.putString("Shared_UserId", G_USERID);
        editor.putString("Shared_Schoolcode", G_SCHOOLCODE);
        editor.putString("Shared_ClassId", G_CLASSID);
        editor.putString("Shared_ClassName", G_CLASS_NAME);
        editor.putString("Shared_UserImageURL", G_USER_IMAGEURL);
        editor.putString("Shared_Name", G_NAME);
        editor.apply();
    }


    /**
     * Stamps the previous-sync date for G_USERID, opens ActivityHome and finishes this screen, so
     * pressing back from home does not return to the login form.
     */
    public void gotoMainActivity() {

        AppUserHelper pdb = new AppUserHelper(mContext);
        // A fresh GetLocalDateTime is taken here, so the stored date is the moment of navigation
        // rather than the moment the reply was parsed.
        String schooltoday = GetLocalDateTime();
        pdb.updateUserPrevsyncDt(G_USERID, schooltoday);

        Intent intent = new Intent(mContext, ActivityHome.class);
        // The autosync extra is set to true on every login that reaches the home screen.
        intent.putExtra("autosync", true);
        startActivity(intent);
        finish();
    }


    /**
     * Opens ActivityUpdatePassword and finishes the login screen. The session globals and
     * preferences are already written by the time this runs.
     */
    public void gotoActivityChangePassword() {
        Intent intent = new Intent(mContext, ActivityUpdatePassword.class);
        startActivity(intent);
        finish();
    }


    /**
     * Opens ActivityMobileNumberOTP with isUser 0, while gotoNewUser opens the same screen with
     * isUser 1. Neither finishes this activity, so back returns to the login form.
     */
    public void gotoForgotPassword() {
        Intent intent = new Intent(mContext, ActivityMobileNumberOTP.class);
        intent.putExtra("isUser", 0);
        startActivity(intent);
    }

    public void gotoNewUser() {
        Intent intent = new Intent(mContext, ActivityMobileNumberOTP.class);
        intent.putExtra("isUser", 1);
        startActivity(intent);
    }

    /**
     * Saves the typed username and password under saved_username and saved_password in the state
     * bundle; the school code is not saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("saved_username", mEditUsername.getText().toString());
        outState.putString("saved_password", mEditPassword.getText().toString());
    }

    /**
     * Static variant that works on any activity. It hides the keyboard only while the input method
     * is accepting text, using the window token of that activity's focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Back leaves the login screen by finishing it after the default handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Bound in onCreate. validation, the watchers and onSaveInstanceState all read these fields,
     * so they depend on onCreate having reached the binding step.
     */
    private TextInputEditText mEditSchoolCode;
    private TextInputLayout mInputLayout;
    private TextInputEditText mEditUsername;
    private TextInputEditText mEditPassword;


    /**
     * Hides the keyboard for whichever view holds focus. When nothing has focus there is no window
     * token to use, so it does nothing.
     */
    public void hideKeyboadr() {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

    }

    /**
     * One watcher per field. The stored EditText's id decides which error is cleared, so a
     * keystroke clears the error only on the field being edited.
     */
    private class CustomTextWatcher implements TextWatcher {
        private final EditText editText;

        private CustomTextWatcher(EditText e) {
            editText = e;
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (editText.getId() == R.id.edit_school_code) {
                mEditSchoolCode.setError(null);
            }
            if (editText.getId() == R.id.edit_username) {
                mEditUsername.setError(null);
            }
            if (editText.getId() == R.id.edit_password) {
                mEditPassword.setError(null);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Shows the dialog from AppUtils.progressDialog unless it is already visible, and makes the
     * back key cancel the pending login call and dismiss the dialog. Each call replaces mDialog
     * with a new dialog from AppUtils.
     */
    private void showLoadingDialog(Context context) {

        Dialog dialog = AppUtils.progressDialog(context);
        mDialog = dialog;
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();

                mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true consumes the back key so the dialog's own back handling
                        // does not also run; other keys return false and keep their usual effect.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            // Cancelling makes Retrofit deliver onFailure with isCanceled true,
                            // which routes to clearValues instead of an alert.
                            mLoginRequest.cancel();
                            mDialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Checks for null and for visibility first, so it does nothing when no dialog was made or it
     * is already gone, and both follow-up callbacks can call it freely.
     */
    private void cancelLoadingDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
    /**
     * Static so the Retrofit callbacks can call it with any context. It shows the alert_dialog
     * layout at full width with a title, a scrollable message and an OK button. Any exception,
     * including a missing view, is logged, and an OutOfMemoryError triggers System.gc.
     */
    private static void showAlert(final Context mContext, String title,
                                  String message) {
        TAG = "showAlert";
        Log.d(MODULE, "showAlert");
        try {
            // A new Dialog is built for every alert, so several failures in a row can stack
            // separate dialogs.
            final Dialog alertDialog = new Dialog(mContext);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setContentView(R.layout.alert_dialog);

            // Copies the window's current attributes, sets full width and wrapped height, and
            // applies them after show, once the dialog window exists.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(alertDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            alertDialog.show();
            alertDialog.getWindow().setAttributes(lp);
            // Fonts are loaded from assets each time an alert is built; the Dosis book face is
            // applied to the title, message and button.
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Dosis-Book.ttf");
            Typeface tf_light = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Dosis-Light.ttf");
            Typeface tf_bold = Typeface.createFromAsset(mContext.getAssets(),
                    "font/Dosis-Bold.ttf");
            TextView title_label = (TextView) alertDialog
                    .findViewById(R.id.textViewATitle);
            title_label.setText(title);
            title_label.setTypeface(tf);

            TextView message_label = (TextView) alertDialog
                    .findViewById(R.id.textViewAMessage);
            // ScrollingMovementMethod lets a long message scroll inside its TextView instead of
            // growing the dialog.
            message_label
                    .setMovementMethod(new ScrollingMovementMethod());
            message_label.setText(message);
            message_label.setTypeface(tf);

            final Button btActOK = (Button) alertDialog
                    .findViewById(R.id.buttonAOK);

            btActOK.setTypeface(tf);
            btActOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Utils.clickAniamtion(v);
                    alertDialog.dismiss();
                    // Because myLoadingButton is static, this resets the button of the current
                    // login screen even though the helper holds no activity reference.
                    myLoadingButton.showNormalButton();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError o) {
            Log.e(MODULE, TAG + ", Exception Occurs " + o);
            System.gc();
        }
    }

}
