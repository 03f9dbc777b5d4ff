/*
 * Turns a list of deals into one flat row list with section headers placed between the deals, then
 * binds each row and routes clicks. setItems must run before anything shows, since getItemCount,
 * getItemViewType and onBindViewHolder all read the rows list it builds. A deal row's subtitle
 * depends on contactMode. Its activated state depends on selectable and the host's ReassignView. A
 * click toggles selection, returns the deal, or opens it, in that order of priority.
 */
package app.ui.tasks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.GatheringReporter;
import app.appointments.ui.ReassignView;
import app.deals4.DealEntity;
import app.ui.main.NameFilterController;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import app.ui.main.ContentVisibility;
import com.selratia.base.util.SectionGrouper;
import com.selratia.base.widget.ActionableItemsWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import optional.Optional;

/**
 * The deals of a list or picker, one row each, with a header row where a new section (stage or
 * stage category) starts. In a picker the rows are selectable through the host's ReassignView; in
 * a pick action a click returns the deal; otherwise a click opens the deal.
 */
public final class DealRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType picks type 0 for SectionHeader rows and 1 for anything else, and
     * onCreateViewHolder inflates the matching layout.
     */
    public static final int HEADER_VIEW_TYPE = 0;
    public static final int DEAL_VIEW_TYPE = 1;

    /** What the row's subtitle shows besides the deal's value. */
    public enum ContactMode {
        PRIMARY_CONTACT,
        PIPELINE_STAGE,
        SCOPE_PRIMARY_CONTACT
    }

    /** The title of a section: the stage or stage category its deals share. */
    public static final class SectionHeader {
        public final String title;

        public SectionHeader(String title) {
            this.title = title;
        }

        @Override
        public final boolean equals(Object other) {
            // Headers are equal by title alone; two null titles count as equal.
            return other instanceof SectionHeader && Objects.equals(title, ((SectionHeader) other).title);
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(title);
        }
    }

    public final FragmentActivity activity;
    public final GatheringReporter interactions;
    /**
     * When this is null or showSectionHeaders is false, setItems adds no header rows.
     */
    public SectionGrouper<DealEntity, SectionHeader> grouping;
    public boolean showSectionHeaders = true;
    public boolean selectable;
    public boolean pickMode;
    public boolean pickMultipleMode;
    public ContactMode contactMode = ContactMode.PRIMARY_CONTACT;
    public Optional<NameFilterController> filterText = Optional.absent();
    public Optional<ContentVisibility> headerWidget = Optional.absent();
    public ReassignView reassignView;
    public Fragment owner;
    /**
     * setItems replaces this with its own copy, so later changes to the caller's list do not show
     * here.
     */
    public List<DealEntity> items = Collections.emptyList();
    /**
     * Holds SectionHeader and DealEntity objects mixed, in display order.
     */
    public final List<Object> rows = new ArrayList<>();

    public DealRecyclerListAdapter(FragmentActivity activity, SectionGrouper<DealEntity, SectionHeader> grouping, GatheringReporter interactions) {
        this.activity = activity;
        this.grouping = grouping;
        this.interactions = interactions;
    }

    public final void setItems(List<DealEntity> deals) {
        items = new ArrayList<>(deals);
        rows.clear();
        // The grouper keys each header by its final row position, counting header rows as well.
        SparseArray<SectionHeader> sections = showSectionHeaders && grouping != null
                ? grouping.groupIntoSections(items) : new SparseArray<>();
        int dealIndex = 0;
        // Example: deals a, b, c, d with headers at rows 0 and 3 give H, a, b, H, c, d. The loop
        // stops once every deal is placed, so a header keyed after the last deal is dropped. An
        // empty deal list gives no rows at all.
        for (int row = 0; dealIndex < items.size(); row++) {
            SectionHeader header = sections.get(row);
            if (header != null) {
                rows.add(header);
            } else {
                rows.add(items.get(dealIndex++));
            }
        }
        // The whole row list is rebuilt, so a full refresh is signalled.
        notifyDataSetChanged();
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return rows.get(position) instanceof SectionHeader ? HEADER_VIEW_TYPE : DEAL_VIEW_TYPE;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER_VIEW_TYPE) {
            return new HeaderViewHolder(inflater.inflate(R.layout.deal_section_header, parent, false));
        }
        return new DealViewHolder(inflater.inflate(R.layout.deal_list_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // The holder's class decides the cast, which matches what getItemViewType chose for this
        // position.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).title.setText(((SectionHeader) row).title);
        } else {
            ((DealViewHolder) holder).bind((DealEntity) row);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public HeaderViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.primary_text);
        }
    }

    /** One deal's row; its notification count opens the deal's actionable items (ClickHandler kind 22). */
    public final class DealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameView;
        public final TextView subtitleView;
        public final TextView notificationsView;
        public final ActionableItemsWidget widget;
        public final DealRecyclerListAdapter section = DealRecyclerListAdapter.this;
        /**
         * This stays null until the first bind, and onClick ignores taps until then.
         */
        public DealEntity deal;

        public DealViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.deal_name);
            this.subtitleView = (TextView) view.findViewById(R.id.deal_subtitle);
            this.notificationsView = (TextView) view.findViewById(R.id.notifications_count);
            this.widget = (ActionableItemsWidget) view.findViewById(R.id.actionable_items);
            view.setOnClickListener(this);
            this.notificationsView.setOnClickListener(new app.hilt2.ClickHandler(22, this));
        }

        public final void bind(DealEntity dealEntity) {
            this.deal = dealEntity;
            nameView.setText(dealEntity.dealName);
            // Only PIPELINE_STAGE shows the stage; both contact modes show the entity name.
            String detail = contactMode == ContactMode.PIPELINE_STAGE ? dealEntity.stageName : dealEntity.entityName;
            // Example: scope 1500 with currency USD gives "1500 USD", and a null currency gives
            // "1500". A null scope gives null whatever the currency.
            String value = dealEntity.scope == null ? null : dealEntity.scope.toPlainString()
                    + (dealEntity.currency == null ? "" : " " + dealEntity.currency);
            // Example: "Acme • 1500 USD". If one part is null, only the other shows; if both are
            // null, the text is null.
            subtitleView.setText(detail == null ? value : value == null ? detail : detail + " \u2022 " + value);
            // The widget is only updated when the deal carries counts.
            if (dealEntity.actionableItemsCounts != null) {
                widget.setCounts(dealEntity.actionableItemsCounts);
            }
            // A row shows as selected only when selection is on, a ReassignView is set, and that
            // view reports this deal's local id as enabled.
            itemView.setActivated(selectable && reassignView != null && reassignView.isCalendarEnabled(dealEntity.localId));
        }

        @Override
        public final void onClick(View view) {
            if (deal == null) {
                return;
            }
            Uri dealUri = ProviderContract.Deals.buildUri(deal.localId);
            // The selection state is updated first, then the row is rebound so bind reads the new
            // activated state.
            if (selectable || pickMultipleMode) {
                if (reassignView != null) {
                    reassignView.onCalendarRemoved(deal.localId);
                }
                notifyItemChanged(getAdapterPosition());
            } else if (pickMode) {
                // Returns the deal's content uri to the caller and closes the picker.
                activity.setResult(Activity.RESULT_OK, new Intent().setData(dealUri));
                activity.finish();
            } else {
                // Outside selection and pick modes, the deal uri is opened with a view intent.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, dealUri));
            }
        }
    }
}
