/*
 * ButterKnife binder that fills InfoBarView's iconView and subtitleView from the given root view
 * and clears them again on unbind.
 */
package com.selratia.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;

public final class InfoBarView_ViewBinding implements Unbinder {
    public InfoBarView target;

    public InfoBarView_ViewBinding(InfoBarView infoBarView, View view) {
        this.target = infoBarView;
        // Both lookups throw if the id is absent or has the wrong view type, so any layout used by
        // InfoBarView must provide both.
        infoBarView.iconView = Utils.findRequiredViewAsType(view, R.id.entity_icon, "field 'iconView'", ImageView.class);
        infoBarView.subtitleView = Utils.castView(Utils.findRequiredView(view, R.id.subtitle, "field 'subtitleView'"), R.id.subtitle, "field 'subtitleView'", TextView.class);
    }

    @Override
    public final void unbind() {
        // unbind works once; a second call finds target null and throws.
        InfoBarView infoBarView = this.target;
        if (infoBarView != null) {
            this.target = null;
            infoBarView.iconView = null;
            infoBarView.subtitleView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
