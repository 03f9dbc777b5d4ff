/*
 * Handles the revenue header action on the deal list by showing a revenue fragment for the contact
 * linked to the current deal, inside the sales_account_revenue_box container.
 */
package app.deals;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import app.reporting.periods.SalesAccountRevenueFragment;
import app.ui.tasks.HeaderViewAdapter;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract.ContactUris;

public final class RevenueBoxListener implements HeaderViewAdapter.HeaderActionCallback {

    public final DealListFragment dealFragment;

    public RevenueBoxListener(DealListFragment dealFragment) {
        this.dealFragment = dealFragment;
    }

    @Override // app.ui.tasks.HeaderViewAdapter.HeaderActionCallback
    public final void run() {
        DealListFragment dealFragment = this.dealFragment;
        Intrinsics.checkNotNullParameter(dealFragment, "this$0");
        // The contact URI is derived from the fragment's deal URI and handed to the new fragment
        // under the contact_uri argument.
        Uri uri = ContactUris.build(ContactUris.forDeal(dealFragment.data));
        FragmentManager childFragmentManager = dealFragment.getChildFragmentManager();
        childFragmentManager.getClass();
        FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
        Intrinsics.checkNotNull(uri);
        SalesAccountRevenueFragment salesAccountRevenueFragment = new SalesAccountRevenueFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("contact_uri", uri);
        salesAccountRevenueFragment.setArguments(bundle);
        // replace removes whatever fragment the box held, so repeated runs leave one instance.
        // commitAllowingStateLoss lets the commit go through after state is saved, though such a
        // change can be lost on restore.
        backStackRecord.replace(R.id.sales_account_revenue_box, salesAccountRevenueFragment, "tag1");
        backStackRecord.commitAllowingStateLoss();
    }
}
