/*
 * Shows a student's messages for one chosen day, using rows cached in the local database when
 * there are any and otherwise fetching them from the server. The selected day lives only as
 * dd-MM-yyyy text in mTvDate, and each load reads it back from there. getConvertedDate turns that
 * text into yyyy-MM-dd for both the database query and the request form. The swipe gesture, the
 * sync menu item, a date chosen in the picker, and an empty cache at start-up all go through
 * LoadMessagesFromServer, which runs the LoadMessages task. That task replaces the shared
 * mMessagesList in the background, then on the UI thread caches today's new rows, records the sync
 * date and rebinds the list view.
 */
package com.alsania.view.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alsania.Constants;
import com.alsania.Constants.Type;
import com.alsania.R;
import com.alsania.adapters.MessageGroupAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.BadgeUtils;
import com.alsania.apputil.ConnectionUtil;
import com.alsania.apputil.MoodleUtils;
import com.alsania.models.Messages;
import com.alsania.models.Passcode;
import com.alsania.repository.database.AppMessagesHelper;
import com.alsania.repository.database.AppPasscodeHelper;
import com.alsania.repository.database.AppUserHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import static com.alsania.Constants.type;
import static com.alsania.apputil.AppUtils.*;

/**
 * The activity is its own click listener, used only for the calendar row, and its own refresh
 * listener for the swipe gesture. Both paths reload from the server for the date currently shown
 * in mTvDate.
 */
public class ActivityMessages extends AppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private SwipeRefreshLayout mSwipeRefreshLyt;
    /**
     * mTvDate holds the selected day as dd-MM-yyyy text and is read back on every load, so any
     * text written here must stay parseable by getConvertedDate. mTvNoMessages is shown in place
     * of the list whenever there is nothing to display.
     */
    private TextView mTvDate, mTvNoMessages;
    private RelativeLayout mLytCalendar;
    private ListView mListView;
    private SharedPreferences mPreferences = null;
    /**
     * Shared between the UI thread and LoadMessages.doInBackground, which swaps in a new list on a
     * successful response; onPostExecute then reads that new list.
     */
    private ArrayList<Messages> mMessagesList = new ArrayList<>();
    private AppMessagesHelper mMessageHelper;
    private AppUserHelper mAppUserHelper;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is kept in a field to reach
     * both callbacks.
     */
    private Dialog mDialog;
    /**
     * Overwritten by getParams each time a request is built.
     */
    public static String TAG = "";
    public static final String MODULE = "ActivityMessages";
    /**
     * Holds the FromActivity intent extra, defaulting to "No" when there are no extras or the key
     * is absent. "Yes" makes back navigation return to the caller; any other value finishes this
     * screen and starts ActivityHome.
     */
    private String isFromActivity = "No";

    /**
     * Session globals are restored before the database helpers are used, because the badge count,
     * the status update and the date query below all read G_USERID and G_SCHOOLCODE.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_messages);

        Bundle extras = getIntent().getExtras();
        // getString with a default covers a Bundle that exists but lacks this key.
        if (extras != null)
            isFromActivity = extras.getString("FromActivity", "No");

        // Globals are reloaded from preferences only when the screen was not opened with
        // FromActivity set to something other than "No"; otherwise the values already held in the
        // static fields are used as they are.
        if (isFromActivity.equalsIgnoreCase("No"))
            getAllPreferences();

        // The translucent status flag has to be cleared for the colour set on the next line to
        // show.
        ActivityHome.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        mAppUserHelper = new AppUserHelper(mContext);
        mMessageHelper = new AppMessagesHelper(mContext);
        mSwipeRefreshLyt = findViewById(R.id.swiperefresh);
        mLytCalendar = findViewById(R.id.cal_lyt);
        mTvDate = findViewById(R.id.txtMessageDate);
        mListView = findViewById(R.id.lst_message_group);
        mTvNoMessages = findViewById(R.id.txtMessageInfo);

        Toolbar toolbar = findViewById(R.id.toolbar_messages);

        setSupportActionBar(toolbar);

        // The unread count is read before the status update below, so it reflects messages still
        // unread when the screen opens. The badge is cleared by that count, and notification 102
        // is cleared with it.
        int mCount = mMessageHelper.getUnreadMessagesCountByStudent(G_USERID);
        if (mCount > 0) {
            BadgeUtils.getInstance().clearBadge(mContext, mCount);
            AppUtils.clearNotification(mContext, 102);
        }
        // Marks this student's messages for the current school code with status 0 once the screen
        // is shown.
        mMessageHelper.updateMessageStatus(G_SCHOOLCODE, 0, G_USERID);
        // Locale.US keeps the digits ASCII on any device locale, so getConvertedDate can parse the
        // text back with the same pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        String date = dateFormat.format(new Date());
        mTvDate.setText(date);

        // The day is converted from day-month-year to year-month-day and a % is appended before it
        // is passed to the helper as the date argument.
        mMessagesList = mMessageHelper.getAllMessagesByDate(G_USERID, getConvertedDate(mTvDate.getText().toString()) + "%");
        // Cached rows for the day are shown without contacting the server. That day is only
        // refreshed from the server when the user swipes, picks a date or taps sync.
        if (mMessagesList.size() > 0) {
            LoadIntoListView(mMessagesList);
        } else {
            LoadMessagesFromServer(mTvDate.getText().toString().trim());
        }
        // The toolbar's up arrow follows the same rule as onBackPressed, so both navigation routes
        // end in the same place.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromActivity.equalsIgnoreCase("Yes"))
                    ActivityMessages.super.onBackPressed();
                else {
                    Intent intent = new Intent(ActivityMessages.this, ActivityHome.class);
                    ActivityMessages.this.finish();
                    startActivity(intent);
                }
            }
        });
        mLytCalendar.setOnClickListener(this);
        mSwipeRefreshLyt.setOnRefreshListener(this);

        Intent intent = getIntent();
        intent.getAction();
        intent.getData();
    }

    /**
     * Copies the saved session from the default SharedPreferences into the static G_ fields and
     * the other global settings. Missing string keys fall back to "NA", "0" or an empty string
     * depending on the key.
     */
    private void getAllPreferences() {

        boolean mRememberMe = mPreferences.getBoolean("Shared_RememberMe", false);
        G_USERID = mPreferences.getString("Shared_UserId", "NA");
        G_USERNAME = mPreferences.getString("Shared_Username", "NA");
        G_NAME = mPreferences.getString("Shared_Name", "NA");
        G_PASSWORD = mPreferences.getString("Shared_Password", "NA");
        //for KMS
        if (type == Type.KnowMySchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if (type == Type.DBBandlaguda) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBHYDCBSE");
        } else if (type == Type.HolyAngelSalem) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HASCBSE");
        } else if (type == Type.HolyAngelMetricSalem) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPHOLYAN");
        } else if (type == Type.StJosephSalem) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPSTJOSSLM");
        } else if (type == Type.StGermanBengaluru) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if (type == Type.StClaretEMNarasannapeta) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CLARETNP");
        } else if (type == Type.SacredHeartPUCollege) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SACPU");
        } else if (type == Type.SacredHeartInstitutions) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        } else if (type == Type.DonBoscoDimapur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBDIMR");
        } else if (type == Type.DonBoscoErragadda) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HYDDBCE");
        } else if (type == Type.DonBoscoPannur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBPNR");
        } else if (type == Type.MontfortGuwahati) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPMON002");
        } else if (type == Type.StSebastianMatricPallavarm) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SEBAPAL");
        } else if (type == Type.NirmalaMatricSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NIRCDM");
        } else if (type == Type.StJohnsSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOCBGDY");
        } else if (Constants.type == Constants.Type.StJosephSchoolKothanur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEPHKOT");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolCoimbatore) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSECOVAI");
        } else if (Constants.type == Constants.Type.MontfortAgartala) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPMON010");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolMuniguda) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSMUNI");
        } else if (Constants.type == Constants.Type.StPeterineJammu) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STPHSJA");
        } else if (Constants.type == Constants.Type.AuxiliumSchoolKunnamangalam) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "KLMAUX");
        } else if (Constants.type == Constants.Type.WisdomMontfortSchoolBengaluru) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "WMONFORT");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolEgmore) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBEGMR");
        } else if (Constants.type == Constants.Type.StMarysSchoolNalagonda) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMAYRSHYD");
        } else if (Constants.type == Constants.Type.DeeptiSchoolRayagada) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDCSRAGA");
        } else if (Constants.type == Constants.Type.SFSPublicSchoolKumbalgodu) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ABESFDSPS");
        } else if (Constants.type == Constants.Type.DonBoscoExcellenceChennai) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBEMREXC");
        } else if (Constants.type == Constants.Type.HolyFamilySchoolNagari) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HOLYFCSJ");
        } else if (Constants.type == Constants.Type.DonBoscoPrimaryEgmore) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBEGMRPR");
        } else if (Constants.type == Constants.Type.StMarysSchoolBroadway) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMARYSCHN");
        } else if (Constants.type == Constants.Type.DonBoscoSchoolGuntupalli) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DONBOSCOGUN");
        } else if (Constants.type == Constants.Type.DonBoscoGunadala) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DONBOSCOCN");
        } else if (Constants.type == Constants.Type.DonBoscoExcellenceTirupattur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DONBOSCOCN");
        } else if (Constants.type == Constants.Type.DonBoscoPannurTM) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBPANNURTM");
        }else if (Constants.type == Constants.Type.NirmalaHighSchoolGarla) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPGRNMA");
        }  else if (Constants.type == Constants.Type.DonBoscoSchoolHerma) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBHERMA");

        } else if (Constants.type == Constants.Type.StJosephNagercoil) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSENAGER");
        } else if (Constants.type == Constants.Type.StPaulsSchoolNeyveli) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STPAUL");
        } else if (type == Type.StJosephWalajabad) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJWBD");
        } else if (type == Type.DonBoscoThalavadi) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBTLVD");
        } else if (type == Type.ShanthinikethanSchoolArcot) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SNMSARCOT");
        } else if (type == Type.DonBoscoErukkanchery) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBERK");
        } else if (type == Type.DonBoscoAyanavaram) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBAVM");
        } else if (type == Type.AuxiliumKattappana) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXKPN");
        } else if (type == Type.DonBoscoVellore) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBVLR");
        } else if (type == Type.NazarethSchoolOoty) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NCHSJCO");
        } else if (type == Type.OurLadysNurserySchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OLNSTN");
        } else if (type == Type.StBadesSchoolChennai) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SBAIHSS");
        } else if (type == Type.InfantJesusSchoolEdayansathu) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IJNPSBV");
        } else if (type == Type.ChristTheKingPublicSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ABECTKPS");
        } else if (type == Type.StAnnesNurserySchoolKrishnagiri) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SANPSKRG");
        } else if (type == Type.FathimaNurserySchoolMathigiri) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FNPSM");
        } else if (type == Type.DonBoscoPuducherry) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBPONDY");
        } else if (type == Type.HolyAngelsNurseryTiruchengode) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HANPSTGODE");
        } else if (type == Type.StJohnsMatricSalem) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJMHSSSA");
        } else if (type == Type.HolyFamilySchoolTrimulgherry) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCHFSTR");
        } else if (type == Type.StPhilomenaNewBhoiguda) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCSTPHSNB");
        } else if (type == Type.StMarysKothagudem) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCSTMHSK");
        } else if (type == Type.StFrancisSecunderabad) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPFRASEC");
        } else if (type == Type.HolyMaryLakdikapul) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCHMHS");
        } else if (type == Type.HolyAngelsTiruchengode) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HAMHSTGODE");
        } else if (type == Type.JeyaraniMatricNethimedu) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JMHSSNMEDU");
        } else if (type == Type.JaiKristaPahurbel) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JKCHSC");
        } else if (type == Type.StJosephAcharapakkam) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEHAP");
        } else if (type == Type.AuxiliumICSEBangalore) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXBAN");
        } else if (type == Type.AuxiliumAngamaly) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXKER");
        } else if (type == Type.StCharlesTharamangalam) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SCMTRM");
        } else if (type == Type.StVincentPallotti) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SVPSLM");
        } else if (type == Type.PiusMemorialSchoolPune) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CSCPMHSWK");
        } else if (type == Type.HolyCrossMatricVellore) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HOLYCROSS");
        } else if (type == Type.DonBoscoMatricTirupattur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBTPT");
        } else if (type == Type.StJosephConventCoonoor) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOGHSS");
        } else if (type == Type.DonBoscoCBSEGuntupalli) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBEMHSGP");
        } else if (type == Type.StJosephAcademyHosur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSCBSEH");
        } else if (type == Type.DonBoscoKolathur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPDBKOLA");
        } else if (type == Type.BethlehemOoty) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "BEGHSSO");
        } else if (type == Type.ImaculateCoimbatore) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IMACULATECBE");
        } else if (type == Type.ImaculateCBSECoimbatore) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IMAMARYCMB");
        } else if (type == Type.DonBoscoAmkachi) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBXGAKH");
        } else if (type == Type.ArulMalarMadurai) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ARULMALAR");
        } else if (type == Type.StJohnsMatricGudiyatham) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "JOHNSGDY");
        } else if (type == Type.StBedesAcademy) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STBEDESCBSE");
        } else if (type == Type.DonBoscoSayalgudi) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBXSAYALGUDI");
        }else if (type == Type.DominicSavioSanthome) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DSMHSSSAN");
        }else if (type == Type.MontFortChennai) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MNTCHN");
        }else if (type == Type.DonBoscoSchoolWyra) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSWYRA");
        }else if (type == Type.DonBoscoHighSchoolRavulapalem) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSRAVU");
        }else if (type == Type.DonBoscoMatricPeravallur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBPVALLUR");
        }else if (type == Type.DonBoscoNalgonda) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSACDYNAL");
        }else if (type == Type.DominicSavioMatriculationBroadway) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INMDSMSCBW");
        }else if (type == Type.DonBoscoSchoolMariapuram) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INHDBSMA");
        }else if (type == Type.DonBoscoPrimarySchoolBroadway) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INMDBPSREFU");
        }else if (type == Type.SAVMatricSchoolVadakkankullam) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAVBMAT");
        }else if (type == Type.SAVSeniorSecSchoolVadakankullam) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAVCBSE");
        }else if (type == Type.stJosephsHrSecSchoolPavunjur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJHSSPVJ");
        }else if (type == Type.christInternationalSchoolMalur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CHRALM");
        }else if (type == Type.DonBoscoSchoolBaithalangso) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBXBAITHALAN");
        }else if (type == Type.DBSMangalagiri) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSMGALAGIRI");
        }else if (type == Type.Devagiricmipublicschool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DCMIPS");
        }else if (type == Type.DonBoscoMatricRedhills) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBMHSSRED");
        }else if (type == Type.DonBoscoSchoolPerambur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "INMDBHSSMDV");
        }else if (type == Type.AmalaNurseryAndPrimarySchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBANPS");
        }else if (type == Type.StLeonardiMatriculationSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTLEON");
        }else if (type == Type.ChristCMIPublicSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CHRTCMI");
        }else if (type == Type.SagayaMathaMatricSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAGMENN");
        }else if (type == Type.SacredHeartCentralSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHCENCS");
        }else if (type == Type.MontfortSathyamangalam) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MNTCBSE");
        }else if (type == Type.AngelsonEarthSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBANGELS");
        }else if (type == Type.ViswadeepthiCMIPublicSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "VCMIPSADI");
        }else if (type == Type.DonBoscoHrSecSchoolVaradarajanpet) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBDBSVPT");
        }else if (type == Type.StJosephMatricHrSecSchoolMaraimalai) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSEPHMMNR");
        }else if (type == Type.ChristPUCollege) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CHRISTPUCKUM");
        }else if (type == Type.StMartinSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTMART");
        }else if (type == Type.SFSSchoolVaniyambadi) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SSPSFSVNB");
        }else if (type == Type.OLSECBSEThiruvottiyur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OURLADYEXC");
        }else if (type == Type.StFrancisMatricTindivanam) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRANTIN");
        }else if (type == Type.StFrancisMatriTrichy) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRATY");
        }else if (type == Type.StFrancisMatriSaram) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRANVIL");
        }else if (type == Type.StFrancisMatriNagercoil) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTFRAVILAI");
        }else if (type == Type.OurLadyNurserySchoolThiruvottiyur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OURLADY");
        }else if (type == Type.MonutMarySchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MMSLMPNR");
        }else if (type == Type.OurLadyHrSecSchoolThiruvottiyur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "OURLADYHSS");
        }else if (type == Type.StAnnesMatricGirlsHrSecSchoolKumbakonam) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTANNES");
        }else if (type == Type.FuscosSchoolICSEBengaluru) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FUSCOS");
        }else if (type == Type.NirmalaMatriculationSchoolOoty) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NIRMAOOTY");
        }else if (type == Type.FatimaMatriculationSchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FMSOMALUR");
        }else if (type == Type.ChristPublicSchoolBasavanagar) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CPSBSR");
        }else if (type == Type.ShalomConventMatricSchoolSalem) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHALOMSLM");
        }else if (type == Type.DonBoscoMatHrSecSchoolKaranodai) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBMHSSK");
        }else if (type == Type.ImmaculateConventSchoolLucknow) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IMMALK");
        }else if (type == Type.BrindavanSchoolCBSEKancheepuram) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "BAVISK");
        }else if (type == Type.AuxiliumSchoolVaduvanchal) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AUXVAD");
        }else if (type == Type.StLouisSchoolChaygaon) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STLOUIS");
        }else if (type == Type.DonBoscoSchoolDamara) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSDMRA");
        }else if (type == Type.LittleFlowerNurseryPrimarySchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "LFCNPSNCOIL");
        }else if (type == Type.StAnnesConventSchoolSiddapur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STASID");
        }else if (type == Type.DonBoscoSchoolRamfalbil) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSRBIL");
        }else if (type == Type.DonBoscoHrSecSchoolMendal) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSMDAL");
        }else if (type == Type.MillenniumSchoolWarangal) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "MILWAR");
        }else if (type == Type.StLucySchoolPalacode) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "NA");
        }else if (type == Type.HolyAngelsMatSchoolChrompet) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "HASMSC");
        }else if (type == Type.StCharlesMatricSchoolTirupattur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SCMTPT");
        }else if (type == Type.StmarysPublicSchoolSalem) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AMBSTMASP");
        }else if (type == Type.AnnaiVailankanniSchoolShastriNagar) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AVMSNG");
        }else if (type == Type.StAnnesSchoolRoyapuram) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAMHSSR");
        }else if (type == Type.StJosephsSchoolCoimbatore) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSECMB");
        }else if (type == Type.FuscosMatricSchoolVadipatti) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FUSVPI");
        }else if (type == Type.DonBoscoSchoolNerul) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBNERUL");
        }else if (type == Type.StAnnesMatricSchoolMinjur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SAMHSMJR");
        }else if (type == Type.StJosephBoyshighschoolKozhikode) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SJBHSS");
        }else if (type == Type.DonBoscoSchoolTankisinuwari) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSNPAL");
        }else if (type == Type.StAnnesPublicSchoolKrishnagiri) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STACBSE");
        }else if (type == Type.ShySacredheartschoolYercaud) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SHYHSS");
        }else if (type == Type.DonBoscoDevelopmentServiceNerul) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBDSNL");
        }else if (type == Type.StVincentPalloti) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STVPUC");
        }else if (type == Type.ImmaculateHeartofMarySchool) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "IHMMSRP");
        }else if (type == Type.AlphonsaSchoolKeezhppally) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "ALPEMS");
        }else if (type == Type.StJohnsNationalAcademySalem) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJNAC");
        }else if (type == Type.DonBoscoSchoolCBSEBorvli) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBCBSE");
        }else if (type == Type.DonBoscoHighSchoolBorvli) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "DBSBRI");
        }else if (type == Type.FatimaMatSchoolKodambakkam) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "FMHSSKB");
        }else if (type == Type.StJosephsSchoolMuttada) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STJOSDA");
        }else if (type == Type.ClunySeniorSecSchoolKottayam) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "CLUKLM");
        }else if (type == Type.StPatricksAcademyMatSchoolVSalai) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STPSAL");
        }else if (type == Type.AnnaiVelanganniSchoolSivagangai) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "AVMHSS");
        }else if (type == Type.StMarysMatSchoolChengalpattu) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SMMHSSC");
        }else if (type == Type.StAnnesMatSchoolMelamiyur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "SASMYR");
        }else if (type == Type.StMarysConventSchoolBegur) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STMARYB");
        }else if (type == Type.StDominicSavioSchoolGarobadha) {
            G_SCHOOLCODE = mPreferences.getString("Shared_Schoolcode", "STGBDA");
        }

        // The remaining session fields are read with no regard to the build type.
        G_CLASSID = mPreferences.getString("Shared_ClassId", "NA");
        G_CLASS_NAME = mPreferences.getString("Shared_ClassName", "NA");
        G_USER_ROLL = mPreferences.getString("Shared_UserRoll", "NA");
        G_ADMISSION_NO = mPreferences.getString("Shared_AdmissionNo", "NA");
        G_USERTYPE = mPreferences.getString("Shared_UserType", "NA");
        G_USER_IMAGEURL = mPreferences.getString("Shared_UserImageURL", "NA");
        // The position is stored as a string and parsed here; a missing key gives "0" and so 0,
        // and a non-numeric stored value would make parseInt throw NumberFormatException out of
        // onCreate.
        G_DEFAULT_USER = Integer.parseInt(mPreferences.getString("Shared_user_pos", "0"));
        G_PAYMENT_TYPE = mPreferences.getString("Shared_user_payment", "0");
        G_PAYMENT_HISTORY = mPreferences.getString("Shared_payment_history", "0");
        G_PAYMENT_PROVIDER = mPreferences.getString("Shared_payment_provider", "");
        G_HAS_PENDING_PAYMENT = mPreferences.getString("Shared_user_HasPayment", "0");
        G_HAS_MULTI_HEAD_PAYMENT = mPreferences.getString("Shared_multi_head_payment", "");
        G_SCHOOL_WEBSITE = mPreferences.getString("Shared_school_website", "NA");
        G_ACADEMIC_START_DATE = mPreferences.getString("Shared_Academic_start_date", "0");
        G_ACADEMIC_END_DATE = mPreferences.getString("Shared_Academic_end_date", "0");
        // The three reminder toggles default to enabled when they have never been saved.
        EXAM_NOTIFICATION = mPreferences.getBoolean("examNotificationStatus", true);
        EVENT_REMINDER = mPreferences.getBoolean("eventReminderStatus", true);
        MESSAGE_REMINDER = mPreferences.getBoolean("messageReminderStatus", true);
        G_GRADE_CATEGORY = mPreferences.getString("grade category", "");
        G_FATHER_NAME = mPreferences.getString("father name", "");
        G_FATHER_EMAIL = mPreferences.getString("father email", "");
        G_FATHER_PHONE_NUMBER = mPreferences.getString("father phone number", "");
        MoodleUtils.MOODLE_USER_NAME = mPreferences.getString("moodle_username", "");
        MoodleUtils.MOODLE_PASSWORD = mPreferences.getString("moodle_password", "");

        // The passcode globals are set only when a non-empty passcode is stored. Otherwise
        // PASSCODE and PASSCODE_STATUS keep their previous values and are not reset.
        Passcode passcode = new AppPasscodeHelper(mContext).getPasscode();
        if (passcode != null && passcode.getPasscode() != null && !passcode.getPasscode().equals("")) {
            AppUtils.PASSCODE = passcode.getPasscode();
            AppUtils.PASSCODE_STATUS = true;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sync, menu);
        // Returning true makes the inflated sync menu visible.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();

        // The sync item re-requests the day shown in mTvDate, the same as a swipe refresh.
        if (id == R.id.sync_info) {
            LoadMessagesFromServer(mTvDate.getText().toString().trim());
        }
        // Returns true for every item, so no selection is passed on to the default handling.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the calendar row is routed here; any other id falls through to the empty default.
        switch (view.getId()) {
            case R.id.cal_lyt:
                datePicker(mTvDate);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once because LoadMessages shows its own progress dialog
        // for the duration of the request.
        mSwipeRefreshLyt.setRefreshing(false);
        LoadMessagesFromServer(mTvDate.getText().toString().trim());

    }


    private void LoadMessagesFromServer(String dateStr) {
        // Without a connection, only an alert is shown and the list keeps its current contents.
        if (AppUtils.isOnline(mContext)) {
            new LoadMessages().execute(dateStr);
        } else {
            AppUtils.showAlert(mContext, getResources().getString(R.string.app_name),
                    getResources().getString(R.string.no_internet_connection));
        }
    }


    /*AsyncTask to load all the messages of the given date from server*/
    class LoadMessages extends AsyncTask<String, Void, Integer> {


        /**
         * Runs on the UI thread before doInBackground, so the dialog is visible for the whole
         * request.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialog = progressDialog(mContext);
            mDialog.show();
        }

        /**
         * Returns a code that onPostExecute switches on. 1 means the status was "01" and
         * mMessagesList was refilled, 2 means status "02" or "00" (no messages), 0 means any other
         * status, 3 means a null or empty response, and 4 means an exception was thrown.
         * onPostExecute has no branch for 0, so in that case only the dialog is dismissed.
         */
        @Override
        @SuppressWarnings("deprecation")
        protected Integer doInBackground(String... params) {
            try {
                ConnectionUtil connectionUtil = new ConnectionUtil();
                String mUrl = G_SERVICE_URL + "GetCurrentDateMessages";
                // params[0] is the dd-MM-yyyy text passed from LoadMessagesFromServer, and
                // getParams converts it for the request form.
                String jsonStr = connectionUtil.makeServiceCall(mUrl, 1, getParams(params[0]), ActivityMessages.this);
                if (jsonStr != null && !jsonStr.equals("")) {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // The key contains a space, so it must match the server's JSON exactly. A
                    // missing key throws and the task falls through to code 4.
                    String mStatus = jsonObj.getString("Status Code");

                    if (mStatus.equalsIgnoreCase("01")) {
                        // A new list is assigned instead of clearing the old one, so the list
                        // bound to the current adapter is not mutated from the background thread.
                        mMessagesList = new ArrayList<>();
                        JSONArray mJSONArray = jsonObj.getJSONArray("CurrentDateMessages");
                        for (int i = 0; i < mJSONArray.length(); i++) {

                            JSONObject jo = mJSONArray.getJSONObject(i);

                            // The stored date joins SMSSENTDATE and ENDTIME with a single space.
                            // onPostExecute later checks whether this combined string contains
                            // today's yyyy-MM-dd date, and it is also what the duplicate check
                            // compares. Each new message is created with a status of 1.
                            Messages mMessage = new Messages(jo.getString("ID"),
                                    jo.getString("CONTENT"),
                                    jo.getString("SMSSENTDATE") + " " + jo.getString("ENDTIME"), 1, G_SCHOOLCODE, G_USERID);
                            mMessagesList.add(mMessage);
                        }
                        return 1;
                    } else if (mStatus.equalsIgnoreCase("02") || mStatus.equalsIgnoreCase("00")) {
                        return 2;
                    } else
                        return 0;
                } else {
                    return 3;
                }
            } catch (Exception ex) {
                // Any failure, including a missing JSON field partway through the array, is
                // reported as code 4. Messages parsed before the failure are left in the new
                // mMessagesList but are not shown.
                ex.printStackTrace();
            }
            return 4;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // The dialog is dismissed before any branch runs, so it closes on every result,
            // including code 0.
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();

            if (result == 1) {
                // Today's date, not the picked date, decides what gets cached. Only messages whose
                // date contains today's yyyy-MM-dd are stored locally.
                String mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

                // The stored previous sync date carries a time after a space, and split keeps only
                // the date part. When that day differs from today, the whole message table is
                // cleared, so the cache keeps only the current day's messages.
                if (!mDate.equalsIgnoreCase(mAppUserHelper.getPreviousSyncDate().split(" ")[0]))
                    mMessageHelper.deleteAllMessages();

                //load into DB if all messages are not present
                for (int i = 0; i < mMessagesList.size(); i++) {

                    Messages messages = mMessagesList.get(i);
                    // A message is inserted only when no stored row for this user has the same
                    // date string. Repeated syncs therefore do not duplicate rows, but two
                    // messages with identical timestamps would keep only the first.
                    if (mMessageHelper.getAllMessageCountbyTimeStamp(G_USERID, messages.getMessageDate()) == 0) {
                        if (messages.getMessageDate().contains(mDate))
                            mMessageHelper.addMessage(messages);
                    }

                    // Stores the user id and date of the last element in the list as the previous
                    // sync date. The check before this loop compares against that value on the
                    // next successful load.
                    mAppUserHelper.updateUserPrevsyncDt(mMessagesList.get(mMessagesList.size() - 1).getUserId(),
                            mMessagesList.get(mMessagesList.size() - 1).getMessageDate());
                    // Applies status 0 again so the newly inserted rows match the rows updated in
                    // onCreate.
                    mMessageHelper.updateMessageStatus(G_SCHOOLCODE, 0, G_USERID);
                }
                // Every fetched message for the picked day is displayed, including the ones not
                // cached because they are not from today.
                LoadIntoListView(mMessagesList);
            } else if (result == 2) {
                mTvNoMessages.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else if (result == 3) {
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to load, Please try again");
                mTvNoMessages.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else if (result == 4) {
                AppUtils.showAlert(mContext, getResources().getString(R.string.app_name), "Failed to load, Please try again");
                mTvNoMessages.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }
    }


    //get Params
    @SuppressWarnings("deprecation")
    private List<NameValuePair> getParams(String currentMonthDate) {
        // Builds the form body of the request. Despite its name, PrevSyncDate carries the picked
        // day converted to yyyy-MM-dd, not the stored sync date. If the text cannot be parsed,
        // getConvertedDate returns an empty string and that is what is sent.
        TAG = "FormUrlMessages";
        Log.d(MODULE, "FormUrlMessages");
        // The capacity of 2 is only an initial size; the list grows to hold all four fields.
        List<NameValuePair> nameValuePairs = new ArrayList<>(2);
        try {
            nameValuePairs.add(new BasicNameValuePair("SchoolCode", G_SCHOOLCODE));
            nameValuePairs.add(new BasicNameValuePair("ClassId", G_CLASSID));
            nameValuePairs.add(new BasicNameValuePair("PrevSyncDate", getConvertedDate(currentMonthDate)));
            nameValuePairs.add(new BasicNameValuePair("StudentID", G_USERID));
        } catch (Exception ex) {
            // If adding a field throws, the fields added before the failure are still returned and
            // sent.
            System.out.println("Error Occured At Form Url Registration  - " + ex.getMessage());
        }

        return nameValuePairs;
    }


    //Override backpress on default screen is not home screen
    @Override
    public void onBackPressed() {
        // With "Yes", the screen returns to its caller. Otherwise it is finished and ActivityHome
        // is started fresh, so back always lands on the home screen.
        if (isFromActivity.equalsIgnoreCase("Yes"))
            super.onBackPressed();
        else {
            Intent intent = new Intent(ActivityMessages.this, ActivityHome.class);
            ActivityMessages.this.finish();
            startActivity(intent);
        }
    }

    /**
     * The parameter shadows the field of the same name; callers pass either the cached rows or the
     * freshly fetched list. A new adapter is built on each call, and a null or empty list swaps
     * the list view for the no-messages text.
     */
    private void LoadIntoListView(ArrayList<Messages> mMessagesList) {
        if (mMessagesList != null && mMessagesList.size() > 0) {
            mTvNoMessages.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            MessageGroupAdapter adapter = new MessageGroupAdapter(mContext, mMessagesList);
            mListView.setAdapter(adapter);
        } else {
            mTvNoMessages.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }


    /**
     * Reformats dd-MM-yyyy text as yyyy-MM-dd by parsing and then formatting with Locale.US. A
     * ParseException is printed and an empty string is returned. SimpleDateFormat is lenient by
     * default, so an out-of-range day such as 32 rolls into the next month instead of failing.
     */
    public static String getConvertedDate(String strDate) {
        String convertedDate = "";
        SimpleDateFormat format = null;
        try {

            format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date convertedCurrentDate = format.parse(strDate);
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            convertedDate = format.format(convertedCurrentDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Opens a date picker starting on today. Choosing a day writes it into the given TextView in
     * dd-MM-yyyy form and immediately reloads that day from the server.
     */
    public void datePicker(final TextView textView) {
        Calendar newCalendar;

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);


        // The current date supplies the dialog's initial selection and, below, its upper limit.
        newCalendar = Calendar.getInstance();
        int cal_year = newCalendar.get(Calendar.YEAR);
        int cal_month = newCalendar.get(Calendar.MONTH);
        int cal_day = newCalendar.get(Calendar.DAY_OF_MONTH);

        if (cal_year != 0) {
            // The listener runs on the UI thread when the user confirms a day.
            DatePickerDialog fromDatePickerDialog = new DatePickerDialog(mContext, R.style.CustomDatePickerDialogStyle, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    SimpleDateFormat sdFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    // The calendar starts at the current moment and only its year, month and day
                    // are replaced. The time left over does not matter because only the date is
                    // formatted.
                    Calendar c1 = Calendar.getInstance();
                    c1.set(Calendar.YEAR, year);
                    // monthOfYear is zero-based, matching Calendar.MONTH, so it is set without
                    // adjustment.
                    c1.set(Calendar.MONTH, monthOfYear);
                    c1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String result = sdFormat.format(c1.getTime());
                    // The text is written before loading because later swipe and sync requests
                    // read the day from this view. The only caller passes mTvDate.
                    textView.setText(result);
                    LoadMessagesFromServer(textView.getText().toString().trim());
                }

            }, cal_year, cal_month, cal_day);

            // Limiting the maximum to now stops future days from being picked.
            fromDatePickerDialog.getDatePicker().setMaxDate(newCalendar.getTimeInMillis());

            fromDatePickerDialog.show();
        }
    }
}
