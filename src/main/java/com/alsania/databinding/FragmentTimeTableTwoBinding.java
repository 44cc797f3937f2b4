/*
 * Binds the views of R.layout.fragment_time_table_two to typed fields, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up all ten required child views by ID and, once every one is found,
 * passes them with the root to the private constructor. A missing view stops bind with a
 * NullPointerException naming the first absent ID, so a returned binding never holds a null field.
 * The root must be a LinearLayout, since bind casts it to one.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentTimeTableTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView day1;

    @NonNull
    public final TextView day2;

    @NonNull
    public final TextView day3;

    @NonNull
    public final TextView day4;

    @NonNull
    public final TextView day5;

    @NonNull
    public final TextView day6;

    @NonNull
    public final LinearLayout headerLyt;

    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    @NonNull
    public final RecyclerView timetable;

    @NonNull
    public final TextView txtNoTimetable;

    /**
     * Private, so a binding can only come from bind, which supplies every argument already checked
     * for null.
     */
    private FragmentTimeTableTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView day1,
            @NonNull TextView day2, @NonNull TextView day3, @NonNull TextView day4,
            @NonNull TextView day5, @NonNull TextView day6, @NonNull LinearLayout header_lyt,
            @NonNull SwipeRefreshLayout swiperefresh, @NonNull RecyclerView timetable,
            @NonNull TextView txtNoTimetable) {
        this.rootView = rootView;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.headerLyt = header_lyt;
        this.swiperefresh = swiperefresh;
        this.timetable = timetable;
        this.txtNoTimetable = txtNoTimetable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimeTableTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root comes back detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimeTableTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root, while a given parent still
        // lets it generate layout params for the root; attaching is done separately below, and
        // when attachToParent is true the parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_time_table_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTimeTableTwoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this block leaves id
        // naming the view that was not found. Views are checked in the order shown and only the
        // first missing one is reported: if day1 and day2 exist but day3 does not, the checks stop
        // at day3, the error names day3, and the later seven IDs are never searched.
        missingId: {
            id = R.id.day1;
            // findChildViewById takes its return type from this variable, so a view with this ID
            // of another class fails with ClassCastException rather than a null.
            TextView day1 = ViewBindings.findChildViewById(rootView, id);
            if (day1 == null) {
                break missingId;
            }

            id = R.id.day2;
            TextView day2 = ViewBindings.findChildViewById(rootView, id);
            if (day2 == null) {
                break missingId;
            }

            id = R.id.day3;
            TextView day3 = ViewBindings.findChildViewById(rootView, id);
            if (day3 == null) {
                break missingId;
            }

            id = R.id.day4;
            TextView day4 = ViewBindings.findChildViewById(rootView, id);
            if (day4 == null) {
                break missingId;
            }

            id = R.id.day5;
            TextView day5 = ViewBindings.findChildViewById(rootView, id);
            if (day5 == null) {
                break missingId;
            }

            id = R.id.day6;
            TextView day6 = ViewBindings.findChildViewById(rootView, id);
            if (day6 == null) {
                break missingId;
            }

            id = R.id.header_lyt;
            LinearLayout header_lyt = ViewBindings.findChildViewById(rootView, id);
            if (header_lyt == null) {
                break missingId;
            }

            id = R.id.swiperefresh;
            SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
            if (swiperefresh == null) {
                break missingId;
            }

            id = R.id.timetable;
            RecyclerView timetable = ViewBindings.findChildViewById(rootView, id);
            if (timetable == null) {
                break missingId;
            }

            id = R.id.txtNoTimetable;
            TextView txtNoTimetable = ViewBindings.findChildViewById(rootView, id);
            if (txtNoTimetable == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new FragmentTimeTableTwoBinding((LinearLayout) rootView, day1, day2, day3, day4,
                    day5, day6, header_lyt, swiperefresh, timetable, txtNoTimetable);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
