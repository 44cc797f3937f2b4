package com.galsaren.popupdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galsaren.popupdialog.databinding.DialogAlertBinding;
import com.galsaren.popupdialog.listener.StatusDialogActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The success dialog the payment screen builds shows its texts through data binding and its button reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupDialogTest {

    @Test
    public void successDialogShowsTextsAndButtonReachesListener() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.alsania.R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        final Dialog[] clicked = new Dialog[1];

        PopupDialog.getInstance(activity)
                .statusDialogBuilder()
                .createSuccessDialog()
                .setHeading("Transaction successful")
                .setDescription("Your payment of \u20B9 1500.0 was successful!")
                .build(new StatusDialogActionListener() {
                    @Override
                    public void onStatusActionClicked(Dialog dialog) {
                        clicked[0] = dialog;
                    }
                })
                .show();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        DialogAlertBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding);
        assertEquals("Transaction successful", binding.tvHeading.getText().toString());
        assertEquals("Your payment of \u20B9 1500.0 was successful!", binding.tvDescription.getText().toString());
        assertTrue(binding.btnPositive.getText().length() > 0);

        binding.btnPositive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
