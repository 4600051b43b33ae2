package unnamed;

public interface TokenProcessorHolder {
    void pay(WalletTransaction transaction, String rawData, PaymentCallback callback);

    void dispose();
}
