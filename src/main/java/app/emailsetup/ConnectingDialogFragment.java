/*
 * Progress dialog shown while an email account connects; it only inflates a fixed layout, and
 * callers find it by tag to dismiss it.
 */
package app.emailsetup;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.contacts.dialog.RequestCodeDialogFragment;

import com.selratia.base.R;

public final class ConnectingDialogFragment extends RequestCodeDialogFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle must run before the dialog is built, which is why it sits in onCreate; the
        // MinWidth theme sets a minimum width for the dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        View view = layoutInflater.inflate(R.layout.dialog_connecting_email, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }
}
