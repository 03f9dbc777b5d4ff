package app.engage.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.selratia.base.callstoaction.view.CallsToActionWidget;

/**
 * Binding with five child views and a root that is either a CardView or a CallsToActionWidget.
 */
public final class CallsToActionBinding implements ViewBinding {
    public final int viewKind;
    public final ViewGroup root;
    public final View bodyView;
    public final View buttonView;
    public final View extraView;
    public final View footerView;
    public final View headerView;

    public CallsToActionBinding(ViewGroup root, View headerView, View bodyView, View footerView, View extraView, View buttonView, int viewKind) {
        this.viewKind = viewKind;
        this.root = root;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.extraView = extraView;
        this.buttonView = buttonView;
    }

    @Override
    public final View getRoot() {
        // Kind 0 expects a CardView; every other value expects a CallsToActionWidget.
        switch (this.viewKind) {
            case 0:
                return (CardView) this.root;
            default:
                return (CallsToActionWidget) this.root;
        }
    }
}
