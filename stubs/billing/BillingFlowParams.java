// Stand-in for the Play Billing Library's BillingFlowParams: the product to buy.
package billing;

import com.android.billingclient.api.SkuDetails;

public final class BillingFlowParams {
    public final SkuDetails a;

    public BillingFlowParams(SkuDetails product) {
        a = product;
    }
}
