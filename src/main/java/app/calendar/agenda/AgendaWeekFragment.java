/*
 * Shows a week strip (WeekView) above a child list fragment that lists the selected day's
 * appointments. The week view reports to this fragment: a selected day is stored and passed on to
 * the child, and a week change restarts a loader for that week's appointment periods. The loaded
 * intervals are written into a HighlightedDays object that the week view was given as its
 * provider, and the view is then refreshed. Android calls onViewCreated, which finds weekView,
 * before onActivityCreated, which uses it to seed the selection, add the listener, create or
 * re-find the child and install the highlight provider.
 */
package app.calendar.agenda;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import app.agenda.Builders;
import app.agenda.HighlightedDays;

import app.adapters.DispatchFunction;

import binding.ModelBinding;

import account.QueryParams;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.R;
import com.selratia.base.loaders.ResettingLoader;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.widget.DayOfMonthDrawable;
import com.selratia.base.widget.WeekView;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import java.util.ArrayList;
import java.util.List;

import androidx.loader.content.Loader;

import org.chalup.microorm.MicroOrm;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import provider.ModelRegistry;

import loaders.QueryLoader;

public class AgendaWeekFragment extends IntentFragment implements WeekView.Listener {
    /**
     * Acts as both the loader helper and its own callbacks, which is why onWeekChanged passes it
     * twice.
     */
    public final AgendaPeriodLoader periodLoader = new AgendaPeriodLoader();
    public CalendarPreviewListFragment calendarPreview;
    public WeekView weekView;
    /**
     * Shared with weekView from onActivityCreated on; the loader replaces its intervals list
     * instead of editing it.
     */
    public HighlightedDays eventsProvider;
    /**
     * Last day reported by the week view; it is given to the child as its starting day when the
     * child is first created.
     */
    public DateTime selectedDay;

    private class AgendaPeriodLoader extends ResettingLoader {
        private AgendaPeriodLoader() {
            super(0);
        }

        @Override
        public final Loader<List<Interval>> createLoader(Context context, Bundle bundle) {
            // Key written by onWeekChanged; if it is missing, the URI has no day segment and the
            // query covers whatever the bare path returns.
            DateTime dateTime = (DateTime) bundle.getSerializable("selected_week_day_start");
            ModelRegistry.SingleUriBuilder path = ProviderTables.modelRegistry.child("appointments_periods");
            if (dateTime != null) {
                // The week's start is formatted with the provider's shared formatter and added as
                // a path segment, giving appointments_periods/<formatted day>.
                String day = ProviderContract.Formatters.dateTime.print(dateTime);
                path = path.child(day);
            }
            Uri uri = path.build();
            // The list, projection and selection are left empty, so the week's range comes only
            // from the URI path.
            ArrayList list = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            MicroOrm adapters = com.selratia.base.util.ModelRegistry.adapters;
            // Each row is bound to a HighlightedDays.Bounds; the mapping through EMPTY_BOUNDS then
            // yields the List<Interval> that the return type promises, built against the host
            // activity.
            ModelBinding mapper = DispatchFunction.newBinding(adapters, adapters, HighlightedDays.Bounds.class);
            return new QueryLoader<>(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(mapper)).map(HighlightedDays.EMPTY_BOUNDS)
                    .build(AgendaWeekFragment.this.getActivity());
        }

        @Override
        public final void onLoadFinished(Loader loader, Object obj) {
            List<Interval> list = (List) obj;
            // The list is replaced before refresh() so that the redraw reads the new week's
            // intervals.
            AgendaWeekFragment.this.eventsProvider.intervals = list;
            AgendaWeekFragment.this.weekView.refresh();
        }

        @Override
        public final void onLoaderReset(Loader loader) {
            // An empty list is used rather than null; unlike onLoadFinished, this does not refresh
            // the view.
            AgendaWeekFragment.this.eventsProvider.intervals = ImmutableList.of();
        }
    }

    @Override
    public final void onDaySelected(DateTime dateTime) {
        this.selectedDay = dateTime;
        // calendarPreview stays null until onActivityCreated creates or finds it, so earlier
        // selections are only stored.
        CalendarPreviewListFragment calendarPreviewListFragment = this.calendarPreview;
        if (calendarPreviewListFragment != null) {
            calendarPreviewListFragment.onDaySelected(dateTime);
        }
    }

    @Override
    public final void onWeekChanged(DateTime dateTime) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_week_day_start", dateTime);
        // Restarting, rather than only starting, drops the query for the previous week so that its
        // result cannot overwrite the new one.
        this.periodLoader.restartLoader(this, bundle, this.periodLoader);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // A null bundle means first creation: the week view is seeded from the
        // "extra_selected_day" argument. After recreation the week view is left as restored.
        if (bundle == null) {
            this.weekView.setSelectedDay((DateTime) getArguments().getSerializable("extra_selected_day"));
        }
        this.weekView.addListener(this);
        // On first creation the child is added with selectedDay under the key the child reads in
        // its onCreate. After recreation the fragment manager has already restored the child, so
        // it is looked up by container id; adding it again would stack a second copy.
        if (bundle == null) {
            DateTime dateTime = this.selectedDay;
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("extra_selected_day", dateTime);
            CalendarPreviewListFragment calendarPreviewListFragment = new CalendarPreviewListFragment();
            calendarPreviewListFragment.setArguments(bundle2);
            this.calendarPreview = calendarPreviewListFragment;
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = Builders.beginTransaction(childFragmentManager, childFragmentManager);
            transaction.add(R.id.calendar_preview_container, this.calendarPreview, null);
            transaction.commit();
        } else {
            this.calendarPreview = (CalendarPreviewListFragment) getChildFragmentManager().findFragmentById(R.id.calendar_preview_container);
        }
        // A new provider is made on each call, and the loader callbacks write into whichever one
        // is current.
        HighlightedDays highlightedDays = new HighlightedDays();
        this.eventsProvider = highlightedDays;
        this.weekView.setEventsScheduledProvider(highlightedDays);
        // Needed for onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected to be
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.calendar_today, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_calendar_preview_conatiner, viewGroup, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_calendar_today) {
            // The "today" item moves the week view's selection to the current date-time and
            // consumes the event; other items go to the superclass.
            this.weekView.setSelectedDay(new DateTime());
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // getActivity() is null while detached, so the icon is only set when attached. The cast
        // assumes an AppCompatActivity with a support action bar, whose themed context styles the
        // day-of-month icon.
        if (getActivity() != null) {
            menu.findItem(R.id.menu_calendar_today).setIcon(new DayOfMonthDrawable(((AppCompatActivity) getActivity()).getSupportActionBar().getThemedContext()));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must be assigned here, because onActivityCreated runs later and uses weekView straight
        // away.
        this.weekView = (WeekView) view.findViewById(R.id.agenda_week_view);
    }
}
