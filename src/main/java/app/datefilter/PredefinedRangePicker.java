/*
 * Shows the preset date ranges as a single-choice list and keeps the choice in step with the
 * custom range over the shared event bus. The constructor maps an incoming dynamic value's name to
 * a preset and registers for events. The adapter draws each row with its radio checked when it
 * matches selected. A click toggles the choice and posts it as a PREDEFINED event, while a
 * non-null CUSTOM event clears the choice and posts an empty PREDEFINED event.
 */
package app.datefilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.values.DynamicDateRangeValue;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import brirotec.SharedInstances;

public final class PredefinedRangePicker implements AdapterView.OnItemClickListener {
    /**
     * Assigned from outside; onItemClick needs it non-null, while onDateRangeChanged checks for
     * null.
     */
    public PredefinedRangeAdapter adapter;
    public final Bus eventBus = SharedInstances.instance;
    /**
     * Set by the constructor to a preset or _NONE, then changed by clicks and custom-range events.
     */
    public PredefinedDateRange selected;

    public final class PredefinedRangeAdapter extends BaseAdapter {
        public final Context context;
        public final LayoutInflater inflater;
        public final PredefinedDateRange[] items;

        public final class ViewHolder {
            public final TextView label;
            public final RadioButton radioButton;

            public ViewHolder(View view) {
                this.label = (TextView) view.findViewById(R.id.label);
                this.radioButton = (RadioButton) view.findViewById(R.id.radio_button);
            }
        }

        public PredefinedRangeAdapter(Context context, PredefinedDateRange[] items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public final int getCount() {
            return this.items.length;
        }

        @Override
        public final Object getItem(int i) {
            return this.items[i];
        }

        /**
         * Every row reports id 0, so ids cannot tell rows apart.
         */
        @Override
        public final long getItemId(int i) {
            return 0;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row keeps its ViewHolder in the tag, so the child views are looked up
            // only when a row is first inflated.
            if (view == null) {
                view = this.inflater.inflate(R.layout.filter_item, viewGroup, false);
                view.setTag(new ViewHolder(view));
            }
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            PredefinedDateRange predefinedDateRange = this.items[i];
            viewHolder.label.setText(this.context.getString(predefinedDateRange.getLabelResId()));
            RadioButton radioButton = viewHolder.radioButton;
            radioButton.setVisibility(View.VISIBLE);
            radioButton.setChecked(PredefinedRangePicker.this.selected == predefinedDateRange);
            // Not clickable, so the radio only mirrors selected.
            radioButton.setClickable(false);
            return view;
        }
    }

    public PredefinedRangePicker(RangeValue rangeValue) {
        if (rangeValue instanceof DynamicDateRangeValue) {
            DynamicDateRangeValue dynamicDateRangeValue = (DynamicDateRangeValue) rangeValue;
            PredefinedDateRange predefinedDateRange;
            String dynamicFilterValueName = dynamicDateRangeValue.getDynamicFilterValueName();
            // Names outside the six listed map to _NONE, as does any value that is not a
            // DynamicDateRangeValue.
            switch (dynamicFilterValueName) {
                case "last_month":
                    predefinedDateRange = PredefinedDateRange.LAST_MONTH;
                    break;
                case "this_week":
                    predefinedDateRange = PredefinedDateRange.THIS_WEEK;
                    break;
                case "this_year":
                    predefinedDateRange = PredefinedDateRange.THIS_YEAR;
                    break;
                case "this_month":
                    predefinedDateRange = PredefinedDateRange.THIS_MONTH;
                    break;
                case "last_week":
                    predefinedDateRange = PredefinedDateRange.LAST_WEEK;
                    break;
                case "last_year":
                    predefinedDateRange = PredefinedDateRange.LAST_YEAR;
                    break;
                default:
                    predefinedDateRange = PredefinedDateRange._NONE;
                    break;
            }
            this.selected = predefinedDateRange;
        } else {
            this.selected = PredefinedDateRange._NONE;
        }
        this.eventBus.register(this);
    }

    @Subscribe
    public void onDateRangeChanged(DateRangeEvent dateRangeEvent) {
        // A custom range with a value replaces any preset: the list redraws with no radio checked,
        // and an empty PREDEFINED event reports that no preset is active, which
        // DateRangeController skips because the value is null.
        if (dateRangeEvent.type == DateRangeEvent.Type.CUSTOM && dateRangeEvent.value != null) {
            this.selected = PredefinedDateRange._NONE;
            BaseAdapter baseAdapter = this.adapter;
            if (baseAdapter != null) {
                baseAdapter.notifyDataSetChanged();
            }
            this.eventBus.post(new DateRangeEvent(DateRangeEvent.Type.PREDEFINED, null));
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        PredefinedDateRange predefinedDateRange = this.selected;
        PredefinedDateRange clicked = (PredefinedDateRange) adapterView.getItemAtPosition(i);
        // clicking the selected entry again clears the selection
        if (predefinedDateRange == clicked) {
            this.selected = PredefinedDateRange._NONE;
        } else {
            this.selected = clicked;
        }
        // The list redraws before the event goes out; a cleared choice posts a null value through
        // _NONE.toRangeValue.
        this.adapter.notifyDataSetChanged();
        this.eventBus.post(new DateRangeEvent(DateRangeEvent.Type.PREDEFINED, this.selected.toRangeValue()));
    }
}
