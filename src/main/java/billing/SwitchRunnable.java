/*
 * Runs one of two notifications chosen by type. Type 0 treats target as a
 * BillingServiceConnection: it sets c.a to 0 and c.f to null, then passes BillingResponseCode.l to
 * connection.a. Any other type treats target as a SkuDetailsCallback and sends it
 * BillingResponseCode.l with null details.
 */
package billing;

/**
 * Switch runnable. The type selects the case.
 */
public final class SwitchRunnable implements Runnable {

    public final int type;
    public final Object target;

    /**
     * The class of target must match type, or the cast in run() throws ClassCastException.
     */
    public SwitchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                BillingServiceConnection connection = ((BillingServiceConnection) target);
                connection.c.a = 0;
                connection.c.f = null;
                connection.a(BillingResponseCode.l);
                break;
            default:
                SkuDetailsCallback callback = (SkuDetailsCallback) target;
                callback.onSkuDetails(BillingResponseCode.l, null);
                break;
        }
    }
}
