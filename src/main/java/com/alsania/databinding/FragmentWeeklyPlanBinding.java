/*
 * Binds the fragment_weekly_plan layout, whose ConstraintLayout root holds an ExpandableListView,
 * a LinearLayout, a RadioGroup, three RadioButtons and a RecyclerView. inflate creates the tree
 * and hands its root to bind. bind resolves each child by ID in a fixed order and stops at the
 * first one it cannot find. The resulting object keeps all seven children and the root in final
 * fields, so callers read them directly rather than searching the tree again.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentWeeklyPlanBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot as a ConstraintLayout. bind's cast requires the
     * layout root to be of exactly that kind, or it throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExpandableListView expandalbleListView;

    @NonNull
    public final LinearLayout lyt;

    @NonNull
    public final RadioGroup radioGrp;

    @NonNull
    public final RadioButton rbtClassNotes;

    @NonNull
    public final RadioButton rbtWorkSheet;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RadioButton rtbWeeklyplan;

    private FragmentWeeklyPlanBinding(@NonNull ConstraintLayout rootView,
            @NonNull ExpandableListView expandalbleListView, @NonNull LinearLayout lyt,
            @NonNull RadioGroup radioGrp, @NonNull RadioButton rbtClassNotes,
            @NonNull RadioButton rbtWorkSheet, @NonNull RecyclerView recyclerView,
            @NonNull RadioButton rtbWeeklyplan) {
        this.rootView = rootView;
        this.expandalbleListView = expandalbleListView;
        this.lyt = lyt;
        this.radioGrp = radioGrp;
        this.rbtClassNotes = rbtClassNotes;
        this.rbtWorkSheet = rbtWorkSheet;
        this.recyclerView = recyclerView;
        this.rtbWeeklyplan = rtbWeeklyplan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWeeklyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the caller is responsible for
        // adding getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWeeklyPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to produce matching layout params. attachToRoot stays false so
        // the returned view is the layout root, and attaching is done separately with addView.
        // That path needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_weekly_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWeeklyPlanBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its ID into id before searching, so a break leaves id on the failing
        // view and later views are never checked. For example, if expandalbleListView, lyt,
        // radio_grp and rbt_classNotes are found but rbt_workSheet is not, id equals
        // R.id.rbt_workSheet. The message then ends with that resource's name.
        missingId: {
            id = R.id.expandalbleListView;
            ExpandableListView expandalbleListView = ViewBindings.findChildViewById(rootView, id);
            if (expandalbleListView == null) {
                break missingId;
            }

            id = R.id.lyt;
            LinearLayout lyt = ViewBindings.findChildViewById(rootView, id);
            if (lyt == null) {
                break missingId;
            }

            id = R.id.radio_grp;
            RadioGroup radioGrp = ViewBindings.findChildViewById(rootView, id);
            if (radioGrp == null) {
                break missingId;
            }

            id = R.id.rbt_classNotes;
            RadioButton rbtClassNotes = ViewBindings.findChildViewById(rootView, id);
            if (rbtClassNotes == null) {
                break missingId;
            }

            id = R.id.rbt_workSheet;
            RadioButton rbtWorkSheet = ViewBindings.findChildViewById(rootView, id);
            if (rbtWorkSheet == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rtb_weeklyplan;
            RadioButton rtbWeeklyplan = ViewBindings.findChildViewById(rootView, id);
            if (rtbWeeklyplan == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded, so every public field holds a
            // non-null view as its annotation states.
            return new FragmentWeeklyPlanBinding((ConstraintLayout) rootView,
                    expandalbleListView, lyt, radioGrp, rbtClassNotes, rbtWorkSheet, recyclerView,
                    rtbWeeklyplan);
        }
        // getResourceName turns the recorded ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
