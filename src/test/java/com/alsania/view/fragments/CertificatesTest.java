/*
 * Opens Certificates from the More tab of a signed-in home screen and checks the list for the
 * child's class, a download and its failures. Downloads.capture gives the stream the downloaded
 * PDF ends up in, so its text can be searched after the success message appears. The other tests
 * change the server's "certificates" rows while the screen is open, or stop the server after
 * leaving, to reach a refused download, an empty list and a failure that must not show a dialog.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The school's certificates for the child's class, downloaded as PDFs (FragmentCertificateDownload). */
@RunWith(RobolectricTestRunner.class)
public class CertificatesTest extends AppTestSupport {

    @Test
    public void certificatesOfTheClassAndADownload() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Certificates");
        waitFor(() -> screenText(home).contains("Conduct Certificate"));
        // Only certificates for the child's class are listed; Study Certificate belongs to another
        // class.
        assertTrue(screenText(home).contains("Bonafide Certificate") && !screenText(home).contains("Study Certificate"));

        ByteArrayOutputStream pdf = Downloads.capture(home);
        tapDownload(home, "Bonafide Certificate");
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Download Successfully..."));
        // ISO_8859_1 turns each byte into one character, so the raw PDF can be searched; PDF text
        // sits in parentheses with inner ones escaped by a backslash, hence the \\( in the
        // expected line.
        String certificate = pdf.toString(StandardCharsets.ISO_8859_1);
        assertTrue(certificate.contains("(BONAFIDE CERTIFICATE)"));
        assertTrue(certificate.contains("(This is to certify that Aarav Sharma \\(Admission No. ADM1001\\),)"));
    }

    @Test
    public void aRefusedDownloadAndNoCertificates() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Certificates");
        waitFor(() -> screenText(home).contains("Conduct Certificate"));
        // The school withdrew the conduct certificate for this class meanwhile.
        server.store().first("certificates", "CERNAME", "Conduct").addProperty("ClassId", "52");
        tapDownload(home, "Conduct Certificate");
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Download Failed..."));

        // Two removals at index 0 drop the first two rows, after which reopening the screen must
        // report that no data was found.
        server.store().table("certificates").remove(0);
        server.store().table("certificates").remove(0);
        home.onBackPressed();
        tapMore(home, "Certificates");
        waitFor(() -> latestDialogText().contains("No data found"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.textViewNoDetails).getVisibility());
        assertEquals("No certificates available", ((TextView) home.findViewById(R.id.textViewNoDetails)).getText().toString());
    }

    private static void tapDownload(ActivityHome home, String certificate) {
        RecyclerView grid = home.findViewById(R.id.recyclerViewCertificate);
        // Only laid-out rows are children of the RecyclerView, so the certificate must be on
        // screen to be found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (allText(grid.getChildAt(i)).contains(certificate)) {
                grid.getChildAt(i).findViewById(R.id.tv_download).performClick();
                return;
            }
        }
        throw new AssertionError("no certificate " + certificate);
    }

    @Test
    public void aFailedCallAfterTheScreenIsLeftIsDropped() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // The stopped server fails the call after the screen is gone, and that failure must not
        // show the no-data dialog.
        leaveBeforeTheAnswer(home, "Certificates");
        assertFalse(latestDialogText().contains("No data found"));
    }
}
