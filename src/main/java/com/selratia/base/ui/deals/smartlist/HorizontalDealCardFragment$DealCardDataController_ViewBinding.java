/*
 * Binds the deal card controller's view fields to views looked up by id in a given root, and
 * releases them again. The constructor assigns every field, and unbind nulls the same fields and
 * the target, so unbind may run only once per binding.
 */
package com.selratia.base.ui.deals.smartlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public class HorizontalDealCardFragment$DealCardDataController_ViewBinding implements Unbinder {
    public HorizontalDealCardFragment.DealCardDataController target;

    public HorizontalDealCardFragment$DealCardDataController_ViewBinding(HorizontalDealCardFragment.DealCardDataController dealCardDataController, View view) {
        this.target = dealCardDataController;
        // findRequiredView throws if the layout lacks this id; the field description is used only
        // in that error message.
        dealCardDataController.mLoadingIndicator = Utils.findRequiredView(view, R.id.loading, "field 'mLoadingIndicator'");
        dealCardDataController.mContent = Utils.findRequiredView(view, R.id.content, "field 'mContent'");
        dealCardDataController.mHeaderView = Utils.findRequiredView(view, R.id.header_background, "field 'mHeaderView'");
        // castView also throws if the view found is not a TextView, so layout and field types must
        // agree.
        dealCardDataController.mName = Utils.castView(Utils.findRequiredView(view, R.id.entity_name, "field 'mName'"), R.id.entity_name, "field 'mName'", TextView.class);
        dealCardDataController.mSubName = Utils.castView(Utils.findRequiredView(view, R.id.subheader, "field 'mSubName'"), R.id.subheader, "field 'mSubName'", TextView.class);
        dealCardDataController.mOthers = Utils.castView(Utils.findRequiredView(view, R.id.others, "field 'mOthers'"), R.id.others, "field 'mOthers'", ListView.class);
        dealCardDataController.mEntityIcon = Utils.castView(Utils.findRequiredView(view, R.id.entity_icon, "field 'mEntityIcon'"), R.id.entity_icon, "field 'mEntityIcon'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        HorizontalDealCardFragment.DealCardDataController dealCardDataController = this.target;
        // Nulling target first makes a second unbind reach the exception below rather than
        // clearing fields twice.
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
