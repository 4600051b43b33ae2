/*
 * Pays a wallet transaction either from raw data or from Google Pay params, each way reporting to
 * its own callback type.
 */
package unnamed;

import com.velvetec.ecomsdk.data.GooglePaymentParams;

public interface TokenProcessorHolder {
    void pay(WalletTransaction transaction, String rawData, PaymentCallback callback);

    void pay(WalletTransaction transaction, GooglePaymentParams params, WalletPaymentCallback callback);

    void dispose();
}
