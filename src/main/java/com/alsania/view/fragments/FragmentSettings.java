/*
 * Drives a settings screen hosted by ActivityHome. It shows passcode and message-reminder switches
 * seeded from static AppUtils flags, and a ten-option theme radio group whose choice is saved to
 * default SharedPreferences after a confirmation dialog. It also opens the passcode and add-child
 * screens by replacing content_frame. The lifecycle fixes the order: onCreate loads preferences
 * and the stored theme number, onCreateView binds views and sets up the shared toolbar, and
 * onStart checks the stored theme before any listener is attached. Loader callbacks feed child
 * names and the message-reminder value back in, and the FormUrl methods build request parameter
 * lists from fields the handlers fill.
 */
package com.alsania.view.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alsania.R;
import com.alsania.adapters.MoreMenuAdapter;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.ThemeApplication;
import com.alsania.apputil.Utils;
import com.alsania.listeners.ChildListener;
import com.alsania.listeners.MessageReminderExamNotificationListener;
import com.alsania.models.ChildClass;
import com.alsania.models.MoreMenuModel;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.view.activities.ActivityHome;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A Fragment that also receives child-list and reminder results through ChildListener and
 * MessageReminderExamNotificationListener; each callback passes a success flag and an integer type
 * code.
 */
public class FragmentSettings extends Fragment implements
        ChildListener, MessageReminderExamNotificationListener {

    static final String ARG_MY_ACCOUNT = "BusinessListMyAccount";
    static final String ARG_LAST_REC_NO = "lastRecordNo";
    static final String ARG_LAST_LIST_SIZE = "lastListSize";

    /**
     * Fixed log tag that every Log call in this class uses as its first argument.
     */
    public static final String MODULE = "FragmentSettings";

    /**
     * Static, so it is shared by all instances; each Goto method sets it just before using it as
     * both the fragment tag and the back stack entry name.
     */
    public static String FRAGMENT_TITLE = "";

    /**
     * Static and overwritten at the start of most methods, so it holds the name of whichever
     * method last wrote it, in any instance.
     */
    public static String TAG = "";

    Bundle mSavedInstanceState;

    Activity mActivity;
    Context mContext;

    /**
     * Theme number from 1 to 10, read once in onCreate; onStart and the dialog's No button map it
     * back to a radio button id.
     */
    int selectedTheme;

    private RelativeLayout lytDefaultChild;
    private Button mButtonAddNewChild;

    private SwitchCompat mToggleButtonMessageReminder, mToggleButtonPassCode;

    private RadioGroup mRadioGrp;

    private FragmentManager mManager;
    RadioButton theme_red, theme_blue, theme_green, theme_orange,
            theme_lavan, theme_puple, theme_pink, theme_rose, theme_brown,
            theme_blue_Dark;
    Button BtnLoadMore;

    private Typeface tf_dosis_light, tf_dosis_bold;

    private AppUserHelper appUserHelper;

    Bundle Args;

    String[] strArrayChildren;

    ArrayList<MoreMenuModel> Lst_MoreMenu;
    MoreMenuAdapter _AdapterMoreMenu;
    String Str_Url, currentDate;
    int from_dash;

    int mSelectedPosition = 0;

    PopupWindow popupWindow;
    /**
     * Both are assigned in onCreate; the click handler and LoadMessageReminder write through
     * mEditor, so either one fails if onCreate did not reach these assignments.
     */
    private SharedPreferences mPreferences = null;
    private SharedPreferences.Editor mEditor = null;

    private boolean passcodeStatus = false, eventReminderStatus = false, messageReminderStatus = false,
            examNotificationStatus = false;

    private final int selectedStatusPosition = 0;

    public FragmentSettings() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        try {

            // mContext and mActivity both hold the host activity; later code uses them for
            // dialogs, toasts, preferences and system services.
            mContext = getActivity();
            mActivity = getActivity();

            mSavedInstanceState = savedInstanceState;

            mManager = getFragmentManager();

            // Any exception in this block is only logged, which leaves the fields after the
            // failing line null for the rest of the lifecycle.
            mPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
            mEditor = mPreferences.edit();

            // The stored theme number under "selected_theme" defaults to 3, which onStart maps to
            // the green radio button.
            selectedTheme = mPreferences.getInt("selected_theme", 3);

            Args = getArguments();

        } catch (Exception e) {
            Log.e(MODULE, TAG + " Exception Occurs : " + e);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        TAG = "onAttach";
        Log.d(MODULE, TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TAG = "onCreateView:";
        Log.d(MODULE, TAG);
        // Inflation sits outside the try block, so an inflation failure propagates to the caller
        // instead of being logged.
        View rootView = inflater.inflate(R.layout.fragment_settings2, container, false);
        try {
            setHasOptionsMenu(false);

            if (rootView != null) {

                // initUI must run before initDefaultViewToControls, because the latter calls
                // setChecked on the switches that initUI looks up.
                initUI(rootView);

                // The header, toolbar and drawer are static members of ActivityHome, so this only
                // works while this fragment is hosted there.
                ActivityHome.mHeader.setText("Settings");
                ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_menu);
                ActivityHome.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ActivityHome.drawerLayout.openDrawer(Gravity.START);
                    }
                });

                initDefaultViewToControls();
            }

            // The helper is created after the view setup; the panel visibility below is set to
            // GONE whether or not any users come back.
            appUserHelper = new AppUserHelper(mContext);
            ArrayList<UserClass> userClassesList = appUserHelper.getAllUsersDetail();
            if (userClassesList != null && userClassesList.size() > 0) {
                lytDefaultChild.setVisibility(View.GONE);
            } else {
                lytDefaultChild.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs  " + e);
        }
        return rootView;
    }

    private void initUI(View view) {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        try {


            // Only the radio group, two switches and the add-child button are bound from the
            // layout; the theme radio buttons are addressed by id through mRadioGrp.
            mRadioGrp = view.findViewById(R.id.radio_grp);

            mToggleButtonPassCode = view.findViewById(R.id.passcode_on_off);
            mToggleButtonMessageReminder = view.findViewById(R.id.message_reminder);

            mButtonAddNewChild = view.findViewById(R.id.btn_add_new_child);

            BtnLoadMore = new Button(mActivity);

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
    }

    boolean isPaused = false;

    @Override
    public void onResume() {
        super.onResume();

        // Marks the Settings entry in the navigation drawer each time the fragment becomes visible
        // again.
        ActivityHome.mNavigationView.setCheckedItem(R.id.settings);

        isPaused = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        // isPaused is true between onPause and the next onResume.
        isPaused = true;
    }

    private void initDefaultViewToControls() {
        // Copies the process-wide flags from AppUtils; only the passcode and message-reminder
        // values reach a switch, while the event and exam values stay in fields.
        passcodeStatus = AppUtils.PASSCODE_STATUS;
        eventReminderStatus = AppUtils.EVENT_REMINDER;
        messageReminderStatus = AppUtils.MESSAGE_REMINDER;
        examNotificationStatus = AppUtils.EXAM_NOTIFICATION;

        mToggleButtonPassCode.setChecked(passcodeStatus);
        mToggleButtonMessageReminder.setChecked(messageReminderStatus);

    }

    // Cleared while the previous theme is being re-checked, so that check event is ignored
    boolean isChanged = true;

    /**
     * Maps the checked radio id to a theme number and asks for confirmation before saving it.
     * Example: with selectedTheme 3, tapping theme_blue gives position 4; since 4 differs from 3
     * the dialog opens, and Yes stores theme=4 and theme_id=R.id.theme_blue, then calls
     * Utils.changeToTheme with 4.
     */
    RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, final int checkedId) {

            // Gets a fresh editor on each change; the Yes handler below opens its own editor again
            // before writing.
            mEditor = mPreferences.edit();

            int position = 0;

            // Runs before the id mapping, so the echo event caused by re-checking the previous
            // theme leaves the method with nothing saved and no dialog shown.
            if (!isChanged) {
                isChanged = true;
                return;
            }
            // An id outside these ten branches leaves position at 0.
            if (checkedId == R.id.theme_red) {
                position = 1;
            } else if (checkedId == R.id.theme_orange) {
                position = 2;
            } else if (checkedId == R.id.theme_green) {
                position = 3;
            } else if (checkedId == R.id.theme_blue) {
                position = 4;
            } else if (checkedId == R.id.theme_blue_dark) {
                position = 5;
            } else if (checkedId == R.id.theme_purple) {
                position = 6;
            } else if (checkedId == R.id.theme_lavondor) {
                position = 7;
            } else if (checkedId == R.id.theme_pink) {
                position = 8;
            } else if (checkedId == R.id.theme_rose) {
                position = 9;
            } else if (checkedId == R.id.theme_brown) {
                position = 10;
            }

            // Choosing the theme that is already stored opens no dialog.
            if (selectedTheme != position) {
                final int finalPosition = position;
                new AlertDialog.Builder(mContext)
                        .setTitle("App Theme")
                        .setMessage("Are you sure you want to change the theme?")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                SharedPreferences.Editor editor = mPreferences.edit();

                                // The theme number and the radio id are written under "theme" and
                                // "theme_id", and commit writes them synchronously before the
                                // theme switch is applied.
                                editor.putInt("theme", finalPosition);
                                editor.putInt("theme_id", checkedId);
                                editor.commit();

                                Utils.changeToTheme(mActivity, finalPosition);

                                // The chosen number is also recorded in the static
                                // ThemeApplication.currentPosition.
                                ThemeApplication.currentPosition = finalPosition;

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Setting the flag before the check call below causes the check
                                // event it fires to be swallowed by the guard at the top of this
                                // listener.
                                isChanged = false;
                                if (selectedTheme == 1) {
                                    mRadioGrp.check(R.id.theme_red);
                                } else if (selectedTheme == 2) {
                                    mRadioGrp.check(R.id.theme_orange);
                                } else if (selectedTheme == 3) {
                                    mRadioGrp.check(R.id.theme_green);
                                } else if (selectedTheme == 4) {
                                    mRadioGrp.check(R.id.theme_blue);
                                } else if (selectedTheme == 5) {
                                    mRadioGrp.check(R.id.theme_blue_dark);
                                } else if (selectedTheme == 6) {
                                    mRadioGrp.check(R.id.theme_purple);
                                } else if (selectedTheme == 7) {
                                    mRadioGrp.check(R.id.theme_lavondor);
                                } else if (selectedTheme == 8) {
                                    mRadioGrp.check(R.id.theme_pink);
                                } else if (selectedTheme == 9) {
                                    mRadioGrp.check(R.id.theme_rose);
                                } else if (selectedTheme == 10) {
                                    mRadioGrp.check(R.id.theme_brown);
                                }
                            }
                        })
                        .show();
            }
        }
    };
    /**
     * The saved theme is checked before SetListeners attaches the change listener, so this initial
     * selection does not open the confirmation dialog.
     */
    public void onStart() {
        super.onStart();
        TAG = "onStart:";
        Log.d(MODULE, TAG);

        // Refreshes the manager that the Goto methods use to begin transactions.
        mManager = getFragmentManager();

        if (selectedTheme == 1) {
            mRadioGrp.check(R.id.theme_red);
        } else if (selectedTheme == 2) {
            mRadioGrp.check(R.id.theme_orange);
        } else if (selectedTheme == 3) {
            mRadioGrp.check(R.id.theme_green);
        } else if (selectedTheme == 4) {
            mRadioGrp.check(R.id.theme_blue);
        } else if (selectedTheme == 5) {
            mRadioGrp.check(R.id.theme_blue_dark);
        } else if (selectedTheme == 6) {
            mRadioGrp.check(R.id.theme_purple);
        } else if (selectedTheme == 7) {
            mRadioGrp.check(R.id.theme_lavondor);
        } else if (selectedTheme == 8) {
            mRadioGrp.check(R.id.theme_pink);
        } else if (selectedTheme == 9) {
            mRadioGrp.check(R.id.theme_rose);
        } else if (selectedTheme == 10) {
            mRadioGrp.check(R.id.theme_brown);
        }

        SetListeners();
    }

    /**
     * Called from onStart; all three clickable controls share one click listener that dispatches
     * on the view id.
     */
    public void SetListeners() {

        mButtonAddNewChild.setOnClickListener(_OnClickListener);

        mToggleButtonMessageReminder.setOnClickListener(_OnClickListener);

        mToggleButtonPassCode.setOnClickListener(_OnClickListener);



        // Attached last, after onStart has already restored the stored selection.
        mRadioGrp.setOnCheckedChangeListener(_OnCheckedChangeListener);

    }

    /**
     * Handles the title "Job Listing" only: it pops the top back stack entry, reads the entry two
     * below the current count, and if that entry is named "SearchJobListing" pops back to it
     * inclusively. It needs at least two back stack entries, otherwise getBackStackEntryAt fails.
     */
    AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            TAG = "OnItemClickListener";
            Log.d(MODULE, TAG);
            Log.d(MODULE, TAG + "More mMessageIcon Selected");

            MoreMenuModel item = (MoreMenuModel) parent.getAdapter().getItem(
                    position);

            // popupWindow must already have been created before an item is clicked.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            String value = item.getTitle();

            switch (value) {

                case "Job Listing":

                {

                    FragmentManager manager = getFragmentManager();
                    // popBackStack is asynchronous, so the count read next can still include the
                    // entry just queued for popping.
                    manager.popBackStack();

                    int headers = getFragmentManager().getBackStackEntryCount();
                    String title = getFragmentManager()
                            .getBackStackEntryAt(headers - 2).getName();

                    int id1 = getFragmentManager().getBackStackEntryAt(
                            headers - 2).getId();

                    if (title.equals("SearchJobListing")) {

                        manager.popBackStack(id1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }

                }

                default:
                    break;
            }
        }
    };

    /**
     * A click listener runs only on user taps, so the setChecked calls in
     * initDefaultViewToControls and LoadMessageReminder do not reach these branches.
     */
    View.OnClickListener _OnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.btn_add_new_child:

                    Utils.clickAniamtion(v);

                    // Adding a child needs connectivity; when offline an alert with the app name
                    // as title is shown and no screen opens.
                    if (AppUtils.isOnline(mContext)) {
                        GotoAddNewChildFragment();
                    } else {
                        AppUtils
                                .showAlert(mContext, getResources().getString(R.string.app_name), "No internet connection to add a new child." +
                                        "\nPlease check internet conectivity");
                    }

                    break;

                case R.id.message_reminder:

                    // Keeps three copies in step: the string sent by FormUrlMessageReminder, the
                    // static AppUtils flag, and the "messageReminderStatus" preference.
                    if (mToggleButtonMessageReminder.isChecked()) {
                        strMessageReminder = "true";
                        AppUtils.MESSAGE_REMINDER = true;
                        mEditor.putBoolean("messageReminderStatus", true);
                        mEditor.commit();
                    } else {
                        strMessageReminder = "false";
                        AppUtils.MESSAGE_REMINDER = false;
                        mEditor.putBoolean("messageReminderStatus", false);
                        mEditor.commit();
                    }

                    break;

                case R.id.passcode_on_off:

                    // Both switch states open the passcode screen.
                    if (mToggleButtonPassCode.isChecked()) {
                        GotoPasscodeFragment();
                    } else {
                        GotoPasscodeFragment();
                    }

                    break;


                default:
                    break;
            }
        }
    };

    /**
     * Replaces content_frame with a new FragmentPasscode under the name "Passcode" and adds it to
     * the back stack, so Back returns to Settings; exceptions and OutOfMemoryError are logged
     * rather than thrown.
     */
    public void GotoPasscodeFragment() {

        TAG = "GotoMessagesListFragment";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "Passcode";

            FragmentPasscode passcodeFragment = new FragmentPasscode();

            FragmentTransaction transaction = mManager.beginTransaction();

            transaction.replace(R.id.content_frame, passcodeFragment,
                    FRAGMENT_TITLE);

            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        catch (OutOfMemoryError e) {
            e.printStackTrace();
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

    }

    /**
     * Does the same as GotoPasscodeFragment for FragmentAddNewChild under "AddNewChild", adding
     * slide animations for entering, exiting and popping back.
     */
    public void GotoAddNewChildFragment() {

        TAG = "GotoAddNewChildFragment";
        Log.d(MODULE, TAG);
        try {

            FRAGMENT_TITLE = "AddNewChild";

            FragmentAddNewChild addNewChild = new FragmentAddNewChild();

            FragmentTransaction transaction = mManager.beginTransaction();

            transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out,
                    R.anim.popup_enter, R.anim.popup_exit);

            transaction.replace(R.id.content_frame, addNewChild,
                    FRAGMENT_TITLE);

            transaction.addToBackStack(FRAGMENT_TITLE);
            transaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }

        catch (OutOfMemoryError e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }

    }

    /**
     * Builds the UserId and Date pairs from AppUtils.G_USERID and currentDate; the 2 only sets the
     * list's initial capacity.
     */
    public List<NameValuePair> FormUrl() {

        TAG = "FormUrl";
        Log.d(MODULE, TAG);
        List<NameValuePair> Params = new ArrayList<NameValuePair>(2);

        try {

            Params.add(new BasicNameValuePair("UserId",
                    AppUtils.G_USERID));
            Params.add(new BasicNameValuePair("Date",
                    currentDate));

        } catch (Exception e) {

            System.out.println("Error Occured At Form Url Home works - "
                    + e.getMessage());

        }
        return Params;
    }

    /**
     * Returns a new empty list each time; no pairs are added.
     */
    public List<NameValuePair> FormUrlChildren() {

        TAG = "FormUrlChildren";
        Log.d(MODULE, TAG);
        List<NameValuePair> Params = new ArrayList<NameValuePair>(2);

        return Params;
    }

    /**
     * Holds "true" or "false" once the message-reminder switch has been tapped, and stays empty
     * until then.
     */
    private String strMessageReminder = "";

    /**
     * Sends a single MessageReminder pair whose value is whatever the last switch tap left in
     * strMessageReminder.
     */
    public List<NameValuePair> FormUrlMessageReminder() {

        TAG = "FormUrlMessageReminder";
        Log.d(MODULE, TAG);
        List<NameValuePair> Params = new ArrayList<NameValuePair>(2);

        try {

            Params.add(new BasicNameValuePair("MessageReminder", strMessageReminder));

        } catch (Exception e) {

            System.out.println("Error Occured At Form Url Registration  - "
                    + e.getMessage());

        }
        return Params;
    }

    /**
     * Final and set only at its declaration, so FormUrlEventReminder sends the same value on every
     * call.
     */
    private final String strEventReminder = "";

    public List<NameValuePair> FormUrlEventReminder() {

        TAG = "FormUrlEventReminder";
        Log.d(MODULE, TAG);
        List<NameValuePair> Params = new ArrayList<NameValuePair>(2);

        try {

            Params.add(new BasicNameValuePair("EventReminder", strEventReminder));

        } catch (Exception e) {

            System.out.println("Error Occured At Form Url Registration  - "
                    + e.getMessage());

        }
        return Params;
    }

    /**
     * Builds a tel: URI, so "12345" becomes "tel:12345". ACTION_CALL starts the call directly and
     * needs the CALL_PHONE permission at runtime.
     */
    public void CallMobile(String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);
    }

    /**
     * Needs the fragment's view to exist, because getView supplies the window token; call it only
     * between onCreateView and onDestroyView.
     */
    public void HideKeyBoard() {
        TAG = "HideKeyBoard";
        Log.d(MODULE, TAG);
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }

    /**
     * onCreateView calls setHasOptionsMenu(false), so the framework does not call this while that
     * setting holds.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TAG = "onSaveInstanceState";
        Log.d(MODULE, TAG);

    }

    /**
     * Copies each child's name into strArrayChildren in list order, so two children give an array
     * of length two. A null or empty list keeps the previous array.
     */
    public void LoadChildren(ArrayList<ChildClass> ChildList) {

        TAG = "LoadChildren";
        Log.d(MODULE, TAG);
        try {

            if (ChildList != null && ChildList.size() > 0) {

                strArrayChildren = new String[ChildList.size()];

                for (int i = 0; i < ChildList.size(); i++) {
                    strArrayChildren[i] = ChildList.get(i).getChildName();
                }
            }

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }


    }

    /**
     * "1" turns the switch and the stored preference on, "2" turns both off, and any other value
     * changes nothing. A null argument throws at equals.
     */
    public void LoadMessageReminder(String circularResult) {
        if (circularResult.equals("1")) {
            mToggleButtonMessageReminder.setChecked(true);
            mEditor.putBoolean("messageReminderStatus", true);
            mEditor.commit();
        } else if (circularResult.equals("2")) {
            mToggleButtonMessageReminder.setChecked(false);
            mEditor.putBoolean("messageReminderStatus", false);
            mEditor.commit();
        }


    }

    /**
     * Type codes: 1 with success loads the names; 2 only logs; 3 or 4 shows a network toast; 5 or
     * 6 shows a load-failure toast. Type 1 without success, or any other type, does nothing.
     */
    @Override
    public void onChildLoaded(boolean success, ArrayList<ChildClass> childList, int type) {

        TAG = "onChildLoaded";
        Log.d(MODULE, TAG);

        if (success && type == 1) {

            Log.d(MODULE, TAG + " Successfully loaded the ChildList");

            LoadChildren(childList);

        } else if (type == 2) {
            Log.d(MODULE, TAG
                    + " Successfully loaded the Children but size is");

        } else if (type == 3 || type == 4) {
            Toast.makeText(mContext, " Turn on your network connection.",
                    Toast.LENGTH_SHORT).show();
        } else if (type == 5 || type == 6) {
            Toast.makeText(mContext, " Sorry,could not load Children.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same type codes as onChildLoaded; only a successful type 1 passes the value to
     * LoadMessageReminder.
     */
    @Override
    public void onMessageReminderLoaded(boolean success, String messageReminder, int type) {
        TAG = "onMessageReminderLoaded";
        Log.d(MODULE, TAG);

        if (success && type == 1) {

            Log.d(MODULE, TAG + " Successfully loaded the MessageReminder");

            LoadMessageReminder(messageReminder);

        } else if (type == 2) {
            Log.d(MODULE, TAG
                    + " Successfully loaded the MessageReminder but size is");

        } else if (type == 3 || type == 4) {
            Toast.makeText(mContext, " Turn on your network connection.",
                    Toast.LENGTH_SHORT).show();
        } else if (type == 5 || type == 6) {
            Toast.makeText(mContext, " Sorry,could not load MessageReminder.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same type codes, but the success branch only logs, so no switch or preference
     * changes here and the value passed in is ignored.
     */
    @Override
    public void onExamNotificationLoaded(boolean success, String messageReminder, int type) {

        TAG = "onEventsReminderLoaded";
        Log.d(MODULE, TAG);

        if (success && type == 1) {

            Log.d(MODULE, TAG + " Successfully loaded the EventReminder");

        } else if (type == 2) {
            Log.d(MODULE, TAG
                    + " Successfully loaded the EventReminder but size is");

        } else if (type == 3 || type == 4) {
            Toast.makeText(mContext, " Turn on your network connection.",
                    Toast.LENGTH_SHORT).show();
        } else if (type == 5 || type == 6) {
            Toast.makeText(mContext, " Sorry,could not load EventReminder.",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
