/*
 * Binds and releases the seven views of a lead card's data controller. The constructor looks up
 * each view by id under the given root and stores it on the target. The lookup fails if an id is
 * absent or, for the four typed fields, if the view is of the wrong class. unbind nulls all seven
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.selratia.base.ui.leads.smartlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selratia.base.R;

import butterknife.internal.Utils;

public class HorizontalLeadCardFragment$LeadCardDataController_ViewBinding implements Unbinder {
    public HorizontalLeadCardFragment.LeadCardDataController target;

    public HorizontalLeadCardFragment$LeadCardDataController_ViewBinding(HorizontalLeadCardFragment.LeadCardDataController target, View source) {
        this.target = target;
        // The three plain View fields need no cast. The quoted string only names the field in the
        // error raised when the id is missing.
        target.mLoadingIndicator = Utils.findRequiredView(source, R.id.loading, "field 'mLoadingIndicator'");
        target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mHeaderView = Utils.findRequiredView(source, R.id.header_background, "field 'mHeaderView'");
        // castView checks the found view against the given class, here TextView, before it is
        // assigned.
        target.mName = Utils.castView(Utils.findRequiredView(source, R.id.entity_name, "field 'mName'"), R.id.entity_name, "field 'mName'", TextView.class);
        target.mSubName = Utils.castView(Utils.findRequiredView(source, R.id.subheader, "field 'mSubName'"), R.id.subheader, "field 'mSubName'", TextView.class);
        target.mOthers = Utils.castView(Utils.findRequiredView(source, R.id.others, "field 'mOthers'"), R.id.others, "field 'mOthers'", ListView.class);
        target.mEntityIcon = Utils.castView(Utils.findRequiredView(source, R.id.entity_icon, "field 'mEntityIcon'"), R.id.entity_icon, "field 'mEntityIcon'", ImageView.class);
    }

    @Override
    public final void unbind() {
        HorizontalLeadCardFragment.LeadCardDataController target = this.target;
        // Clearing the stored target first is what makes a repeated unbind land on the exception
        // below. The fragment calls this from onDestroyView.
        if (target != null) {
            this.target = null;
            target.mLoadingIndicator = null;
            target.mContent = null;
            target.mHeaderView = null;
            target.mName = null;
            target.mSubName = null;
            target.mOthers = null;
            target.mEntityIcon = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
