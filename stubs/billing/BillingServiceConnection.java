// Stand-in for the Play Billing Library's service connection: reports how connecting ended.
package billing;

public final class BillingServiceConnection {
    public final BillingClientImpl c;
    private final BillingClientStateListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        c = client;
        this.listener = listener;
    }

    public void a(BillingResult result) {
        listener.onBillingSetupFinished(result);
    }
}
