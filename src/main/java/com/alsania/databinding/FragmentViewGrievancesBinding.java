/*
 * Binds R.layout.fragment_view_grievances to a holder of eleven typed child views under a
 * ConstraintLayout root. The inflate overloads create the layout and pass its root to bind. bind
 * searches for each child by ID in a fixed order and calls the private constructor only after all
 * eleven are found. The first missing ID aborts bind with a NullPointerException carrying that
 * ID's resource name. The search field is the framework android.widget.SearchView type.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentViewGrievancesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * radioComplaints and radioFeedback are found from rootView on their own; bind does not check
     * that they sit inside segmentGroup.
     */
    @NonNull
    public final RadioButton radioComplaints;

    @NonNull
    public final RadioButton radioFeedback;

    @NonNull
    public final RecyclerView recyclerViewGrievances;

    @NonNull
    public final LinearLayout searchFilterLayout;

    /**
     * Typed as android.widget.SearchView, so the view with ID search_view must be that class or a
     * subclass.
     */
    @NonNull
    public final SearchView searchView;

    @NonNull
    public final RadioGroup segmentGroup;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private, so instances come only from bind, which supplies every argument non-null.
     */
    private FragmentViewGrievancesBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout emptyView, @NonNull FloatingActionButton fab,
            @NonNull ImageView filterIcon, @NonNull ProgressBar progressBar,
            @NonNull RadioButton radioComplaints, @NonNull RadioButton radioFeedback,
            @NonNull RecyclerView recyclerViewGrievances,
            @NonNull LinearLayout searchFilterLayout, @NonNull SearchView searchView,
            @NonNull RadioGroup segmentGroup, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.fab = fab;
        this.filterIcon = filterIcon;
        this.progressBar = progressBar;
        this.radioComplaints = radioComplaints;
        this.radioFeedback = radioFeedback;
        this.recyclerViewGrievances = recyclerViewGrievances;
        this.searchFilterLayout = searchFilterLayout;
        this.searchView = searchView;
        this.segmentGroup = segmentGroup;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentViewGrievancesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewGrievancesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; a given parent still supplies layout params,
        // and the addView below attaches only when asked, in which case parent must not be null.
        View root = inflater.inflate(R.layout.fragment_view_grievances, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewGrievancesBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first stores its ID in id, so breaking out leaves id naming the first view
        // not found. For instance, with emptyView, fab and filterIcon present but progressBar
        // missing, the block breaks at the fourth check, the exception names progressBar, and the
        // remaining seven IDs are not looked up.
        missingId: {
            id = R.id.emptyView;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.filterIcon;
            ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
            if (filterIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.radioComplaints;
            RadioButton radioComplaints = ViewBindings.findChildViewById(rootView, id);
            if (radioComplaints == null) {
                break missingId;
            }

            id = R.id.radioFeedback;
            RadioButton radioFeedback = ViewBindings.findChildViewById(rootView, id);
            if (radioFeedback == null) {
                break missingId;
            }

            id = R.id.recyclerViewGrievances;
            RecyclerView recyclerViewGrievances = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewGrievances == null) {
                break missingId;
            }

            // The resource IDs search_filter_layout and search_view use underscores while their
            // fields use camel case, so renaming either ID in the layout means changing the
            // matching R.id reference here.
            id = R.id.search_filter_layout;
            LinearLayout searchFilterLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchFilterLayout == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.segmentGroup;
            RadioGroup segmentGroup = ViewBindings.findChildViewById(rootView, id);
            if (segmentGroup == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // All eleven checks passed; the cast needs the layout's root to be a ConstraintLayout,
            // or it throws ClassCastException.
            return new FragmentViewGrievancesBinding((ConstraintLayout) rootView, emptyView, fab,
                    filterIcon, progressBar, radioComplaints, radioFeedback, recyclerViewGrievances,
                    searchFilterLayout, searchView, segmentGroup, swipeRefreshLayout);
        }
        // getResourceName gives a package:type/entry string for id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
