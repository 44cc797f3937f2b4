/*
 * Binds the two-way messages layout, holding a RecyclerView, a SwipeRefreshLayout, a TextView and
 * a toolbar under a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * resolves the four children in order and either returns a fully populated instance or throws a
 * NullPointerException naming the missing ID.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class ActivityTwoWayMessagesBinding implements ViewBinding {
    public final RecyclerView recyclerViewTwoWayMessages;
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefreshTwoWayMessages;
    public final TextView textViewNoMessages;
    public final Toolbar toolbarTwoWayMessages;

    /**
     * Only bind calls this private constructor, and it passes views it has already checked to be
     * non-null.
     */
    private ActivityTwoWayMessagesBinding(LinearLayout linearLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView, Toolbar toolbar) {
        this.rootView = linearLayout;
        this.recyclerViewTwoWayMessages = recyclerView;
        this.swipeRefreshTwoWayMessages = swipeRefreshLayout;
        this.textViewNoMessages = textView;
        this.toolbarTwoWayMessages = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityTwoWayMessagesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup still reaches the inflater with attach set to false, so the parent's layout
     * parameters apply even when z is false; the explicit addView is the only step that attaches
     * the view.
     */
    public static ActivityTwoWayMessagesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.activity_two_way_messages, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityTwoWayMessagesBinding bind(View view) {
        // i is reused across the four lookups so the throw reports the first absent ID; if
        // recyclerViewTwoWayMessages and swipeRefreshTwoWayMessages resolve but textViewNoMessages
        // does not, that third name appears in the message.
        int i = R.id.recyclerViewTwoWayMessages;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.swipeRefreshTwoWayMessages;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
            if (swipeRefreshLayout != null) {
                i = R.id.textViewNoMessages;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.toolbarTwoWayMessages;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                    if (toolbar != null) {
                        return new ActivityTwoWayMessagesBinding((LinearLayout) view, recyclerView, swipeRefreshLayout, textView, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
