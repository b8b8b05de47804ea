// Stand-in for the Play Billing Library's listener of the purchase history.
package billing;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface PurchaseHistoryCallback {
    void onPurchaseHistory(BillingResult result, List<PurchaseHistoryRecord> records);
}
