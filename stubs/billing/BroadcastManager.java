// Stand-in for the Play Billing Library's broadcast manager of purchase updates.
package billing;

public final class BroadcastManager {
    public final PurchaseReceiverState b = new PurchaseReceiverState();

    public BroadcastManager(Object purchasesListener) {
        b.a = purchasesListener;
    }
}
