/*
 * Checks the gallery opened from the drawer: the album grid, opening an album's pictures, and the
 * toolbar arrow that leads back, plus the empty and failed loads. One RecyclerView shows first the
 * albums and then the pictures. The tests therefore count its children and read the header to tell
 * which one is on screen.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The photo gallery: album covers of every year (LoadGallery) and an album's pictures (LoadImages). */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTestSupport {

    @Test
    public void albumsOpenTheirPicturesAndTheArrowGoesBack() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapDrawer(home, R.id.gallery);
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        // The fixture has three albums, so the grid shows three covers once the adapter is set.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        assertEquals("Gallery", ActivityHome.mHeader.getText().toString());

        grid.getChildAt(0).performClick();
        // The first album belongs to the current academic year. In June of year Y the header reads
        // "Gallery Y-Y+1"; before April it is the year before.
        int year = LocalDate.now().getMonthValue() >= 4 ? LocalDate.now().getYear() : LocalDate.now().getYear() - 1;
        waitFor(() -> ("Gallery " + year + "-" + (year + 1)).equals(ActivityHome.mHeader.getText().toString()));
        waitFor(() -> grid.getChildCount() == 3);

        tapToolbarArrow();
        waitFor(() -> "Gallery".equals(ActivityHome.mHeader.getText().toString()));
        // The second album holds two pictures.
        grid.getChildAt(1).performClick();
        waitFor(() -> grid.getChildCount() == 2);

        tapToolbarArrow();
        waitFor(() -> "Gallery".equals(ActivityHome.mHeader.getText().toString()));
        // A third arrow tap leaves the gallery for the home screen, which shows the child's name.
        tapToolbarArrow();
        waitFor(() -> screenText(home).contains("Aarav Sharma\n"));
    }

    @Test
    public void noAlbumsAndAFailedCallShowNoAlbums() {
        // Three removals of index 0 empty the three-album table.
        server.store().table("albums").remove(0);
        server.store().table("albums").remove(0);
        server.store().table("albums").remove(0);
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapDrawer(home, R.id.gallery);
        waitFor(() -> home.findViewById(R.id.txtNoGallery).getVisibility() == View.VISIBLE);
        assertTrue(screenText(home).contains("No albums available"));

        server.stop();
        // With the server down, going back and reopening the gallery still ends on the no-albums
        // text.
        tapToolbarArrow();
        tapDrawer(home, R.id.gallery);
        waitFor(() -> home.findViewById(R.id.txtNoGallery) != null && home.findViewById(R.id.txtNoGallery).getVisibility() == View.VISIBLE);
        assertTrue(screenText(home).contains("No albums available"));
    }

}
