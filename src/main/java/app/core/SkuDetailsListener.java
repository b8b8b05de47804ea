/*
 * Handles the product details query for the document view activity. A successful, non-empty result
 * is stored as its first entry in the activity's skuDetails, and purchase history is then queried
 * through a PurchaseHistoryListener.
 */
package app.core;

import billing.BillingResult;
import billing.SkuDetailsCallback;
import com.android.billingclient.api.SkuDetails;
import com.drarerio.invoice.DocViewActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class SkuDetailsListener implements SkuDetailsCallback {
    public final DocViewActivity activity;

    public SkuDetailsListener(DocViewActivity activity) {
        this.activity = activity;
    }

    public void onSkuDetails(BillingResult result, ArrayList<SkuDetails> detailsList) {
        if (result.responseCode == 0 && detailsList != null && detailsList.size() > 0) {
            // Only the first details entry is kept, even when several products are returned.
            this.activity.skuDetails = detailsList.get(0);
            Iterator<SkuDetails> i = detailsList.iterator();
            while(i.hasNext()) {
                SkuDetails details = i.next();
                String id = details.b.optString("productId");
                String price = details.b.optString("price");
                "invoice_maker_estimate_maker".equals(id);
            }
        }
        // This runs whatever the details result was, so purchase history is still checked after a
        // failed or empty query.
        this.activity.billingClient.queryPurchaseHistory(new PurchaseHistoryListener(this));
    }
}
