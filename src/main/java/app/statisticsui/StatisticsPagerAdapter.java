package app.statisticsui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.geo.map.StatisticsDetailItem;
import com.selratia.base.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Pages of the map statistics card's detail section, one page per detail item (name, colour,
 * percentage and count). Setting the items through the delegate notifies the pager and its
 * observers, such as the page indicator.
 */
public final class StatisticsPagerAdapter extends PagerAdapter {
    public static final KProperty<Object>[] delegatedProperties;
    public static final Companion Companion = new Companion();

    public final LayoutInflater inflater;
    /**
     * Starts empty, so the pager shows no page until items are set.
     */
    public final ItemsDelegate itemsDelegate = new ItemsDelegate();

    public StatisticsPagerAdapter(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.inflater = inflater;
    }

    public static final class Companion {
    }

    /**
     * Holds the detail items; a change tells the adapter's observers.
     */
    public final class ItemsDelegate extends ObservableProperty<List<StatisticsDetailItem>> {
        ItemsDelegate() {
            super(Collections.<StatisticsDetailItem>emptyList());
        }

        public final void setValue(KProperty<?> property, List<StatisticsDetailItem> value) {
            setValue(StatisticsPagerAdapter.this, property, value);
        }

        @Override
        protected final void afterChange(KProperty<?> property, List<StatisticsDetailItem> oldValue, List<StatisticsDetailItem> newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            notifyDataSetChanged();
        }
    }

    public final List<StatisticsDetailItem> getItems() {
        return itemsDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public final int getCount() {
        return getItems().size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        StatisticsDetailItem item = getItems().get(position);
        View page = inflater.inflate(R.layout.statistics_detail_page, container, false);
        page.findViewById(R.id.statistics_detail_color).setBackgroundColor(item.color);
        ((TextView) page.findViewById(R.id.statistics_detail_name)).setText(item.name);
        ((TextView) page.findViewById(R.id.statistics_detail_percentage)).setText(item.percentages + "%");
        ((TextView) page.findViewById(R.id.statistics_detail_count)).setText(String.valueOf(item.count));
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on every change, since a page shows a fixed item.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    static {
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(StatisticsPagerAdapter.class, "items", "getItems()Ljava/util/List;", 0);
        Reflection.mutableProperty1(reference);
        delegatedProperties = new KProperty[]{reference};
    }
}
