/*
 * Runs the forgot-password screen: the user types a user name or mobile number, plus a school code
 * for some app types, and one button sends a ForgotPassword request. The click handler runs
 * isValid, which stores the trimmed identifier, then picks the school code from the static
 * AppUtils.G_SCHOOLCODE or from the text field depending on Constants.type, and hands FormUrl's
 * parameters and the URL to LoadUserStatus. The outcome comes back as a code in
 * onUserDetailsLoaded, which starts ActivityOTP, shows an alert, or opens a dialog that sends the
 * request again as a user name. The fields mStrStudent_ID and mStrSchool_Code carry state between
 * these steps, so each form builder must run after they are set. AppUtils.G_SCHOOLCODE is static
 * and outside this class, and is cleared or written here depending on the app type.
 */
package com.alsania.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alsania.Constants;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.Utils;
import com.alsania.asyncprocesses.LoadOTPStatus;
import com.alsania.asyncprocesses.LoadUserStatus;
import com.alsania.listeners.UserStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implements UserStatusListener, and this activity is the one passed as mActivity to every
 * LoadUserStatus it creates; onUserDetailsLoaded is where the outcome code for a ForgotPassword
 * request is handled.
 */
public class ActivityForgotPassword extends AppCompatActivity implements UserStatusListener {
    /**
     * Log tag for every Log.d and Log.e call in this class; the step name in TAG is logged as the
     * message.
     */
    public static final String MODULE = "ActivityForgotPassword";
    /**
     * TAG is static and reassigned by initUI and isValid to name the step being run, so it is
     * shared by every instance of this activity and holds whichever of those two ran last.
     */
    public static String TAG = "", FRAGMENT_TITLE = "";

    private Context mContext;
    private Activity mActivity;

    private EditText mEditUsername, mEditSchoolCode;
    private Button btn_GenerateOTP;
    /**
     * mStrStudent_ID is the trimmed user name or mobile number, refilled by isValid on each click
     * and replaced by the outcome 9 dialog; mStrSchool_Code is chosen in the click handler.
     * FormUrl, FormOTPUrl and FormChangePasswordUrl read these fields when called, so they must be
     * set before a form is built.
     */
    String mStrStudent_ID = "", mStrSchool_Code = "";
    /**
     * Holds the dialog created by showOTPDialog so its button listeners can dismiss it; each call
     * to showOTPDialog replaces it with a new Dialog.
     */
    private Dialog otp_dialog;
    /**
     * Progress indicator shown when a request is about to start and hidden in initControls and at
     * the top of onUserDetailsLoaded.
     */
    private ProgressBar rotateIcon;

    /**
     * The layout is set before initUI, because initUI's findViewById lookups find views only in
     * the content view already set. initUI runs the same way on a fresh start and on a restore, so
     * a saved Bundle adds no extra setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Both fields refer to this activity; mContext is used for dialogs, toasts and the
        // connectivity check, mActivity for alerts and for the request classes.
        mContext = this;
        mActivity = this;

        if (savedInstanceState != null) {
            initUI();
        } else {
            initUI();
        }
    }

    /**
     * Binds the two input fields, the button and the progress indicator, then sets their starting
     * state and attaches the click listener. The lookups must come first because initControls and
     * startListeners dereference these views. Any exception in this block is logged with the
     * current TAG and setup stops at the point it was thrown.
     */
    private void initUI() {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {
            mEditUsername = findViewById(R.id.txtEmail);
            mEditSchoolCode = findViewById(R.id.txtSchoolCode);
            btn_GenerateOTP = findViewById(R.id.btnOTP);
            rotateIcon = findViewById(R.id.img_progress);

            initControls();
            startListeners();
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        }
    }

    /**
     * Shows the form and hides the progress indicator, then decides the school code field by
     * Constants.type. The first type keeps the field visible; the next two keep it visible and
     * clear the global code so the user types one; every other type hides the field and fills it
     * with the global code. onResume runs the same choice again after onCreate, so its result is
     * the one in effect at the first click.
     */
    private void initControls() {
        mEditUsername.setVisibility(View.VISIBLE);
        mEditSchoolCode.setVisibility(View.VISIBLE);
        btn_GenerateOTP.setVisibility(View.VISIBLE);
        rotateIcon.setVisibility(View.GONE);

        if (Constants.type == Constants.Type.KnowMySchool) {
            mEditSchoolCode.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StGermanBengaluru || Constants.type == Constants.Type.SacredHeartInstitutions) {
            mEditSchoolCode.setVisibility(View.VISIBLE);
            AppUtils.G_SCHOOLCODE = "";
        } else {
            // The field is hidden but still filled, so its trimmed text becomes the request's
            // school code for types that reach the last branches of the click handler; the value
            // is copied now, not read from the global at click time.
            mEditSchoolCode.setVisibility(View.GONE);
            mEditSchoolCode.setText(AppUtils.G_SCHOOLCODE);
        }
    }

    /**
     * Repeats the school code setup each time the activity returns to the foreground. Unlike
     * initControls it also clears AppUtils.G_SCHOOLCODE for the first type, and for hidden-field
     * types it copies the global code into the field again, so a change made to the global while
     * this activity was in the background is picked up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constants.type == Constants.Type.KnowMySchool) {
            mEditSchoolCode.setVisibility(View.VISIBLE);
            // Cleared on every resume, which is why onUserDetailsLoaded writes the chosen code
            // back into the global before starting the next screen.
            AppUtils.G_SCHOOLCODE = "";
        } else if (Constants.type == Constants.Type.StGermanBengaluru || Constants.type == Constants.Type.SacredHeartInstitutions) {
            mEditSchoolCode.setVisibility(View.VISIBLE);
            AppUtils.G_SCHOOLCODE = "";
        } else {
            mEditSchoolCode.setVisibility(View.GONE);
            mEditSchoolCode.setText(AppUtils.G_SCHOOLCODE);
        }
    }

    /**
     * Only the generate button gets a listener here; this runs once, from initUI.
     */
    private void startListeners() {
        btn_GenerateOTP.setOnClickListener(_OnClickListener);
    }

    /**
     * Click handler for the generate button. Order of steps: isValid stores the identifier and
     * rejects bad input, the progress indicator appears, a connectivity check either stops with an
     * alert or continues, the school code is chosen, and the request starts. The school code must
     * be set before FormUrl() runs, because FormUrl reads mStrSchool_Code at call time.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnOTP) {
                Utils.clickAniamtion(v);
                // isValid runs first not only to reject input but because it is what stores the
                // trimmed identifier in mStrStudent_ID, which FormUrl reads.
                if (isValid()) {
                    rotateIcon.setVisibility(View.VISIBLE);
                    // When AppUtils.isOnline returns false, no school code is chosen and no
                    // request is made; only the no-connection alert is shown.
                    if (AppUtils.isOnline(mContext)) {
                        // Every type named in this chain takes the school code from
                        // AppUtils.G_SCHOOLCODE rather than from the text field; each branch makes
                        // the same assignment. A type not named here falls through to the last two
                        // branches and uses the trimmed field text, which for hidden-field types
                        // is the global code copied into the field by initControls or onResume at
                        // that earlier time.
                        if (Constants.type == Constants.Type.DBBandlaguda) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.HolyAngelSalem) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.HolyAngelMetricSalem) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephSalem) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StClaretEMNarasannapeta) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.SacredHeartPUCollege) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoDimapur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoErragadda) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoPannur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.MontfortGuwahati) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StSebastianMatricPallavarm) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.NirmalaMatricSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJohnsSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephSchoolKothanur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolCoimbatore) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.MontfortAgartala) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolMuniguda) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StPeterineJammu) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AuxiliumSchoolKunnamangalam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.WisdomMontfortSchoolBengaluru) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolEgmore) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StMarysSchoolNalagonda) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DeeptiSchoolRayagada) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.SFSPublicSchoolKumbalgodu) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoExcellenceChennai) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.HolyFamilySchoolNagari) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoPrimaryEgmore) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StMarysSchoolBroadway) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolGuntupalli) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoGunadala) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoExcellenceTirupattur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoPannurTM) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.NirmalaHighSchoolGarla) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolHerma) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephNagercoil) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StPaulsSchoolNeyveli) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephWalajabad) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoThalavadi) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ShanthinikethanSchoolArcot) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoErukkanchery) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoAyanavaram) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AuxiliumKattappana) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoVellore) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.NazarethSchoolOoty) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.OurLadysNurserySchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StBadesSchoolChennai) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.InfantJesusSchoolEdayansathu) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ChristTheKingPublicSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StAnnesNurserySchoolKrishnagiri) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.FathimaNurserySchoolMathigiri) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoPuducherry) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.HolyAngelsNurseryTiruchengode) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJohnsMatricSalem) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.HolyFamilySchoolTrimulgherry) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StFrancisSecunderabad) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.HolyMaryLakdikapul) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StPhilomenaNewBhoiguda) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StMarysKothagudem) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.HolyAngelsTiruchengode) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.JeyaraniMatricNethimedu) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephAcharapakkam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AuxiliumICSEBangalore) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AuxiliumAngamaly) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StCharlesTharamangalam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StVincentPallotti) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.PiusMemorialSchoolPune) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.HolyCrossMatricVellore) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoMatricTirupattur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephConventCoonoor) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoCBSEGuntupalli) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephAcademyHosur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoKolathur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.BethlehemOoty) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ImaculateCoimbatore) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ImaculateCBSECoimbatore) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoAmkachi) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ArulMalarMadurai) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJohnsMatricGudiyatham) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.MontFortChennai) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolWyra) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoHighSchoolRavulapalem) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoMatricPeravallur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoNalgonda) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DominicSavioMatriculationBroadway) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolMariapuram) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoPrimarySchoolBroadway) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.SAVMatricSchoolVadakkankullam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.SAVSeniorSecSchoolVadakankullam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.stJosephsHrSecSchoolPavunjur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.christInternationalSchoolMalur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolBaithalangso) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DBSMangalagiri) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.Devagiricmipublicschool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoMatricRedhills) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolPerambur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AmalaNurseryAndPrimarySchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StLeonardiMatriculationSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ChristCMIPublicSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.SagayaMathaMatricSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.SacredHeartCentralSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.MontfortSathyamangalam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AngelsonEarthSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ViswadeepthiCMIPublicSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolVaradarajanpet) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephMatricHrSecSchoolMaraimalai) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ChristPUCollege) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StMartinSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.SFSSchoolVaniyambadi) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.OLSECBSEThiruvottiyur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StFrancisMatricTindivanam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StFrancisMatriNagercoil) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StFrancisMatriSaram) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StFrancisMatriTrichy) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.OurLadyNurserySchoolThiruvottiyur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.MonutMarySchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.OurLadyHrSecSchoolThiruvottiyur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StAnnesMatricGirlsHrSecSchoolKumbakonam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.FuscosSchoolICSEBengaluru) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.NirmalaMatriculationSchoolOoty) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.FatimaMatriculationSchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ChristPublicSchoolBasavanagar) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ShalomConventMatricSchoolSalem) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ClunyVidhyaNiketanSalem) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ColinBGlasscoPrimarySchoolChibombo) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.LoretoConventSchoolShimla) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.MontfortSchoolBangalore) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StMarysConventSchoolRamkot) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoMatHrSecSchoolKaranodai) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ImmaculateConventSchoolLucknow) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.BrindavanSchoolCBSEKancheepuram) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AuxiliumSchoolVaduvanchal) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StLouisSchoolChaygaon) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolDamara) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.LittleFlowerNurseryPrimarySchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StAnnesConventSchoolSiddapur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolRamfalbil) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StLucySchoolPalacode) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoHrSecSchoolMendal) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.MillenniumSchoolWarangal) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.HolyAngelsMatSchoolChrompet) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StmarysPublicSchoolSalem) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StCharlesMatricSchoolTirupattur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AnnaiVailankanniSchoolShastriNagar) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StAnnesSchoolRoyapuram) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephsSchoolCoimbatore) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolNerul) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.FuscosMatricSchoolVadipatti) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StAnnesMatricSchoolMinjur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephBoyshighschoolKozhikode) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolTankisinuwari) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StAnnesPublicSchoolKrishnagiri) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ShySacredheartschoolYercaud) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoDevelopmentServiceNerul) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StVincentPalloti) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ImmaculateHeartofMarySchool) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AlphonsaSchoolKeezhppally) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJohnsNationalAcademySalem) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoSchoolCBSEBorvli) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.DonBoscoHighSchoolBorvli) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.FatimaMatSchoolKodambakkam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StJosephsSchoolMuttada) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.ClunySeniorSecSchoolKottayam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StPatricksAcademyMatSchoolVSalai) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AnnaiVelanganniSchoolSivagangai) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StMarysMatSchoolChengalpattu) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StAnnesMatSchoolMelamiyur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.AuxiliumAcademyKodambakkam) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StFrancisSchoolCISCEBorivali) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StMarysConventSchoolBegur) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StDominicSavioSchoolGarobadha) {
                            mStrSchool_Code = AppUtils.G_SCHOOLCODE;
                        } else if (Constants.type == Constants.Type.StGermanBengaluru || Constants.type == Constants.Type.SacredHeartInstitutions) {
                            mStrSchool_Code = mEditSchoolCode.getText().toString().trim();
                        } else {
                            mStrSchool_Code = mEditSchoolCode.getText().toString().trim();
                        }

                        // The URL is the global service base with the endpoint name appended; the
                        // outcome 9 dialog builds the same URL for its repeat request.
                        final String url = AppUtils.G_SERVICE_URL + "ForgotPassword";
                        // FormUrl() is evaluated here, after both fields are set, so the parameter
                        // list holds the values chosen on this click.
                        LoadUserStatus loadUserStatus = new LoadUserStatus(mActivity, FormUrl(), url);
                        loadUserStatus.execute();
                    } else {
                        AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                                getResources().getString(R.string.toast_no_wifi));
                    }
                }
            }
        }
    };

    /**
     * Builds the ForgotPassword parameters from the stored fields. SchoolCode is always sent
     * first; the identifier then goes into exactly one of sUsername or MobileNumber, the other is
     * sent as an empty string, and Type marks which one is filled: 2 for the mobile-number form, 1
     * for the user-name form.
     */
    public List<NameValuePair> FormUrl() {
        final List<NameValuePair> nameValuePairs = new ArrayList<>();

        try {
            nameValuePairs.add(new BasicNameValuePair("SchoolCode", mStrSchool_Code));
            // A mobile number is sent as such, anything else as a user name
            if(Pattern.matches("^(?:(?:\\+|0{0,2})91(\\s*[\\-]\\s*)?|[0]?)?[6789]\\d{9}$", mStrStudent_ID)){
                nameValuePairs.add(new BasicNameValuePair("sUsername", ""));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", mStrStudent_ID));
                nameValuePairs.add(new BasicNameValuePair("Type", "2"));
            } else {
                nameValuePairs.add(new BasicNameValuePair("sUsername", mStrStudent_ID));
                nameValuePairs.add(new BasicNameValuePair("MobileNumber", ""));
                nameValuePairs.add(new BasicNameValuePair("Type", "1"));
            }

        } catch (Exception e) {
            // On an exception the message is printed and the list is returned with whatever pairs
            // were added before it.
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }
        return nameValuePairs;
    }

    /**
     * Used by the outcome 9 dialog. It builds a user-name request (Type 1, empty MobileNumber)
     * from whatever mStrStudent_ID holds when it is called, without the mobile-number test that
     * FormUrl() applies, which is why the caller stores the typed text in that field first.
     */
    public List<NameValuePair> FormUrl(String type) {
        final List<NameValuePair> nameValuePairs = new ArrayList<>();

        try {
            nameValuePairs.add(new BasicNameValuePair("SchoolCode", mStrSchool_Code));
            nameValuePairs.add(new BasicNameValuePair("sUsername", mStrStudent_ID));
            nameValuePairs.add(new BasicNameValuePair("MobileNumber", ""));
            nameValuePairs.add(new BasicNameValuePair("Type", "1"));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }

        return nameValuePairs;
    }

    /**
     * Builds the ValidateOTP parameters from the entered OTP, the current mStrSchool_Code and the
     * student id given by the caller, which need not be the same as mStrStudent_ID.
     */
    public List<NameValuePair> FormOTPUrl(String otp_value, String stud_id) {
        final List<NameValuePair> nameValuePairs = new ArrayList<>();

        try {
            nameValuePairs.add(new BasicNameValuePair("OTPValue", otp_value));
            nameValuePairs.add(new BasicNameValuePair("SchoolCode", mStrSchool_Code));
            nameValuePairs.add(new BasicNameValuePair("StudentID", stud_id));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }

        return nameValuePairs;
    }

    /**
     * Builds password-change parameters from the given password, mStrSchool_Code and
     * mStrStudent_ID, so it sends whatever identifier the last request used, including text typed
     * into the outcome 9 dialog.
     */
    public List<NameValuePair> FormChangePasswordUrl(String password) {
        final List<NameValuePair> nameValuePairs = new ArrayList<>();

        try {
            nameValuePairs.add(new BasicNameValuePair("Password", password));
            nameValuePairs.add(new BasicNameValuePair("SchoolCode", mStrSchool_Code));
            nameValuePairs.add(new BasicNameValuePair("StudentID", mStrStudent_ID));
        } catch (Exception e) {
            System.out.println("Error Occured At Form Url Registration  - " + e.getMessage());
        }

        return nameValuePairs;
    }

    /**
     * Shows an OTP entry dialog for stud_id. Done with a non-empty entry closes it and starts
     * LoadOTPStatus against the ValidateOTP endpoint; Done with an empty entry closes it and shows
     * an alert instead of keeping it open for another try; Cancel only closes it.
     */
    private void showOTPDialog(final String stud_id) {
        otp_dialog = new Dialog(mContext);
        otp_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otp_dialog.setContentView(R.layout.otp_dialog);
        // Not cancelable, so the back button and touches outside do not close it; only its two
        // buttons do.
        otp_dialog.setCancelable(false);

        final EditText otp_password = (EditText) otp_dialog.findViewById(R.id.otp_password);
        Button btn_done = (Button) otp_dialog.findViewById(R.id.btn_done);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.clickAniamtion(v);
                // Only an exactly empty entry is rejected; the text is not trimmed, so spaces are
                // sent as typed.
                if (!otp_password.getText().toString().equals("")) {
                    otp_dialog.dismiss();
                    final String url = AppUtils.G_SERVICE_URL + "ValidateOTP";
                    // The OTP text is read again for the form, and mStrSchool_Code as it stands at
                    // this click goes with it.
                    LoadOTPStatus loadOTPStatus = new LoadOTPStatus(mActivity, FormOTPUrl(otp_password.getText().toString(), stud_id), url);
                    loadOTPStatus.execute();
                } else {
                    otp_dialog.dismiss();
                    AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Please enter the OTP");
                }
            }
        });

        Button btn_cancel = (Button) otp_dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.clickAniamtion(v);
                otp_dialog.dismiss();
            }
        });

        otp_dialog.show();
    }

    /**
     * Checks run in order and the first failure returns false: for two app types the trimmed
     * school code must equal one of three fixed codes for that type, compared case-sensitively;
     * then the trimmed identifier must be non-empty. For example, one of those types with both
     * fields empty fails at the school check, so only the school alert appears. Each failure shows
     * an alert and moves focus to the field at fault.
     */
    private boolean isValid() {
        TAG = "isLoginValid";
        Log.d(MODULE, TAG);

        // Stored before any check, so mStrStudent_ID is overwritten on every click, including one
        // that fails validation; input of only spaces becomes an empty string here.
        mStrStudent_ID = mEditUsername.getText().toString().trim();
        // Read for every type, but compared only for the two types below; for hidden-field types
        // it holds the code copied into the field earlier.
        String str_school = mEditSchoolCode.getText().toString().trim();

        try {
            if(Constants.type == Constants.Type.StGermanBengaluru && !str_school.equals("SSPGMHS") && !str_school.equals("SSPGMNUR") && !str_school.equals("SSPGMPU")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),
                        mContext.getString(R.string.invalid_school), 0);
                mEditSchoolCode.requestFocus();
                return false;
            } else if(Constants.type == Constants.Type.SacredHeartInstitutions && !str_school.equals("SHBYSH") && !str_school.equals("SHBYSHEP") && !str_school.equals("SHBYSHPA")) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),
                        mContext.getString(R.string.invalid_school), 0);
                mEditSchoolCode.requestFocus();
                return false;
            } else if (mStrStudent_ID.length() == 0) {
                AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name),
                        "Please enter username or mobile number", 0);
                mEditUsername.requestFocus();
                return false;
            }
        } catch (Exception ex) {
            // An exception during the checks is logged and the input is treated as valid, so the
            // click handler goes on to the request.
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            return true;
        }
        return true;
    }

    /**
     * The android.R.id.home item behaves like the back button; every other item goes to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the outcome code in user_type: 1 starts ActivityOTP with COMPANY_CODE as the
     * student_Id extra, 2 to 8 each show a fixed alert, 9 opens a dialog asking for another
     * identifier, and any other value only hides the progress indicator.
     */
    @Override
    public void onUserDetailsLoaded(boolean LOADED_STATUS, String COMPANY_CODE, String message, int user_type) {
        // Hidden before the branches, so it disappears for every code, including ones with no
        // branch below.
        rotateIcon.setVisibility(View.GONE);

        // The toast is shown and the next activity started without calling finish, so this screen
        // stays behind ActivityOTP.
        if (user_type == 1) {
            Toast.makeText(mContext, "OTP is sent to the registered mobile number..!", Toast.LENGTH_LONG).show();
            Intent activity_register = new Intent(mContext, ActivityOTP.class);
            activity_register.putExtra("student_Id", COMPANY_CODE);
            // ActivityOTP and the password step send the global school code, which onResume cleared
            AppUtils.G_SCHOOLCODE = mStrSchool_Code;
            startActivity(activity_register);
        } else if (user_type == 2) {
            AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                    "Student is not studying this academic year");
        } else if (user_type == 3) {
            AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                    "Mobile Number is empty.!");
        } else if (user_type == 4) {
            AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                    "User or Mobile Number Not Registered..!");
        } else if (user_type == 5) {
            AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                    "Invalid UserId..!");
        } else if (user_type == 6) {
            AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                    "OTP Message not delivered..!");
        } else if (user_type == 7) {
            AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                    "Server Response Error..!");
        } else if (user_type == 8) {
            AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name),
                    "Server Response Error..!");
        } else if(user_type == 9){
            // Code 9 opens a non-cancelable dialog built from dialog_select_child; it is a local
            // variable, separate from otp_dialog, and its entry field uses the otp_password id.
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_select_child);
            dialog.setCancelable(false);
            final EditText otp_password = dialog.findViewById(R.id.otp_password);

            Button btn_done = dialog.findViewById(R.id.btn_done);
            btn_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.clickAniamtion(v);
                    String otp = otp_password.getText().toString().trim();
                    // The text is trimmed here, unlike in showOTPDialog, so an entry of only
                    // spaces counts as empty.
                    if(!otp.equals("")) {
                        dialog.dismiss();
                        final String url = AppUtils.G_SERVICE_URL + "ForgotPassword";
                        // FormUrl(String) sends mStrStudent_ID, so the typed text is stored there
                        // first and the request goes out as a user name request.
                        mStrStudent_ID = otp;
                        LoadUserStatus loadUserStatus = new LoadUserStatus(mActivity, FormUrl(otp), url);
                        loadUserStatus.execute();
                    } else {
                        // An empty entry closes the dialog and shows an alert; no request is
                        // repeated, so the user starts again from the generate button.
                        dialog.dismiss();
                        AppUtils.showAlert(mActivity, getResources().getString(R.string.app_name), "Please enter the OTP");
                    }
                }
            });

            // Cancel only closes the dialog; mStrStudent_ID keeps the identifier from the last
            // request.
            Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.clickAniamtion(v);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
