// Stand-in for the Play Billing Library's BillingResult: a response code and its debug message.
package billing;

public final class BillingResult {
    public int responseCode;
    public String debugMessage = "";

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public int a;
        public String b = "";

        public BillingResult a() {
            BillingResult result = new BillingResult();
            result.responseCode = a;
            result.debugMessage = b;
            return result;
        }
    }
}
