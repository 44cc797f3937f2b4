/*
 * Builds and shows a one-button status dialog. getInstance makes a new PopupDialog for the context
 * on every call. statusDialogBuilder and createSuccessDialog lead to a SuccessDialog, whose
 * setters store the heading and description. SuccessDialog.build inflates dialog_alert, binds the
 * data, the dialog and a listener to it, and stores the Dialog in the outer object. show() must
 * follow build(), since mDialog is set only there.
 */
package com.galsaren.popupdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galsaren.popupdialog.databinding.DialogAlertBinding;
import com.galsaren.popupdialog.dto.AlertDialogData;
import com.galsaren.popupdialog.listener.StandardDialogActionListener;
import com.galsaren.popupdialog.listener.StatusDialogActionListener;

/**
 * Entry point of the dialog builders: getInstance(context), pick a builder, fill it, build() and
 * show(). build() returns this object wrapping the built dialog.
 */
public class PopupDialog {

    private final Context mContext;
    /**
     * Null until build(); a second build() replaces it with the new dialog.
     */
    private Dialog mDialog;

    private PopupDialog(Context context) {
        mContext = context;
    }

    public static PopupDialog getInstance(Context context) {
        return new PopupDialog(context);
    }

    /**
     * A fresh builder every call; builders hold no state.
     */
    public StatusDialogBuilder statusDialogBuilder() {
        return new StatusDialogBuilder();
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Chooses the kind of status dialog.
     */
    public class StatusDialogBuilder {
        public SuccessDialog createSuccessDialog() {
            return new SuccessDialog();
        }
    }

    /**
     * A status dialog: heading, description and one action button, bound through dialog_alert.
     * The action button calls the listener, then closes the dialog.
     */
    public class SuccessDialog {
        private String mHeading;
        private String mDescription;

        public SuccessDialog setHeading(String heading) {
            mHeading = heading;
            return this;
        }

        public SuccessDialog setDescription(String description) {
            mDescription = description;
            return this;
        }

        public PopupDialog build(final StatusDialogActionListener listener) {
            // Each build makes a new Dialog on mContext, so one SuccessDialog can build several in
            // turn.
            Dialog dialog = new Dialog(mContext);
            DialogAlertBinding binding = DialogAlertBinding.inflate(LayoutInflater.from(mContext));
            // All four colours are null, so the layout's colours stay; the positive label is the
            // platform's "OK" text and the negative label is null.
            binding.setItem(new AlertDialogData(mHeading, mDescription, null, null, null, null,
                    mContext.getString(android.R.string.ok), null));
            binding.setDialog(dialog);
            binding.setListener(new StandardDialogActionListener() {
                @Override
                public void onPositiveButtonClicked(Dialog d) {
                    // The caller's listener runs before the dismiss and is called without a null
                    // check, so build(null) fails only when the button is tapped.
                    listener.onStatusActionClicked(d);
                    d.dismiss();
                }

                @Override
                public void onNegativeButtonClicked(Dialog d) {
                    // The negative button is hidden below, so this path only closes the dialog.
                    d.dismiss();
                }
            });
            binding.btnNegative.setVisibility(View.GONE);
            // Applies the bound values at once, so the view is complete before it becomes the
            // dialog's content.
            binding.executePendingBindings();
            dialog.setContentView(binding.getRoot());
            mDialog = dialog;
            return PopupDialog.this;
        }
    }
}
