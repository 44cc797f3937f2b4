/*
 * Binds R.layout.fragment_view_online_classes, holding a RelativeLayout, a RecyclerView and two
 * TextViews under a LinearLayout root. inflate creates the layout without letting the inflater
 * attach it, adds it to the parent if asked, and passes it to bind. bind looks up the four
 * children by ID in order and throws a NullPointerException naming the first one absent, so a
 * returned binding never has a null field.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;

public final class FragmentViewOnlineClassesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout dateLayout;

    @NonNull
    public final RecyclerView recyclerViewSession;

    @NonNull
    public final TextView textViewNoSession;

    @NonNull
    public final TextView txtCircularDate;

    /**
     * Private, so bind is the only path that creates a binding.
     */
    private FragmentViewOnlineClassesBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout dateLayout, @NonNull RecyclerView recyclerViewSession,
            @NonNull TextView textViewNoSession, @NonNull TextView txtCircularDate) {
        this.rootView = rootView;
        this.dateLayout = dateLayout;
        this.recyclerViewSession = recyclerViewSession;
        this.textViewNoSession = textViewNoSession;
        this.txtCircularDate = txtCircularDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentViewOnlineClassesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching leave the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewOnlineClassesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below rather than by the inflater; the parent, if any,
        // still supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_view_online_classes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewOnlineClassesBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress: with dateLayout and recyclerViewSession found but
        // textViewNoSession missing, id is R.id.textViewNoSession when the break lands after this
        // block, and txtCircularDate is never searched.
        missingId: {
            id = R.id.dateLayout;
            RelativeLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateLayout == null) {
                break missingId;
            }

            id = R.id.recyclerViewSession;
            RecyclerView recyclerViewSession = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSession == null) {
                break missingId;
            }

            id = R.id.textViewNoSession;
            TextView textViewNoSession = ViewBindings.findChildViewById(rootView, id);
            if (textViewNoSession == null) {
                break missingId;
            }

            id = R.id.txtCircularDate;
            TextView txtCircularDate = ViewBindings.findChildViewById(rootView, id);
            if (txtCircularDate == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentViewOnlineClassesBinding((LinearLayout) rootView, dateLayout,
                    recyclerViewSession, textViewNoSession, txtCircularDate);
        }
        // getResourceName renders id as package:type/entry for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
