// Stand-in for the Play Billing Library's listener of the connection to the billing service.
package billing;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
