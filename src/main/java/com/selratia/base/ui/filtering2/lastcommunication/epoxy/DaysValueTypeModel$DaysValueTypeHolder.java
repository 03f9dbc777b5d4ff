/*
 * Holds the type spinner for one Epoxy row; bindView fills the field through ButterKnife when
 * Epoxy creates the holder's view.
 */
package com.selratia.base.ui.filtering2.lastcommunication.epoxy;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.widget.BaseSpinner;

public final class DaysValueTypeModel$DaysValueTypeHolder extends EpoxyHolder {

    @BindView(R.id.type)
    BaseSpinner typeSpinner;

    @Override
    protected void bindView(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
