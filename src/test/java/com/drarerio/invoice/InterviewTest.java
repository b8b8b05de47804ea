/*
 * Tests of the interview pages that a tap on the preview opens. Rows are shown or hidden by
 * choices on the page, and their editors change the document read back from the preview's HTML
 * after close. The tests also check the neighbour-page buttons, the clear button and the pager's
 * current page after reopening or a configuration change.
 */
package com.drarerio.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Switch;

import app.core.AppContext;
import app.core.NavButton;

import org.junit.Test;

/** The interview: a tapped part of the preview opens its page, and its rows change the document. */
public class InterviewTest extends AppTest {
    @Test
    public void anOtherDocumentNameShowsItsRowAndTitlesThePreview() {
        start();
        InterviewPagerActivity interview = openPanel(0);
        // The Document_Name row stays hidden until "Other" is chosen as the document name.
        assertFalse(row("Document_Name").row.isShown());
        find(interview.getWindow().getDecorView(), RadioButton.class, "Other").performClick();
        assertTrue(row("Document_Name").row.isShown());
        row("Document_Name").editor.setText("Receipt");
        close(interview);
        // The typed name appears both as an element's text and in the number label as "Receipt #".
        assertTrue(html().contains(">Receipt<"));
        assertTrue(html().contains("Receipt&#160;#"));
        assertEquals("Receipt Maker", AppContext.getDocumentName() + " Maker");
        // Opening part 1 puts the pager of the right fragment on page 1.
        assertEquals(1, ((FragmentRight) openPanel(1).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_right)).pager.getCurrentItem());
    }

    @Test
    public void aForthItemSwitchedOnShowsItsRowsAndEntersTheTotals() {
        start();
        InterviewPagerActivity interview = openPanel(3);
        assertFalse(row("goods4.price").row.isShown());
        // The switch's label ends with two spaces, and find compares the text exactly, so they
        // must be kept.
        find(interview.getWindow().getDecorView(), Switch.class, "Add Forth Item  ").performClick();
        assertTrue(row("goods4.price").row.isShown());
        row("goods4.name").editor.setText("Item 4");
        row("goods4.price").editor.setText("10");
        row("goods4.qty").editor.setText("2");
        close(interview);
        assertTrue(html().contains("Item 4"));
        // A price of 10 and a quantity of 2 give the line amount of $20.00, and the grand total
        // then reads $4,580.50.
        assertTrue(html().contains("$20.00"));
        assertTrue(html().contains("$4,580.50"));
    }

    @Test
    public void theButtonsTurnToTheNeighbourPagesByName() {
        start();
        InterviewPagerActivity interview = openPanel(0);
        View page = interview.getWindow().getDecorView();
        // A button's text is the arrow, a newline, the neighbour page's title and a newline; on
        // the first page the back button has empty text and is invisible.
        NavButton next = find(page, NavButton.class, ">>>\nSupplier\n");
        assertEquals(View.INVISIBLE, find(page, NavButton.class, "").getVisibility());
        next.performClick();
        // The decor view is read again after the page turn, so the search sees the views now
        // shown.
        page = interview.getWindow().getDecorView();
        assertEquals(1, ((FragmentRight) interview.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_right)).pager.getCurrentItem());
        find(page, NavButton.class, "<<<\nDocument Details\n").performClick();
        assertEquals(0, ((FragmentRight) interview.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_right)).pager.getCurrentItem());
    }

    @Test
    public void aCheckBoxAndTheDocumentNameDecideTheDueDateRow() {
        start();
        InterviewPagerActivity interview = openPanel(0);
        assertFalse(row("due_date").row.isShown());
        find(interview.getWindow().getDecorView(), CheckBox.class, "Due Upon Receipt").performClick();
        // Ticking Due Upon Receipt leaves the record's value empty, and the due date row then
        // shows.
        assertEquals("", AppContext.dataStore().getValue("upon_receipt"));
        assertTrue(row("due_date").row.isShown());
        assertEquals("Due Date", row("due_date").label.getText().toString());
        find(interview.getWindow().getDecorView(), RadioButton.class, "Estimate").performClick();
        // The label comes from a template, so choosing Estimate changes both the due date label
        // and the number label.
        assertEquals("Estimate valid until", row("due_date").label.getText().toString());
        assertEquals("Estimate #", row("number").label.getText().toString());
        assertFalse(row("upon_receipt").row.isShown());
    }

    @Test
    public void theClearButtonEmptiesItsField() {
        start();
        openPanel(0);
        row("number").clearButton.performClick();
        assertEquals("", AppContext.dataStore().getText("number"));
    }

    @Test
    public void aConfigurationChangeKeepsThePageAndReturnsToThePreview() {
        start();
        InterviewPagerActivity interview = openPanel(2);
        interview.onConfigurationChanged(new Configuration());
        // The change finishes the interview while the store keeps page 2 as the current page.
        assertTrue(interview.isFinishing());
        assertEquals(2, AppContext.dataStore().currentPage);
    }
}
