/*
 * Declares the save card service's two steps: starting the save with a card, then confirming it
 * with the payer's code.
 */
package unnamed;

import com.velvetec.ecomsdk.data.SaveCardParams;

/**
 * The save card service.
 */
public interface SaveCardContract {
    void saveCard(CardData cardData, SaveCardParams params, SaveCardPresenter presenter);

    void verifyPayment(SaveCardTransaction transaction, String code, PaymentCallback<SaveCardTransaction> presenter);
}
