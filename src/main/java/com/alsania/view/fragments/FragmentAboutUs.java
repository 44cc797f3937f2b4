/*
 * Builds the about screen shown inside the home activity. It sets the activity's shared header and
 * drawer selection, picks which of five section containers to show, and fills every text view from
 * string resources. onCreateView binds all views and then calls setUpView, which reads the static
 * Constants.type and AppUtils.G_SCHOOLCODE to choose a visibility pattern and the about text. Taps
 * on the email and phone texts and on three icons reach onClick, which dispatches by view id.
 * Email opens a mail chooser, phone opens a dialog whose buttons go through makeCall or makeSMS,
 * and icons go through openBrowser. The email and phone actions read their value back from the
 * displayed text at tap time.
 */
package com.alsania.view.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alsania.Constants;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.view.activities.ActivityHome;

import java.util.Objects;

import me.biubiubiu.justifytext.library.JustifyTextView;

/**
 * The fragment is itself the click listener for five views. onClick tells them apart only by view
 * id, so a new clickable view needs both a registration in onCreateView and a matching case in the
 * switch.
 */
public class FragmentAboutUs extends Fragment implements View.OnClickListener {
    /**
     * Context cached in onCreate. It is later passed to the call dialog, the blank-email alert and
     * the invalid-number toasts, so those paths rely on onCreate having run before any tap, which
     * the fragment lifecycle guarantees.
     */
    private Context mContext;
    /**
     * Section containers that setUpView shows or hides per school. The combined vision-and-mission
     * block is a separate container from the individual vision and mission blocks, and no branch
     * below shows it together with either of them.
     */
    private LinearLayout mLytAboutUs, mLytVisionMission, mLytOurVision, mLytOurMission, mLytEmail;
    /**
     * Justified text views for the about, vision and mission texts, filled from string resources
     * in setUpView whether or not their containers are visible.
     */
    private JustifyTextView mTvAboutUs, mTvVision, mTvMission;
    /**
     * The phone and email views are also tap targets. onClick reads their displayed text back as
     * the number or address to use, so whatever setUpView puts in them is exactly what gets
     * dialled, texted or mailed.
     */
    private TextView mTvVisionMission, mTvContactAddress, mTvPhoneNumber, mTvEmailId;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment after a
     * configuration change or process death, so any input would have to come through arguments
     * rather than constructor parameters.
     */
    public FragmentAboutUs() {
    }

    /**
     * Runs after the fragment is attached, so getContext() here returns the host's context. A
     * field initialiser would run before attach and get null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext = getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the screen, retitles the host's shared header, binds every view field, applies the
     * per-school setup and wires the listeners. attachToRoot is false because the fragment manager
     * adds the returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment_aboutus, container, false);
        // mHeader is a static field on ActivityHome shared by all screens. This title holds only
        // until another screen sets it, and the activity must have initialised the field before
        // this line runs or it throws.
        ActivityHome.mHeader.setText("About Us");

        //Linear Layout
        mLytAboutUs = view.findViewById(R.id.lyt_about_us);
        mLytVisionMission = view.findViewById(R.id.lyt_our_vision_and_mission);
        mLytOurVision = view.findViewById(R.id.lyt_our_vision);
        mLytOurMission = view.findViewById(R.id.lyt_our_mission);
        // All five containers must be bound before setUpView runs, since it calls setVisibility on
        // each of them in every branch.
        mLytEmail = view.findViewById(R.id.lyt_email);

        //TextView
        mTvAboutUs = view.findViewById(R.id.tv_about_us);
        mTvVision = view.findViewById(R.id.tv_our_vision);
        mTvMission = view.findViewById(R.id.tv_our_mission);
        // The combined vision-and-mission view is a plain TextView, while the separate vision and
        // mission views are justified. setUpView fills all of them.
        mTvVisionMission = view.findViewById(R.id.tv_our_vision_and_mission);
        mTvContactAddress = view.findViewById(R.id.tv_contact_address);
        mTvPhoneNumber = view.findViewById(R.id.tv_phone_number);
        // The phone and email views bound here are read again later, inside onClick and inside the
        // dialog's button callbacks.
        mTvEmailId = view.findViewById(R.id.tv_email);

        //ImageView
        ImageView imgFacebook = view.findViewById(R.id.img_facebook);
        // The icons stay local: only the listener registrations below and their ids in onClick
        // refer to them afterwards.
        ImageView imgLinkedin = view.findViewById(R.id.img_linkedin);
        ImageView imgTwitter = view.findViewById(R.id.img_twitter);

        // Order matters here. setUpView dereferences every field bound above, so calling it
        // earlier would throw a NullPointerException. It runs on every view creation, so coming
        // back to this screen reapplies the same pattern from scratch.
        setUpView();

        //EventHandling
        mTvEmailId.setOnClickListener(this);
        // Every registration passes this fragment, so all five taps end in the single onClick and
        // are distinguished there by view id.
        mTvPhoneNumber.setOnClickListener(this);
        imgFacebook.setOnClickListener(this);
        imgTwitter.setOnClickListener(this);
        imgLinkedin.setOnClickListener(this);

        // The fields keep references to this view's children until the next onCreateView binds
        // fresh ones.
        return view;
    }

    /**
     * Re-checks this screen's drawer entry each time the fragment resumes, including after
     * returning from the mail, dialer, messaging or browser apps launched from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // mNavigationView is also static on ActivityHome, so the activity must have set it before
        // this fragment resumes.
        ActivityHome.mNavigationView.setCheckedItem(R.id.about_us);
    }

    /**
     * Applies one visibility pattern to the five containers and then fills every text view. It
     * reads the static Constants.type and AppUtils.G_SCHOOLCODE and writes only to this fragment's
     * views.
     */
    private void setUpView() {
        // The sections shown depend on the configured school type or school code; the first match wins
        if (Constants.type == Constants.Type.DBBandlaguda || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBHYDCBSE")) {
            // Every branch, the final else included, sets all five containers, so the result never
            // depends on an earlier call or on the layout's defaults. Each test joins a type
            // comparison and one or more code comparisons with OR, and either side alone selects
            // the branch. Example: type DonBoscoDimapur with code "DBHYDCBSE" fails this type test
            // but matches the code, so it lands here rather than in the Dimapur branch.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoDimapur || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBDIMR")) {
            // When the type test of a condition fails, G_SCHOOLCODE.equalsIgnoreCase is evaluated.
            // The code must therefore be non-null unless Constants.type is DBBandlaguda, which
            // short-circuits the very first test. Matching ignores case, so "dbdimr" selects this
            // branch just as "DBDIMR" does.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            // First branch to show the combined block. Here and in every later branch that shows
            // it, the separate vision and mission containers are both hidden.
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoErragadda || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("HYDDBCE")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.DonBoscoPannur || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPDBPNR")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.HolyAngelMetricSalem || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPHOLYAN")) {
            // First branch that hides the about container. setUpView still assigns the about text
            // further down, so the text view holds a value even while its container is gone.
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.HolyAngelSalem || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("HASCBSE")) {
            // This branch differs from the one just above only in showing email. Branches are not
            // grouped by pattern, so the chain has to be read one branch at a time.
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StClaretEMNarasannapeta || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("CLARETNP")) {
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StGermanBengaluru || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPGMHS")
                || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPGMNUR")
                || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPGMPU")) {
            // One type is paired here with three codes. Any of them matches case-insensitively,
            // even when Constants.type names a different school.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.SacredHeartInstitutions || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SHBYSH") || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SHBYSHEP") || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SHBYSHPA")
                || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SACPU")) {
            // The four codes here are the same four that the about-text selection below tells
            // apart. A matching code therefore also decides which about text appears, provided the
            // type is SacredHeartInstitutions or KnowMySchool.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StJosephSalem || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPSTJOSSLM")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.MontfortGuwahati || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPMON002")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.MontfortAgartala || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPMON010")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.NirmalaMatricSchool || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("NIRCDM")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.StSebastianMatricPallavarm || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SEBAPAL")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StJohnsSchool || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STJOCBGDY")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.StJosephSchoolKothanur || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STJOSEPHKOT")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoSchoolCoimbatore || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBSECOVAI")) {
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoSchoolMuniguda || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBSMUNI")
                || Constants.type == Constants.Type.StPeterineJammu || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STPHSJA")
                || Constants.type == Constants.Type.AuxiliumSchoolKunnamangalam || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("KLMAUX")) {
            // Three types, each with its own code, share one pattern here. A school with the same
            // pattern could be added here with both its type test and its code test.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.WisdomMontfortSchoolBengaluru || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("WMONFORT")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.DonBoscoSchoolEgmore || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPDBEGMR")
                || Constants.type == Constants.Type.DonBoscoPrimaryEgmore || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPDBEGMRPR")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StMarysSchoolNalagonda || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STMAYRSHYD")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.DeeptiSchoolRayagada || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPDCSRAGA")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.SFSPublicSchoolKumbalgodu || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("ABESFDSPS")
                || Constants.type == Constants.Type.DonBoscoExcellenceChennai || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBEMREXC")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.HolyFamilySchoolNagari || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("HOLYFCSJ")) {
            // Of the five containers, only email stays visible in this branch.
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StMarysSchoolBroadway || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STMARYSCHN")
                || Constants.type == Constants.Type.DonBoscoSchoolGuntupalli || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DONBOSCOGUN")
                || Constants.type == Constants.Type.DonBoscoGunadala || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DONBOSCOCN")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoExcellenceTirupattur || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPDBEX")) {
            // Shows vision without mission. Only four branches do this, counting the first branch
            // of the chain.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoPannurTM || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBPANNURTM")
                || Constants.type == Constants.Type.NirmalaHighSchoolGarla || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPGRNMA")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoSchoolHerma || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBHERMA")
                || Constants.type == Constants.Type.StJosephNagercoil || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STJOSENAGER")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StPaulsSchoolNeyveli || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STPAUL")) {
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StJosephWalajabad || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STJWBD")) {
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.DonBoscoThalavadi || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBTLVD")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.ShanthinikethanSchoolArcot || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SNMSARCOT")
                || Constants.type == Constants.Type.DonBoscoErukkanchery || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBERK")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoAyanavaram || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPDBAVM")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.AuxiliumKattappana || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("AUXKPN")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.DonBoscoVellore || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPDBVLR")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.NazarethSchoolOoty || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("NCHSJCO")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.OurLadysNurserySchool || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("OLNSTN")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.StBadesSchoolChennai || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SBAIHSS")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.InfantJesusSchoolEdayansathu || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("IJNPSBV")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.ChristTheKingPublicSchool || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("ABECTKPS")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StAnnesNurserySchoolKrishnagiri || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SANPSKRG")
                || Constants.type == Constants.Type.FathimaNurserySchoolMathigiri || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("FNPSM")) {
            // Hides all five containers. It is the first of five branches that do so, and in those
            // cases the texts assigned below are set but not visible.
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.DonBoscoPuducherry || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPDBPONDY")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.HolyAngelsNurseryTiruchengode || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("HANPSTGODE")
                || Constants.type == Constants.Type.StJohnsMatricSalem || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SJMHSSSA")) {
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.HolyFamilySchoolTrimulgherry || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("CSCHFSTR")
                || Constants.type == Constants.Type.StFrancisSecunderabad || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPFRASEC")
                || Constants.type == Constants.Type.HolyMaryLakdikapul || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("CSCHMHS")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StPhilomenaNewBhoiguda || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("CSCSTPHSNB")
                || Constants.type == Constants.Type.StMarysKothagudem || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("CSCSTMHSK")
                || Constants.type == Constants.Type.HolyAngelsTiruchengode || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("HAMHSTGODE")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.JeyaraniMatricNethimedu || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("JMHSSNMEDU")
                || Constants.type == Constants.Type.JaiKristaPahurbel || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("JKCHSC")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StJosephAcharapakkam || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STJOSEHAP")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.AuxiliumICSEBangalore || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("AUXBAN")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.AuxiliumAngamaly || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("AUXKER")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StCharlesTharamangalam || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SCMTRM")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StVincentPallotti || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SVPSLM")
                || Constants.type == Constants.Type.PiusMemorialSchoolPune || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("CSCPMHSWK")) {
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.HolyCrossMatricVellore || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("HOLYCROSS")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.DonBoscoMatricTirupattur || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPDBTPT")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StJosephConventCoonoor || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STJOGHSS")) {
            // The only branch in the chain that shows the mission container without the vision
            // container.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoCBSEGuntupalli || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBEMHSGP")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StJosephAcademyHosur || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STJOSCBSEH")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoKolathur || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SSPDBKOLA")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.BethlehemOoty || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("BEGHSSO")) {
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.ImaculateCoimbatore || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("IMACULATECBE")
                || Constants.type == Constants.Type.ImaculateCBSECoimbatore || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("IMAMARYCMB")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoAmkachi || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBXGAKH")) {
            mLytAboutUs.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.ArulMalarMadurai || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("ARULMALAR")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.StJohnsMatricGudiyatham || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("JOHNSGDY")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.StBedesAcademy || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STBEDESCBSE")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        } else if (Constants.type == Constants.Type.DonBoscoSayalgudi || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBXSAYALGUDI")
                || Constants.type == Constants.Type.DominicSavioSanthome || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DSMHSSSAN")
                || Constants.type == Constants.Type.SagayaMathaMatricSchool || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SAGMENN")
                || Constants.type == Constants.Type.SacredHeartCentralSchool || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SHCENCS")
                || Constants.type == Constants.Type.MontfortSathyamangalam || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("MNTCBSE")
                || Constants.type == Constants.Type.DonBoscoHrSecSchoolVaradarajanpet || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("AMBDBSVPT")) {
            // Six types share this pattern, the longest OR chain in the method. Each type
            // comparison is paired with its own code, so either one identifies the school.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StJosephMatricHrSecSchoolMaraimalai || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STJOSEPHMMNR")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.ChristPUCollege || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("CHRISTPUCKUM")
                || Constants.type == Constants.Type.ChristPublicSchoolBasavanagar || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("CPSBSR")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.ShalomConventMatricSchoolSalem || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SHALOMSLM")
                || Constants.type == Constants.Type.Devagiricmipublicschool || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DCMIPS")
                || Constants.type == Constants.Type.ClunyVidhyaNiketanSalem || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("CVNCBSE")
                || Constants.type == Constants.Type.ColinBGlasscoPrimarySchoolChibombo || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("COLINB")) {
            // Four types share a vision-only pattern with about and email shown. This is one of
            // the four vision-without-mission branches.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.MontfortSchoolBangalore || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("LKMNTBLR")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.LoretoConventSchoolShimla || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("LORETO")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StMarysConventSchoolRamkot || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STMARY")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.SAVMatricSchoolVadakkankullam || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SAVBMAT")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.SAVSeniorSecSchoolVadakankullam || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SAVCBSE")
                || Constants.type == Constants.Type.DonBoscoMatHrSecSchoolKaranodai || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBMHSSK")
                || Constants.type == Constants.Type.ImmaculateConventSchoolLucknow || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("IMMALK")
                || Constants.type == Constants.Type.BrindavanSchoolCBSEKancheepuram || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("BAVISK")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.LittleFlowerNurseryPrimarySchool || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("LFCNPSNCOIL")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StCharlesMatricSchoolTirupattur || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SCMTPT")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StVincentPalloti || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STVPUC")
                || Constants.type == Constants.Type.AlphonsaSchoolKeezhppally || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("ALPEMS")
                || Constants.type == Constants.Type.StJohnsNationalAcademySalem || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STJNAC")
                || Constants.type == Constants.Type.DonBoscoSchoolCBSEBorvli || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBCBSE")
                || Constants.type == Constants.Type.StJosephsSchoolMuttada || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STJOSDA")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.ClunySeniorSecSchoolKottayam || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("CLUKLM")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.DonBoscoHighSchoolBorvli || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("DBSBRI")
                || Constants.type == Constants.Type.StPatricksAcademyMatSchoolVSalai || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STPSAL")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.FuscosSchoolICSEBengaluru || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("FUSCOS")) {
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytVisionMission.setVisibility(View.VISIBLE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else if (Constants.type == Constants.Type.StFrancisSchoolCISCEBorivali || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SFSBRO")
                || Constants.type == Constants.Type.StMarysConventSchoolBegur || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STMARYB")
                || Constants.type == Constants.Type.StDominicSavioSchoolGarobadha || AppUtils.G_SCHOOLCODE.equalsIgnoreCase("STGBDA")) {
            // Last explicit branch. Anything that fails every test above falls through to the
            // else.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytOurVision.setVisibility(View.VISIBLE);
            mLytOurMission.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.VISIBLE);
        } else {
            // Fallback for any type and code listed nowhere above, for instance KnowMySchool with
            // an unlisted code. In that case only the about container stays visible.
            mLytAboutUs.setVisibility(View.VISIBLE);
            mLytVisionMission.setVisibility(View.GONE);
            mLytOurVision.setVisibility(View.GONE);
            mLytOurMission.setVisibility(View.GONE);
            mLytEmail.setVisibility(View.GONE);
        }
        // The about text is chosen independently of the visibility chain. Only for
        // SacredHeartInstitutions or KnowMySchool does the code pick a per-school string. Example:
        // KnowMySchool with "sacpu" fails every type test above, reaches the
        // SacredHeartInstitutions branch through its code, and then gets the sacred-boys text
        // here.
        if(Constants.type == Constants.Type.SacredHeartInstitutions || Constants.type == Constants.Type.KnowMySchool){
            // If the type is one of these two but the code matches none of the four, no setText
            // runs and the about view keeps whatever text the inflated layout gave it.
            if (AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SHBYSH")) {
                mTvAboutUs.setText(getResources().getString(R.string.str_about_sacred_boys));
            } else if (AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SHBYSHEP")) {
                mTvAboutUs.setText(getResources().getString(R.string.str_about_sacred_boys_english));
            } else if(AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SHBYSHPA")) {
                mTvAboutUs.setText(getResources().getString(R.string.str_about_sacred_boys_primary));
            } else if(AppUtils.G_SCHOOLCODE.equalsIgnoreCase("SACPU")) {
                // SACPU reuses the same string as SHBYSH rather than a string of its own.
                mTvAboutUs.setText(getResources().getString(R.string.str_about_sacred_boys));
            }
        }else{
            // Every other type gets the generic about text, whatever its school code.
            mTvAboutUs.setText(getResources().getString(R.string.str_about_us));
        }


        // These texts are assigned regardless of the visibility pattern, so hidden sections still
        // hold their strings. They come from app resources, not from any per-school data.
        mTvVision.setText(getResources().getString(R.string.str_vision));
        mTvMission.setText(getResources().getString(R.string.str_mission));
        mTvVisionMission.setText(getResources().getString(R.string.str_vision_mission));
        // The phone and email strings set here are what onClick reads back. The email must be
        // non-blank and the phone at least ten characters after trimming for their actions to
        // proceed.
        mTvContactAddress.setText(getResources().getString(R.string.str_address));
        mTvPhoneNumber.setText(getResources().getString(R.string.str_phone));
        mTvEmailId.setText(getResources().getString(R.string.str_email_id));
    }

    /**
     * Handles taps from the five views registered in onCreateView. An id not listed in the switch
     * falls through with no effect. The case labels must be compile-time constants, which the R.id
     * values in this module are.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_facebook:
                // Each icon opens a fixed public home page through openBrowser. None of them reads
                // any school data.
                openBrowser("http://www.facebook.com");
                break;
            case R.id.img_linkedin:
                openBrowser("http://www.linkedin.com");
                break;
            case R.id.img_twitter:
                openBrowser("http://www.twitter.com");
                break;

            case R.id.tv_email:
                // The address is read from the displayed text at tap time and trimmed, so "  info
                // " becomes "info".
                String emailId = mTvEmailId.getText().toString().trim();
                // After trimming, the address is accepted once it has at least one character, with
                // no format check. "abc" proceeds, while "   " trims to empty and shows the alert.
                if (!emailId.equalsIgnoreCase("") && emailId.length() >= 1 && !emailId.equalsIgnoreCase(" ")) {
                    // Uri.fromParts puts the address into a mailto URI as its encoded
                    // scheme-specific part. ACTION_SENDTO with that URI targets apps that handle
                    // mailto.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailId, null));
                    // The fixed subject and body pre-fill the composer, where the user can change
                    // them before sending.
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                    intent.putExtra(Intent.EXTRA_TEXT, "Body");
                    // Wrapping the intent in a chooser asks the user to pick a mail app each time
                    // instead of using a remembered default.
                    startActivity(Intent.createChooser(intent, "Select an option..."));
                } else {
                    // Blank-address path: shows an alert titled with the app name through
                    // AppUtils, using the context cached in onCreate.
                    AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Invalid Email Id");
                }
                break;

            case R.id.tv_phone_number:
                // Builds a custom dialog from alert_dialog_call without a title bar.
                // requestWindowFeature has to come before setContentView, otherwise the framework
                // throws.
                final Dialog dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.alert_dialog_call);

                //Set AlertDialog Window Width programmatically
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Copies the window's current attributes so that only width and height change.
                // requireNonNull throws at once if the dialog has no window.
                params.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // The adjusted attributes are applied after show(), on top of the shown window,
                // giving it full width and wrapped height.
                dialog.show();
                // This second getWindow() call has no null check of its own. It relies on
                // requireNonNull above having already established that the window exists.
                dialog.getWindow().setAttributes(params);


                // The three buttons belong to the dialog's own layout, so they are looked up on
                // the dialog rather than on the fragment view.
                Button btn_make_call = dialog.findViewById(R.id.btn_make_call);
                Button btn_send_sms = dialog.findViewById(R.id.btn_send_sms);
                Button btn_action_cancel = dialog.findViewById(R.id.btn_action_cancel);


                // Each button dismisses the dialog first, so the dialog closes whether or not the
                // action that follows launches anything.
                btn_action_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog and reads no number.
                        dialog.dismiss();
                    }
                });
                btn_make_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The number is read when the button is pressed, not when the dialog
                        // opened, and is trimmed before makeCall validates it.
                        String mMobileNo = mTvPhoneNumber.getText().toString().trim();
                        makeCall(mMobileNo);
                    }
                });
                btn_send_sms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Same read-and-trim as the call button, then handed to makeSMS, which
                        // applies the same length rule.
                        String mMobileNo = mTvPhoneNumber.getText().toString().trim();
                        makeSMS(mMobileNo);
                    }
                });
                break;
        }
    }

    /**
     * Opens a messaging app addressed to the number when it has more than nine characters, and
     * otherwise shows a short toast. Every character counts, not just digits: "+91 12345" has nine
     * and is rejected, while "0123456789" has ten and passes.
     */
    private void makeSMS(String mMobileNo) {
        if (mMobileNo != null && mMobileNo.length() > 9) {
            // fromParts encodes the number into an sms URI. ACTION_VIEW on that URI opens a
            // messaging app rather than sending anything directly.
            Intent sendSMS = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", mMobileNo, null));
            startActivity(sendSMS);
        } else {
            Toast.makeText(mContext, "Invalid mobile number", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same ten-character gate as makeSMS, but hands the number to the dialer instead.
     */
    private void makeCall(String mMobileNo) {
        if (mMobileNo != null && mMobileNo.length() > 9) {
            // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so it
            // needs no call permission.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // Here the URI is parsed from a concatenated tel: string, not built with fromParts as
            // in makeSMS, so the number's characters are not encoded.
            callIntent.setData(Uri.parse("tel:" + mMobileNo));
            startActivity(callIntent);
        } else {
            Toast.makeText(mContext, "Invalid mobile number", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it, usually a browser. If no installed
     * app can handle it, startActivity throws ActivityNotFoundException to the caller.
     */
    private void openBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
