// Stand-in for the Play Billing Library's listener of an acknowledged purchase.
package billing;

public interface AcknowledgeListener {
    void onPurchaseResult(BillingResult result);
}
