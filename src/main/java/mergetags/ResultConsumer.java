/*
 * Consumes the two streams subscribed in EmailTemplatesListFragment.onStart, choosing its action
 * by kind. Kind 0 handles filter text, and any other kind handles loaded template lists.
 */
package mergetags;

import android.view.ActionMode;

import adapters.ItemListAdapter;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

import com.selratia.base.ui.EmptyViewController;

import java.util.List;

public final class ResultConsumer implements Consumer {
    /**
     * 0 selects the filter handling; every other value falls to the list handling.
     */
    public final int kind;
    public final EmailTemplatesListFragment fragment;

    public ResultConsumer(EmailTemplatesListFragment emailTemplatesListFragment, int i) {
        this.kind = i;
        this.fragment = emailTemplatesListFragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        EmailTemplatesListFragment emailTemplatesListFragment = this.fragment;
        switch (i) {
            case 0:
                // A changed name filter ends the current selection
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(emailTemplatesListFragment, "this$0");
                ActionMode actionMode = emailTemplatesListFragment.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                    return;
                }
                return;
            default:
                // Shows the loaded templates
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(emailTemplatesListFragment, "this$0");
                EmptyViewController emptyViewController = emailTemplatesListFragment.emptyHelper;
                if (emptyViewController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
                    throw null;
                }
                // Hides the loading state, and then the list replaces both the searched items and
                // the inner adapter's items before the redraw is requested.
                emptyViewController.setLoading(false);
                ItemListAdapter itemListAdapter = emailTemplatesListFragment.listAdapter;
                if (itemListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }
                itemListAdapter.items = list;
                itemListAdapter.innerAdapter.setItems(list);
                itemListAdapter.notifyDataSetChanged();
                return;
        }
    }
}
