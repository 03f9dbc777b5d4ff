package app.datefilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.filtering.model.ActionBarFilterWithDateRange;
import com.selratia.base.telderen.RangeValue;
import com.selratia.base.telderen.values.DateRangeValue;
import com.selratia.base.telderen.values.DynamicDateRangeValue;
import com.selratia.base.util.ObservableValue;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.Calendar;

import app.bookings2.DatePickerDateSetListener;
import app.hilt2.ClickHandler;
import app.ui.main.DateTimePickers;
import brirotec.SharedInstances;
import optional.Absent;

/**
 * DateRangeFilterActivity's screen: the filter's predefined ranges (PredefinedRangePicker) above a
 * custom range that the switch opens (DateRangeController, with a date picker for each bound).
 * Both report on the shared bus; the last range chosen goes back to the filters screen, under
 * "result_action_bar_filter" as the other filter screens return theirs, when the user leaves.
 */
public final class DateRangeFilterFragment extends Fragment {
    public final Bus eventBus = SharedInstances.instance;
    public ActionBarFilterWithDateRange filter;
    public PredefinedRangePicker predefinedRangePicker;
    public DateRangeController dateRangeController;
    /** The range to hand back: the last non-empty one reported, or none once it was cleared. */
    public RangeValue selectedValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter = requireActivity().getIntent().getParcelableExtra("extra_action_bar_filter");
        selectedValue = filter.getRangeValue();
        predefinedRangePicker = new PredefinedRangePicker(selectedValue);
        dateRangeController = new DateRangeController(selectedValue);
        eventBus.register(this);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                applyRange();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_date_range_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        PredefinedDateRange[] values = PredefinedDateRange.values();
        // _NONE is the "nothing selected" entry and has no label, so it is not listed.
        PredefinedDateRange[] ranges = Arrays.copyOfRange(values, 1, values.length);
        ListView list = view.findViewById(R.id.predefined_date_ranges);
        predefinedRangePicker.adapter = predefinedRangePicker.new PredefinedRangeAdapter(activity, ranges);
        list.setAdapter(predefinedRangePicker.adapter);
        list.setOnItemClickListener(predefinedRangePicker);

        DateRangeController controller = dateRangeController;
        controller.container = view;
        controller.toggle = view.findViewById(R.id.custom_date_range_switch);
        controller.toggle.setOnClickListener(new ClickHandler(9, controller));
        controller.startDate = createPicker(activity, view.findViewById(R.id.from_value), view.findViewById(R.id.from_time), new DateRangeCallback(0, controller), "date_range_from");
        controller.endDate = createPicker(activity, view.findViewById(R.id.to_value), view.findViewById(R.id.to_time), new DateRangeCallback(1, controller), "date_range_to");
        // A custom range that the filter already holds opens the custom section with its dates.
        if (controller.customRange != null) {
            controller.setExpanded(true, true);
        }
    }

    private static DateTimePickers createPicker(FragmentActivity activity, TextView dateView, TextView timeView,
                                                ObservableValue.Listener<Calendar> onChange, String tag) {
        ObservableValue<Calendar> date = new ObservableValue<>(null);
        DateTimePickers.DatePickerDialogFragment datePicker = new DateTimePickers.DatePickerDialogFragment(activity, date, false);
        datePicker.listener = new DatePickerDateSetListener(datePicker);
        dateView.setOnClickListener(datePicker);
        return new DateTimePickers(activity, dateView, timeView, Absent.INSTANCE, Absent.INSTANCE, date, null, onChange, tag, null);
    }

    /**
     * A range reported by either part becomes the one to return; an empty report clears it only
     * when it comes from the part that chose it (the custom section closing, or the selected
     * predefined range tapped again).
     */
    @Subscribe
    public void onDateRangeChanged(DateRangeEvent event) {
        if (event.value != null) {
            selectedValue = event.value;
        } else if (event.type == DateRangeEvent.Type.CUSTOM ? selectedValue instanceof DateRangeValue : selectedValue instanceof DynamicDateRangeValue) {
            selectedValue = null;
        }
    }

    /** Hands the chosen range back in the filter and closes the screen. */
    public void applyRange() {
        filter.setFilterValue(selectedValue, true);
        Intent result = new Intent();
        result.putExtra("result_action_bar_filter", filter);
        Activity activity = requireActivity();
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        eventBus.unregister(predefinedRangePicker);
        eventBus.unregister(dateRangeController);
        super.onDestroy();
    }
}
