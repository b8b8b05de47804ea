// Stand-in for the Play Billing Library's listener of product details.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public interface SkuDetailsCallback {
    void onSkuDetails(BillingResult result, ArrayList<SkuDetails> details);
}
