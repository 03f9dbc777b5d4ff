/*
 * Backs a list of notification sections as a flat sequence of AdapterItems, in which each section
 * header is followed by one item per pending notification. Every BaseAdapter query delegates to
 * the item at the given position, so the items decide counts, view types and enabled state. The
 * adapter also holds the section-to-view maps that SectionHeaderItem fills and
 * DismissSectionClickListener reads. notificationCenter must be assigned before rebuildItems or
 * getWrappedView is called.
 */
package app.notificationcenter;

import optional.Absent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import app.database2.DispatchAdapter;
import app.notifications5.NotificationViewHolderFactory;
import app.notifications4.NotificationSection;

import com.squareup.otto.Bus;

import com.selratia.base.notifications.center.NotificationCenter;
import com.selratia.base.notifications.center.CenterNotification;
import com.selratia.base.notifications.center.NotificationId;
import com.selratia.base.util.SwipeDismissTouchListener;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.HashBiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import mentions.MentionResolver;
import notifications.PendingNotifications;
import optional.Optional;

public final class NotificationAdapter extends BaseAdapter implements SwipeDismissTouchListener.ViewProvider {

    /**
     * Allows fetching the wrapped view.
     * @return the wrapped view if one is present (i.e. section header for single notification sections), an absent value otherwise.
     */
    @Override
    public Optional<View> getWrappedView(View v) {
        // Returns a section's header view only when that section has exactly one child. A view
        // whose section has 1 child gives that header, or absent if no header is recorded; a
        // section with 3 children gives absent.
        final NotificationSection section = sectionByView.get(v);
        if(null != section && 1 == notificationCenter.getNumberOfChildrenForSection(section))
            return Optional.fromNullable(viewsBySection.get(section));

        return (Optional<View>) (Optional) Absent.INSTANCE;
    }

    public static final int HEADER_VIEW_TYPE = 0;
    final DismissSectionClickListener dismissClickListener;
    /**
     * One-to-one between sections and header views; SectionHeaderItem clears a recycled view's old
     * entry before it rebinds the view.
     */
    final HashBiMap<NotificationSection, View> viewsBySection;
    /**
     * Maps row views to their section; DismissSectionClickListener scans it to find every view of
     * a dismissed section.
     */
    final HashMap<View, NotificationSection> sectionByView;

    public Listener sectionIdProvider;
    public NotificationCenter notificationCenter;

    final NotificationViewHolderFactory presenter;
    public final ArrayList<AdapterItem> items;

    final LayoutInflater inflater;

    public NotificationAdapter(Bus cardDependency, FragmentActivity activity, ViewGroup parent, MentionResolver mentionResolver) {
        this.dismissClickListener = new DismissSectionClickListener();
        dismissClickListener.adapter = this;
        this.viewsBySection = HashBiMap.create();
        this.sectionByView = new HashMap<>();
        sectionIdProvider = new DispatchAdapter(9);
        items = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
        this.presenter = new NotificationViewHolderFactory(cardDependency, parent, inflater, mentionResolver);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position, and headers, which keep
        // the default isSelectable, report false.
        return false;
    }

    public void rebuildItems() {
        final ArrayList<AdapterItem> items = this.items;
        items.clear();

        for (PendingNotifications sections : notificationCenter.listAll()) {
            final SectionHeaderItem sectionItem = new SectionHeaderItem(this, sections.store);
            items.add(sectionItem);
            // Iterates a copy of the pending notifications, so changes to sections.pending during
            // the loop don't change which items are added.
            final ImmutableList<CenterNotification> pending = new ImmutableList.Builder<CenterNotification>().addAll(sections.pending).build();
            for (CenterNotification notification : pending) {
                items.add(new NotificationItemBinder(this, sectionItem, notification));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).inflateView(convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // Each item's getViewType must be below this count, because recycled views are pooled by
        // type.
        return NotificationViewTypes.VIEW_TYPE_COUNT;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not stable; items that keep AdapterItem's default id all report Long.MIN_VALUE.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).isSelectable();
    }

    public interface Listener
    {
        void onSectionsDismissed(Collection<NotificationId> ids);
    }
}
