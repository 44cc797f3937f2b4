/*
 * Single callback for a status dialog's action button; PopupDialog dismisses after it returns.
 */
package com.galsaren.popupdialog.listener;

import android.app.Dialog;

/**
 * The action button of a status dialog; it gets the dialog that was clicked.
 */
public interface StatusDialogActionListener {
    void onStatusActionClicked(Dialog dialog);
}
