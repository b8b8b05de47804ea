package billing;

import app.core.PurchaseResultListener;

/**
 * Runnable that notifies the listener with a preset error result.
 */
public final class ResultNotifierRunnable implements Runnable {

    public final AcknowledgeListener listener;

    public ResultNotifierRunnable(PurchaseResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BillingResult result = BillingResponseCode.l;
        ((PurchaseResultListener) listener).onPurchaseResult(result);
    }
}
