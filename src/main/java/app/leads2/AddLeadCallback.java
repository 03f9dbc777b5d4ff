/*
 * Routes two UI triggers to the lead picker fragment. As an Action1, it receives floating-action
 * values. For ADD only, it starts an insert activity on the fragment's lead URI and copies the
 * phone number extra from the launch intent when one is present. The created lead comes back
 * through the fragment's onActivityResult under request code 6, which finishes the picker with
 * isNew set to true.
 */
package app.leads2;

import android.content.Intent;

import com.selratia.base.ui.EmptyViewController;
import rx.functions.Action1;
import fab.AddAction;

public final class AddLeadCallback implements EmptyViewController.Listener, Action1 {
    public final LeadPickerFragment fragment;

    public AddLeadCallback(LeadPickerFragment leadPickerFragment) {
        this.fragment = leadPickerFragment;
    }

    @Override // com.selratia.base.ui.EmptyViewController.Listener
    public void onAction() {
        this.fragment.filterManager.getClass();
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        AddAction addAction = (AddAction) obj;
        LeadPickerFragment leadPickerFragment = this.fragment;
        leadPickerFragment.getClass();
        if (addAction == AddAction.ADD) {
            Intent intent = new Intent("android.intent.action.INSERT", leadPickerFragment.leadUri);
            if (leadPickerFragment.launchIntent.hasExtra("phone_number_extra")) {
                intent.putExtra("phone_number_extra", leadPickerFragment.launchIntent.getStringExtra("phone_number_extra"));
            }
            leadPickerFragment.startActivityForResult(intent, 6);
        }
    }
}
