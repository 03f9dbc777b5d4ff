/*
 * Shows one day's agenda in a multi-column list. A static loader helper queries
 * appointments_on_day/<day> and returns an interval-sorted set of AgendaItem. Its callbacks give
 * that set to a WeekViewAdapterHolder, which owns the list's adapters, and after a change of day
 * they mark the day's first timed or all-day appointment as selected. The day comes from the
 * arguments on first creation, from saved state after recreation, or from onDaySelected when the
 * parent passes on a selection, and each of these restarts the loader with the
 * "weekViewDateOffset" key. The holder is created in onCreateView, wired to the list in
 * onViewCreated and emptied in onDestroyView.
 */
package app.calendar.agenda;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import app.agenda.AgendaItem;
import app.agenda.Builders;

import app.agenda2.AgendaItems;
import app.agenda2.NextEventTimer;

import app.ui.tasks.AgendaAdapter;

import app.sync4.CrossProcessSyncStorage;
import app.onboarding.MultiCallback;
import com.selratia.base.util.RowListFunction;

import app.ui.main.LongRunningOperationToolbar;

import account.QueryParams;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.products.ProductDataSource;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.IntervalSortedSet;
import com.selratia.base.util.ViewUtils;
import com.selratia.base.widget.MultiColumnListView;
import com.selratia.base.widget.WeekView;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.ResultFunction;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import androidx.loader.content.Loader;

import org.joda.time.DateTime;

import provider.ModelRegistry;

import loaders.QueryLoader;
import loadercallbacks.LoaderHelper;

public class CalendarPreviewListFragment extends IntentFragment implements WeekView.Listener {
    /**
     * Day whose load last ran the first-appointment selection; comparing it with selectedDay keeps
     * later loads of the same day from changing the selection.
     */
    public DateTime lastLoadedDay;
    /**
     * Set by onDaySelected and cleared once a load for a new, non-null day has run the selection.
     */
    public boolean scrollPending;
    public DateTime selectedDay;
    public MultiColumnListView listView;
    public View footerView;
    public LongRunningOperationToolbar statusView;
    public final CalendarPreviewListFragment.OnDayLoaderCallbacks loaderCallbacks = new CalendarPreviewListFragment.OnDayLoaderCallbacks();
    public WeekViewAdapterHolder controller;
    /**
     * Static, so one helper serves every instance; each restart passes the calling fragment and
     * that fragment's own callbacks.
     */
    public static final CalendarPreviewListFragment.AppointmentsOnDayLoader onDayLoader = new CalendarPreviewListFragment.AppointmentsOnDayLoader();

    static final class AppointmentsOnDayLoader extends LoaderHelper<IntervalSortedSet<DateTime, AgendaItem>> {
        AppointmentsOnDayLoader() {
            super(1);
        }

        @Override
        public final Loader<IntervalSortedSet<DateTime, AgendaItem>> createLoader(Context context, Bundle bundle) {
            // Key written by onDaySelected and onCreate; a null day leaves the URI without a day
            // segment.
            DateTime dateTime = (DateTime) bundle.getSerializable("weekViewDateOffset");
            ModelRegistry.SingleUriBuilder path = ProviderTables.modelRegistry.child("appointments_on_day");
            if (dateTime != null) {
                String day = ProviderContract.Formatters.dateTime.print(dateTime);
                path = path.child(day);
            }
            Uri build = path.build();
            ArrayList list = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Binds each cursor row to an AgendaItem through the shared adapters.
            MultiCallback agendaItems = new MultiCallback(com.selratia.base.util.ModelRegistry.adapters, AgendaItem.class);
            QueryParams queryParams = new QueryParams(build, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9);
            ImmutableList copyOf = ImmutableList.copyOf(list);
            RowListFunction comparators = new RowListFunction(agendaItems);
            // Rows are read into agenda items, which the product data source lays out as the
            // day's agenda.
            ProductDataSource productDataSource = new ProductDataSource(context, build, 2);
            // Combines the row-to-item function with the data source's result function; the
            // QueryLoader runs queryParams and passes its rows through this pair.
            CrossProcessSyncStorage sqlLoader = new CrossProcessSyncStorage(comparators, new ResultFunction(productDataSource));
            return new QueryLoader<>(queryParams, copyOf, sqlLoader).build(context);
        }
    }

    class OnDayLoaderCallbacks implements LoaderHelper.Callbacks {
        @Override
        public final void onLoadFinished(Loader loader, Object obj) {

            // The holder replaces the list contents, and the loading indicator is then turned off
            // whatever the result.
            IntervalSortedSet<DateTime, AgendaItem> dayItems = (IntervalSortedSet) obj;
            CalendarPreviewListFragment.this.controller.setDayItems(dayItems);
            CalendarPreviewListFragment.this.statusView.setLoading(false);
            // Example: the user picks Tuesday after Monday was shown, so scrollPending is true and
            // lastLoadedDay (Monday) differs from selectedDay (Tuesday). lastLoadedDay becomes
            // Tuesday and the first appointment is selected. A later load for Tuesday finds the
            // two equal and leaves the selection alone.
            if (!Preconditions.areEqual(CalendarPreviewListFragment.this.lastLoadedDay, CalendarPreviewListFragment.this.selectedDay)) {
                CalendarPreviewListFragment.this.lastLoadedDay = CalendarPreviewListFragment.this.selectedDay;
                if (CalendarPreviewListFragment.this.scrollPending) {
                    if (CalendarPreviewListFragment.this.lastLoadedDay != null) {
                        // Find the first timed or all-day appointment of the loaded day.
                        ArrayList<AgendaItem> items = CalendarPreviewListFragment.this.controller.items;
                        AgendaItem item = null;
                        if (items != null) {
                            Iterator itemIterator = items.iterator();

                            // When the iterator runs out, item is reset to null, so a day holding
                            // only other item types selects nothing.
                            do {
                                if (!itemIterator.hasNext()) {
                                    item = null;
                                    break;
                                }

                                item = (AgendaItem) itemIterator.next();

                            } while (item.itemType != AgendaItem.ItemType.APPOINTMENT && item.itemType != AgendaItem.ItemType.ALL_DAY);
                        }

                        // The id is written into the inner AgendaAdapter and the wrapping adapter
                        // is notified so that rows redraw. This is skipped when onDestroyView has
                        // already cleared the adapters.
                        if (item != null) {
                            WeekViewAdapterHolder controller = CalendarPreviewListFragment.this.controller;
                            Long appointmentId = item.appointmentId;
                            AgendaAdapter dayAdapter = controller.dayAdapter;
                            if (dayAdapter != null) {
                                BaseAdapter adapter = controller.adapter;
                                if (adapter != null) {
                                    dayAdapter.selectedAppointmentId = appointmentId;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // Cleared even when no appointment was found, so the next load of this day
                        // does not try again.
                        CalendarPreviewListFragment.this.scrollPending = false;
                    } else {
                        // With no selected day the request stays pending for a later load.
                        CalendarPreviewListFragment.this.scrollPending = true;
                    }
                }
            }

        }

        @Override
        public final void onLoaderReset(Loader loader) {
            // Passing null makes the holder show an empty list rather than the stale day.
            CalendarPreviewListFragment.this.controller.setDayItems(null);

        }
    }

    @Override
    public final void onDaySelected(DateTime dateTime) {
        this.selectedDay = dateTime;
        // Marks that the next finished load should select the day's first appointment.
        this.scrollPending = true;
        // Before the fragment is added the day is only stored; onCreate then loads it, because it
        // keeps a selectedDay that is already set.
        if (this.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("weekViewDateOffset", dateTime);
            onDayLoader.restartLoader(this, bundle, this.loaderCallbacks);
        }
    }

    @Override
    public final void onWeekChanged(DateTime dateTime) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            // On first creation the argument is used only when onDaySelected has not already
            // supplied a day.
            if (this.selectedDay == null) {
                this.selectedDay = (DateTime) getArguments().getSerializable("extra_selected_day");
            }
        } else {
            // After recreation the day written by onSaveInstanceState takes precedence over the
            // arguments.
            this.selectedDay = (DateTime) bundle.getSerializable("saved_selected_day");
        }

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("weekViewDateOffset", this.selectedDay);
        // Runs on every creation path, so the list loads even if the parent never calls
        // onDaySelected.
        onDayLoader.restartLoader(this, bundle2, this.loaderCallbacks);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_calendar_preview_list, viewGroup, false);
        // Status view over the inflated layout, with the calendar-add icon and the
        // empty-appointments title; onLoadFinished switches its loading state off.
        this.statusView = new LongRunningOperationToolbar(this.getActivity(), inflate, Integer.valueOf(R.drawable.ic_material_calendar_add_72dp), R.string.empty_title_appointments, 0);
        this.listView = (MultiColumnListView) inflate.findViewById(android.R.id.list);
        // The list shows this view when its adapter has no items.
        this.listView.setEmptyView(inflate.findViewById(android.R.id.empty));
        this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Inflated with the list as parent for its layout params but not attached; onViewCreated
        // adds it as a footer.
        this.footerView = layoutInflater.inflate(R.layout.agenda_footer, this.listView, false);
        // A new holder for each view; its list and adapters are filled in by onViewCreated.
        this.controller = new WeekViewAdapterHolder();
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        WeekViewAdapterHolder controller = this.controller;
        // Stops the timer's pending refresh and drops its items and listener, as setDayItems does
        // before replacing it.
        NextEventTimer scroller = controller.scroller;
        if (scroller != null) {
            scroller.handler.removeCallbacks(scroller.refreshTask);
            scroller.items = null;
            scroller.listener = null;
            scroller.nextIndex = -1;
        }
        // Detaching the adapter and nulling the references lets the destroyed view and activity
        // go. With adapter null, a later setDayItems call does nothing.
        controller.listView.setAdapter(null);
        controller.items = null;
        controller.activity = null;
        controller.dayAdapter = null;
        controller.adapter = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Registered only while resumed; onResume registers it again.
        this.statusView.unregister();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.statusView.register();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreate after recreation.
        bundle.putSerializable("saved_selected_day", this.selectedDay);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Added as a footer that cannot be selected (the third argument is false), and before the
        // adapter is set at the end of this method.
        this.listView.addFooterView(this.footerView, null, false);
        WeekViewAdapterHolder controller = this.controller;
        controller.listView = this.listView;
        // Assumes the list's context is an Activity, because the adapters and the screen-size
        // check take it.
        controller.activity = (Activity) controller.listView.getContext();
        // Maps an item-type ordinal to the number of columns that type spans.
        HashMap map = new HashMap<>();
        // All-day items span two columns unless the screen is large.
        if (!ViewUtils.isLargeScreen(controller.activity)) {
            map.put(AgendaItem.ItemType.ALL_DAY.ordinal(), 2);
        }
        (controller.dayAdapter = new AgendaAdapter(controller.activity)).plainBackground = true;
        // Once adapter is non-null, setDayItems starts taking effect.
        controller.adapter = new MultiColumnListView.MultiColumnListAdapter<>(controller.activity, controller.dayAdapter, map);
        controller.listView.setAdapter(controller.adapter);
    }
}
