/*
 * Token payment outcomes, under the name used for Google Pay payments.
 */
package unnamed;

public interface WalletPaymentCallback extends TokenPaymentCallback {
}
