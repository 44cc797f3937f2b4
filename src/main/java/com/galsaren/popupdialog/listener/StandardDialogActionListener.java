/*
 * Callbacks for the two dialog buttons. Implementations decide whether to dismiss; PopupDialog's
 * implementation does so for both.
 */
package com.galsaren.popupdialog.listener;

import android.app.Dialog;

/**
 * The two buttons of the alert and iOS-style dialogs; each gets the dialog that was clicked.
 */
public interface StandardDialogActionListener {
    void onPositiveButtonClicked(Dialog dialog);

    void onNegativeButtonClicked(Dialog dialog);
}
