/*
 * Binds R.layout.fragment_vanavil_announcement to a holder that exposes a RecyclerView, a
 * SwipeRefreshLayout and a TextView under a ConstraintLayout root. The inflate overloads build the
 * layout without letting the inflater attach it, add it to the parent only when asked, and pass
 * the root to bind. bind requires all three children, and the first missing ID ends it with a
 * NullPointerException that names that ID.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentVanavilAnnouncementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewAnnouncement;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshAnnouncement;

    @NonNull
    public final TextView textViewNoAnnouncements;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private FragmentVanavilAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerViewAnnouncement,
            @NonNull SwipeRefreshLayout swipeRefreshAnnouncement,
            @NonNull TextView textViewNoAnnouncements) {
        this.rootView = rootView;
        this.recyclerViewAnnouncement = recyclerViewAnnouncement;
        this.swipeRefreshAnnouncement = swipeRefreshAnnouncement;
        this.textViewNoAnnouncements = textViewNoAnnouncements;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVanavilAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching give a detached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVanavilAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the addView below, while the parent still supplies layout
        // params for the root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_vanavil_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVanavilAnnouncementBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the missing view's ID. With the
        // RecyclerView present but swipeRefreshAnnouncement absent, id ends as
        // R.id.swipeRefreshAnnouncement and that name goes into the exception.
        missingId: {
            id = R.id.recyclerViewAnnouncement;
            RecyclerView recyclerViewAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewAnnouncement == null) {
                break missingId;
            }

            id = R.id.swipeRefreshAnnouncement;
            SwipeRefreshLayout swipeRefreshAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshAnnouncement == null) {
                break missingId;
            }

            id = R.id.textViewNoAnnouncements;
            TextView textViewNoAnnouncements = ViewBindings.findChildViewById(rootView, id);
            if (textViewNoAnnouncements == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout and throws
            // ClassCastException otherwise.
            return new FragmentVanavilAnnouncementBinding((ConstraintLayout) rootView,
                    recyclerViewAnnouncement, swipeRefreshAnnouncement, textViewNoAnnouncements);
        }
        // Only reached through a break; getResourceName gives the package:type/entry form of the
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
