/*
 * Base list adapter that interleaves section headers with items in one flat position space.
 * setItems copies the items and asks the SectionGrouper for a SparseArray that maps each header's
 * flat position to its section. Every position lookup then converts between flat positions and
 * item indices using those keys. Subclasses bind items through SelectionAdapter and may override
 * bindSectionTitle.
 */
package app.appointments.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.ui.tasks.SelectionAdapter;
import kotlin.collections.CollectionsKt;

import com.selratia.base.R;
import com.selratia.base.util.SectionGrouper;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedListAdapter<TItem, TSection, TViewHolder extends ListItemHolder> extends SelectionAdapter<TItem, TViewHolder> implements SectionIndexer {

	private static final int VIEW_TYPE_ITEM = 1;
	private static final int VIEW_TYPE_SECTION = 0;

	public final SectionGrouper<TItem, TSection> sectioner;
	/**
	 * Keys are flat header positions, which SparseArray keeps in ascending order; the item mapping
	 * assumes a header precedes every item, starting at position 0.
	 */
	public SparseArray<TSection> sections = new SparseArray<>();

	public SectionedListAdapter(final Context context, final SectionGrouper<TItem, TSection> groupingSectioner) {
		super(context);
		this.sectioner = groupingSectioner;
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final int getCount() {
		// Four items under headers at 0 and 3 give a count of 6; an empty item list gives 0 even
		// when sections exist.
		final int count = items.size() != 0 ? items.size() + sections.size() : 0;
		return count;
	}

	@Override
	public final TItem getItem(final int position) {
		if (getItemViewType(position) == VIEW_TYPE_ITEM) {
			// With headers at 0 and 3, position 4 lies in section 1, so the item index is 4 - 2 =
			// 2.
			final int rawIndex = position - (1 + getSectionForPosition(position));
			return items.get(rawIndex);
		}
		return null;
	}

	@Override
	public final boolean isEnabled(final int position) {
		return getItemViewType(position) == VIEW_TYPE_ITEM;
	}

	@Override
	public final int getItemViewType(final int position) {
		return sections.indexOfKey(position) >= 0 ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getPositionForSection(final int sectionIndex) {
		return sections.keyAt(sectionIndex);
	}

	@Override
	public final int getSectionForPosition(final int position) {
		// Starts at index 1 because positions before the second header belong to section 0; the
		// first key above position ends the scan, and otherwise the last section is returned.
		for (int i = 1; i < sections.size(); i++) {
			final int sectionPosition = sections.keyAt(i);
			if (position < sectionPosition) {
				return i - 1;
			}
		}
		return sections.size() - 1;
	}

	@Override
	public final Object[] getSections() {
		final List<TSection> list = new ArrayList<TSection>(sections.size());
		for (int i = 0; i != sections.size(); ++i) {
			final TSection c = sections.valueAt(i);
			list.add(c);
		}
		return list.toArray();
	}

	@Override
	public final void setItems(List<TItem> items) {
		// The list is copied, so later changes to the caller's list leave the adapter's items
		// unchanged.
		this.items = CollectionsKt.toCollection(items, new ArrayList<TItem>());
		final SparseArray<TSection> sections = sectioner.groupIntoSections(items);
		this.sections = sections;
		notifyDataSetChanged();
	}

	public static final class SectionHeaderHolder extends ListItemHolder {
		public View headerView;
		public TextView titleView;
		public View dividerView;
		@Override
		public final View getItemView() {
			return this.headerView;
		}

	}

	public void bindSectionTitle(final TSection section, final TextView textView) {
		textView.setText(section.toString());
	}

	@Override
	public View getView(int position, final View convertView, final ViewGroup parent) {
		if (getItemViewType(position) == VIEW_TYPE_ITEM) {
			// Converts the flat position to an item index before the superclass binds it, the same
			// mapping getItem uses.
			position -= 1 + getSectionForPosition(position);
			return super.getView(position, convertView, parent);
		}
		else {
			SectionHeaderHolder holder;
			final View view;
			if (convertView == null) {
				holder = new SectionHeaderHolder();
				view = LayoutInflater.from(context).inflate(R.layout.secondary_text_color_subheader_with_divider, parent, false);
				holder.headerView = view;
				holder.titleView = (TextView) view.findViewById(R.id.subheader);
				holder.dividerView = view.findViewById(R.id.section_divider);
				view.setTag(holder);
			}
			else {
				// ListView passes back only recycled views of the same view type, so a header
				// convertView carries a SectionHeaderHolder tag.
				holder = (SectionHeaderHolder)convertView.getTag();
				view = convertView;
			}
			bindSectionTitle(sections.valueAt(getSectionForPosition(position)), holder.titleView);
			// The divider is hidden only for a header at the very top.
			holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
			return view;
		}
	}

}
