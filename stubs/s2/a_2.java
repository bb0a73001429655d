// Stand-in for the Play Billing library's AcknowledgePurchaseParams: the purchase token.
package s2;

public final class a_2 {
    public String a;
}
