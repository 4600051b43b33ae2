/*
 * Abstract screen for entering a verification code of up to six digits. The confirm button is
 * enabled whenever the input reports itself valid, and a confirm click or the keyboard's Done
 * action sends the code to the presenter if it is a Verify2dPresenter. Subclasses fix the
 * presenter, activity and transaction types, and createArguments builds the bundle that carries
 * the transaction.
 */
package unnamed;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.data.style.AppStyle;
import com.velvetec.ecomsdk.ui.widget.BtnWidget;
import com.velvetec.ecomsdk.ui.widget.InputWidget;

public abstract class Verify2dFragment<Presenter extends FragmentPresenter, Activity extends VerifyActivity, T extends Transaction> extends BaseFragment<Presenter, Activity> implements Verify2dView<Activity, T>, View.OnClickListener, InputWidget.OnValidateListener, StylableView {
	public InputWidget codeInput;
	public BtnWidget confirmButton;

	@Override
	public int getTitleResId() {
		return R.string.verify_2d_title;
	}

	@Override
	public void initViews() {
		codeInput = findViewById(R.id.iw_verify_2d_code);
		confirmButton = findViewById(R.id.btn_verify_2d_confirm);

		confirmButton.setOnClickListener(this);

		codeInput.setOnValidateListener(this);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		codeInput.setGravity(Gravity.CENTER_HORIZONTAL);
		codeInput.setMaxLength(6);
		// After 300 ms the keyboard opens on the code field, but only if the fragment is still
		// usable and the widget still bound.
		codeInput.postDelayed(() -> {
			if (isInvalid()) return;
			if (codeInput != null) {
				KeyboardVisibilityWatcher.showKeyboard(codeInput.getEditText());
			}
		}, 300);
		codeInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Done submits only when confirm is enabled; returning false keeps the editor's default
		// handling.
		codeInput.getEditText().setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE && confirmButton.isEnabled()) {
				hideKeyboard();
				onClick(confirmButton);
			}
			return false;
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_verify_2d;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_verify_2d_confirm) {
			// The button spins and the input locks before the code is sent.
			onLoadingChanged(true);
			if (presenter instanceof Verify2dPresenter) {
				((Verify2dPresenter) presenter).confirmCode(codeInput.getText());
			}
		}
	}

	@Override
	public boolean validateInput(InputWidget v, String text) {
		// Any text is accepted here, so the button state comes from v.isValid() in onInputChanged.
		return true;
	}

	@Override
	public void onInputChanged(InputWidget v) {
		confirmButton.setEnabled(v.isValid());
	}

	@Override
	public void onResume() {
		super.onResume();
		codeInput.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	}

	@Override
	public void applyStyle(AppStyle style) {
		super.applyStyle(style);
		if (style == null) return;

		TextView layoutDescription = findViewById(R.id.txt_verify_2d_description);
		codeInput.setStyle(style.getEditTextStyle());
		// Applying a style also moves focus to the code field.
		codeInput.requestFocus();

		confirmButton.setStyle(style.getButtonStyle());

		CommonUtils.applyTextStyle(layoutDescription, style.getDescriptionTextStyle());
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {
		confirmButton.setLoading(isLoading);
		codeInput.setEnabled(!isLoading);
	}

	/**
	 * The transaction is stored as Serializable under "TRANSACTION".
	 */
	public static Bundle createArguments(Transaction transaction) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("TRANSACTION", transaction);
		return bundle;
	}
}
