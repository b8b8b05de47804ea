/*
 * Tests of the buttons beside a field in the interview. Each opens a page with openPanel, presses
 * a row's action button and works the dialog that ShadowDialog reports as latest. The results are
 * read back from the row's editor and, after close, from the preview's HTML.
 */
package com.drarerio.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The buttons beside a field: the calendar, the calculator and the list of saved values. */
public class FieldToolsTest extends AppTest {
    @Test
    public void aPickedDateIsPrintedInTheChosenFormat() {
        start();
        InterviewPagerActivity interview = openPanel(0);
        row("date").actionButton.performClick();
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero here, so 2 is March and the preview prints "Mar 03, 2026".
        calendar.updateDate(2026, 2, 3);
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(row("date").editor.getText().toString().contains("2026"));
        close(interview);
        // The parts of the date are joined by non-breaking spaces, written as &#160; in the HTML.
        assertTrue(html().contains("Mar&#160;03,&#160;2026"));
        interview = openPanel(0);
        // Picking another date format and closing re-renders the same date with the day first.
        find(interview.getWindow().getDecorView(), RadioButton.class, "[Day] [Month] [Year]").performClick();
        close(interview);
        assertTrue(html().contains("03&#160;Mar&#160;2026"));
    }

    @Test
    public void theCalculatorWritesItsResultIntoTheField() {
        start();
        InterviewPagerActivity interview = openPanel(3);
        row("goods.price").actionButton.performClick();
        Dialog calculator = ShadowDialog.getLatestDialog();
        // "12*" ends in an operator, so pressing "=" leaves the field at 55.55 and the dialog
        // open.
        press(calculator, "1", "2", "*", "=");
        assertEquals("55.55", row("goods.price").editor.getText().toString());
        assertTrue(calculator.isShowing());
        calculator.dismiss();
        row("goods.price").actionButton.performClick();
        press(ShadowDialog.getLatestDialog(), "=");
        assertEquals("55.55", row("goods.price").editor.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        row("goods.price").actionButton.performClick();
        calculator = ShadowDialog.getLatestDialog();
        // 12.5*4 gives 50; a complete expression is written into the field and the dialog closes.
        press(calculator, "1", "2", ".", "5", "*", "4", "=");
        assertEquals("50", row("goods.price").editor.getText().toString());
        assertTrue(!calculator.isShowing());
        close(interview);
        assertTrue(html().contains("$50.00"));
        assertTrue(html().contains("$500.00"));
    }

    @Test
    public void theListOfAFieldOffersTheValuesOfSavedRecords() {
        start();
        openPanel(2);
        row("corp2.city").editor.setText("Springfield");
        // The record button is pressed while the city reads Springfield; the dialog it opens is
        // dismissed unused.
        row("corp2.record").actionButton.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        row("corp2.city").editor.setText("Elsewhere");
        row("corp2.city").actionButton.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The list holds one saved value, and clicking it writes Springfield back over Elsewhere.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("Springfield", row("corp2.city").editor.getText().toString());
    }

    private static void press(Dialog calculator, String... keys) {
        for (String key : keys) {
            // Each key is found by its exact button text, so a missing key ends in a
            // NullPointerException on the click.
            find(calculator.getWindow().getDecorView(), Button.class, key).performClick();
        }
    }
}
