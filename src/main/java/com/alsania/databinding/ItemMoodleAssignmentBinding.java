/*
 * Holds typed references to the eleven child views of the item_moodle_assignment layout under a
 * CardView root: one ImageView, two ConstraintLayouts and eight TextViews. Either inflate overload
 * builds the tree and passes it to bind. bind looks up the children one at a time in declaration
 * order, then either returns a complete binding or throws a NullPointerException naming the first
 * missing ID. All fields are final and set once in the private constructor, so an instance never
 * changes which views it points to.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * View binding for the item_moodle_assignment layout.
 */
@SuppressWarnings("ALL")
public final class ItemMoodleAssignmentBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final CardView rootView;

    /**
     * From R.id.imageViewAssignmentIcon
     */
    @NonNull
    public final ImageView imageViewAssignmentIcon;

    /**
     * From R.id.imageViewClock
     */
    @NonNull
    public final TextView imageViewClock;

    /**
     * From R.id.layout1
     */
    @NonNull
    public final ConstraintLayout layout1;

    /**
     * From R.id.layout2
     */
    @NonNull
    public final ConstraintLayout layout2;

    /**
     * From R.id.textView
     */
    @NonNull
    public final TextView textView;

    /**
     * From R.id.textView1
     */
    @NonNull
    public final TextView textView1;

    /**
     * From R.id.textViewAssignmentDescription
     */
    @NonNull
    public final TextView textViewAssignmentDescription;

    /**
     * From R.id.textViewAssignmentTitle
     */
    @NonNull
    public final TextView textViewAssignmentTitle;

    /**
     * From R.id.textViewCreated
     */
    @NonNull
    public final TextView textViewCreated;

    /**
     * From R.id.textViewDueDate
     */
    @NonNull
    public final TextView textViewDueDate;

    /**
     * From R.id.textViewStatus
     */
    @NonNull
    public final TextView textViewStatus;

    /**
     * Ten of the twelve parameters share a type with at least one neighbour, so the compiler
     * cannot catch an argument passed in the wrong slot; bind must keep this exact order.
     */
    private ItemMoodleAssignmentBinding(@NonNull CardView rootView,
            @NonNull ImageView imageViewAssignmentIcon, @NonNull TextView imageViewClock,
            @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
            @NonNull TextView textView, @NonNull TextView textView1,
            @NonNull TextView textViewAssignmentDescription,
            @NonNull TextView textViewAssignmentTitle, @NonNull TextView textViewCreated,
            @NonNull TextView textViewDueDate, @NonNull TextView textViewStatus) {
        this.rootView = rootView;
        this.imageViewAssignmentIcon = imageViewAssignmentIcon;
        this.imageViewClock = imageViewClock;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.textView = textView;
        this.textView1 = textView1;
        this.textViewAssignmentDescription = textViewAssignmentDescription;
        this.textViewAssignmentTitle = textViewAssignmentTitle;
        this.textViewCreated = textViewCreated;
        this.textViewDueDate = textViewDueDate;
        this.textViewStatus = textViewStatus;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoodleAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoodleAssignmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching, when requested, is done by
        // the addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_moodle_assignment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoodleAssignmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.imageViewAssignmentIcon;
            ImageView imageViewAssignmentIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAssignmentIcon == null) {
                break missingId;
            }

            id = R.id.imageViewClock;
            // imageViewClock is declared and looked up as a TextView, so the view carrying this ID
            // must be a TextView or a subclass; any other view type there throws
            // ClassCastException on this assignment.
            TextView imageViewClock = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClock == null) {
                break missingId;
            }

            id = R.id.layout1;
            // Finding the two containers does not change how later lookups work: each one below
            // still starts from rootView.
            ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.textView;
            // The textView and textView1 IDs are looked up right after the containers, so a
            // missing textView is reported ahead of any later view, even if those are missing too.
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textViewAssignmentDescription;
            TextView textViewAssignmentDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewAssignmentDescription == null) {
                break missingId;
            }

            id = R.id.textViewAssignmentTitle;
            TextView textViewAssignmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewAssignmentTitle == null) {
                break missingId;
            }

            id = R.id.textViewCreated;
            TextView textViewCreated = ViewBindings.findChildViewById(rootView, id);
            if (textViewCreated == null) {
                break missingId;
            }

            id = R.id.textViewDueDate;
            TextView textViewDueDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewDueDate == null) {
                break missingId;
            }

            id = R.id.textViewStatus;
            // textViewStatus is the last of eleven lookups, so the binding is built only when
            // every earlier one has passed.
            TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewStatus == null) {
                break missingId;
            }

            // The CardView cast is the final check; a root of another type passes all eleven
            // lookups and then throws ClassCastException.
            return new ItemMoodleAssignmentBinding((CardView) rootView, imageViewAssignmentIcon,
                    imageViewClock, layout1, layout2, textView, textView1,
                    textViewAssignmentDescription, textViewAssignmentTitle, textViewCreated,
                    textViewDueDate, textViewStatus);
        }
        // For example, if textViewCreated and textViewDueDate are both absent, the eight lookups
        // before them pass, id holds R.id.textViewCreated, and only that name appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
