/*
 * A dialog titled as the commission screen, showing the transaction's amount and fee with two
 * decimals; its confirm button runs onConfirm and cancelling runs onCancel.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.velvetec.ecomsdk.R;

/**
 * Shows the amount and the fee; its button pays, and cancelling gives the screen back.
 */
public class CommissionDialog extends BaseDialog {
    public final Runnable onConfirm;

    public CommissionDialog(Context context, Transaction transaction, Runnable onConfirm, Runnable onCancel) {
        super(context);
        this.onConfirm = onConfirm;
        setTitle(R.string.commission_title);
        descriptionView.setText(context.getString(R.string.commission_description,
                Formats.AMOUNT_FORMAT.format(transaction.getAmount()),
                Formats.AMOUNT_FORMAT.format(transaction.getCommission())));
        confirmButton.setText(R.string.pay);
        setOnCancelListener(dialog -> onCancel.run());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_message;
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first, then onConfirm.
        super.onClick(v);
        onConfirm.run();
    }
}
