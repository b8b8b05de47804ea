// Stand-in for the Play Billing Library's purchase receiver: holds the purchases listener.
package billing;

public final class PurchaseReceiverState {
    public static final int d = 0;
    public Object a;
}
