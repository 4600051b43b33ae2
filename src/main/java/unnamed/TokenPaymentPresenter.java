/*
 * Presenter for paying with a saved card token. prepareView fills the amount, the masked card with
 * its brand icon, and the currency. processPayment copies the transaction with the stored
 * cardData, pairs the params with token, then either pays directly or hands the result handler the
 * decision, depending on commission. token and cardData must be set before processPayment runs.
 * The payment callbacks forward each outcome to the view's result handler.
 */
package unnamed;

import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.data.TokenPaymentParams;
import com.velvetec.ecomsdk.data.TokenTransferParams;

public class TokenPaymentPresenter extends BaseTransactionPresenter<TokenPaymentContract, TokenTransferParams> implements TokenPaymentCallbackHandler, TransactionCallback, TokenPaymentCallback {
	public final GooglePayProcessorHolder tokenInteractor;
	public String token;
	public CardData cardData;

	public TokenPaymentPresenter(GooglePayProcessorHolder tokenInteractor) {
		this.tokenInteractor = tokenInteractor;
	}

	@Override
	public void processPayment(Transaction transaction) {
		TokenTransaction tokenTransaction = (TokenTransaction) transaction;
		// The builder copies the incoming transaction, so only the copy carries cardData.
		TokenTransaction.Builder builder = new TokenTransaction.Builder(tokenTransaction);
		builder.cardData = cardData;
		TokenTransaction finalTransaction = builder.build();
		TokenPaymentParams finalParams = new TokenPaymentParams(params, token);

		// A zero commission pays at once with this presenter as callback; otherwise the result
		// handler gets the finished transaction and params.
		if (tokenTransaction.getCommission() == 0.0) {
			((CardPaymentGateway) tokenInteractor).payWithToken(finalTransaction, finalParams, this);
		} else {
			mView.getResultHandler().process(finalTransaction, finalParams, cardData);
		}
	}

	/**
	 * Accepts 1.0 and above: "1" passes, while "0.5" and non-numeric text such as "abc" fail.
	 */
	public boolean isAmountValid(String amount) {
		try {
			return Double.parseDouble(amount) >= 1.0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void prepareView() {
		super.prepareView();
		((TokenPaymentFragment) mView).setAmount(params.getBillAmount());
		String cardMask = params.getCardMask();
		TokenPaymentFragment fragment = (TokenPaymentFragment) mView;
		// The raw mask is set and validated first, then replaced with the formatted mask. Only
		// MasterCard and Visa get an icon; other types keep whatever icon is already there.
		fragment.cardNumberInput.setText(cardMask);
		fragment.cardNumberInput.validate();
		String cardType = CardUtils.getCardType(cardMask);
		if (cardType.equals("MasterCard")) {
			fragment.cardNumberInput.setIcon(R.drawable.ic_mastercard, null);
		} else if (cardType.equals("Visa")) {
			fragment.cardNumberInput.setIcon(R.drawable.ic_visa, null);
		}
		fragment.cardNumberInput.setText(CardUtils.formatCardMask(cardMask, cardType));
		String billCurrency = params.getBillCurrency();
		// An editable amount shows the currency symbol in a separate text view; a locked amount
		// gets the currency applied to the input itself.
		if (fragment.amountInput.isEnabled()) {
			fragment.currencyText.setText(CommonUtils.getCurrencySymbol(fragment.getContext(), billCurrency));
			return;
		}
		CommonUtils.applyCurrency(fragment.fetchActivity(), fragment.amountInput, billCurrency);
	}

	@Override
	public boolean isCvvRequired() {
		// Token payments never ask for a CVV here.
		return false;
	}

	@Override
	public void onError(Throwable throwable) {
		mView.getResultHandler().onError(throwable);
	}

	@Override
	public void onPaymentSuccess(Transaction transaction) {
		mView.getResultHandler().onSuccess(transaction);
	}

	@Override
	public void onPaymentPending(Transaction transaction) {
		mView.getResultHandler().onPending(transaction);
	}

	@Override
	public void onPaymentRejected(Transaction transaction) {
		mView.getResultHandler().onRejected(transaction);
	}
}
