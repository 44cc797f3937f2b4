/*
 * Builds a list menu from TITLES and routes a tap by its position. The first 27 positions map one
 * to one onto DESTINATIONS and go through the navigation controller. Later entries are matched by
 * their title text and start activities or ActivityHome's payment flow. TITLES and DESTINATIONS
 * must therefore stay in step: inserting a title among the first 27 without its destination shifts
 * every later mapping by one. While this screen shows, the toolbar icon opens ActivityHome's
 * drawer.
 */
package com.alsania.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.alsania.R;
import com.alsania.adapters.MoreMenuAdapter;
import com.alsania.models.MoreMenuModel;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityMessages;
import com.alsania.view.activities.ActivityMessagesHoly;
import com.alsania.view.activities.ActivityNotifications;
import com.alsania.view.activities.ActivityTwoWayMessages;

import java.util.ArrayList;

/**
 * The "More" tab of the bottom navigation: every screen the drawer and the other tabs do not
 * open. The first entries are destinations of the navigation graph, the last ones activities.
 */
public class FragmentMore extends Fragment {

    public static final String MODULE = "FragmentMore";
    /**
     * Each step overwrites it with its own name before logging; it is static and shared.
     */
    public static String TAG = "";

    /**
     * Position in this array is the list position used for routing. Entries from "Messages" on
     * have no destination and depend on the switch below, so their text must match its cases
     * exactly.
     */
    private static final String[] TITLES = {"Homework", "Homework Images", "Lesson Plan", "Weekly Plan", "Exam Timetable",
            "Exam Syllabus", "Admit Card", "Certificates", "Courses", "Online Classes", "Remarks", "Leave Requests",
            "Appointment Request", "Grievances", "Notification", "Fee Receipt", "Medical Records", "Transport Details",
            "Know Your Child", "Drawings", "Stories", "Essays", "Poems", "Informative News", "Scientific News", "Jokes",
            "Latest News",
            "Messages", "All Messages", "Notifications", "Two-Way Messages", "Pay Fees"};
    /** The destinations of the first TITLES, in the same order. */
    private static final int[] DESTINATIONS = {R.id.fragmentHomeworks, R.id.fragmentHomeworksImage, R.id.fragmentLessonPlan,
            R.id.fragmentWeeklyPlan, R.id.fragmentAllExamTimetable, R.id.fragmentExamSyllabus, R.id.fragmentAdmitCard,
            R.id.fragmentCertificateDownload, R.id.fragmentCourseList, R.id.fragmentViewOnlineClasses, R.id.fragmentRemarks,
            R.id.fragmentLeaveRequest, R.id.fragmentPrincipalAppointment, R.id.fragmentViewGrievances, R.id.fragmentNotification,
            R.id.fragmentFeeReceipt, R.id.fragmentMedicalRecords, R.id.fragmentStudentTransportDetails, R.id.fragmentKnowMyChild,
            R.id.fragmentDrawing, R.id.fragmentStory, R.id.fragmentEssay, R.id.fragmentPoem, R.id.fragmentInformativeNews,
            R.id.fragmentScientificNews, R.id.fragmentJokes, R.id.fragmentLatestNews};

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "onCreate";
        Log.d(MODULE, TAG);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = "onCreateView";
        Log.d(MODULE, TAG);
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ActivityHome.mHeader.setText("More");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_menu);
        // The drawer is reached through a static field of ActivityHome rather than through a
        // reference to the activity.
        ActivityHome.mToolbar.setNavigationOnClickListener(v -> ActivityHome.drawerLayout.openDrawer(GravityCompat.START));
        ArrayList<MoreMenuModel> menuList = new ArrayList<>();
        // The list is rebuilt from TITLES on every view creation, so list position equals array
        // index.
        for (String title : TITLES) menuList.add(new MoreMenuModel(title));
        ListView listView = view.findViewById(R.id.lstMoreMenu);
        listView.setAdapter(new MoreMenuAdapter(mContext, menuList));
        listView.setOnItemClickListener(_OnItemClickListener);
        return view;
    }

    private final AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The title is read back from the adapter's item so the switch below can match on its
            // text.
            String title = ((MoreMenuModel) parent.getAdapter().getItem(position)).getTitle();
            TAG = "onItemClick";
            Log.d(MODULE, TAG + " " + title);
            // Screens that set no title of their own keep this one.
            ActivityHome.mHeader.setText(title);
            // For example, position 14 is "Notification" and opens fragmentNotification. Position
            // 27 is "Messages", which equals DESTINATIONS.length, so it falls through to the
            // switch.
            if (position < DESTINATIONS.length) {
                NavHostFragment.findNavController(FragmentMore.this).navigate(DESTINATIONS[position]);
                return;
            }
            switch (title) {
                case "Messages":
                    // The "FromActivity" extra is set to "Yes" for these three activities but not
                    // for Two-Way Messages.
                    startActivity(new Intent(mContext, ActivityMessages.class).putExtra("FromActivity", "Yes"));
                    break;
                case "All Messages":
                    startActivity(new Intent(mContext, ActivityMessagesHoly.class).putExtra("FromActivity", "Yes"));
                    break;
                case "Notifications":
                    startActivity(new Intent(mContext, ActivityNotifications.class).putExtra("FromActivity", "Yes"));
                    break;
                case "Two-Way Messages":
                    startActivity(new Intent(mContext, ActivityTwoWayMessages.class));
                    break;
                // Payment is run by ActivityHome itself, so this cast requires the fragment to be
                // hosted in that activity.
                case "Pay Fees":
                    ((ActivityHome) requireActivity()).GotoPayment();
                    break;
                // Unmatched titles do nothing beyond the header change already made.
                default:
                    break;
            }
        }
    };
}
