/*
 * Delivers a billing result to the handler held in client.d.b.a by calling its handlePurchases
 * with the result and a null second argument. If that slot is null, it only reports through
 * zzb.zzo that no valid listener is set.
 */
package billing;

import com.drarerio.invoice.DocViewActivity;
import com.google.android.gms.internal.play_billing.zzb;

/**
 * Runnable that passes a billing result to the listener registered in the broadcast manager.
 */
public final class ListenerNotifyRunnable implements Runnable {

    public final BillingClientImpl client;
    public final BillingResult result;

    public ListenerNotifyRunnable(BillingClientImpl client, BillingResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public final void run() {
        BillingClientImpl client = this.client;
        BillingResult result = this.result;

        // The stored object must be a DocViewActivity, or the cast below throws
        // ClassCastException.
        if (client.d.b.a != null) {
            ((DocViewActivity) client.d.b.a).handlePurchases(result, null);
            return;
        }

        BroadcastManager br = client.d;
        br.getClass();
        int state = PurchaseReceiverState.d;
        br.b.getClass();
        zzb.zzo("BillingClient", "No valid listener is set in BroadcastManager");
    }
}
