package com.selratia.base.ui.filtering2.lastcommunication.epoxy;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyHolder;
import com.selratia.base.R;
import com.selratia.base.widget.BaseSpinner;

/**
 * Holder whose spinner is filled in by the matching view binding when the holder's view is bound.
 */
public final class DaysValueTypeModel$DaysValueTypeHolder extends EpoxyHolder {

    @BindView(R.id.type)
    BaseSpinner typeSpinner;
}
