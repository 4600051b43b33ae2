/*
 * Pays a token transaction, reporting to a callback handler; dispose ends the gateway's use.
 */
package unnamed;

import com.velvetec.ecomsdk.data.TokenPaymentParams;

public interface CardPaymentGateway {
    void payWithToken(TokenTransaction transaction, TokenPaymentParams params, TokenPaymentCallbackHandler handler);

    void dispose();
}
