package com.selratia.base.ui.deals.smartlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import app.ui.clicks.c_2;

/**
 * Binder for the card controller's views. One binder supports exactly one unbind.
 */
public class HorizontalDealCardFragment$DealCardDataController_ViewBinding implements Unbinder {
    public HorizontalDealCardFragment.DealCardDataController target;

    /**
     * The view passed in must contain all seven ids, and the four typed fields also need the
     * matching widget class.
     */
    public HorizontalDealCardFragment$DealCardDataController_ViewBinding(HorizontalDealCardFragment.DealCardDataController dealCardDataController, View view) {
        this.target = dealCardDataController;
        dealCardDataController.mLoadingIndicator = c_2.b(view, R.id.loading, "field 'mLoadingIndicator'");
        dealCardDataController.mContent = c_2.b(view, R.id.content, "field 'mContent'");
        dealCardDataController.mHeaderView = c_2.b(view, R.id.header_background, "field 'mHeaderView'");
        dealCardDataController.mName = c_2.a(c_2.b(view, R.id.entity_name, "field 'mName'"), R.id.entity_name, "field 'mName'", TextView.class);
        dealCardDataController.mSubName = c_2.a(c_2.b(view, R.id.subheader, "field 'mSubName'"), R.id.subheader, "field 'mSubName'", TextView.class);
        dealCardDataController.mOthers = c_2.a(c_2.b(view, R.id.others, "field 'mOthers'"), R.id.others, "field 'mOthers'", ListView.class);
        dealCardDataController.mEntityIcon = c_2.a(c_2.b(view, R.id.entity_icon, "field 'mEntityIcon'"), R.id.entity_icon, "field 'mEntityIcon'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        HorizontalDealCardFragment.DealCardDataController dealCardDataController = this.target;
        // target is cleared first, so a repeated unbind reaches the exception below instead of
        // nulling the fields again.
        if (dealCardDataController != null) {
            this.target = null;
            dealCardDataController.mLoadingIndicator = null;
            dealCardDataController.mContent = null;
            dealCardDataController.mHeaderView = null;
            dealCardDataController.mName = null;
            dealCardDataController.mSubName = null;
            dealCardDataController.mOthers = null;
            dealCardDataController.mEntityIcon = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
