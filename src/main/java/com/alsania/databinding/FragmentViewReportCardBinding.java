/*
 * Turns R.layout.fragment_view_report_card into a holder of five typed child views plus its
 * ConstraintLayout root. The inflate overloads create the layout, attach it to a parent only on
 * request, and hand the root to bind. All of bind's checks must pass before the private
 * constructor runs. bind stops at the first ID with no matching view and throws a
 * NullPointerException carrying that ID's resource name.
 */
package com.alsania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsania.R;
import com.alsania.apputil.WebView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of R.layout.fragment_view_report_card, found once by bind(); the web view is the
 * app's own com.alsania.apputil.WebView type.
 */
public final class FragmentViewReportCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton floatingButtonReportCard;

    @NonNull
    public final LinearLayout layoutExamName;

    @NonNull
    public final TextView textViewExamName;

    @NonNull
    public final TextView textViewNoExams;

    @NonNull
    public final WebView webViewReportCard;

    /**
     * Private, so every instance comes from bind with all five views already checked for null.
     */
    private FragmentViewReportCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton floatingButtonReportCard,
            @NonNull LinearLayout layoutExamName, @NonNull TextView textViewExamName,
            @NonNull TextView textViewNoExams, @NonNull WebView webViewReportCard) {
        this.rootView = rootView;
        this.floatingButtonReportCard = floatingButtonReportCard;
        this.layoutExamName = layoutExamName;
        this.textViewExamName = textViewExamName;
        this.textViewNoExams = textViewNoExams;
        this.webViewReportCard = webViewReportCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentViewReportCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewReportCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, while a given parent still yields layout params
        // for the root; when attachToParent is true, parent must be non-null because addView is
        // then called on it.
        View root = inflater.inflate(R.layout.fragment_view_report_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewReportCardBinding bind(@NonNull View rootView) {
        int id;
        // Each check writes id before searching, so after a break id names the first missing view.
        // With floatingButtonReportCard and layoutExamName found but textViewExamName missing, the
        // error names textViewExamName and the last two IDs are never searched.
        missingId: {
            id = R.id.floatingButtonReportCard;
            FloatingActionButton floatingButtonReportCard = ViewBindings.findChildViewById(rootView, id);
            if (floatingButtonReportCard == null) {
                break missingId;
            }

            id = R.id.layoutExamName;
            LinearLayout layoutExamName = ViewBindings.findChildViewById(rootView, id);
            if (layoutExamName == null) {
                break missingId;
            }

            id = R.id.textViewExamName;
            TextView textViewExamName = ViewBindings.findChildViewById(rootView, id);
            if (textViewExamName == null) {
                break missingId;
            }

            id = R.id.textViewNoExams;
            TextView textViewNoExams = ViewBindings.findChildViewById(rootView, id);
            if (textViewNoExams == null) {
                break missingId;
            }

            id = R.id.webViewReportCard;
            // The view with this ID must be a com.alsania.apputil.WebView, since that is the
            // declared type here.
            WebView webViewReportCard = ViewBindings.findChildViewById(rootView, id);
            if (webViewReportCard == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root must be a ConstraintLayout
            // for this cast, or it throws ClassCastException.
            return new FragmentViewReportCardBinding((ConstraintLayout) rootView,
                    floatingButtonReportCard, layoutExamName, textViewExamName, textViewNoExams,
                    webViewReportCard);
        }
        // getResourceName renders id as package:type/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
