/*
 * Binds the item_message_data layout: a CardView root holding two ImageViews, a LinearLayout and
 * four TextViews. inflate builds the view tree and passes it to bind, which resolves the seven
 * children in declaration order. bind either returns a fully populated binding or throws, naming
 * the first ID it could not find. Callers reach the children through the public final fields and
 * the root through getRoot.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

/**
 * View binding for the item_message_data layout.
 */
@SuppressWarnings("ALL")
public final class ItemMessageDataBinding implements ViewBinding {
    /**
     * The root view of the layout.
     */
    @NonNull
    private final CardView rootView;

    /**
     * From R.id.img_message
     */
    @NonNull
    public final ImageView imgMessage;

    /**
     * From R.id.img_new
     */
    @NonNull
    public final ImageView imgNew;

    /**
     * From R.id.linearLayout1
     */
    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * From R.id.tv_date_time
     */
    @NonNull
    public final TextView tvDateTime;

    /**
     * From R.id.tvMessage
     */
    @NonNull
    public final TextView tvMessage;

    /**
     * From R.id.tv_more
     */
    @NonNull
    public final TextView tvMore;

    /**
     * From R.id.tv_to
     */
    @NonNull
    public final TextView tvTo;

    /**
     * Four trailing TextView parameters share one type, so bind must pass them in this exact order
     * or fields would silently point at the wrong views.
     */
    private ItemMessageDataBinding(@NonNull CardView rootView, @NonNull ImageView imgMessage,
            @NonNull ImageView imgNew, @NonNull LinearLayout linearLayout1,
            @NonNull TextView tvDateTime, @NonNull TextView tvMessage, @NonNull TextView tvMore,
            @NonNull TextView tvTo) {
        this.rootView = rootView;
        this.imgMessage = imgMessage;
        this.imgNew = imgNew;
        this.linearLayout1 = linearLayout1;
        this.tvDateTime = tvDateTime;
        this.tvMessage = tvMessage;
        this.tvMore = tvMore;
        this.tvTo = tvTo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the CardView itself; attaching happens
        // afterwards, and only on request.
        View root = inflater.inflate(R.layout.item_message_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageDataBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.img_message;
            // Each lookup starts from rootView rather than the whole window, so a view with the
            // same ID in another row or screen is never picked up.
            ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
            if (imgMessage == null) {
                break missingId;
            }

            id = R.id.img_new;
            ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
            if (imgNew == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            // The container is typed LinearLayout, so the view with ID linearLayout1 must be a
            // LinearLayout or a subclass, or the implicit cast throws ClassCastException.
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.tv_date_time;
            TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            // tvMessage is checked before tv_more and tv_to, so if both it and tv_to are absent,
            // the exception names tvMessage.
            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_to;
            TextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            return new ItemMessageDataBinding((CardView) rootView, imgMessage, imgNew, linearLayout1,
                    tvDateTime, tvMessage, tvMore, tvTo);
        }
        // For example, if only img_new is absent, img_message passes, id becomes R.id.img_new, and
        // the message ends with id/img_new.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
