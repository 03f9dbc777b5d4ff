/*
 * Adapts a list of contacts into a RecyclerView with section header rows keyed by a Character, an
 * optional leading row that shows a supplied header view, and SectionIndexer lookups for fast
 * scrolling. setContacts stores the list, has the section grouper compute sectionStarts, and
 * refreshes the whole list. getItemCount, getItemViewType, getItemId and onBindViewHolder each map
 * an adapter position in two steps: first to an item position, by dropping the leading row, and
 * then to a contact index, by dropping the header rows before it. Contact rows show a name, an
 * icon, a subtitle and an optional badge with the total of actionable items, and report taps to
 * the listener given at construction.
 */
package app.ui.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.loaders.ActionableItemsCounts;
import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.util.SectionGrouper;
import com.selratia.base.widget.ActionableItemsWidget;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import contacts2.ContactEntity;
import com.google.common.base.Joiner;
import optional.Optional;
import app.tabs.ProgressAwareFragment;
import app.analytics.GatheringReporter;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    /**
     * getItemViewType, getItemId and onCreateViewHolder all branch on these three values; any
     * other value makes the latter two throw IllegalArgumentException.
     */
    private static final int LEADING_SPACER_VIEW_TYPE = 1;
    private static final int DATA_VIEW_TYPE = 2;
    private static final int HEADER_VIEW_TYPE = 3;
    public static final app.engage.DispatchingFunction keyFunction = new app.engage.DispatchingFunction(21);
    /**
     * Absent when the constructor got a null view. When present, it occupies adapter position 0
     * and shifts every other row down by one.
     */
    public final Optional<View> headerView;
    public final SectionGrouper<ContactEntity, Character> sectionCache;
    /**
     * Used by getItemId. This class never clears the map, so a contact keeps its id across
     * setContacts calls as long as its localId is unchanged.
     */
    public final StableIdMap idGenerator;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Holds the listener passed to the constructor, cast to ProgressAwareFragment; a row click
     * casts it back to ItemClickListener.
     */
    public final ProgressAwareFragment clickListener;
    public final GatheringReporter selectionManager;
    /**
     * When false, onBindViewHolder keeps the count badge hidden whatever the counts are.
     */
    public final boolean showCounts;
    /**
     * Maps the item position of each section header row to its section key. SparseArray keeps the
     * keys ascending, which toDataPosition and getSectionForPosition rely on. setContacts replaces
     * the whole map.
     */
    public SparseArray<Character> sectionStarts;
    /**
     * While true, isListEmpty reports the list as empty; setContacts clears it.
     */
    public boolean loading;
    /**
     * Never null: it starts as an empty list, and setContacts replaces a null argument with an
     * empty list.
     */
    public List<ContactEntity> contacts;

    public interface ItemClickListener {
        void onItemClick(ContactEntity contactEntity);
    }

    /**
     * Row holder for one contact. onBindViewHolder fills its views and sets contact, which a row
     * click hands to the listener, so that field is null until the first bind.
     */
    public final class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ActionableItemsWidget actionableItems;
        /** The adapter the row belongs to; its reporter logs the actionable items' clicks. */
        public final ContactListAdapter section = ContactListAdapter.this;
        public ContactEntity contact;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView notificationsView;
        public final TextView subtitleView;

        public ContactViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.contact_name);
            this.subtitleView = (TextView) view.findViewById(R.id.contact_subtitle);
            this.iconView = (ImageView) view.findViewById(R.id.entity_icon);
            this.notificationsView = (TextView) view.findViewById(R.id.notifications_count);
            view.setOnClickListener(this);
            // The count badge has its own click handler, so a tap on the badge does not reach the
            // row's onClick.
            this.notificationsView.setOnClickListener(new app.hilt2.ClickHandler(21, this));
            ActionableItemsWidget actionableItemsWidget = (ActionableItemsWidget) this.itemView.findViewById(R.id.actionable_items);
            this.actionableItems = actionableItemsWidget;
            actionableItemsWidget.setAnimationStartView(this.notificationsView);
            actionableItemsWidget.setOnActionableItemClickListener(new app.handlers.SwitchAdapter(28, this));
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            ((ItemClickListener) ContactListAdapter.this.clickListener).onItemClick(this.contact);
        }
    }

    /** Hands out one stable id per (view type, key) pair. */
    public static final class StableIdMap {
        /**
         * Keys are android.util.Pair objects of view type and item key, which compare by both
         * values; the map's values are the assigned ids.
         */
        public HashMap idsByKey;
        public AtomicLong nextId;

        /**
         * Returns the id already assigned to the pair, or assigns the next counter value. Ids
         * therefore start at 0 and grow in the order they are first requested: stableId(2, k),
         * then stableId(3, 'B'), then stableId(2, k) again give 0, 1 and 0. An equal key under a
         * different view type gets its own id.
         */
        public final long stableId(int viewType, Object itemKey) {
            Pair pair = new Pair(Integer.valueOf(viewType), itemKey);
            if (!this.idsByKey.containsKey(pair)) {
                this.idsByKey.put(pair, Long.valueOf(this.nextId.getAndIncrement()));
            }
            return ((Long) this.idsByKey.get(pair)).longValue();
        }
    }

    /**
     * z10 becomes showCounts. The listener must also be a ProgressAwareFragment, or the cast below
     * throws ClassCastException. The id map starts empty, with its counter at 0.
     */
    public ContactListAdapter(Context context, GatheringReporter gatheringReporter, View view, ItemClickListener itemClickListener, boolean z10) {
        this.contacts = new ArrayList();
        this.sectionStarts = new SparseArray<>();
        this.loading = false;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectionManager = gatheringReporter;
        this.headerView = Optional.fromNullable(view);
        this.sectionCache = new SectionGrouper<>(keyFunction, new CollatingComparator());
        StableIdMap stableIdMap = new StableIdMap();
        stableIdMap.idsByKey = new HashMap();
        stableIdMap.nextId = new AtomicLong();
        this.idGenerator = stableIdMap;
        this.clickListener = (ProgressAwareFragment) itemClickListener;
        this.showCounts = z10;
    }

    /** Subtracts the section headers that come before the given position. */
    public final int toDataPosition(int itemPosition) {
        int headersBefore = 0;
        // Counts the header keys below itemPosition. Because the keys are ascending, the loop can
        // stop at the first key that is not below it. Example with headers at item positions 0 and
        // 3: position 4 passes both keys, giving 4 - 2 = 2, the third contact.
        for (int sectionIndex = 0; sectionIndex < this.sectionStarts.size() && itemPosition > this.sectionStarts.keyAt(sectionIndex); sectionIndex++) {
            headersBefore++;
        }
        return itemPosition - headersBefore;
    }

    public final int toItemPosition(int adapterPosition) {
        // Adapter position 0 maps to -1 when a header view exists; callers check for the spacer
        // type first, so that value is not used.
        return this.headerView.isPresent() ? adapterPosition - 1 : adapterPosition;
    }

    /**
     * Counts the list as empty while loading, or when there are no contacts and the filter box is
     * blank. No contacts with filter text typed counts as non-empty.
     */
    public final boolean isListEmpty() {
        boolean hasFilterText;
        Optional<View> optional = this.headerView;
        // A present header view must contain an EditText with id filter_by_name.
        if (optional.isPresent() && !TextUtils.isEmpty(((EditText) optional.get().findViewById(R.id.filter_by_name)).getText())) {
            hasFilterText = true;
        } else {
            hasFilterText = false;
        }
        if (this.loading || (this.contacts.isEmpty() && !hasFilterText)) {
            return true;
        }
        return false;
    }

    /**
     * Clears loading and stores the list. It then rebuilds the section starts, skipping the
     * grouper and using an empty SparseArray when the list is empty, and refreshes every row.
     */
    public final void setContacts(List<ContactEntity> list) {
        this.loading = false;
        if (list == null) {
            // A null list is replaced by ImmutableList.of(), so the size and get calls elsewhere need no null
            // check.
            list = ImmutableList.of();
        }
        this.contacts = list;
        if (list.size() > 0) {
            this.sectionStarts = this.sectionCache.groupIntoSections(this.contacts);
        } else {
            this.sectionStarts = new SparseArray<>();
        }
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        int size;
        int size2 = this.contacts.size();
        int headerCount = 0;
        if (this.sectionStarts.size() == 0) {
            size = 0;
        } else {
            size = this.sectionStarts.size();
        }
        // One row per contact plus one per section header, plus the leading row: 5 contacts in 2
        // sections with a header view give 5 + 2 + 1 = 8.
        int rowsWithoutHeader = size2 + size;
        if (this.headerView.isPresent()) {
            headerCount = 1;
        }
        return rowsWithoutHeader + headerCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int adapterPosition) {
        // Keys each row by what it shows rather than by its position: contacts by localId, headers
        // by their section key, and the single leading row by 0.
        int itemViewType = getItemViewType(adapterPosition);
        StableIdMap stableIdMap = this.idGenerator;
        if (itemViewType != LEADING_SPACER_VIEW_TYPE) {
            if (itemViewType == DATA_VIEW_TYPE) {
                // The contact index comes from dropping the leading row and then the headers
                // before the position.
                return stableIdMap.stableId(DATA_VIEW_TYPE, this.contacts.get(toDataPosition(toItemPosition(adapterPosition))).localId);
            }
            if (itemViewType == HEADER_VIEW_TYPE) {
                return stableIdMap.stableId(HEADER_VIEW_TYPE, this.sectionStarts.get(toItemPosition(adapterPosition)));
            }
            throw new IllegalArgumentException(String.format("unsupported view type: %d:", Integer.valueOf(getItemViewType(adapterPosition))));
        }
        return stableIdMap.stableId(LEADING_SPACER_VIEW_TYPE, 0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int adapterPosition) {
        // The leading row is tested first, since position 0 would otherwise map to item position
        // -1.
        if (this.headerView.isPresent() && adapterPosition == 0) {
            return LEADING_SPACER_VIEW_TYPE;
        }
        if (this.sectionStarts.indexOfKey(toItemPosition(adapterPosition)) >= 0) {
            return HEADER_VIEW_TYPE;
        }
        return DATA_VIEW_TYPE;
    }

    @Override // android.widget.SectionIndexer
    public final int getPositionForSection(int sectionIndex) {
        // Returns the item position of the section's header row, without adding the leading-row
        // offset.
        return this.sectionStarts.keyAt(sectionIndex);
    }

    @Override // android.widget.SectionIndexer
    public final int getSectionForPosition(int itemPosition) {
        // Finds the last section whose start is at or before itemPosition. With starts 0, 3 and 7,
        // position 5 fails 5 < 3 and passes 5 < 7, returning 1; position 9 falls through and
        // returns 2. With no sections the result is -1.
        for (int sectionIndex = 1; sectionIndex < this.sectionStarts.size(); sectionIndex++) {
            if (itemPosition < this.sectionStarts.keyAt(sectionIndex)) {
                return sectionIndex - 1;
            }
        }
        return this.sectionStarts.size() - 1;
    }

    @Override // android.widget.SectionIndexer
    public final Object[] getSections() {
        String[] sectionTitles = new String[this.sectionStarts.size()];
        for (int sectionIndex = 0; sectionIndex < this.sectionStarts.size(); sectionIndex++) {
            // Titles follow key order, so index i matches getPositionForSection(i).
            sectionTitles[sectionIndex] = this.sectionStarts.get(this.sectionStarts.keyAt(sectionIndex)).toString();
        }
        return sectionTitles;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        if (viewHolder instanceof ContactViewHolder) {
            ContactEntity contactEntity = this.contacts.get(toDataPosition(toItemPosition(adapterPosition)));
            ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
            contactViewHolder.nameView.setText(contactEntity.name);
            ActionableItemsWidget actionableItemsWidget = contactViewHolder.actionableItems;
            // The actionable items widget is hidden on every bind; this method only updates its
            // counts and never shows it.
            actionableItemsWidget.setVisibility(View.INVISIBLE);
            ActionableItemsCounts actionableItemsCounts = contactEntity.actionableItemsCounts;
            // Sums four counts into one badge total: 2 missed calls, 0 overdue tasks, 1 unread
            // email and 0 unread texts give 3.
            int unreadTextMessages = actionableItemsCounts.getMissedCalls() + actionableItemsCounts.getOverdueTasks() + actionableItemsCounts.getUnreadEmails() + actionableItemsCounts.getUnreadTextMessages();
            Context context = this.context;
            TextView textView = contactViewHolder.notificationsView;
            // A total of zero or less, or showCounts being false, hides the badge and leaves the
            // widget with the counts from any earlier bind.
            if (unreadTextMessages <= 0 || !this.showCounts) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(tp.FuxListener.formatCount(context, unreadTextMessages));
                actionableItemsWidget.setCounts(contactEntity.actionableItemsCounts);
            }
            // Stored so that onClick reports the contact now bound to this reused holder.
            contactViewHolder.contact = contactEntity;
            int iconRes = R.drawable.ic_material_contacts_inverse;
            if (contactEntity.isOrganisation) {
                iconRes = R.drawable.ic_material_building_inverse;
            }
            contactViewHolder.iconView.setImageResource(iconRes);
            boolean isOrganisation = contactEntity.isOrganisation;
            TextView subtitleTextView = contactViewHolder.subtitleView;
            // Organisations show a pluralised employee count, or no subtitle when the count is 0
            // or less.
            if (isOrganisation) {
                int employeesCount = contactEntity.employeesCount;
                if (employeesCount > 0) {
                    subtitleTextView.setText(context.getResources().getQuantityString(R.plurals.employees_count, employeesCount, Integer.valueOf(employeesCount)));
                    subtitleTextView.setVisibility(View.VISIBLE);
                    return;
                }
                subtitleTextView.setVisibility(View.GONE);
                return;
            }
            String companyName = contactEntity.companyName;
            if (companyName == null) {
                companyName = null;
            }
            String title = contactEntity.title;
            if (title != null) {
                title = tp.FuxListener.formatTitle(title);
            }
            Joiner joinerHelper = Joiner.on(", ");
            // Joins the formatted title and the company with ", ", dropping nulls. A title alone
            // gives just the title; two nulls give an empty string, which hides the subtitle.
            String subtitleText = joinerHelper.skipNulls().join(title, companyName);
            if (TextUtils.isEmpty(subtitleText)) {
                subtitleTextView.setVisibility(View.GONE);
                return;
            }
            subtitleTextView.setText(subtitleText);
            subtitleTextView.setVisibility(View.VISIBLE);
            return;
        }
        // 8 is View.GONE and 0 is View.VISIBLE. The leading row's divider shows only when that row
        // is the sole row, meaning there are no contacts and no sections.
        int dividerVisibility = 8;
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            headerViewHolder.headerTitle.setText(String.valueOf(this.sectionStarts.get(toItemPosition(adapterPosition))));
            return;
        }
        if (viewHolder instanceof LeadingSpacerViewHolder) {
            LeadingSpacerViewHolder leadingSpacerViewHolder = (LeadingSpacerViewHolder) viewHolder;
            View view = leadingSpacerViewHolder.divider;
            if (getItemCount() <= 1) {
                dividerVisibility = 0;
            }
            view.setVisibility(dividerVisibility);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != LEADING_SPACER_VIEW_TYPE) {
            LayoutInflater layoutInflater = this.inflater;
            if (viewType != DATA_VIEW_TYPE) {
                if (viewType == HEADER_VIEW_TYPE) {
                    return new HeaderViewHolder(layoutInflater.inflate(R.layout.recycler_list_header, viewGroup, false));
                }
                throw new IllegalArgumentException("unsupported view type");
            }
            return new ContactViewHolder(layoutInflater.inflate(R.layout.item_contact, viewGroup, false));
        }
        // The spacer holder wraps the header view object passed to the constructor instead of
        // inflating a layout. getItemViewType returns that type only when the view is present.
        return new LeadingSpacerViewHolder(this.headerView.get());
    }
}
