/*
 * Binds the card controller's view fields to views found by id in an inflated card layout, and
 * clears them again on unbind. The constructor looks up each required view and casts the name,
 * subheader, icon and list views to their widget types. unbind nulls every field, so the
 * controller keeps no view references once its view is gone. Each binding instance can be unbound
 * only once.
 */
package com.selratia.base.ui.contacts.smartlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selratia.base.R;

public class HorizontalContactCardFragment$ContactCardDataController_ViewBinding implements Unbinder {
    public HorizontalContactCardFragment.ContactCardDataController target;

    public HorizontalContactCardFragment$ContactCardDataController_ViewBinding(HorizontalContactCardFragment.ContactCardDataController contactCardDataController, View view) {
        this.target = contactCardDataController;
        // findRequiredView throws when an id is missing from the given layout, so the layout must
        // contain all seven ids bound here.
        contactCardDataController.mLoadingIndicator = Utils.findRequiredView(view, R.id.loading, "field 'mLoadingIndicator'");
        contactCardDataController.mContent = Utils.findRequiredView(view, R.id.content, "field 'mContent'");
        contactCardDataController.mHeaderView = Utils.findRequiredView(view, R.id.header_background, "field 'mHeaderView'");
        // castView also throws when the found view has the wrong class, for example when
        // entity_name is not a TextView.
        contactCardDataController.mName = Utils.castView(Utils.findRequiredView(view, R.id.entity_name, "field 'mName'"), R.id.entity_name, "field 'mName'", TextView.class);
        contactCardDataController.mSubheader = Utils.castView(Utils.findRequiredView(view, R.id.subheader, "field 'mSubheader'"), R.id.subheader, "field 'mSubheader'", TextView.class);
        contactCardDataController.mContactType = Utils.castView(Utils.findRequiredView(view, R.id.entity_icon, "field 'mContactType'"), R.id.entity_icon, "field 'mContactType'", ImageView.class);
        contactCardDataController.mOthers = Utils.castView(Utils.findRequiredView(view, R.id.others, "field 'mOthers'"), R.id.others, "field 'mOthers'", ListView.class);
    }

    @Override
    public final void unbind() {
        HorizontalContactCardFragment.ContactCardDataController contactCardDataController = this.target;
        if (contactCardDataController == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call reaches the IllegalStateException
        // above.
        this.target = null;
        contactCardDataController.mLoadingIndicator = null;
        contactCardDataController.mContent = null;
        contactCardDataController.mHeaderView = null;
        contactCardDataController.mName = null;
        contactCardDataController.mSubheader = null;
        contactCardDataController.mContactType = null;
        contactCardDataController.mOthers = null;
    }
}
