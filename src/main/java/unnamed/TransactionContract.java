package unnamed;

public interface TransactionContract extends FragmentPresenter {
    /**
     * Finishes the payment with the data that the bank's page handed back.
     */
    void submitPayment(String rawData);
}
