/*
 * Reuses the card payment screen for saving a card. Its factory stores the params under
 * "PAYMENT_DATA" and its presenter is a SaveCardPresenter. Save sets the screen loading and passes
 * the typed card to that presenter's saveCard.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.data.SaveCardParams;

/**
 * The save card screen: the card payment screen's layout and card checks, card step only.
 */
public class SaveCardFragment extends CardPaymentFragment implements SaveCardView {

    public static SaveCardFragment newInstance(SaveCardParams params) {
        Bundle args = new Bundle();
        args.putSerializable("PAYMENT_DATA", params);
        SaveCardFragment fragment = new SaveCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CardPaymentContract createPresenter() {
        // The cast in onClick depends on this being the presenter type.
        return new SaveCardPresenter();
    }

    @Override
    public int getTitleResId() {
        return R.string.save_card_title;
    }

    @Override
    public void updateButtonsState() {
        // Unlike payment, no amount or order field counts: only the card number, expiry and CVV
        // decide.
        payButton.setEnabled(cardNumberInput.isComplete() && expireDateInput.isValid() && cvvInput.isValid());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_pay) {
            onLoadingChanged(true);
            ((SaveCardPresenter) presenter).saveCard(new CardData(cardNumberInput.getRawCardNumber(),
                    expireDateInput.getText(), cvvInput.getText()));
        }
    }
}
