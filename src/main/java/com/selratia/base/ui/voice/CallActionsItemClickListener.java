/*
 * Opens a view screen for a tapped row. The row id is turned into a booking insert URI and sent
 * from the owning fragment as a VIEW intent.
 */
package com.selratia.base.ui.voice;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.selratia.base.provider.ProviderContract;

public final class CallActionsItemClickListener implements AdapterView.OnItemClickListener {
    public final CallActionsFragment fragment;

    public CallActionsItemClickListener(CallActionsFragment callActionsFragment) {
        this.fragment = callActionsFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CallActionsFragment callActionsFragment = this.fragment;
        // The adapter's row id, not its position, is boxed and passed to forId, so the adapter's
        // ids decide the target.
        Uri bookingInsertUri = ProviderContract.BookingInsertUri.forId(Long.valueOf(id));
        callActionsFragment.startActivity(new Intent("android.intent.action.VIEW", bookingInsertUri));
    }
}
