// Stand-in for the Play Billing Library's pair of a result and the records found.
package billing;

import java.util.List;

public final class Pair {
    public final List a;
    public final BillingResult b;

    public Pair(BillingResult result, List records) {
        b = result;
        a = records;
    }
}
