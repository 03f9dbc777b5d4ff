/*
 * Finishes the given activity when the dialog it listens to is cancelled, such as by the back key,
 * so the screen closes along with the dialog.
 */
package app.zenteren.ui;

import android.content.DialogInterface;

import com.selratia.base.zenteren.ZenteRenActivity;

public final class ZenteRenCancelListener implements DialogInterface.OnCancelListener {

    public final ZenteRenActivity activity;

    public ZenteRenCancelListener(ZenteRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
