/*
 * Renders one section header row: it inflates or reuses a header view, records that view as the
 * section's view in the adapter, and binds the title, the icon and the dismiss control.
 */
package app.notificationcenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.notifications4.NotificationSection;

import com.selratia.base.R;
import com.google.common.collect.HashBiMap;

public final class SectionHeaderItem extends AdapterItem {

    public final NotificationSection section;
    private final NotificationAdapter adapter;

    SectionHeaderItem(NotificationAdapter adapter, NotificationSection section)
    {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public View inflateView(View convertView, ViewGroup parent) {
        final NotificationAdapter adapter = this.adapter;
        View sectionHeaderView;
        SectionHeaderHolder holder;

        // A null convertView means a new header is inflated without attaching it to parent, with
        // its holder stored as the tag. Otherwise the view is taken as a recycled header that
        // carries that holder, which the list guarantees by recycling per view type.
        if(null == convertView)
        {
            sectionHeaderView = adapter.inflater.inflate(R.layout.item_notification_section_header, parent, false);
            holder = new SectionHeaderHolder();
            holder.titleView = (TextView)sectionHeaderView.findViewById(R.id.notification_section_title);
            holder.dismissView = sectionHeaderView.findViewById(R.id.dismiss_all);
            holder.iconView = ((ImageView)sectionHeaderView.findViewById(R.id.notification_section_icon));
            sectionHeaderView.setTag(holder);
        }
        else
        {
            // HashBiMap.put throws if the view is still bound to another section, so the old entry
            // of a recycled view is dropped first.
            adapter.viewsBySection.inverse().remove(convertView);
            sectionHeaderView = convertView;
            holder = (SectionHeaderHolder)sectionHeaderView.getTag();
        }

        final NotificationSection section = this.section;
        adapter.viewsBySection.put(section, sectionHeaderView);
        holder.titleView.setText(section.title);
        // The dismiss listener reads this item back from the tag to learn which section to remove.
        holder.dismissView.setTag(this);
        holder.dismissView.setOnClickListener(adapter.dismissClickListener);
        holder.iconView.setImageResource(section.icon);
        return sectionHeaderView;
    }

    @Override
    public int getViewType() {
        return NotificationAdapter.HEADER_VIEW_TYPE;
    }
}
