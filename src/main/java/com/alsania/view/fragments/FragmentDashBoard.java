/*
 * Builds the home dashboard for the current child from the session globals in AppUtils.
 * onCreateView creates the binding and one Retrofit API. initUI then hides the unused parts and
 * wires the links, and loadDashboard fills the card and starts four independent requests. Each
 * callback fills only its own section and checks mBinding first, so a response that arrives after
 * onDestroyView is dropped. onResume resets ActivityHome's shared toolbar. Changing the child goes
 * through showChildren and the static selectChild, which rewrite the globals and saved preferences
 * before loadDashboard runs again with the new values.
 */
package com.alsania.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.MoodleUtils;
import com.alsania.databinding.DashHomeworkItemBinding;
import com.alsania.databinding.FragmentDashboardBinding;
import com.alsania.databinding.ItemListViewBinding;
import com.alsania.models.Homework;
import com.alsania.models.UserClass;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.repository.retrofit.APIPlaceHolder;
import com.alsania.repository.retrofit.RetrofitApp;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityNotifications;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start screen after login: the current child's card, the flash news, today's homework, the
 * child's attendance month by month this year (a bar chart), the latest notifications, and links to
 * homework, notifications, child details and adding or switching a child.
 */
public class FragmentDashBoard extends Fragment {

    public static final String MODULE = "FragmentDashBoard";
    /**
     * Static and shared; several methods overwrite it before logging.
     */
    public static String TAG = "";

    private Context mContext;
    private FragmentDashboardBinding mBinding;
    /**
     * One API instance serves all four section loaders.
     */
    private APIPlaceHolder mAPIPlaceHolder;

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
        mBinding = FragmentDashboardBinding.inflate(inflater, container, false);
        mAPIPlaceHolder = RetrofitApp.getInstance(mContext).create(APIPlaceHolder.class);
        // initUI runs first, so the layout managers and fixed texts are in place before any
        // callback sets adapters or visibility.
        initUI();
        loadDashboard();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dashboard is the start screen, created before ActivityHome has set up its toolbar and drawer,
        // so they are set here. The toolbar icon opens the drawer.
        ActivityHome.mHeader.setText("Dashboard");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_menu);
        // The menu icon opens the drawer from the start edge instead of going back.
        ActivityHome.mToolbar.setNavigationOnClickListener(v -> ActivityHome.drawerLayout.openDrawer(GravityCompat.START));
        ActivityHome.mNavigationView.setCheckedItem(R.id.dash_board);
    }

    private void initUI() {
        TAG = "initUI";
        Log.d(MODULE, TAG);
        // Parts of the layout this screen does not fill.
        for (View view : new View[]{mBinding.showMoreAttendance, mBinding.btnEnable,
                mBinding.profileEdit, mBinding.img, mBinding.imgs, mBinding.gridView}) {
            // These stay hidden for the life of the view; nothing below shows them again.
            view.setVisibility(View.GONE);
        }
        mBinding.flashNewsTextView.setText("Flash News");
        // A marquee TextView scrolls only while selected.
        mBinding.textviewMarquee.setSelected(true);
        mBinding.showMoreHomework.setText("View all homework");
        mBinding.tVMoreNotification.setText("View all notifications");
        mBinding.tVMoreDetails.setText("Know your child");
        mBinding.homeworkRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The navigation actions go through this fragment's NavController, so they need the
        // fragment to be in a NavHostFragment.
        mBinding.showMoreHomework.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(R.id.action_goto_homework));
        mBinding.tVMoreDetails.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(R.id.fragmentKnowMyChild));
        mBinding.addChild.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(R.id.action_goto_addChild));
        mBinding.tVMoreNotification.setOnClickListener(v ->
                startActivity(new Intent(mContext, ActivityNotifications.class).putExtra("FromActivity", "Yes")));
        mBinding.changeChild.setOnClickListener(v -> showChildren());
    }

    /**
     * Fills the child's card from the session globals and asks the server for the flash news,
     * today's homework and the latest notifications of that child.
     */
    private void loadDashboard() {
        TAG = "loadDashboard";
        Log.d(MODULE, TAG);
        // The card is filled even when offline, because it reads only globals.
        mBinding.tVStudentName.setText(AppUtils.G_NAME);
        mBinding.tVClassName.setText("Class: " + AppUtils.G_CLASS_NAME);
        mBinding.tVAdmissionNo.setText("Admission No: " + AppUtils.G_ADMISSION_NO);
        // Glide shows the profile icon while loading and when the image fails.
        Glide.with(mContext).load(AppUtils.G_USER_IMAGEURL).placeholder(R.drawable.ic_profile)
                .error(R.drawable.ic_profile).into(mBinding.childImage);
        // When offline, the four sections keep whatever they showed before and a snackbar appears.
        if (AppUtils.isOnline(mContext)) {
            loadFlashNews();
            loadHomeworks();
            loadAttendance();
            loadNotifications();
        } else
            AppUtils.showSnackBar(mBinding.getRoot(), getResources().getString(R.string.no_internet_connection));
    }

    private void loadFlashNews() {
        mAPIPlaceHolder.getFlashNews(AppUtils.G_SCHOOLCODE, AppUtils.G_CLASSID).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Messages are joined in order with a separator; for example "A" and "B" give "A
                // |   B".
                StringBuilder news = new StringBuilder();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject mainObject = new JSONObject(response.body().toString());
                        JSONArray newsArray = mainObject.optJSONArray("ImportantMessage");
                        // A status other than "01" or a missing array leaves the text empty.
                        if (mainObject.optString("Status Code").equals("01") && newsArray != null) {
                            for (int i = 0; i < newsArray.length(); i++) {
                                if (news.length() > 0) news.append("   |   ");
                                news.append(newsArray.getJSONObject(i).optString("MESSAGE"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(MODULE, "loadFlashNews Exception Occurs " + e);
                }
                if (mBinding == null) return;
                // With no news, the marquee and its title are both hidden.
                int visibility = news.length() > 0 ? View.VISIBLE : View.GONE;
                mBinding.textviewMarquee.setText(news.toString());
                mBinding.textviewMarquee.setVisibility(visibility);
                mBinding.flashNewsTextView.setVisibility(visibility);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On failure the news section keeps its current state.
                Log.e(MODULE, "loadFlashNews failed " + t);
            }
        });
    }

    private void loadHomeworks() {
        // Locale.US keeps the digits ASCII on every device; only homework for today's date is
        // asked for.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        mAPIPlaceHolder.getHomeWorks(AppUtils.G_SCHOOLCODE, AppUtils.G_CLASSID, today).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                List<Homework> homeworks = new ArrayList<>();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject mainObject = new JSONObject(response.body().toString());
                        JSONArray homeworkArray = mainObject.optJSONArray("HomeWork");
                        if (mainObject.optString("Status Code").equals("01") && homeworkArray != null) {
                            for (int i = 0; i < homeworkArray.length(); i++) {
                                JSONObject object = homeworkArray.getJSONObject(i);
                                // optString turns missing keys into "", so every Homework gets
                                // non-null strings.
                                homeworks.add(new Homework(object.optString("HOMEWORKDATE"), object.optString("SUBJECTNAME"),
                                        object.optString("DESCRIPTION"), object.optString("FILENAME"), object.optString("NAME")));
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(MODULE, "loadHomeworks Exception Occurs " + e);
                }
                if (mBinding == null) return;
                mBinding.homeworkRecycler.setAdapter(new HomeworkAdapter(homeworks));
                // An empty list hides the homework section.
                mBinding.homeworkRecycler.setVisibility(homeworks.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(MODULE, "loadHomeworks failed " + t);
            }
        });
    }

    /**
     * The child's attendance percentage of each month of this academic year so far, one bar a month; the
     * chart is hidden when there is none.
     */
    private void loadAttendance() {
        // Uses the child's user id and passes the three empty strings as given.
        mAPIPlaceHolder.getStudentMonthlyAttendance(AppUtils.G_SCHOOLCODE, AppUtils.G_USERID, "", "", "")
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        List<BarEntry> entries = new ArrayList<>();
                        String firstMonth = "", lastMonth = "";
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                JSONObject mainObject = new JSONObject(response.body().toString());
                                JSONArray array = mainObject.optJSONArray("MonthWiseAttendance");
                                // The status check sits in the loop condition, so a non-"01"
                                // status or a missing array gives no entries.
                                for (int i = 0; mainObject.optString("Status Code").equals("01") && array != null && i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    // A bar's x is its row index; a missing or non-numeric
                                    // PERCENTAGE gives 0. Example: 90.5 then 80 give bars (0,
                                    // 90.5) and (1, 80).
                                    entries.add(new BarEntry(i, (float) object.optDouble("PERCENTAGE", 0)));
                                    if (i == 0) firstMonth = object.optString("MONTH");
                                    // The label takes the first and last MONTH; for example "Apr"
                                    // and "Jun" give "Attendance % (Apr - Jun)".
                                    lastMonth = object.optString("MONTH");
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(MODULE, "loadAttendance Exception Occurs " + e);
                        }
                        if (mBinding == null) return;
                        mBinding.barChart.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
                        // Data is set even when empty; the chart is then already hidden.
                        mBinding.barChart.setData(new BarData(new BarDataSet(entries, "Attendance % (" + firstMonth + " - " + lastMonth + ")")));
                        // Redraws the chart with the new data.
                        mBinding.barChart.invalidate();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.e(MODULE, "loadAttendance failed " + t);
                        if (mBinding != null) mBinding.barChart.setVisibility(View.GONE);
                    }
                });
    }

    private void loadNotifications() {
        // "0,5" and "Student" are passed as given; unlike the other loaders, no status code is
        // checked.
        mAPIPlaceHolder.getNotification(AppUtils.G_SCHOOLCODE, AppUtils.G_CLASSID, AppUtils.G_USERID, "0,5", "Student")
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        List<String> notifications = new ArrayList<>();
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                JSONArray array = new JSONObject(response.body().toString()).optJSONArray("CurrentDateNotification");
                                for (int i = 0; array != null && i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    // Each item is the text, a line break, then the date and time.
                                    notifications.add(object.optString("NOTIFICATIONTEXT") + "\n"
                                            + object.optString("NOTIFICATIONDATE") + " " + object.optString("NOTIFICATIONTIME"));
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(MODULE, "loadNotifications Exception Occurs " + e);
                        }
                        showNotifications(notifications);
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.e(MODULE, "loadNotifications failed " + t);
                        // A failure shows the empty state rather than leaving an old list.
                        showNotifications(new ArrayList<>());
                    }
                });
    }

    /**
     * This is the one path for both outcomes; it checks the view and switches between the list and
     * "No notifications".
     */
    private void showNotifications(List<String> notifications) {
        if (mBinding == null) return;
        mBinding.tVNoNotification.setText("No notifications");
        mBinding.tVNoNotification.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.recyclerView.setAdapter(new NotificationAdapter(notifications));
    }

    /**
     * Lists the children stored on this device; the one picked becomes the current child and the
     * dashboard is filled again for it.
     */
    private void showChildren() {
        // The children come from the device database; with none, nothing opens.
        final ArrayList<UserClass> users = new AppUserHelper(mContext).getAllUsersDetail();
        if (users == null || users.isEmpty()) return;
        String[] names = new String[users.size()];
        // The names share the list's indexes, so "which" maps back to the user that was picked.
        for (int i = 0; i < users.size(); i++) names[i] = users.get(i).getName();
        new AlertDialog.Builder(mContext).setTitle("Select child").setItems(names, (dialog, which) -> {
            // The globals must change before loadDashboard, which reads them.
            selectChild(mContext, users.get(which));
            loadDashboard();
        }).show();
    }

    /**
     * Makes a stored child the current one: the session globals and the saved login values that
     * the other screens read.
     */
    public static void selectChild(Context context, UserClass user) {
        // Static, so it can be called without this fragment; it uses only the given context.
        TAG = "selectChild";
        Log.d(MODULE, TAG + " " + user.getUserId());
        // Moodle sign-in belongs to the previous child.
        MoodleUtils.clearMoodlePreferences(context);
        // Every session global is replaced from the stored child, and other screens read these
        // values.
        AppUtils.G_USERID = user.getUserId();
        AppUtils.G_USERNAME = user.getUsername();
        AppUtils.G_PASSWORD = user.getPassword();
        AppUtils.G_NAME = user.getName();
        AppUtils.G_CLASSID = user.getClassId();
        AppUtils.G_CLASS_NAME = user.getClassNumber();
        AppUtils.G_ADMISSION_NO = user.getAdmissionNumber();
        AppUtils.G_USER_IMAGEURL = user.getUserImageUrl();
        AppUtils.G_SCHOOLCODE = user.getSchoolCode();
        AppUtils.G_SCHOOL_WEBSITE = user.getSchoolWebSite();
        AppUtils.G_PAYMENT_TYPE = user.getPaymentType();
        AppUtils.G_PAYMENT_HISTORY = user.getPaymentHistory();
        AppUtils.G_PAYMENT_PROVIDER = user.getPaymentProvider();
        AppUtils.G_HAS_PENDING_PAYMENT = user.getHasPaymentPending();
        AppUtils.G_HAS_MULTI_HEAD_PAYMENT = user.getHasMultiHeadPayment();
        AppUtils.G_ALLOW_PARTIAL_PAYMENT = user.getAllowPartialPayment();
        AppUtils.G_HOUSE_NAME = user.getHouseName();
        AppUtils.G_MODE_OF_TRANS = user.getModeOfTransport();
        MoodleUtils.MOODLE_USER_NAME = user.getMoodleUsername();
        MoodleUtils.MOODLE_PASSWORD = user.getMoodlePassword();
        // The same values are saved under fixed keys so a later start can restore them.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("Shared_Username", AppUtils.G_USERNAME);
        editor.putString("Shared_Password", AppUtils.G_PASSWORD);
        editor.putString("Shared_UserId", AppUtils.G_USERID);
        editor.putString("Shared_Name", AppUtils.G_NAME);
        editor.putString("Shared_Schoolcode", AppUtils.G_SCHOOLCODE);
        editor.putString("Shared_ClassId", AppUtils.G_CLASSID);
        editor.putString("Shared_ClassName", AppUtils.G_CLASS_NAME);
        editor.putString("Shared_AdmissionNo", AppUtils.G_ADMISSION_NO);
        editor.putString("Shared_UserImageURL", AppUtils.G_USER_IMAGEURL);
        editor.putString("Shared_school_website", AppUtils.G_SCHOOL_WEBSITE);
        editor.putString("Shared_user_payment", AppUtils.G_PAYMENT_TYPE);
        editor.putString("Shared_payment_history", AppUtils.G_PAYMENT_HISTORY);
        editor.putString("Shared_payment_provider", AppUtils.G_PAYMENT_PROVIDER);
        editor.putString("Shared_user_HasPayment", AppUtils.G_HAS_PENDING_PAYMENT);
        editor.putString("Shared_multi_head_payment", AppUtils.G_HAS_MULTI_HEAD_PAYMENT);
        editor.putString("Shared_partial_payment", AppUtils.G_ALLOW_PARTIAL_PAYMENT);
        editor.putString("Shared_house_name", AppUtils.G_HOUSE_NAME);
        editor.putString("Shared_mode_of_transport", AppUtils.G_MODE_OF_TRANS);
        editor.putString("moodle_username", MoodleUtils.MOODLE_USER_NAME);
        editor.putString("moodle_password", MoodleUtils.MOODLE_PASSWORD);
        // apply() writes in the background; the globals are already set, so this session does not
        // wait.
        editor.apply();
    } // --- selectChild()

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so the callbacks above skip a destroyed view.
        mBinding = null;
    }

    /**
     * Keeps the list it is given; each loadHomeworks response builds a new adapter.
     */
    private static class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.ViewHolder> {
        private final List<Homework> mHomeworks;

        HomeworkAdapter(List<Homework> homeworks) {
            mHomeworks = homeworks;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(DashHomeworkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Homework homework = mHomeworks.get(position);
            String subject = homework.getSubjectName();
            // Shows the subject's first letter in upper case, for example "math" gives "M"; an
            // empty subject shows blank.
            holder.mBinding.subjectInitials.setText(subject.isEmpty() ? "" : subject.substring(0, 1).toUpperCase(Locale.getDefault()));
            holder.mBinding.subjectName.setText(subject);
            holder.mBinding.description.setText(homework.getDescription());
            holder.mBinding.hmDate.setText(homework.getHomeworkDate());
        }

        @Override
        public int getItemCount() {
            return mHomeworks.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final DashHomeworkItemBinding mBinding;

            ViewHolder(DashHomeworkItemBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }

    /**
     * One text row per notification string, taken from the list it is given.
     */
    private static class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
        private final List<String> mNotifications;

        NotificationAdapter(List<String> notifications) {
            mNotifications = notifications;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemListViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.mBinding.tvListItem.setText(mNotifications.get(position));
        }

        @Override
        public int getItemCount() {
            return mNotifications.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ItemListViewBinding mBinding;

            ViewHolder(ItemListViewBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }
}
