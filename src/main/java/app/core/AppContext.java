package app.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's globals: its context, the document being edited, the fonts and the small helpers
 * that the form and the document builder share.
 */
public final class AppContext {
    public static Context appContext;
    public static DocumentData document;

    // Index into the document's tabs, the same number as the chosen style.
    public static int layoutIndex = 1;
    public static boolean styleChosen;
    // 0 while the product is not purchased: ad rows then load banners.
    public static int adStatus;
    public static boolean panelOpen;
    public static int lastPanel;
    public static ViewGroup.LayoutParams textParams;

    public static Typeface regularFont = Typeface.DEFAULT;
    public static Typeface boldFont = Typeface.DEFAULT_BOLD;
    public static Typeface labelFont = Typeface.DEFAULT_BOLD;
    public static Typeface captionFont = Typeface.SERIF;
    public static Typeface symbolFont = Typeface.MONOSPACE;
    public static Typeface fontNavigation = Typeface.SANS_SERIF;
    public static Typeface listFont = Typeface.DEFAULT;
    public static Typeface titleFont = Typeface.DEFAULT_BOLD;

    public static DocumentData dataStore() {
        return document;
    }

    public static String getBasePath() {
        return appContext.getFilesDir().getAbsolutePath();
    }

    // The document's name: docname, or the typed name when docname is "Other".
    public static String getDocumentName() {
        String name = document.getText("docname").trim();
        if (name.equals("Other")) {
            name = document.getText("Document_Name").trim();
            if (name.isEmpty()) {
                name = "Invoice";
            }
        }
        return name;
    }

    // A part of the preview that opens the interview on page n when tapped.
    public static String decorate(int n, String html) {
        return "<div onclick='MyJSClient.openPanel(" + n + ")'>" + html + "</div>";
    }

    // The table that keeps records of a field: "corp1.city" gives "corp", "services.x" "services".
    public static String tableOf(String title) {
        return title.replaceAll("\\d*\\..*$", "");
    }

    // The label of a record row tells whether the row is saved, changed since, or not saved.
    public static void applyLabelStyle(boolean isNew, boolean isChanged, TextView label) {
        if (isNew) {
            label.setText("New record");
            label.setTextColor(Color.GRAY);
        } else if (isChanged) {
            label.setText("Changed since saved");
            label.setTextColor(Color.rgb(192, 0, 0));
        } else {
            label.setText("Saved record");
            label.setTextColor(Color.rgb(0, 128, 0));
        }
    }

    public static float textSize() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                appContext.getResources().getDisplayMetrics());
    }

    public static LinearLayout.LayoutParams wrapParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // The file name of a picked document, or the path of a file Uri.
    public static String getPathFromUri(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ex) {
            logError(ex.getMessage());
        }
        return uri.getPath();
    }

    public static void showMessage(String text) {
        Toast.makeText(appContext, text, Toast.LENGTH_LONG).show();
    }

    public static void logError(String text) {
        Log.e("Invoice", String.valueOf(text));
    }
}
