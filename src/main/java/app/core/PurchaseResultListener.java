/*
 * Reacts to a purchase result for the document view activity. Code 0 saves an "OK" marker under
 * the product key in the activity's preferences and tells the user the purchase succeeded; code 7
 * only shows the already-purchased message.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.Toast;

import billing.BillingResult;
import billing.AcknowledgeListener;
import com.drarerio.invoice.DocViewActivity;

public final class PurchaseResultListener implements AcknowledgeListener {
    public final DocViewActivity activity;

    public PurchaseResultListener(DocViewActivity activity) {
        this.activity = activity;
    }

    public void onPurchaseResult(BillingResult result) {
        int code = result.responseCode;
        if (code == 0) {
            SharedPreferences.Editor editor = this.activity.prefs.edit();
            editor.putString("invoice_maker_estimate_maker", "OK");
            // apply saves the preference in the background, so the marker can be read in memory at
            // once but may not yet be on disk.
            editor.apply();
            // Duration 1 is Toast.LENGTH_LONG. Any code other than 0 or 7 gives the user no
            // feedback.
            Toast.makeText(this.activity.getApplicationContext(), "You have purshased the product!", 1).show();
        } else if (code == 7) {
            Toast.makeText(this.activity.getApplicationContext(), "You had already purchased the product!", 1).show();
        }

    }
}
