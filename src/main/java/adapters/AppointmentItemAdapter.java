/*
 * Rows here take one of three shapes, chosen once by the constructor's type. Type 0 shows a
 * resolved merge tag as plain text. Type 1 shows a ContextItem with a main line, an optional
 * second line and a fixed icon. Any other type shows an Invitation with its icon, an optional
 * second line and a status icon. createViewHolder and bindViewHolder switch on the same viewType,
 * so the holder built for a row is the one bindViewHolder casts it to. isEnabled and
 * areAllItemsEnabled change the parent's answers only for types 1 and 2.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selratia.base.R;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.widget.ModifiableListView;

import app.appointments.ui.ListItemHolder;
import app.appointments.ui.ModifiableItemHolder;
import app.appointments.ui.ModifiableListAdapter;

import app.ui.tasks.SimpleListItemHolder;
import app.ui.tasks.SelectionAdapter;

import com.google.common.base.Strings;

import app.mailmerge.tags.MergeTag;

public final class AppointmentItemAdapter extends SelectionAdapter {

    /**
     * Fixed at construction, so every row in one adapter has the same layout and binding; the
     * caller must supply models of the matching class.
     */
    public final int viewType;

    public AppointmentItemAdapter(Context context, int type) {
        super(context);
        this.viewType = type;
    }

    @Override
    public final void bindViewHolder(ListItemHolder holder, Object model) {
        // The cases must match createViewHolder: a holder or model of another class makes the
        // casts below throw ClassCastException.
        switch (viewType) {
            case 0:
                SimpleListItemHolder simpleHolder = (SimpleListItemHolder)holder;
                MergeTag tag = (MergeTag) model;
                // The tag resolves its text from the text view's own Resources at bind time.
                simpleHolder.textView.setText(tag.resolve(simpleHolder.textView.getResources()));
                break;
            case 1:
                ModifiableListView.ItemHolder itemHolder = (ModifiableListAdapter) holder;
                ContextItem descriptor = (ContextItem) model;

                itemHolder.primaryText.setText(descriptor.getDisplayName());

                // The secondary line is hidden when this text is empty, so a recycled row does
                // not keep an earlier visibility.
                if (!Strings.isNullOrEmpty(descriptor.getSecondaryText())) {
                    itemHolder.secondaryText.setVisibility(View.VISIBLE);
                    itemHolder.secondaryText.setText(descriptor.getSecondaryText());
                } else {
                    itemHolder.secondaryText.setVisibility(View.GONE);
                }

                // The icon is made visible on every bind, so a recycled row never keeps it hidden.
                itemHolder.itemIcon.setVisibility(View.VISIBLE);
                itemHolder.itemIcon.setImageResource(R.drawable.ic_material_deals_inverse);
                break;
            // Every viewType other than 0 and 1 binds here, including 2 and any larger value.
            default:
                ModifiableListView.ItemHolder itemHolder2 = (ModifiableItemHolder) holder;
                Invitation invitation = (Invitation) model;
                itemHolder2.primaryText.setText(invitation.getDisplayName());
                itemHolder2.itemIcon.setVisibility(View.VISIBLE);
                itemHolder2.itemIcon.setImageResource(invitation.getIconResId());
                // Like case 1, this branch hides the secondary line when it is absent, so
                // recycled rows do not show stale text.
                if (invitation.getSecondLine() != null) {
                    itemHolder2.secondaryText.setVisibility(View.VISIBLE);
                    itemHolder2.secondaryText.setText(invitation.getSecondLine());
                } else {
                    itemHolder2.secondaryText.setVisibility(View.GONE);
                }
                // The status icon is shown on every bind, and its image comes from the
                // invitation's status.
                itemHolder2.secondaryItemIcon.setVisibility(View.VISIBLE);
                itemHolder2.secondaryItemIcon.setImageResource(invitation.getStatus().getIconRes());
                break;
        }
    }

    @Override
    public final ListItemHolder createViewHolder(ViewGroup parent) {
        switch (viewType) {
            case 0:
                return new SimpleListItemHolder(inflater, parent);
            case 1:
                return new ModifiableListAdapter(context, parent);
            default:
                return new ModifiableItemHolder(context, parent);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // Type 1 and type 2 are enabled at every position. Another value, for example 5, still
        // binds as an Invitation but takes the parent's answer here.
        switch (viewType) {
            case 1:
                return true;
            case 2:
                return true;
            default:
                return super.isEnabled(position);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes a ListView ask isEnabled for each position instead of treating all
        // rows alike.
        switch (viewType) {
            case 1:
                return false;
            case 2:
                return false;
            default:
                return super.areAllItemsEnabled();
        }
    }
}
