// Stand-in for the Play Billing Library's preset results.
package billing;

/**
 * Preset results, each a response code with its message, built once.
 */
public final class BillingResponseCode {
    public static final BillingResult i = of(6, "An internal error occurred.");
    public static final BillingResult j = of(0, "");
    public static final BillingResult k = of(-1, "The service is disconnected.");
    public static final BillingResult l = of(-3, "The service did not answer in time.");
    public static final BillingResult n = of(-2, "The service does not support this request.");

    private static BillingResult of(int code, String message) {
        BillingResult.Builder builder = BillingResult.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
