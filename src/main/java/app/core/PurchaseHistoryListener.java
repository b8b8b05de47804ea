/*
 * Receives the purchase history that SkuDetailsListener requests and hands each record, in list
 * order, to the activity's applyPurchaseRecord.
 */
package app.core;

import billing.BillingResult;
import billing.PurchaseHistoryCallback;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.Iterator;
import java.util.List;

public final class PurchaseHistoryListener implements PurchaseHistoryCallback {
    public final SkuDetailsListener owner;

    public PurchaseHistoryListener(SkuDetailsListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchaseHistory(BillingResult result, List<PurchaseHistoryRecord> records) {
        // Records are applied only for response code 0 with a non-null list; any other outcome is
        // ignored without a message.
        if (result.responseCode == 0 && records != null) {
            Iterator<PurchaseHistoryRecord> i = records.iterator();
            while(i.hasNext()) {
                PurchaseHistoryRecord r = i.next();
                this.owner.activity.applyPurchaseRecord(r);
            }
        }

    }
}
