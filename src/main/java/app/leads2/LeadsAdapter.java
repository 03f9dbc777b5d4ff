/*
 * Feeds a RecyclerView of leads grouped under single-character section headers, with an optional
 * headerView at position 0. After the headerView offset is removed, the sectionTitles keys mark
 * header positions in a flat sequence, and every other slot is a lead. Every position-based method
 * first subtracts the headerView offset, and lead lookups then subtract the earlier headers
 * through toEntityIndex. Stable ids come from StableIdGenerator, keyed by view type plus the lead
 * or section character. The class also implements SectionIndexer for fast scrolling.
 */
package app.leads2;

import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPicker;
import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.util.SectionGrouper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import app.chat.DispatchingClickListener;
import app.engage.DispatchingFunction;
import op.ParcelReader;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import app.engage.ui.SpinnerBinding;
import app.engage.ui.TwoLineRowBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class LeadsAdapter extends RecyclerView.Adapter implements SectionIndexer {
    public final View headerView;
    public final LeadClickListener clickListener;
    public final LeadEntitySelectedResolver leadEntitySelectedResolver;
    public final LayoutInflater inflater;
    public List<LeadEntity> leadEntities;
    public final SectionGrouper<LeadEntity, Character> sectionTitleCache;
    /**
     * Keys are positions counted without headerView, each marking a header row, and values are the
     * section characters. For example, keys 0 and 3 with three leads give an A header at 0, leads
     * at 1 and 2, a B header at 3 and a lead at 4.
     */
    public SparseArray<Character> sectionTitles;
    public final StableIdGenerator stableIds;

    /**
     * Hands out ids in first-seen order starting at 0 and returns the same id for the same view
     * type and an equal object. Because LeadEntity equality covers every field, a lead whose
     * header changes gets a new id. The map only grows.
     */
    public static final class StableIdGenerator {
        public final HashMap<Pair<Integer, Object>, Long> idByKey = new HashMap<>();
        public final AtomicLong nextId = new AtomicLong();

        public final long getStableId(int viewType, Object relatedObject) {
            Intrinsics.checkNotNullParameter(relatedObject, "relatedObject");
            Pair<Integer, Object> pair = new Pair<>(Integer.valueOf(viewType), relatedObject);
            HashMap<Pair<Integer, Object>, Long> hashMap = this.idByKey;
            // A type and object already seen reuse their id; for example, the first lead gets 0,
            // header A gets 1, and that same lead asked again still gets 0.
            if (!hashMap.containsKey(pair)) {
                hashMap.put(pair, Long.valueOf(this.nextId.getAndIncrement()));
            }
            Long id = hashMap.get(pair);
            Intrinsics.checkNotNull(id);
            return id.longValue();
        }
    }

    public LeadsAdapter(Context context, View view, LeadClickListener leadClickListener, LeadEntitySelectedResolver leadEntitySelectedResolver2) {
        this.headerView = view;
        this.clickListener = leadClickListener;
        this.leadEntitySelectedResolver = leadEntitySelectedResolver2;
        // Must be set before the adapter is attached to a RecyclerView; getItemId supplies the
        // ids.
        setHasStableIds(true);
        this.leadEntities = EmptyList.INSTANCE;
        this.sectionTitles = new SparseArray<>();
        this.stableIds = new StableIdGenerator();
        this.inflater = LayoutInflater.from(context);
        this.sectionTitleCache = new SectionGrouper<>(new DispatchingFunction(27), new CollatingComparator());
    }

    // Subtracts the section headers placed before the given position.
    public final int toEntityIndex(int position) {
        // Keys come out in ascending order because SparseArray keeps its keys sorted. Counting
        // stops at the first key at or above the position. With keys 0 and 3, position 4 gives
        // 4-2=2 and position 2 gives 2-1=1.
        Iterable range = RangesKt.until(0, this.sectionTitles.size());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator it = range.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(this.sectionTitles.keyAt(((IntIterator) it).nextInt())));
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (position <= ((Number) next).intValue()) {
                break;
            }
            arrayList2.add(next);
        }
        return position - arrayList2.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // For example, a headerView, three leads and two sections give 6 items.
        return (this.headerView != null ? 1 : 0) + this.leadEntities.size() + this.sectionTitles.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        long stableId;
        int itemViewType = getItemViewType(position);
        View view = this.headerView;
        StableIdGenerator stableIdGenerator = this.stableIds;
        // Lead rows are keyed by their LeadEntity, header rows by their character, and the
        // headerView by a fixed key of 0 under type 2.
        if (itemViewType == 0) {
            return stableIdGenerator.getStableId(0, this.leadEntities.get(toEntityIndex(view != null ? position - 1 : position)));
        } else if (itemViewType != 1) {
            if (itemViewType == 2) {
                stableId = stableIdGenerator.getStableId(2, 0);
            } else {
                throw new IllegalArgumentException("Unsupported view type");
            }
        } else {
            // The shifted position is itself the sectionTitles key, since header rows are stored
            // at their own positions.
            Character ch = this.sectionTitles.get(view != null ? position - 1 : position);
            Intrinsics.checkNotNullExpressionValue(ch, "get(...)");
            stableId = stableIdGenerator.getStableId(1, ch);
        }
        return stableId;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        View view = this.headerView;
        // Type 2 is the headerView at 0, type 1 is a shifted position that is a section key, and
        // any other position is type 0, a lead.
        if (view != null && position == 0) {
            return 2;
        }
        if (view != null) {
            position--;
        }
        return this.sectionTitles.indexOfKey(position) >= 0 ? 1 : 0;
    }

    public int getPositionForSection(int section) {
        // Adds 1 because the stored keys do not count the headerView.
        return this.sectionTitles.keyAt(section) + (this.headerView != null ? 1 : 0);
    }

    public int getSectionForPosition(int position) {
        int size = this.sectionTitles.size();
        // Returns the last section whose key is at or below the position: with keys 0 and 3,
        // position 2 gives 0 and position 5 gives 1. With no sections, the loop is skipped and the
        // result is -1.
        for (int section = 1; section < size; section++) {
            if (position < this.sectionTitles.keyAt(section)) {
                return section - 1;
            }
        }
        return this.sectionTitles.size() - 1;
    }

    public Object[] getSections() {
        int size = this.sectionTitles.size();
        char[] chars = new char[size];
        int count = this.sectionTitles.size();
        int index = 0;
        // Copies the characters in key order, so index i matches section i in
        // getPositionForSection.
        for (int section = 0; section < count; section++) {
            SparseArray<Character> sparseArray = this.sectionTitles;
            Character ch = sparseArray.valueAt(section);
            Intrinsics.checkNotNullExpressionValue(ch, "valueAt(...)");
            chars[section] = ch;
        }
        Character[] chArr = new Character[size];
        while (index < size) {
            chArr[index] = chars[index];
            index++;
        }
        return chArr;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        boolean isLeadRow = itemViewHolder instanceof ItemViewHolder.LeadViewHolder;
        View view = this.headerView;
        if (isLeadRow) {
            LeadEntity leadEntity = this.leadEntities.get(toEntityIndex(view != null ? position - 1 : position));
            ItemViewHolder.LeadViewHolder leadViewHolder = (ItemViewHolder.LeadViewHolder) itemViewHolder;
            Intrinsics.checkNotNullParameter(leadEntity, "leadEntity");
            TwoLineRowBinding twoLineRowBinding = leadViewHolder.binding;
            // The header goes to secondaryText and the subheader to primaryText, which is hidden
            // when the subheader is null or empty.
            twoLineRowBinding.secondaryText.setText(leadEntity.getHeader());
            twoLineRowBinding.root.setOnClickListener(new DispatchingClickListener(10, leadViewHolder, leadEntity));
            String subHeader = leadEntity.getSubHeader();
            TextView textView = twoLineRowBinding.primaryText;
            if (subHeader == null || subHeader.length() == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(leadEntity.getSubHeader());
            }
            AppointmentInvitablesPicker appointmentInvitablesPicker = leadViewHolder.leadEntitySelectedResolver.host.appointmentInvitablesPicker;
            if (appointmentInvitablesPicker != null) {
                // The row is activated when the host picker's selected URIs contain this lead's
                // URI; reaching this with the host's picker not yet set throws.
                twoLineRowBinding.root.setActivated(appointmentInvitablesPicker.getSelectedUris().contains(ProviderContract.LeadUris2.buildUri(leadEntity.getLocalId())));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appointmentInvitablesPicker");
                throw null;
            }
        } else if (itemViewHolder instanceof ItemViewHolder.HeaderViewHolder) {
            ((TextView) ((ItemViewHolder.HeaderViewHolder) itemViewHolder).binding.typeSpinner).setText(String.valueOf(this.sectionTitles.get(view != null ? position - 1 : position)));
        } else {
            boolean isFooter = itemViewHolder instanceof ItemViewHolder.FooterViewHolder;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater layoutInflater = this.inflater;
        int missingViewId;
        if (viewType == 0) {
            View inflate = layoutInflater.inflate(R.layout.item_lead, viewGroup, false);
            // missingViewId follows whichever lookup is running, so the exception names the child
            // view that was missing.
            missingViewId = R.id.lead_company_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.lead_company_name);
            if (textView != null) {
                missingViewId = R.id.lead_name;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.lead_name);
                if (textView2 != null) {
                    return new ItemViewHolder.LeadViewHolder(new TwoLineRowBinding((LinearLayout) inflate, textView, textView2, 0), this.clickListener, this.leadEntitySelectedResolver);
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingViewId)));
        } else if (viewType == 1) {
            // Type 1 requires both header_title and section_divider, but only header_title is kept
            // in the binding.
            View inflate2 = layoutInflater.inflate(R.layout.recycler_list_header, viewGroup, false);
            missingViewId = R.id.header_title;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.header_title);
            if (textView3 != null) {
                missingViewId = R.id.section_divider;
                if (ViewBindings.findChildViewById(inflate2, R.id.section_divider) != null) {
                    return new ItemViewHolder.HeaderViewHolder(new SpinnerBinding(4, textView3, (LinearLayout) inflate2));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingViewId)));
        } else if (viewType != 2) {
            throw new IllegalArgumentException(ParcelReader.concat(viewType, "ViewType ", " is not supported"));
        } else {
            // Type 2 reuses headerView itself instead of inflating a view; it is non-null here
            // because getItemViewType returns 2 only when headerView exists.
            View view = this.headerView;
            Intrinsics.checkNotNull(view);
            return new ItemViewHolder.FooterViewHolder(view);
        }
    }
}
