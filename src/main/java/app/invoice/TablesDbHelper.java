/*
 * Creates the SQLite file tables.db at schema version 1 with four tables: person, corp, goods and
 * services. Each table has an autoincrement _id and untyped columns. Each create statement runs in
 * its own try, so one failure is logged and the other tables are still created.
 */
package app.invoice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.AppContext;

public final class TablesDbHelper extends SQLiteOpenHelper {
    /**
     * Version 1 is the only schema; a higher number would call onUpgrade, which leaves the tables
     * unchanged.
     */
    public TablesDbHelper(Context context) {
        super(context, "tables.db", null, 1);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only schema version 1 exists; nothing to migrate.
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        try {
            // Columns declared without a type have no affinity, so SQLite stores each value with
            // whatever type it was given. AUTOINCREMENT keeps ids of deleted rows from being
            // reused.
            database.execSQL("create table person( _id integer primary key autoincrement, record, title, first_name, last_name, position, street, address2, city, state, country, zip, phone, email, website, tax_id, vat_id, account_number, bank, bank_routing, bank_swift, reserve1, reserve2)");
        } catch (Exception localException) {
            AppContext.logError("Error DB: " + localException.getMessage());
        }
        try {
            database.execSQL("create table corp( _id integer primary key autoincrement, record, name, street, address2, city, state, country, zip, phone, email, website, department, tax_id, vat_id, account_number, bank, bank_routing, bank_swift, reserve1, reserve2)");
        } catch (Exception localException) {
            AppContext.logError("Error DB: " + localException.getMessage());
        }
        try {
            database.execSQL("create table goods( _id integer primary key autoincrement, record, name, inv_no, taxable, price, measure, qty, reserve1, reserve2)");
        } catch (Exception localException) {
            AppContext.logError("Error DB: " + localException.getMessage());
        }
        try {
            database.execSQL("create table services( _id integer primary key autoincrement, record, name, inv_no, taxable, price, measure, qty, reserve1, reserve2)");
        } catch (Exception localException) {
            AppContext.logError("Error DB: " + localException.getMessage());
        }
    }
}
