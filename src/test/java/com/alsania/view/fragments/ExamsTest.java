/*
 * Walks the exam screens of a signed-in ActivityHome. It covers the results tab with its activity
 * view, academic-year spinner and report-card PDF, and the exam timetable. It also covers the
 * syllabus with search and the exam picker, and the admit card with term selection and PDF. PDF
 * bytes are read from the stream Downloads.capture returns, obtained before the download tap, and
 * decoded as ISO-8859-1 so literal strings can be matched. Expected dates come from day and the
 * expected academic year from the current month, so the server's data must fit dates relative to
 * today. Failure cases stop the server or edit the store and then reopen the screen.
 */
package com.alsania.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsania.AppTestSupport;
import com.alsania.R;
import com.alsania.view.activities.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Exams: results of every year with the report card and the result-publish check (FragmentExamMarksNew), the exam
 * timetable (FragmentAllExamTimetable), the syllabus (FragmentExamSyllabus) and the admit card (FragmentAdmitCard).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamsTest extends AppTestSupport {

    @Test
    public void resultsOfEachYearActivityViewAndTheReportCard() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapTab(home, R.id.action_goto_examresult);
        waitFor(() -> screenText(home).contains("Periodic Test 1"));
        String text = screenText(home);
        // Each exam name is followed, per subject, by four lines: the subject, two numbers and a
        // grade.
        assertTrue(text.contains("Periodic Test 1\nEnglish\n44\n50\nA\nMaths\n47\n50\nA+"));
        assertEquals("All Year Exam Results", ActivityHome.mHeader.getText().toString());

        // clickMenuItem fires the options-menu item as a toolbar tap would; img_view switches to
        // the activity view and img_view_checked back.
        shadowOf(home).clickMenuItem(R.id.img_view);
        waitFor(() -> screenText(home).contains("Co-Scholastic (Term 1)"));
        assertTrue(screenText(home).contains("Art\nA\n\nA\nMusic\nB"));
        shadowOf(home).clickMenuItem(R.id.img_view_checked);
        waitFor(() -> screenText(home).contains("Periodic Test 1") && !screenText(home).contains("Co-Scholastic"));
        settle();

        Spinner years = home.findViewById(R.id.spinnerAcademicYear);
        // Academic years start in April. In April or later of year Y, lastYear is Y-1 and the
        // spinner reads "Y - Y+1"; from January to March, lastYear is Y-2 and it reads "Y-1 - Y".
        int lastYear = LocalDate.now().getMonthValue() >= 4 ? LocalDate.now().getYear() - 1 : LocalDate.now().getYear() - 2;
        assertEquals((lastYear + 1) + " - " + (lastYear + 2), years.getSelectedItem());
        // Position 1 is the previous academic year, the one the report card below names as
        // lastYear to lastYear+1.
        years.setSelection(1);
        waitFor(() -> screenText(home).contains("Annual Examination\nEnglish\n88\n100\nA"));
        assertTrue(screenText(home).contains("Maths\n93\n100\nA+"));
        settle();

        // The report card of a grid exam is a PDF from the school service.
        ExpandableListView list = home.findViewById(R.id.expandableListViewExamMarks);
        // After the first group is clicked, the test expects the Report Card header with no Total
        // row. It then takes the download button from the second visible row.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        waitFor(() -> screenText(home).contains("Report Card") && !screenText(home).contains("Total"));
        ByteArrayOutputStream pdf = Downloads.capture(home);
        list.getChildAt(1).findViewById(R.id.imgDownload).performClick();
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Download Successfully..."));
        // ISO-8859-1 maps each byte to one char, so the PDF's text survives intact. Parentheses
        // inside a PDF string are escaped with backslashes, hence the \\( and \\) in the checks.
        String card = pdf.toString(StandardCharsets.ISO_8859_1);
        assertTrue(card.contains("(REPORT CARD - Report Card)") && card.contains("Academic year " + lastYear + "-" + (lastYear + 1)));
        assertTrue(card.contains("Name: Aarav Sharma   Class: IV-A") && card.contains("(Maths: 93 / 100  \\(A+\\))"));
    }

    @Test
    public void unpublishedResultsShowTheSchoolsMessageAndAFailedCallAnAlert() {
        // Status 0 with a Message marks the class's results unpublished, and the screen must show
        // that message with no marks.
        server.store().first("results", "ClassId", "45").addProperty("Status", "0");
        server.store().first("results", "ClassId", "45").addProperty("Message", "Results will be published on Monday");
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapTab(home, R.id.action_goto_examresult);
        waitFor(() -> latestDialogText().contains("Results will be published on Monday"));
        assertTrue(screenText(home).contains("No exam marks available"));
        assertTrue(!screenText(home).contains("English"));
        ShadowDialog.getLatestDialog().dismiss();

        server.stop();
        // Switching to More and back reloads the results tab, now against a stopped server.
        tapTab(home, R.id.item_more);
        tapTab(home, R.id.action_goto_examresult);
        waitFor(() -> latestDialogText().contains("Exam marks are not yet updated."));
    }

    @Test
    public void examTimetableOfTheClass() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Exam Timetable");
        waitFor(() -> screenText(home).contains("Periodic Test 1"));
        // The expected date uses the same dd/MM/yyyy pattern as the screen, computed from today.
        assertTrue(screenText(home).contains("Periodic Test 1\nMaths\n" + day(-40) + "  09:30 AM - 10:30 AM\nHalf Yearly Examination"));
        ExpandableListView list = home.findViewById(R.id.expandableListViewTimetable);
        // Clicking the first group must hide its Maths row; clicking the second then shows the
        // Half Yearly subjects.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        waitFor(() -> !screenText(home).contains("Maths"));
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        waitFor(() -> screenText(home).contains("Half Yearly Examination\nEnglish\n" + day(20) + "  09:30 AM - 12:00 PM\nMaths"));
        // Only the written papers: the science practical is an activity.
        assertTrue(screenText(home).contains("Science\n" + day(22)) && !screenText(home).contains(day(23)));
    }

    @Test
    public void noExamTimetableAndAFailedCall() {
        // Clearing the ExamId of every syllabus row must leave the timetable empty, so the
        // timetable is read from that table.
        server.store().table("syllabus").forEach(e -> e.getAsJsonObject().addProperty("ExamId", "0"));
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Exam Timetable");
        waitFor(() -> home.findViewById(R.id.textViewNoTimetable).getVisibility() == View.VISIBLE);
        assertEquals("No exam timetable available", ((TextView) home.findViewById(R.id.textViewNoTimetable)).getText().toString());

        server.stop();
        // Going back first makes the next menu tap open a fresh screen, which calls the stopped
        // server.
        home.onBackPressed();
        tapMore(home, "Exam Timetable");
        waitFor(() -> latestDialogText().contains("Failed to load the exam timetable"));
    }

    @Test
    public void syllabusOfTheActiveExamWithSearch() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Exam Syllabus");
        waitFor(() -> screenText(home).contains("Units 1 to 4"));
        String text = screenText(home);
        assertTrue(text.contains(" Exam Name : Half Yearly Examination"));
        assertTrue(text.contains("English\nUnits 1 to 4, grammar: nouns, pronouns, verbs.\nMaths\nNumbers, fractions, decimals."));

        ((TextView) home.findViewById(R.id.edit_search)).setText("scien");
        waitFor(() -> !screenText(home).contains("Units 1 to 4"));
        assertTrue(screenText(home).contains("Science\nPlants, animals, our body.\nScience\nPlant parts model."));
    }

    @Test
    public void pickingAnExamThatIsNotActiveAndAFailedCall() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Exam Syllabus");
        waitFor(() -> screenText(home).contains("Units 1 to 4"));
        // tv_exam_name opens the exam picker dialog that pickExam searches.
        home.findViewById(R.id.tv_exam_name).performClick();
        pickExam("Periodic Test 1");
        // Picking an exam that is not active brings a dialog and an empty syllabus, while the name
        // line keeps the pick.
        waitFor(() -> latestDialogText().contains("No Active Exam!"));
        assertTrue(screenText(home).contains("No exam syllabus available"));
        assertTrue(screenText(home).contains(" Exam Name : Periodic Test 1"));
        ShadowDialog.getLatestDialog().dismiss();

        server.stop();
        home.onBackPressed();
        tapMore(home, "Exam Syllabus");
        waitFor(() -> latestDialogText().contains("Failed to get exam details"));
    }

    @Test
    public void admitCardOfTheChosenExamAndTerms() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Admit Card");
        waitFor(() -> screenText(home).contains("Term 3"));
        assertTrue(screenText(home).contains(" Exam Name : Half Yearly Examination\nTerm 1\nTerm 2\nTerm 3"));
        home.findViewById(R.id.download).performClick();
        // Download with no term chosen is refused with a toast and makes no request.
        assertEquals("Select the Frequency....", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.tv_exam_name).performClick();
        // Switching exams and back checks that the terms reload and the name line follows each
        // pick.
        pickExam("Annual Examination");
        waitFor(() -> screenText(home).contains(" Exam Name : Annual Examination\nTerm 1"));
        home.findViewById(R.id.tv_exam_name).performClick();
        pickExam("Half Yearly Examination");
        waitFor(() -> screenText(home).contains(" Exam Name : Half Yearly Examination\nTerm 1"));

        GridView terms = home.findViewById(R.id.gridView);
        // The second grid cell is Term 2, and the card must list only that term.
        terms.getChildAt(1).performClick();
        ByteArrayOutputStream pdf = Downloads.capture(home);
        home.findViewById(R.id.download).performClick();
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Download Successfully..."));
        String card = pdf.toString(StandardCharsets.ISO_8859_1);
        assertTrue(card.contains("(ADMIT CARD - Half Yearly Examination)") && card.contains("(Name: Aarav Sharma)"));
        // Spacing and the escaped parentheses must match the PDF text exactly; the date comes from
        // day(20).
        assertTrue(card.contains("(Terms: Term 2)") && card.contains("(English \\(Written\\)   " + day(20) + "   09:30 AM - 12:00 PM)"));
    }

    @Test
    public void aRefusedDownloadAndNoActiveExam() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        tapMore(home, "Admit Card");
        waitFor(() -> screenText(home).contains("Term 3"));
        home.findViewById(R.id.selectAll).performClick();
        // The school no longer knows Term 3: the service refuses the card.
        server.store().first("fees", "StudentId", "1001", "FREQUENCYID", "3").addProperty("FREQUENCYID", "33");
        home.findViewById(R.id.download).performClick();
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("Download Failed..."));

        // With the exam deactivated, reopening the screen finds no exam and hides the card layout.
        server.store().first("exams", "Exam Id", "8").addProperty("Is Active", "0");
        home.onBackPressed();
        tapMore(home, "Admit Card");
        waitFor(() -> allText(home.getWindow().getDecorView()).contains("No exams available"));
        assertEquals(View.GONE, home.findViewById(R.id.layout1).getVisibility());
    }

    /**
     * A negative offset goes back in time; for example, day(-40) is the date 40 days before today.
     */
    private static String day(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** Taps an exam in the exam picker the screen opened. */
    private static void pickExam(String name) {
        // The dialog and its list may appear after the tap, so the wait covers both and the name.
        // Only laid-out rows are searched; if none matches, nothing is clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerviewData) != null
                && allText(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerviewData)).contains(name));
        RecyclerView exams = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerviewData);
        for (int i = 0; i < exams.getChildCount(); i++) {
            if (allText(exams.getChildAt(i)).contains(name)) {
                exams.getChildAt(i).performClick();
                return;
            }
        }
    }

    @Test
    public void aFailedTimetableCallAfterTheScreenIsLeftIsDropped() {
        ActivityHome home = signIn("aarav", "Aarav@123");
        // Here the helper is given the More entry's title, and the timetable's failure dialog must
        // not show after the screen is left.
        leaveBeforeTheAnswer(home, "Exam Timetable");
        assertFalse(latestDialogText().contains("Failed to load the exam timetable"));
    }
}
