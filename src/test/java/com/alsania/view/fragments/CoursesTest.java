/*
 * Opens Courses from the More menu of a signed-in ActivityHome. It checks the child's course list
 * and the access token saved in default shared preferences. It then opens the first course in
 * ActivityViewCourse, built from the intent the row tap started, and reads its sections as text.
 * Other tests make the course sign-in fail by changing the stored password, or leave the screen
 * before the answer.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;
import com.alsania.view.activities.ActivityViewCourse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The child's courses on the school's Moodle (FragmentCourseList) and a course's sections (ActivityViewCourse). */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest extends AppTestSupport {

    @Test
    public void coursesOfTheChildOpenWithTheirSections() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Courses");
        waitFor(() -> screenText(home).contains("Class V English"));
        // Courses of another class must be filtered out, leaving only the child's class.
        assertTrue(screenText(home).contains("Class V Mathematics") && !screenText(home).contains("Class IX Physics"));
        // The Moodle token the school's Moodle issued is kept for the next visit.
        String token = server.store().first("moodleTokens", "StudentId", "1001").get("token").getAsString();
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(home).getString("moodle_course_access_token", ""));

        RecyclerView courses = home.findViewById(R.id.recyclerViewCourses);
        courses.getChildAt(0).performClick();
        // The intent the row tap started is reused to build the course activity, as Robolectric
        // launches nothing itself.
        Intent open = nextStarted(home);
        assertEquals(ActivityViewCourse.class.getName(), open.getComponent().getClassName());
        ActivityViewCourse course = Robolectric.buildActivity(ActivityViewCourse.class, open).setup().get();
        waitFor(() -> allText(course.getWindow().getDecorView()).contains("Decimals video"));
        String text = allText(course.getWindow().getDecorView());
        assertTrue(text.contains("Class V Mathematics"));
        // Each section name is followed by its kind headings and items in this exact order, so a
        // change of layout order breaks this check.
        assertTrue(text.contains("Fractions\nFiles\nFractions notes\nQuizzes\nFractions quiz\nDecimals\nURLs\nDecimals video"));
    }

    @Test
    public void aRefusedMoodleSignInIsShown() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // The password is changed after the app sign-in, so only the course service's sign-in
        // fails.
        server.store().first("students", "UserId", "1001").addProperty("MoodlePassword", "Changed@1");
        tapMore(home, "Courses");
        waitFor(() -> latestDialogText().contains("Invalid login, please try again"));
        assertTrue(!screenText(home).contains("Class V Mathematics"));
    }

    @Test
    public void aFailedCallAfterTheScreenIsLeftIsDropped() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        leaveBeforeTheAnswer(home, "Courses");
        assertFalse(latestDialogText().contains("Failed to get courses"));
    }
}
