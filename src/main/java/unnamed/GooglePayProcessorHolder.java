/*
 * Pays a token transaction with its params through a TokenPaymentCallback; dispose ends the
 * processor's use.
 */
package unnamed;

import com.velvetec.ecomsdk.data.TokenPaymentParams;

public interface GooglePayProcessorHolder {
    void pay(TokenTransaction transaction, TokenPaymentParams params, TokenPaymentCallback callback);

    void dispose();
}
