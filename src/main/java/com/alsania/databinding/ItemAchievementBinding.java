/*
 * Binds the item_achievement layout, a CardView root holding two ImageViews, a CircleImageView, a
 * ConstraintLayout and five TextViews. inflate creates the tree and hands the root to bind. bind
 * performs nine ID lookups in a fixed order and keeps the results in final fields, so callers set
 * text and images without searching the tree. The first view that cannot be found aborts binding
 * with a NullPointerException naming it.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAchievementBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the incoming view to CardView, so the layout's root
     * must be one.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final CircleImageView imageViewUser;

    @NonNull
    public final ConstraintLayout layoutImage;

    @NonNull
    public final TextView textViewClass;

    @NonNull
    public final TextView textViewDate;

    @NonNull
    public final TextView textViewDelete;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewName;

    private ItemAchievementBinding(@NonNull CardView rootView, @NonNull ImageView imageView1,
            @NonNull ImageView imageView2, @NonNull CircleImageView imageViewUser,
            @NonNull ConstraintLayout layoutImage, @NonNull TextView textViewClass,
            @NonNull TextView textViewDate, @NonNull TextView textViewDelete,
            @NonNull TextView textViewDescription, @NonNull TextView textViewName) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageViewUser = imageViewUser;
        this.layoutImage = layoutImage;
        this.textViewClass = textViewClass;
        this.textViewDate = textViewDate;
        this.textViewDelete = textViewDelete;
        this.textViewDescription = textViewDescription;
        this.textViewName = textViewName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must place getRoot() in a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params, while the method
        // still returns the layout root. Attaching is a separate addView that needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_achievement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAchievementBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is imageView1, imageView2, imageViewUser, layoutImage, textViewClass,
        // textViewDate, textViewDelete, textViewDescription, textViewName. id is set before each
        // lookup, so after a break it names the first view not found. For example, if textViewDate
        // is absent, the first five succeed, id equals R.id.textViewDate, and the last three are
        // never searched.
        missingId: {
            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageViewUser;
            // The generic lookup takes its type from this variable. A view with this ID that is
            // not a CircleImageView fails here with ClassCastException.
            CircleImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
            if (imageViewUser == null) {
                break missingId;
            }

            id = R.id.layoutImage;
            ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutImage == null) {
                break missingId;
            }

            id = R.id.textViewClass;
            TextView textViewClass = ViewBindings.findChildViewById(rootView, id);
            if (textViewClass == null) {
                break missingId;
            }

            id = R.id.textViewDate;
            TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewDate == null) {
                break missingId;
            }

            id = R.id.textViewDelete;
            TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
            if (textViewDelete == null) {
                break missingId;
            }

            id = R.id.textViewDescription;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed, so every public field is non-null.
            return new ItemAchievementBinding((CardView) rootView, imageView1, imageView2,
                    imageViewUser, layoutImage, textViewClass, textViewDate, textViewDelete,
                    textViewDescription, textViewName);
        }
        // The exception names the ID left in id in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
