/*
 * Shows a single themed progress dialog with the loading message and dismisses it on request. Each
 * show first dismisses any dialog still held, so at most one is referenced at a time. dismiss
 * clears the reference and may be called repeatedly.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import easy.weather.R;

public final class LoadingDialog
{
    private ProgressDialog dialog;

    private void showDialog(Context context, int minWidth, boolean cancelable)
    {
        dismiss();
        dialog = new ProgressDialog(context, R.style.MyTheme);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        dialog.show();
        // On screens wider than minWidth, the window is narrowed to exactly minWidth; copying the
        // current attributes first keeps the rest of the window settings.
        if (Settings.screenWidth > minWidth) {
            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = minWidth;
            dialog.getWindow().setAttributes(lp);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.btn_fone_12_dialog);
        dialog.getWindow().getDecorView().setPadding(Settings.dp5, 0, Settings.dp10, Settings.dp10);
    }

    public final void dismiss()
    {
        if(dialog != null) dialog.dismiss();
        dialog = null;
    }

    public final void show(Context context) {
        // The width limit passed here is four times dp50.
        showDialog(context, Settings.dp50 * 4, true);
    }
}
