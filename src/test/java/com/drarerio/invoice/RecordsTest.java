/*
 * Drives the record rows of the interview panels. Each test fills a panel's rows, clicks the
 * record row's action button and expects a RecordListDialog listing the saved captions of its
 * table. A pick loads a record back into the rows, and a context-menu Delete removes it. The data
 * store's recordId tells which record the row is linked to, with 0 for none.
 */
package com.drarerio.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import app.core.AppContext;
import app.invoice.RecordListDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Saved parties and items: the list button of a record row saves it and lists its table. */
public class RecordsTest extends AppTest {
    @Test
    public void twoSavedClientsCanBeSwitchedAndDeleted() {
        start();
        openPanel(2);
        row("corp2.name").editor.setText("Alpha");
        row("corp2.city").editor.setText("Alphaville");
        assertEquals("Alpha", row("corp2.record").input.getText().toString());
        ListView list = save("corp2.record");
        assertEquals(1, list.getAdapter().getCount());
        // Saving links the row to the new record, so its id turns positive.
        long alpha = AppContext.dataStore().record("corp2.record").recordId;
        assertTrue(alpha > 0);
        ShadowDialog.getLatestDialog().dismiss();

        // After the clear, the save below adds Beta as a second record rather than replacing
        // Alpha, so the list holds Alpha at 0 and Beta at 1.
        row("corp2.record").clearButton.performClick();
        row("corp2.name").editor.setText("Beta");
        row("corp2.city").editor.setText("Betaville");
        list = save("corp2.record");
        assertEquals("Alpha", list.getAdapter().getItem(0));
        assertEquals("Beta", list.getAdapter().getItem(1));
        // Picking position 0 brings back Alpha's name and city, links the row to Alpha's id again
        // and labels it saved.
        list.performItemClick(null, 0, 0);
        assertEquals("Alpha", row("corp2.name").editor.getText().toString());
        assertEquals("Alphaville", row("corp2.city").editor.getText().toString());
        assertEquals(alpha, AppContext.dataStore().record("corp2.record").recordId);
        assertEquals("Saved record", row("corp2.record").label.getText().toString());

        list = save("corp2.record");
        list.performItemClick(null, 1, 0);
        assertEquals("Beta", row("corp2.name").editor.getText().toString());

        list = save("corp2.record");
        // Beta, loaded just before, is deleted at position 1: one entry is left, and the row drops
        // back to id 0 and "New record".
        delete((RecordListDialog) ShadowDialog.getLatestDialog(), list, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(0, AppContext.dataStore().record("corp2.record").recordId);
        assertEquals("New record", row("corp2.record").label.getText().toString());
    }

    @Test
    public void aBlankCaptionSavesNothing() {
        start();
        openPanel(2);
        // One space counts as blank: the list shows only a bracketed note that the table is empty,
        // and the row stays at id 0.
        row("corp2.name").editor.setText(" ");
        ListView list = save("corp2.record");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("[There are no records in the 'corp' database."));
        assertEquals(0, AppContext.dataStore().record("corp2.record").recordId);
    }

    // Rows still linked to a record that their table no longer holds: the list opens all the same.
    @Test
    public void aLinkToARecordThatIsGoneOpensTheList() {
        start();
        InterviewPagerActivity interview = openPanel(1);
        // The id is set straight in the data store while the table is still empty.
        AppContext.dataStore().record("person1.record").recordId = 1;
        assertEquals(1, save("person1.record").getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        close(interview);
        openPanel(2);
        AppContext.dataStore().record("corp2.record").recordId = 1;
        assertEquals(1, save("corp2.record").getAdapter().getCount());
    }

    @Test
    public void anEditOfASavedRecordMarksItsRow() {
        start();
        openPanel(3);
        // The save comes first so that the row holds a saved record when the name is edited.
        save("goods.record");
        ShadowDialog.getLatestDialog().dismiss();
        row("goods.name").editor.setText("Item One");
        assertEquals("Changed since saved", row("goods.record").label.getText().toString());
    }

    /**
     * Relies on the click opening a new dialog, so that the latest one is this row's list.
     */
    private static ListView save(String recordRow) {
        row(recordRow).actionButton.performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.listView);
    }

    // A long press on the row, then Delete.
    private static void delete(RecordListDialog dialog, ListView list, int position) {
        MenuItem[] delete = new MenuItem[1];
        // A proxy stands in for the context menu: each add makes and keeps a new menu item and any
        // other call returns null, so the item clicked is the one from the dialog's last add.
        ContextMenu menu = (ContextMenu) java.lang.reflect.Proxy.newProxyInstance(ContextMenu.class.getClassLoader(),
                new Class<?>[] { ContextMenu.class }, (proxy, method, args) -> {
                    if (method.getName().equals("add")) {
                        delete[0] = new org.robolectric.fakes.RoboMenuItem(R.id.listView);
                        return delete[0];
                    }
                    return null;
                });
        dialog.onCreateContextMenu(menu, list, new AdapterView.AdapterContextMenuInfo(null, position, 0));
        ((org.robolectric.fakes.RoboMenuItem) delete[0]).click();
    }
}
