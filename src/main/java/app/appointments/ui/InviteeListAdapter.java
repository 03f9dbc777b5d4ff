/*
 * Sectioned list adapter for invitee rows, grouped by SECTION_GROUPER into character-keyed
 * sections sorted by a collating comparator. Each row shows a title, an optional subtitle and a
 * type icon. The adapter keeps the ListView's checked state in step with the picker's selection as
 * rows are drawn. It reports empty only when there are no rows and the name filter is blank,
 * reading both fragment fields through the holders.
 */
package app.appointments.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPicker;
import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.util.SectionGrouper;

import com.selratia.base.engage.IndexedFunction;

import kotlin.NoWhenBranchMatchedException;

import app.types.InvitableEntityType;

public final class InviteeListAdapter extends SectionedListAdapter
{
    public static final SectionGrouper<InviteeListItem, Character> SECTION_GROUPER = new SectionGrouper<>(new IndexedFunction(27), new CollatingComparator());
    public final AppointmentInvitablesFragment.SelectionHolder adapterFooterListener;
    public final AppointmentInvitablesFragment.FilterTextHolder adapterHeaderListener;
    public final ListView listView;

    public InviteeListAdapter(Context context, ListView listView2, AppointmentInvitablesFragment.FilterTextHolder filterTextHolder,
            AppointmentInvitablesFragment.SelectionHolder selectionHolder)
    {
        super(context, SECTION_GROUPER);
        Intrinsics.checkNotNullParameter(listView2, "listView");
        this.listView = listView2;
        this.adapterHeaderListener = filterTextHolder;
        this.adapterFooterListener = selectionHolder;
    }

    /**
     * The subtitle is hidden when it is null or empty. Leads get the lead icon; contacts get the
     * building icon for organisations and the contact icon otherwise. Rows of user or unmatched
     * type throw IllegalStateException, so such rows must not reach this adapter.
     */
    @Override
    public final void bindViewHolder(ListItemHolder listItemHolder2, Object obj)
    {
        int icon;
        EntityViewHolder entityViewHolder = (EntityViewHolder) listItemHolder2;
        InviteeListItem inviteeListItem = (InviteeListItem) obj;
        Intrinsics.checkNotNullParameter(entityViewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(inviteeListItem, "inviteeListItem");
        entityViewHolder.title.setText(inviteeListItem.header);
        String str = inviteeListItem.subheader;
        TextView textView = entityViewHolder.subtitle;
        textView.setText(str);
        String str2 = inviteeListItem.subheader;
        textView.setVisibility(!(str2 == null || str2.length() == 0) ? View.VISIBLE : View.GONE);
        String type = inviteeListItem.invitableType;
        switch (InvitableEntityType.Companion.fromTypeName(type)) {
            case LEAD:
                icon = R.drawable.ic_material_leads_inverse;
                break;
            case CONTACT:
                if (inviteeListItem.organisation) {
                    icon = R.drawable.ic_material_building_inverse;
                } else {
                    icon = R.drawable.ic_material_contacts_inverse;
                }
                break;
            case USER:
            case UNMATCHED:
                throw new IllegalStateException();
            default:
                throw new NoWhenBranchMatchedException();
        }
        entityViewHolder.typeIndicator.setImageResource(icon);
    }

    @Override
    public final ListItemHolder createViewHolder(ViewGroup viewGroup)
    {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return new EntityViewHolder(context, viewGroup);
    }

    /**
     * Only rows of type 1 are checked. Each such row's checked state is set from whether the
     * picker's selected URIs contain its URI, before the view is built. Example: adapter position
     * 0 sets list row 1. The check runs on every draw, so recycled rows never keep a stale check.
     */
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup)
    {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (getItemViewType(position) == 1) {
            // list positions are shifted by the name filter header
            int checkedPosition = position + 1;
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            InviteeListItem inviteeListItem = (InviteeListItem) item;
            AppointmentInvitablesPicker appointmentInvitablesPicker = this.adapterFooterListener.fragment.appointmentInvitablesPicker;
            if (appointmentInvitablesPicker != null) {
                this.listView.setItemChecked(checkedPosition, appointmentInvitablesPicker.getSelectedUris().contains(inviteeListItem.getUri()));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appointmentInvitablesPicker");
                throw null;
            }
        }
        View view2 = super.getView(position, view, viewGroup);
        Intrinsics.checkNotNullExpressionValue(view2, "getView(...)");
        return view2;
    }

    /**
     * With no rows but non-blank filter text this returns false. An empty result is treated as
     * empty only when no filter is typed.
     */
    @Override
    public final boolean isEmpty()
    {
        if (super.isEmpty()) {
            EditText editText = this.adapterHeaderListener.fragment.nameFilterText;
            String str = null;
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    str = text.toString();
                }
                if (str == null || str.length() == 0) {
                    return true;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("nameFilterText");
                throw null;
            }
        }
        return false;
    }
}
