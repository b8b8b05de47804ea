/*
 * Opens the tables database through TablesDbHelper and keeps it in a final field. If opening
 * throws, the error is logged and the field is null, so users must check it.
 */
package app.invoice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core.AppContext;

public final class RecordDatabase {
    public final SQLiteDatabase database;

    public RecordDatabase(Context context) {
        super();
        SQLiteDatabase sqLiteDatabase;
        try {
            sqLiteDatabase = new app.invoice.TablesDbHelper(context).getReadableDatabase();
        }
        catch (Exception exception){
            AppContext.logError("Cannot get DB");
            sqLiteDatabase = null;
        }
        this.database = sqLiteDatabase;
    }
}
