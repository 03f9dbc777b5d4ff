/*
 * Epoxy view holder for a switch row, in which bindView has ButterKnife fill content with the
 * SwitchCompat found under R.id.content.
 */
package com.selratia.base.ui.things.edit.view.epoxy;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

public final class SwitchHolder extends EpoxyHolder {
    @BindView(com.selratia.base.R.id.content)
    public SwitchCompat content;

    @Override
    public final void bindView(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
