/*
 * Shows school events on a month calendar. The events stored on the device are marked at once;
 * when online, the server's list then replaces the stored one through a TaskRunner task and the
 * calendar is drawn again. showEvents puts a marker on each event's start date, then calls
 * showMonth and showDay. The calendar listener calls those two again when a day is tapped or the
 * month changes. The binding is the state every step draws on; it is null after onDestroyView,
 * which the task's result checks before drawing.
 */
package com.alsania.view.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.apputil.ConnectionUtil;
import com.alsania.databinding.ActivityCalendarBinding;
import com.alsania.databinding.EventRowBinding;
import com.alsania.models.EventBean;
import com.alsania.repository.database.AppUserHelper;
import com.alsania.thread.BaseTask;
import com.alsania.thread.TaskRunner;
import com.alsania.view.activities.ActivityHome;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The school events calendar (bottom navigation): the school's events (GetSchoolEvents, kept in the
 * local table Events, FromDate as dd/MM/yyyy) marked on a month calendar, the month's events listed
 * below it, and the events of a tapped day. Offline, the events stored last are shown.
 */
public class FragmentCalendar extends Fragment {

    public static final String MODULE = "FragmentCalendar";
    /**
     * Shared by every instance and overwritten by each method with its name, so it names the step
     * last entered in log lines.
     */
    public static String TAG = "";

    /**
     * Parses each event's from date and formats the shown day, so both use dd/MM/yyyy. A date-only
     * pattern parses to midnight in the device's time zone.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    private Context mContext;
    private ActivityCalendarBinding mBinding;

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
        mBinding = ActivityCalendarBinding.inflate(inflater, container, false);
        // A top-level screen inside the home screen: its own toolbar is not used.
        ActivityHome.mHeader.setText("Calendar");
        ActivityHome.mToolbar.setNavigationIcon(R.drawable.ic_menu);
        ActivityHome.mToolbar.setNavigationOnClickListener(v -> ActivityHome.drawerLayout.openDrawer(GravityCompat.START));
        mBinding.toolBar.setVisibility(View.GONE);
        mBinding.imgToolbarBack1.setVisibility(View.GONE);
        mBinding.tvTitle.setText("School Events");
        mBinding.tvMonth1.setText("Events of the month");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Both events read back the markers already on the calendar, so they show only what
        // showEvents added.
        mBinding.calenderView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date date) {
                showDay(date);
            }

            @Override
            public void onMonthScroll(Date firstDayOfMonth) {
                showMonth(firstDayOfMonth);
            }
        });
        // The arrows move the calendar a month back or forward.
        mBinding.imgLeft.setOnClickListener(v -> mBinding.calenderView.scrollLeft());
        mBinding.imgRight.setOnClickListener(v -> mBinding.calenderView.scrollRight());
        // Stored events are drawn before the request, so the screen is filled offline and while
        // the server answers; loadEvents redraws only after a successful replacement.
        showEvents();
        if (AppUtils.isOnline(mContext)) loadEvents();
        return mBinding.getRoot();
    }

    /**
     * Replaces the stored events with the school's events from the server, then shows them again.
     */
    private void loadEvents() {
        TAG = "loadEvents";
        Log.d(MODULE, TAG);
        final List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("SchoolCode", AppUtils.G_SCHOOLCODE));
        new TaskRunner().executeAsync(new BaseTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String response = new ConnectionUtil().makeServiceCall(AppUtils.G_SERVICE_URL + "GetSchoolEvents", 1, params, mContext);
                JSONObject jsonObject = new JSONObject(response);
                JSONArray events = jsonObject.optJSONArray("Events");
                // The status is checked before anything is deleted, so a non-"01" answer or a
                // missing array leaves the stored events as they were.
                if (!jsonObject.optString("Status Code").equals("01") || events == null) return false;
                AppUserHelper userHelper = new AppUserHelper(mContext);
                // Old rows are removed first, so the table then holds only the server's current
                // list, with no duplicates from an earlier load.
                userHelper.deleteAllSchoolEvents();
                for (int i = 0; i < events.length(); i++) {
                    JSONObject event = events.getJSONObject(i);
                    userHelper.insertSchoolEvent(new EventBean(event.optString("FROMDATE"), event.optString("TODATE"),
                            event.optString("MONTH"), event.optString("EVENT"), event.optString("TYPE")));
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean loaded) {
                // Redraws only when the table was replaced and the view still exists.
                if (loaded && mBinding != null) showEvents();
            }
        });
    }

    /** Marks the stored events on the calendar and lists those of the month shown. */
    private void showEvents() {
        // Cleared first because showEvents runs again after each load; adding without clearing
        // would mark every event twice.
        mBinding.calenderView.removeAllEvents();
        for (EventBean eventBean : new AppUserHelper(mContext).getAllEvents()) {
            try {
                // An event whose from date does not parse as dd/MM/yyyy throws ParseException and
                // is left off the calendar, while the others are still marked. The EventBean is
                // kept as the event's data so showDay and the adapter can read it back.
                Date date = mDateFormat.parse(eventBean.getFromDate());
                mBinding.calenderView.addEvent(new Event(Color.RED, date.getTime(), eventBean));
            } catch (ParseException e) {
                Log.e(MODULE, TAG + " Exception Occurs " + e);
            }
        }
        // The month list and today's text are drawn only after the markers are in, since both read
        // events back from the calendar view.
        showMonth(mBinding.calenderView.getFirstDayOfCurrentMonth());
        showDay(new Date());
    }

    private void showMonth(Date firstDayOfMonth) {
        TAG = "showMonth";
        Log.d(MODULE, TAG);
        mBinding.tvMonth.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(firstDayOfMonth));
        // The list comes from the markers, so an event appears only in the month of its from date,
        // even if its to date falls later.
        List<Event> events = mBinding.calenderView.getEventsForMonth(firstDayOfMonth);
        mBinding.tvNoEvent.setText("No events this month");
        mBinding.tvNoEvent.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.recyclerView.setAdapter(new EventAdapter(events));
    }

    private void showDay(Date date) {
        StringBuilder text = new StringBuilder();
        for (Event event : mBinding.calenderView.getEvents(date)) {
            // Example: two events on the day give their names on two lines. With none, the text is
            // "No events".
            if (text.length() > 0) text.append("\n");
            text.append(((EventBean) event.getData()).getEvent());
        }
        mBinding.tvDate.setText(mDateFormat.format(date));
        mBinding.tvEvent.setText(text.length() > 0 ? text.toString() : "No events");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that onPostExecute can tell the view is gone.
        mBinding = null;
    }

    private static class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
        /**
         * The calendar's event list for one month, held as given; showMonth builds a new adapter
         * for each month instead of changing this one.
         */
        private final List<Event> mEvents;

        EventAdapter(List<Event> events) {
            mEvents = events;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(EventRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // showEvents adds every event with an EventBean as its data, so this cast holds for
            // every row.
            EventBean eventBean = (EventBean) mEvents.get(position).getData();
            holder.mBinding.tvDateItem.setText(eventBean.getFromDate());
            holder.mBinding.tvMonthItem.setText(eventBean.getTodate());
            holder.mBinding.tvEventItem.setText(eventBean.getEvent());
        }

        @Override
        public int getItemCount() {
            return mEvents.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final EventRowBinding mBinding;

            ViewHolder(EventRowBinding binding) {
                super(binding.getRoot());
                mBinding = binding;
            }
        }
    }
}
