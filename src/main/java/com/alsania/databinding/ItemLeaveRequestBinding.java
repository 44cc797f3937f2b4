/*
 * Holds typed references to the CardView root and the seven TextViews of the item_leave_request
 * layout, so a leave-request row can be filled without repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind looks up each child by ID in a fixed order and
 * builds the object only if all seven are found. The instance keeps no state beyond these final
 * references, which the private constructor sets once.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * View binding for the item_leave_request layout.
 */
@SuppressWarnings("ALL")
public final class ItemLeaveRequestBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final CardView rootView;

    /**
     * From R.id.tv_approved_status_leave_item
     */
    @NonNull
    public final TextView tvApprovedStatusLeaveItem;

    /**
     * From R.id.tv_from_date_leave_item
     */
    @NonNull
    public final TextView tvFromDateLeaveItem;

    /**
     * From R.id.tv_meet_hm_status_leave_item
     */
    @NonNull
    public final TextView tvMeetHmStatusLeaveItem;

    /**
     * From R.id.tv_pending_status_leave_item
     */
    @NonNull
    public final TextView tvPendingStatusLeaveItem;

    /**
     * From R.id.tv_rejected_status_leave_item
     */
    @NonNull
    public final TextView tvRejectedStatusLeaveItem;

    /**
     * From R.id.tv_session_leave_item
     */
    @NonNull
    public final TextView tvSessionLeaveItem;

    /**
     * From R.id.tv_to_date_leave_item
     */
    @NonNull
    public final TextView tvToDateLeaveItem;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field of a
     * built instance is ever null.
     */
    private ItemLeaveRequestBinding(@NonNull CardView rootView, @NonNull TextView tvApprovedStatusLeaveItem,
            @NonNull TextView tvFromDateLeaveItem, @NonNull TextView tvMeetHmStatusLeaveItem,
            @NonNull TextView tvPendingStatusLeaveItem, @NonNull TextView tvRejectedStatusLeaveItem,
            @NonNull TextView tvSessionLeaveItem, @NonNull TextView tvToDateLeaveItem) {
        this.rootView = rootView;
        this.tvApprovedStatusLeaveItem = tvApprovedStatusLeaveItem;
        this.tvFromDateLeaveItem = tvFromDateLeaveItem;
        this.tvMeetHmStatusLeaveItem = tvMeetHmStatusLeaveItem;
        this.tvPendingStatusLeaveItem = tvPendingStatusLeaveItem;
        this.tvRejectedStatusLeaveItem = tvRejectedStatusLeaveItem;
        this.tvSessionLeaveItem = tvSessionLeaveItem;
        this.tvToDateLeaveItem = tvToDateLeaveItem;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no container, the inflater cannot turn
     * the root CardView's layout attributes into layout parameters.
     */
    @NonNull
    public static ItemLeaveRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeaveRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, even when attachToParent is true, because inflating with
        // attach set would return the parent instead of the layout root. The parent is still
        // passed so the root gets layout parameters that suit it.
        View root = inflater.inflate(R.layout.item_leave_request, parent, false);
        // The view is added by hand instead, which needs a non-null parent whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose root is a CardView and whose subtree holds all seven IDs, whether it
     * came from inflate or from elsewhere.
     */
    @NonNull
    public static ItemLeaveRequestBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID still in "id" for the error message.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are missing, only the first one in
            // this sequence is named in the exception.
            id = R.id.tv_approved_status_leave_item;
            // The generic result is cast to TextView on assignment, so a view with this ID of
            // another type throws ClassCastException here rather than reaching the null check.
            TextView tvApprovedStatusLeaveItem = ViewBindings.findChildViewById(rootView, id);
            if (tvApprovedStatusLeaveItem == null) {
                break missingId;
            }

            id = R.id.tv_from_date_leave_item;
            TextView tvFromDateLeaveItem = ViewBindings.findChildViewById(rootView, id);
            if (tvFromDateLeaveItem == null) {
                break missingId;
            }

            id = R.id.tv_meet_hm_status_leave_item;
            TextView tvMeetHmStatusLeaveItem = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetHmStatusLeaveItem == null) {
                break missingId;
            }

            id = R.id.tv_pending_status_leave_item;
            TextView tvPendingStatusLeaveItem = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingStatusLeaveItem == null) {
                break missingId;
            }

            id = R.id.tv_rejected_status_leave_item;
            TextView tvRejectedStatusLeaveItem = ViewBindings.findChildViewById(rootView, id);
            if (tvRejectedStatusLeaveItem == null) {
                break missingId;
            }

            id = R.id.tv_session_leave_item;
            TextView tvSessionLeaveItem = ViewBindings.findChildViewById(rootView, id);
            if (tvSessionLeaveItem == null) {
                break missingId;
            }

            id = R.id.tv_to_date_leave_item;
            TextView tvToDateLeaveItem = ViewBindings.findChildViewById(rootView, id);
            if (tvToDateLeaveItem == null) {
                break missingId;
            }

            // The root cast comes last, after all children are found; a root that is not a
            // CardView fails with ClassCastException.
            return new ItemLeaveRequestBinding((CardView) rootView, tvApprovedStatusLeaveItem,
                    tvFromDateLeaveItem, tvMeetHmStatusLeaveItem, tvPendingStatusLeaveItem,
                    tvRejectedStatusLeaveItem, tvSessionLeaveItem, tvToDateLeaveItem);
        }
        // Reached only by a break. For example, if the first three views exist but the
        // pending-status view does not, id still holds R.id.tv_pending_status_leave_item, and its
        // full resource name, ending in id/tv_pending_status_leave_item, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
