/*
 * Inflates four generated view-binding classes through a themed inflater and checks that each one
 * exposes its bound views. The splash root carries its layout id, and the leave fragment and list
 * item give usable child views. The dialog button has a label. Every inflate call gets a fresh
 * inflater from inflater(), so the cases share no view state.
 */
package com.alsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import com.alsania.databinding.ActivitySplashBinding;
import com.alsania.databinding.ConfimationDialogBinding;
import com.alsania.databinding.FragmentLeaveRequestBinding;
import com.alsania.databinding.ItemLeaveRequestBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The binding classes inflate the linked layouts under the app's theme and find every bound view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /**
     * Wraps the application in AppTheme so that theme attributes the layouts refer to resolve
     * against the app's theme rather than the platform default.
     */
    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void activityFragmentItemAndDialogLayoutsBind() {
        ActivitySplashBinding splash = ActivitySplashBinding.inflate(inflater());
        assertEquals(R.id.parent_lyt, splash.getRoot().getId());
        assertNotNull(splash.tvCopyright);

        FragmentLeaveRequestBinding leave = FragmentLeaveRequestBinding.inflate(inflater());
        assertEquals(R.id.lyt_parent, leave.lytParent.getId());
        assertNotNull(leave.recyclerViewLeave);

        ItemLeaveRequestBinding item = ItemLeaveRequestBinding.inflate(inflater());
        // A text round trip proves the field is the item layout's real TextView, not just a
        // non-null reference.
        item.tvFromDateLeaveItem.setText("01/06/2026");
        assertEquals("01/06/2026", item.tvFromDateLeaveItem.getText().toString());

        ConfimationDialogBinding dialog = ConfimationDialogBinding.inflate(inflater());
        assertTrue(dialog.buttonARemove.getText().length() > 0);
    }
}
