/*
 * Checks the medical records screen: clinic visits loaded ten at a time with a further page on
 * scrolling, search, recovery of a missing admission number, and the empty and failed states. The
 * adapter's item count shows how many records are loaded. The failure test stops the server and
 * then uses the sync menu item to force a reload.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.apputil.AppUtils;
import com.alsania.view.activities.ActivityHome;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The child's clinic visits, ten a page, with search (FragmentMedicalRecords). */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordsTest extends AppTestSupport {

    @Test
    public void recordsShowPageByPageAndCanBeSearched() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Medical Records");
        RecyclerView list = home.findViewById(R.id.recycler_view_medical_records);
        // The first page holds ten records.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        String date = LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // A visit from two days ago shows its date and complaint, then the action taken and the
        // medicine, each label and value on its own line.
        assertTrue(screenText(home).contains(date + "\nHeadache\nAction Taken\n:\nRested in the infirmary\nMedicine Given\n:\nNone"));

        // Scrolling to the last record loads the next page.
        list.scrollToPosition(9);
        // Reaching position 9 loads the next page. That page holds one more record, so the count
        // becomes 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> screenText(home).contains("Annual health check-up"));

        ((TextView) home.findViewById(R.id.edit_search)).setText("fever");
        // Searching "fever" narrows the list to one visit and shows the search field's close icon.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(screenText(home).contains("Mild fever"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_close_search).getVisibility());
    }

    @Test
    public void missingAdmissionNumberIsFetchedBySigningInAgain() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // Both the global value and the stored preference are set to NA. Opening the screen must
        // then restore ADM1001 in both.
        AppUtils.G_ADMISSION_NO = "NA";
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("Shared_AdmissionNo", "NA").commit();
        tapMore(home, "Medical Records");
        waitFor(() -> screenText(home).contains("Headache"));
        assertEquals("ADM1001", AppUtils.G_ADMISSION_NO);
        assertEquals("ADM1001", PreferenceManager.getDefaultSharedPreferences(home).getString("Shared_AdmissionNo", ""));
    }

    @Test
    public void noRecordsAndAFailedReloadAreShown() {
        JsonArray clinical = server.store().table("clinical");
        // Walking backwards keeps the indices of unvisited rows fixed while every record of
        // student 1002 is removed.
        for (int i = clinical.size() - 1; i >= 0; i--) {
            if (clinical.get(i).getAsJsonObject().get("StudentId").getAsString().equals("1002")) {
                clinical.remove(i);
            }
        }
        ActivityHome home = signIn("diya", "Diya@123");
        tapMore(home, "Medical Records");
        waitFor(() -> home.findViewById(R.id.tv_no_medical_records).getVisibility() == View.VISIBLE);
        assertTrue(screenText(home).contains("No medical records"));

        server.stop();
        // With the server down, the sync menu item reloads, and the failed call shows a dialog.
        Shadows.shadowOf(home).clickMenuItem(R.id.sync_info);
        waitFor(() -> latestDialogText().contains("Failed to get clinical data, Please try again"));
    }
}
