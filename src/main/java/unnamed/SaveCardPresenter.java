package unnamed;

import android.view.View;

import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.data.SaveCardParams;

/**
 * The save card screen's presenter: only the card step is shown, and Save pays the 1.00 bill.
 */
public class SaveCardPresenter extends BaseTransactionPresenter<SaveCardContract, SaveCardParams>
        implements CardPaymentContract {

    @Override
    public void prepareView() {
        super.prepareView();
        // The cast expects the view to be a SaveCardFragment, the screen that creates this
        // presenter. prepareView hides the order fields, the amount input and the card detail
        // title, then shows only the card step. saveCard passes the card and params to the save
        // card service, with this presenter as the receiver of the result.
        SaveCardFragment fragment = (SaveCardFragment) mView;
        fragment.setOrderNumber(null);
        fragment.setOrderDescription(null);
        fragment.orderAmountInput.setVisibility(View.GONE);
        fragment.findViewById(R.id.txt_card_detail_description_title).setVisibility(View.GONE);
        fragment.showPaymentStep(false, true);
    }

    public void saveCard(CardData cardData) {
        VelvetecSDK.getSaveCardService().saveCard(cardData, params, this);
    }
}
