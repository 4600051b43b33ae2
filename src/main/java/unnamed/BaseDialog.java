/*
 * Base for single-button dialogs. A subclass supplies the layout, and the constructor inflates it,
 * binds the title, description and button views, and then styles them from the SDK-wide dialog
 * style when both the app style and its dialog style are set. A click on the button only dismisses
 * the dialog unless a subclass overrides onClick.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvetec.ecomsdk.VelvetecSDK;
import com.velvetec.ecomsdk.R;
import com.velvetec.ecomsdk.data.style.AppStyle;
import com.velvetec.ecomsdk.data.style.DialogStyle;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    public TextView confirmButton;
    public TextView titleView;
    public TextView descriptionView;

    public BaseDialog(Context context) {
        super(context);
        // getLayoutResId runs inside this constructor, before any subclass field initialisers, so
        // it must return a constant. The layout must contain the three ids looked up below, or the
        // listener call on the button fails.
        setContentView(getLayoutResId());

        confirmButton = findViewById(R.id.btn_dialog);
        titleView = findViewById(R.id.tv_dialog_title);
        descriptionView = findViewById(R.id.tv_dialog_description);

        confirmButton.setOnClickListener(this);

        AppStyle appStyle = VelvetecSDK.getAppStyle();
        if (appStyle == null)
            return;

        DialogStyle dialogStyle = appStyle.getDialogStyle();
        if (dialogStyle == null)
            return;

        CommonUtils.applyTextStyle(titleView, dialogStyle.getTitle());
        CommonUtils.applyTextStyle(descriptionView, dialogStyle.getDescription());
        CommonUtils.applyTextStyle(confirmButton, dialogStyle.getButton());
    }

    public abstract int getLayoutResId();

    @Override
    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setDescription(int description) {
        descriptionView.setText(description);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
