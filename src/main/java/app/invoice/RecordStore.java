/*
 * Loads the rows of one database table into RecordEntry objects and maps an entry back to column
 * values for saving. reload replaces the list with every row, ordered by _id, and turns missing or
 * null columns into "". toValues chooses which columns to write from the entry's label, so an
 * entry must carry its table name before it is saved.
 */
package app.invoice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

// The records of one table of tables.db, in the order they were saved.
public final class RecordStore {
    public final String tableName;
    public final SQLiteDatabase database;
    /**
     * Filled only by reload, so it stays empty until the first call.
     */
    public final ArrayList<RecordEntry> records = new ArrayList<>();

    public RecordStore(Context context, String tableName) {
        this.tableName = tableName;
        // Opens its own RecordDatabase and keeps only its database handle.
        this.database = new RecordDatabase(context).database;
    }

    public void reload() {
        // Clearing first makes reload a full refresh, so calling it twice does not duplicate
        // entries.
        records.clear();
        // A null column list selects every column, and the try-with-resources closes the cursor
        // even when reading a row throws.
        try (Cursor cursor = database.query(tableName, null, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                // Copying the row into ContentValues lets each column be read by name; a column
                // the table lacks reads as null, which text turns into "".
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                RecordEntry e = new RecordEntry();
                e.id = row.getAsLong("_id");
                // The label is the table name, which toValues later uses to choose the columns.
                e.label = tableName;
                // The list caption comes from the record column, and toValues writes it back
                // there.
                e.caption = text(row, "record");
                e.name = text(row, "name");
                e.title = text(row, "title");
                e.firstName = text(row, "first_name");
                e.lastName = text(row, "last_name");
                e.position = text(row, "position");
                e.department = text(row, "department");
                e.street = text(row, "street");
                e.address2 = text(row, "address2");
                e.city = text(row, "city");
                e.state = text(row, "state");
                e.country = text(row, "country");
                e.zip = text(row, "zip");
                e.phone = text(row, "phone");
                e.email = text(row, "email");
                e.website = text(row, "website");
                e.taxId = text(row, "tax_id");
                e.vatId = text(row, "vat_id");
                e.accountNumber = text(row, "account_number");
                e.bank = text(row, "bank");
                e.bankRouting = text(row, "bank_routing");
                e.bankSwift = text(row, "bank_swift");
                e.invNo = text(row, "inv_no");
                e.taxable = text(row, "taxable");
                e.price = text(row, "price");
                e.measure = text(row, "measure");
                e.qty = text(row, "qty");
                e.reserve1 = text(row, "reserve1");
                e.reserve2 = text(row, "reserve2");
                records.add(e);
            }
        }
    }

    private static String text(ContentValues row, String column) {
        String value = row.getAsString(column);
        return value == null ? "" : value;
    }

    // The columns of the entry's table (its label).
    public static ContentValues toValues(RecordEntry e) {
        ContentValues values = new ContentValues();
        values.put("record", e.caption);
        // Goods and services rows hold only item columns, with no address, contact or bank
        // columns.
        if (e.label.equals("goods") || e.label.equals("services")) {
            values.put("name", e.name);
            values.put("inv_no", e.invNo);
            values.put("taxable", e.taxable);
            values.put("price", e.price);
            values.put("measure", e.measure);
            values.put("qty", e.qty);
        } else {
            // Any other label is treated as a party with address, contact and bank columns: a
            // person stores a title and name parts, and anything else stores a name and
            // department.
            if (e.label.equals("person")) {
                values.put("title", e.title);
                values.put("first_name", e.firstName);
                values.put("last_name", e.lastName);
                values.put("position", e.position);
            } else {
                values.put("name", e.name);
                values.put("department", e.department);
            }
            values.put("street", e.street);
            values.put("address2", e.address2);
            values.put("city", e.city);
            values.put("state", e.state);
            values.put("country", e.country);
            values.put("zip", e.zip);
            values.put("phone", e.phone);
            values.put("email", e.email);
            values.put("website", e.website);
            values.put("tax_id", e.taxId);
            values.put("vat_id", e.vatId);
            values.put("account_number", e.accountNumber);
            values.put("bank", e.bank);
            values.put("bank_routing", e.bankRouting);
            values.put("bank_swift", e.bankSwift);
        }
        // The two reserve columns are written for every table.
        values.put("reserve1", e.reserve1);
        values.put("reserve2", e.reserve2);
        return values;
    }
}
