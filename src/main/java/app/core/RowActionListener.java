/*
 * Handles a tap on one form row by recording the row as selected and opening the UI that matches
 * its item's numeric type. For type 7 it builds a RecordEntry from the current page's entry that
 * has the same title. Person and corp entries merge form values from FormKeys with columns of a
 * matching database row. Goods and services entries take every field from form keys. The host
 * fragment supplies the pages, database, field views, value resolution and fragment plumbing, and
 * it receives the date and image results.
 */
package app.core;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import app.invoice.RecordEntry;
import app.invoice.RecordListDialog;
import app.invoice2.Models;
import app.menu.MenuDialog;
import app.viewer.ViewerDialog;

import java.util.Date;

/**
 * Click handler bound to one FieldView. It routes the tap by the row's type to a menu, a record
 * list, a viewer, a date picker or an image chooser. Types other than 1, 7, 2, 3 and 9 do nothing
 * beyond updating selectedIndex.
 */
public final class RowActionListener implements View.OnClickListener {

    /**
     * The row this listener serves; onClick reads its host and item afresh on every tap, so it
     * acts on whatever item the view holds at that moment.
     */
    public final FieldView field;

    /**
     * Binds the listener to one FieldView and does nothing else, so every lookup is deferred until
     * a click.
     */
    public RowActionListener(FieldView field) {
        this.field = field;
    }

    // Dispatches the row's action depending on the field's type
    @Override
    public final void onClick(View v) {
        // host is used as a Fragment below (target fragment, fragment manager,
        // startActivityForResult), so the date and image results come back to it rather than to
        // this listener.
        FormHost host = field.host;
        // Every branch keys on m: its type picks the action, and its index selects both the field
        // view and the selectedIndex value.
        Models.MessageRecord m = field.item;
        // This is set before any branch, so selectedIndex follows the tapped row even for a type
        // that opens nothing.
        host.selectedIndex = m.index;
        // 1: menu, 7: record, 2: viewer, 3: date, 9: image
        if (m.type == 1)
            new MenuDialog(host, host.getActivity(), host.fieldViews.get(m.index).editor,
                    m.title, m.label).show();
        else if (m.type == 7) {
            // d is read only by the FormKeys.has checks in the person and corp branches; goods and
            // services never consult it.
            DocumentData d = AppContext.dataStore();
            // The table name picks one of four branches; any other name skips them all, and the
            // dialog still opens with a RecordEntry holding only its default fields.
            String tableName = AppContext.tableOf(m.title);
            RecordEntry partyRecord = new RecordEntry();

            // equals is called on tableName itself, so AppContext.tableOf must not return null
            // here, or the tap throws before any dialog appears.
            if (tableName.equals("person")) {
                // The prefix is everything before the first '.', e.g. "buyer.phone" gives "buyer".
                // A title without a '.' makes indexOf return -1 and substring throw, so type 7
                // titles must contain a dot.
                String prefix = m.title.substring(0, m.title.indexOf('.'));
                // Scans the current page for the first entry whose title equals the tapped title;
                // if none matches, partyRecord keeps its defaults and the dialog still opens.
                for (int i = 0; i < host.pages[host.currentPage].length; i++)
                    if (host.pages[host.currentPage][i].title.equals(m.title)) {
                        // The record id comes from the page entry's recordId, not from m. The
                        // value is resolved through the host.
                        partyRecord.id = host.pages[host.currentPage][i].recordId;
                        // The caption is the page entry's value passed through host.resolve, not
                        // the raw stored value.
                        partyRecord.caption = host.resolve(host.pages[host.currentPage][i].value);
                        // First and last name always come from the form keys, with no table read
                        // and no FormKeys.has check, unlike the fields filled after the query.
                        partyRecord.firstName = FormKeys.buildKey(prefix, ".first_name", host);
                        partyRecord.lastName = FormKeys.buildKey(prefix, ".last_name", host);
                        // Every table-backed value starts as "", so the merge below always has a
                        // string fallback, even when the query is skipped or finds no matching
                        // row.
                        String title = "", position = "", street = "", address2 = "", city = "",
                                email = "", state = "", country = "", zip = "", taxId = "",
                                vatId = "", account = "", bank = "", bankRouting = "", bankSwift = "",
                                reserve1 = "", reserve2 = "", phone = "", website = "";
                        // An id of 0 skips the database entirely, so each field then comes either
                        // from the form or from "".
                        if (partyRecord.id != 0) {
                            SQLiteDatabase db = host.database.database;
                            // With all arguments null, the query returns every column of every
                            // row; the matching row is found by scanning in Java, not by a WHERE
                            // clause.
                            Cursor c = db.query(tableName, null, null, null, null, null, null);
                            // An empty table makes moveToFirst return false, so the loop never
                            // runs and all values stay "".
                            if (c.moveToFirst()) while (true) {
                                // Column 0 of each row is compared with the id cast to int, so the
                                // table's first column must hold the record id. Example: recordId
                                // 12 stops the scan on the first row whose column 0 reads 12.
                                if (c.getInt(0) == (int) partyRecord.id) {
                                    // Columns are read in order; once one fails, it and all later ones stay empty
                                    try {
                                        title = c.getString(c.getColumnIndex("title"));
                                        position = c.getString(c.getColumnIndex("position"));
                                        street = c.getString(c.getColumnIndex("street"));
                                        address2 = c.getString(c.getColumnIndex("address2"));
                                        city = c.getString(c.getColumnIndex("city"));
                                        state = c.getString(c.getColumnIndex("state"));
                                        country = c.getString(c.getColumnIndex("country"));
                                        zip = c.getString(c.getColumnIndex("zip"));
                                        phone = c.getString(c.getColumnIndex("phone"));
                                        email = c.getString(c.getColumnIndex("email"));
                                        website = c.getString(c.getColumnIndex("website"));
                                        taxId = c.getString(c.getColumnIndex("tax_id"));
                                        vatId = c.getString(c.getColumnIndex("vat_id"));
                                        account = c.getString(c.getColumnIndex("account_number"));
                                        bank = c.getString(c.getColumnIndex("bank"));
                                        bankRouting = c.getString(c.getColumnIndex("bank_routing"));
                                        bankSwift = c.getString(c.getColumnIndex("bank_swift"));
                                        reserve1 = c.getString(c.getColumnIndex("reserve1"));
                                        reserve2 = c.getString(c.getColumnIndex("reserve2"));
                                    } catch (Exception e) {
                                    }
                                    // Leaves the scan on the first matching row, whether or not
                                    // every column was read.
                                    break;
                                } else {
                                    // Reaching the last row without a match ends the scan with
                                    // every value empty; without this break the loop would never
                                    // stop.
                                    if (c.isLast()) {
                                        title = "";
                                        position = "";
                                        street = "";
                                        address2 = "";
                                        city = "";
                                        state = "";
                                        country = "";
                                        zip = "";
                                        phone = "";
                                        email = "";
                                        website = "";
                                        taxId = "";
                                        vatId = "";
                                        account = "";
                                        bank = "";
                                        bankRouting = "";
                                        bankSwift = "";
                                        reserve1 = "";
                                        reserve2 = "";
                                        break;
                                    } else {
                                        // Advances to the next row; the loop relies on this or on
                                        // one of the two breaks to end.
                                        c.moveToNext();
                                    }
                                }
                            }
                            // Both breaks leave only the while loop, so this close runs after
                            // every scan, including one that found no match.
                            c.close();
                        }
                        // Each field takes the form value from FormKeys.buildKey when FormKeys.has
                        // returns true for this prefix, suffix and document data d. Otherwise it
                        // takes the value read from the table row, or "" when no row was read.
                        partyRecord.title = FormKeys.has(prefix, ".title", d)
                                ? FormKeys.buildKey(prefix, ".title", host) : title;
                        partyRecord.position = FormKeys.has(prefix, ".position", d)
                                ? FormKeys.buildKey(prefix, ".position", host) : position;
                        partyRecord.street = FormKeys.has(prefix, ".street", d)
                                ? FormKeys.buildKey(prefix, ".street", host) : street;
                        partyRecord.address2 = FormKeys.has(prefix, ".address2", d)
                                ? FormKeys.buildKey(prefix, ".address2", host) : address2;
                        // Example: for the title "buyer.city", prefix "buyer" and suffix ".city"
                        // are checked; if FormKeys.has is true the form value wins, even over a
                        // non-empty city column.
                        partyRecord.city = FormKeys.has(prefix, ".city", d)
                                ? FormKeys.buildKey(prefix, ".city", host) : city;
                        partyRecord.state = FormKeys.has(prefix, ".state", d)
                                ? FormKeys.buildKey(prefix, ".state", host) : state;
                        partyRecord.country = FormKeys.has(prefix, ".country", d)
                                ? FormKeys.buildKey(prefix, ".country", host) : country;
                        partyRecord.zip = FormKeys.has(prefix, ".zip", d)
                                ? FormKeys.buildKey(prefix, ".zip", host) : zip;
                        partyRecord.phone = FormKeys.has(prefix, ".phone", d)
                                ? FormKeys.buildKey(prefix, ".phone", host) : phone;
                        partyRecord.email = FormKeys.has(prefix, ".email", d)
                                ? FormKeys.buildKey(prefix, ".email", host) : email;
                        partyRecord.website = FormKeys.has(prefix, ".website", d)
                                ? FormKeys.buildKey(prefix, ".website", host) : website;
                        partyRecord.taxId = FormKeys.has(prefix, ".tax_id", d)
                                ? FormKeys.buildKey(prefix, ".tax_id", host) : taxId;
                        partyRecord.vatId = FormKeys.has(prefix, ".vat_id", d)
                                ? FormKeys.buildKey(prefix, ".vat_id", host) : vatId;
                        // The account number uses the suffix ".account_number" but falls back to
                        // the local variable account, which is read from the "account_number"
                        // column.
                        partyRecord.accountNumber = FormKeys.has(prefix, ".account_number", d)
                                ? FormKeys.buildKey(prefix, ".account_number", host) : account;
                        partyRecord.bank = FormKeys.has(prefix, ".bank", d)
                                ? FormKeys.buildKey(prefix, ".bank", host) : bank;
                        partyRecord.bankRouting = FormKeys.has(prefix, ".bank_routing", d)
                                ? FormKeys.buildKey(prefix, ".bank_routing", host) : bankRouting;
                        partyRecord.bankSwift = FormKeys.has(prefix, ".bank_swift", d)
                                ? FormKeys.buildKey(prefix, ".bank_swift", host) : bankSwift;
                        partyRecord.reserve1 = FormKeys.has(prefix, ".reserve1", d)
                                ? FormKeys.buildKey(prefix, ".reserve1", host) : reserve1;
                        partyRecord.reserve2 = FormKeys.has(prefix, ".reserve2", d)
                                ? FormKeys.buildKey(prefix, ".reserve2", host) : reserve2;
                        // Stops at the first page entry with this title, so later entries that
                        // share the title are never used.
                        break;
                    }
            } else if (tableName.equals("corp")) {
                // Corp titles need a '.' for the same reason as person titles; the text before it
                // becomes the prefix for every key built below.
                String prefix = m.title.substring(0, m.title.indexOf('.'));
                for (int i = 0; i < host.pages[host.currentPage].length; i++)
                    if (host.pages[host.currentPage][i].title.equals(m.title)) {
                        // The corp record takes its id and value from the matching page entry,
                        // the same way as person.
                        partyRecord.id = host.pages[host.currentPage][i].recordId;
                        partyRecord.caption = host.resolve(host.pages[host.currentPage][i].value);
                        // The corp name always comes from the form key; the table is never asked
                        // for a name.
                        partyRecord.name = FormKeys.buildKey(prefix, ".name", host);
                        // Corp has no title or position values but adds department, so its read
                        // order and fallbacks differ from person.
                        String street = "", address2 = "", city = "",
                                email = "", state = "", country = "", zip = "", taxId = "",
                                vatId = "", account = "", bank = "", bankRouting = "", bankSwift = "",
                                reserve1 = "", reserve2 = "", phone = "", department = "", website = "";
                        if (partyRecord.id != 0) {
                            SQLiteDatabase db = host.database.database;
                            Cursor c = db.query(tableName, null, null, null, null, null, null);
                            if (c.moveToFirst()) while (true) {
                                // The match uses column 0 cast to int, the same way as the person
                                // scan.
                                if (c.getInt(0) == (int) partyRecord.id) {
                                    // Columns are read in order; once one fails, it and all later ones stay empty
                                    try {
                                        street = c.getString(c.getColumnIndex("street"));
                                        address2 = c.getString(c.getColumnIndex("address2"));
                                        city = c.getString(c.getColumnIndex("city"));
                                        state = c.getString(c.getColumnIndex("state"));
                                        country = c.getString(c.getColumnIndex("country"));
                                        zip = c.getString(c.getColumnIndex("zip"));
                                        phone = c.getString(c.getColumnIndex("phone"));
                                        email = c.getString(c.getColumnIndex("email"));
                                        website = c.getString(c.getColumnIndex("website"));
                                        // Department is read between website and tax_id, so if its
                                        // read fails, the tax and bank values after it stay empty
                                        // too.
                                        department = c.getString(c.getColumnIndex("department"));
                                        taxId = c.getString(c.getColumnIndex("tax_id"));
                                        vatId = c.getString(c.getColumnIndex("vat_id"));
                                        account = c.getString(c.getColumnIndex("account_number"));
                                        bank = c.getString(c.getColumnIndex("bank"));
                                        bankRouting = c.getString(c.getColumnIndex("bank_routing"));
                                        bankSwift = c.getString(c.getColumnIndex("bank_swift"));
                                        reserve1 = c.getString(c.getColumnIndex("reserve1"));
                                        reserve2 = c.getString(c.getColumnIndex("reserve2"));
                                    } catch (Exception e) {
                                    }
                                    // Ends the corp scan on the matching row; close below still
                                    // runs.
                                    break;
                                } else {
                                    // No corp row matched, so every corp value stays empty and the
                                    // scan stops.
                                    if (c.isLast()) {
                                        street = "";
                                        address2 = "";
                                        city = "";
                                        state = "";
                                        country = "";
                                        zip = "";
                                        phone = "";
                                        email = "";
                                        website = "";
                                        department = "";
                                        taxId = "";
                                        vatId = "";
                                        account = "";
                                        bank = "";
                                        bankRouting = "";
                                        bankSwift = "";
                                        reserve1 = "";
                                        reserve2 = "";
                                        break;
                                    } else {
                                        c.moveToNext();
                                    }
                                }
                            }
                            // Releases the cursor whether the corp scan matched a row or not.
                            c.close();
                        }
                        // Each field takes the form value when FormKeys.has returns true for this prefix
                        // and suffix. Otherwise it takes the table value, or "" when no row was
                        // read.
                        partyRecord.street = FormKeys.has(prefix, ".street", d)
                                ? FormKeys.buildKey(prefix, ".street", host) : street;
                        partyRecord.address2 = FormKeys.has(prefix, ".address2", d)
                                ? FormKeys.buildKey(prefix, ".address2", host) : address2;
                        partyRecord.city = FormKeys.has(prefix, ".city", d)
                                ? FormKeys.buildKey(prefix, ".city", host) : city;
                        partyRecord.state = FormKeys.has(prefix, ".state", d)
                                ? FormKeys.buildKey(prefix, ".state", host) : state;
                        partyRecord.country = FormKeys.has(prefix, ".country", d)
                                ? FormKeys.buildKey(prefix, ".country", host) : country;
                        partyRecord.zip = FormKeys.has(prefix, ".zip", d)
                                ? FormKeys.buildKey(prefix, ".zip", host) : zip;
                        partyRecord.phone = FormKeys.has(prefix, ".phone", d)
                                ? FormKeys.buildKey(prefix, ".phone", host) : phone;
                        partyRecord.email = FormKeys.has(prefix, ".email", d)
                                ? FormKeys.buildKey(prefix, ".email", host) : email;
                        partyRecord.website = FormKeys.has(prefix, ".website", d)
                                ? FormKeys.buildKey(prefix, ".website", host) : website;
                        // Department follows the same merge rule as the other corp fields: the
                        // form value when the key exists, otherwise the column value or "".
                        partyRecord.department = FormKeys.has(prefix, ".department", d)
                                ? FormKeys.buildKey(prefix, ".department", host) : department;
                        partyRecord.taxId = FormKeys.has(prefix, ".tax_id", d)
                                ? FormKeys.buildKey(prefix, ".tax_id", host) : taxId;
                        partyRecord.vatId = FormKeys.has(prefix, ".vat_id", d)
                                ? FormKeys.buildKey(prefix, ".vat_id", host) : vatId;
                        partyRecord.accountNumber = FormKeys.has(prefix, ".account_number", d)
                                ? FormKeys.buildKey(prefix, ".account_number", host) : account;
                        partyRecord.bank = FormKeys.has(prefix, ".bank", d)
                                ? FormKeys.buildKey(prefix, ".bank", host) : bank;
                        partyRecord.bankRouting = FormKeys.has(prefix, ".bank_routing", d)
                                ? FormKeys.buildKey(prefix, ".bank_routing", host) : bankRouting;
                        partyRecord.bankSwift = FormKeys.has(prefix, ".bank_swift", d)
                                ? FormKeys.buildKey(prefix, ".bank_swift", host) : bankSwift;
                        partyRecord.reserve1 = FormKeys.has(prefix, ".reserve1", d)
                                ? FormKeys.buildKey(prefix, ".reserve1", host) : reserve1;
                        partyRecord.reserve2 = FormKeys.has(prefix, ".reserve2", d)
                                ? FormKeys.buildKey(prefix, ".reserve2", host) : reserve2;
                        break;
                    }
            } else if (tableName.equals("goods")) {
                // The goods prefix feeds only form-key lookups; the table name serves only to
                // choose this branch.
                String prefix = m.title.substring(0, m.title.indexOf('.'));
                for (int i = 0; i < host.pages[host.currentPage].length; i++)
                    if (host.pages[host.currentPage][i].title.equals(m.title)) {
                        // The id and caption are copied from the page entry, as in the person and
                        // corp branches, but goods never read the database.
                        partyRecord.id = host.pages[host.currentPage][i].recordId;
                        partyRecord.caption = host.resolve(host.pages[host.currentPage][i].value);
                        // Each goods field is built from the form with no FormKeys.has check, so
                        // whatever buildKey returns for a missing key is stored unchanged.
                        partyRecord.name = FormKeys.buildKey(prefix, ".name", host);
                        partyRecord.invNo = FormKeys.buildKey(prefix, ".inv_no", host);
                        partyRecord.taxable = FormKeys.buildKey(prefix, ".taxable", host);
                        partyRecord.price = FormKeys.buildKey(prefix, ".price", host);
                        partyRecord.measure = FormKeys.buildKey(prefix, ".measure", host);
                        partyRecord.qty = FormKeys.buildKey(prefix, ".qty", host);
                        partyRecord.reserve1 = FormKeys.buildKey(prefix, ".reserve1", host);
                        partyRecord.reserve2 = FormKeys.buildKey(prefix, ".reserve2", host);
                        break;
                    }
            } else if (tableName.equals("services")) {
                // Services titles also need a '.' before the prefix can be cut.
                String prefix = m.title.substring(0, m.title.indexOf('.'));
                // Services are filled exactly like goods: all from form keys, with no table read
                // and no FormKeys.has check.
                for (int i = 0; i < host.pages[host.currentPage].length; i++)
                    if (host.pages[host.currentPage][i].title.equals(m.title)) {
                        // The services id comes from the page entry, not from m, so it can differ
                        // from m.recordId, which decides the dialog's last argument.
                        partyRecord.id = host.pages[host.currentPage][i].recordId;
                        partyRecord.caption = host.resolve(host.pages[host.currentPage][i].value);
                        partyRecord.name = FormKeys.buildKey(prefix, ".name", host);
                        partyRecord.invNo = FormKeys.buildKey(prefix, ".inv_no", host);
                        partyRecord.taxable = FormKeys.buildKey(prefix, ".taxable", host);
                        partyRecord.price = FormKeys.buildKey(prefix, ".price", host);
                        partyRecord.measure = FormKeys.buildKey(prefix, ".measure", host);
                        partyRecord.qty = FormKeys.buildKey(prefix, ".qty", host);
                        partyRecord.reserve1 = FormKeys.buildKey(prefix, ".reserve1", host);
                        partyRecord.reserve2 = FormKeys.buildKey(prefix, ".reserve2", host);
                        break;
                    }
            }
            // The editor is shown only when the value, trimmed before and after resolving, is
            // not blank.
            if (!host.resolve(m.value.trim()).trim().isEmpty())
                host.showEditor(m.index, m.title, false);
            // The last argument is true only when this row's recordId is 0.
            new RecordListDialog(host.getActivity(), field.host, m,
                    partyRecord, m.recordId == 0).show();
        } else if (m.type == 2) {
            // The viewer is tied to the editor of the field view at m.index, so fieldViews must
            // hold an entry at that index, as in the type 1 branch.
            ViewerDialog viewerDialog = new ViewerDialog(host.getActivity(), host);
            viewerDialog.helper.setViewWhereClickHappen(host.fieldViews.get(m.index).editor);
            // Shown without waiting for a result; anything the viewer returns goes through its own
            // helper and host.
            viewerDialog.show();
        } else if (m.type == 3) {
            // With no stored date, the picker opens on the current date and time.
            Date date = m.date == null ? new Date() : m.date;
            // The date travels to the picker as a Serializable under the key "date", which the
            // picker must read back under the same key.
            Bundle arguments = new Bundle();
            arguments.putSerializable("date", date);
            DatePickerFragment dialog = new DatePickerFragment();
            dialog.setArguments(arguments);
            // The picked date returns to the host as its target fragment.
            dialog.setTargetFragment(host, DatePickerFragment.REQUEST_CODE);
            // The tag "DialogDate" names the picker in the host's fragment manager.
            dialog.show(host.getFragmentManager(), "DialogDate");
        } else if (m.type == 9) {
            // The action given here is replaced by setAction below, so the intent is finally sent
            // as ACTION_GET_CONTENT for any image type.
            Intent galleryIntent = new Intent("android.provider.action.REVIEW");
            galleryIntent.setType("image/*");
            // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream.
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // EXTRA_LOCAL_ONLY set to true asks the chosen app for data already on the device.
            galleryIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            // The chooser is titled "Select a file", and the picked image arrives in the host's
            // onActivityResult with request code 3, so the host must handle that code.
            host.startActivityForResult(Intent.createChooser(galleryIntent, "Select a file"), 3);
        }
    }
}
