// Stand-in for the Play Billing Library's AcknowledgePurchaseParams: the purchase's token.
package billing;

public final class AcknowledgeParams {
    public final String a;

    public AcknowledgeParams(String purchaseToken) {
        a = purchaseToken;
    }
}
