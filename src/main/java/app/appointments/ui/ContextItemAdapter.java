/*
 * Binds a list of `ContextItemViewData` rows into `ModifiableListView` item holders. Each row
 * shows the item's display name and optional secondary text, plus an error line when a
 * reassignment error is flagged. Its remove button is enabled or swapped for a lock icon according
 * to the item's permissions. Clicks on the remove button are routed through a `ClickDispatcher`
 * that carries this adapter and the row data. `setListener` stores the callback in a public field.
 */
package app.appointments.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.visits.minimap.DelegatingCallback;
import app.ui.tasks.SelectionAdapter;
import appointments.AppointmentEditView.ContextItemViewData;
import com.selratia.base.R;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.util.ViewUtils;
import com.selratia.base.widget.ModifiableListView;
import filtering.header.ClickDispatcher;

public final class ContextItemAdapter extends SelectionAdapter implements ListenerHolder<ContextItemViewData> {
    public DelegatingCallback listener;
    /**
     * A field initializer runs after the superclass constructor, so the inherited `context` is
     * already set here; the icon is sized to the invitee icon height dimension.
     */
    public final Drawable lockIcon = ViewUtils.getSizedDrawable(context, R.drawable.ic_material_lock,
            R.dimen.appointment_item_invitee_icon_height);

    public ContextItemAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final void bindViewHolder(ListItemHolder holder, Object obj) {
        ModifiableListView.ItemHolder modifiableListAdapter = (ModifiableListAdapter) holder;
        ContextItemViewData contextItemViewData = (ContextItemViewData) obj;
        ContextItem contextItem = contextItemViewData.contextItem;
        modifiableListAdapter.primaryText.setText(contextItem.getDisplayName());
        // Secondary text is hidden when the new item has none, so a recycled row keeps no stale
        // value.
        if (contextItem.getSecondaryText() != null) {
            modifiableListAdapter.secondaryText.setVisibility(View.VISIBLE);
            modifiableListAdapter.secondaryText.setText(contextItem.getSecondaryText());
        } else {
            modifiableListAdapter.secondaryText.setVisibility(View.GONE);
        }
        // Hidden in the else branch for the same recycled-row reason as the secondary text.
        if (contextItemViewData.showReassignmentError) {
            modifiableListAdapter.errorText.setVisibility(View.VISIBLE);
            modifiableListAdapter.errorText.setText(R.string.appointment_reassignment_error_deal);
        } else {
            modifiableListAdapter.errorText.setVisibility(View.GONE);
        }
        ImageView removeButton = modifiableListAdapter.removeButton;
        // Every bound row shows the button; only its enabled state and icon vary below.
        removeButton.setVisibility(View.VISIBLE);
        // A row is locked if it lacks update permission or is already reassigned. For example, an
        // item with permission but `isReassigned()` true still gets a disabled button with the
        // lock icon.
        if (!contextItem.hasUpdatePermission() || contextItem.isReassigned()) {
            removeButton.setEnabled(false);
            removeButton.setImageDrawable(lockIcon);
        } else {
            removeButton.setEnabled(true);
            removeButton.setImageResource(R.drawable.ic_modifiable_list_remove_item);
        }
        // The dispatcher is attached even when the button is disabled; a disabled view does not
        // deliver clicks.
        removeButton.setOnClickListener(new ClickDispatcher(13, this, contextItemViewData));
        // Called last, after every visibility change for this row has been applied.
        modifiableListAdapter.updateHeight();
    }

    @Override
    public final ListItemHolder createViewHolder(ViewGroup viewGroup) {
        return new ModifiableListAdapter(context, viewGroup);
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    @Override
    public final void setListener(DelegatingCallback delegatingCallback) {
        this.listener = delegatingCallback;
    }
}
