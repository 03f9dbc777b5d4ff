/*
 * Lets the user choose which calendar is primary, or choose none. The list shows a fixed "none"
 * row and a divider as headers, then sectioned calendar rows filled by a loader over calendar
 * settings. A tap that would change the choice opens a confirmation dialog targeting this
 * fragment, while a tap on the current choice just finishes the activity. The confirmed result
 * comes back through `onActivityResult`, which writes the change with content updates.
 * `hasPrimaryCalendar`, refreshed on each load, decides whether tapping the none row needs
 * confirmation.
 */
package app.appointments.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import binding.AdapterBinder;
import app.sync4.CrossProcessSyncStorage;
import account.QueryParams;
import loaders.QueryLoader;
import agenda.ItemPredicate;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import app.telderen.fetchers.ValueMapper;
import app.helpers.ArrayUtils;
import com.selratia.base.R;
import com.selratia.base.api.model.Calendar;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.util.ArgumentsIntentFragment;
import com.selratia.base.util.SectionGrouper;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class PrimaryCalendarFragment extends ArgumentsIntentFragment {
    /**
     * Last mapping step applied to loaded rows, after `NAME_FORMATTER`.
     */
    public static final SwitchFunction CALENDAR_MAPPER = new SwitchFunction(1);

    /**
     * Data for one calendar row. `calendarId` is both the adapter's stable id and the value sent
     * through the confirmation intent. `isPrimary` decides whether tapping the row opens a dialog
     * or finishes.
     */
    public static final class CalendarItem {
        public String accountName;
        public String name;
        public long calendarId;
        public String ownerInfo;
        public boolean isPrimary;
    }

    public CalendarAdapter adapter;
    public CalendarOptionViewHolder noneCalendarHolder;
    /**
     * Stays false until the first load finishes, so a tap on the none row before then finishes the
     * activity without a dialog.
     */
    public boolean hasPrimaryCalendar;

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        // The none row is matched by view identity because it is a header view, not a
        // `CalendarItem`.
        if (v == noneCalendarHolder.root) {
            if (hasPrimaryCalendar) {
                // Request code 0 carries no result intent; `onActivityResult` answers it by only
                // clearing the primary flag.
                ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(new ConfirmationDialogFragment.DialogSpecBuilder().setTitleResId(R.string.primary_calendar_change_title).setMessageResId(R.string.primary_calendar_change_to_none_message).build(),
                        this, 0, null)
                        .show(getFragmentManager(), "ConfirmationDialogFragment");
                return;
            }
        } else {
            final CalendarItem calendarItem = (CalendarItem) l.getItemAtPosition(position);

            // `checkNotNull` throws `NullPointerException` if the position yields no item.
            if (!Preconditions.checkNotNull(calendarItem).isPrimary) {
                ConfirmationDialogFragment.DialogSpecBuilder dialogSpecBuilder = new ConfirmationDialogFragment.DialogSpecBuilder();
                dialogSpecBuilder.setTitleResId(R.string.primary_calendar_change_title).setMessageResId(R.string.primary_calendar_change_message);
                // Request code 1 carries the calendar id under `EXTRA_CALENDAR_ID`, which
                // `onActivityResult` reads back.
                ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForTargetFragment(dialogSpecBuilder.build(), this, 1, new Intent().putExtra("EXTRA_CALENDAR_ID", calendarItem.calendarId)).show(getFragmentManager(), "ConfirmationDialogFragment");

                return;
            }
        }

        // Reached when the tap keeps the current choice: the none row while no calendar is
        // primary, or a calendar that is already primary.
        getActivity().finish();
    }

    /**
     * Resets `is_primary` to 0 and raises `modified_flag` to 1 on every calendar settings row
     * currently selected by `is_primary=1`.
     */
    public final void clearPrimaryCalendar() {
        final ContentUpdate update = new ContentUpdate(ProviderContract.CalendarSettings.CONTENT_URI);
        ContentValuesHelper.put(update.values, 0, "is_primary");
        ContentValuesHelper.put(update.values, 1, "modified_flag");
        update.selection.add("is_primary=?", new Integer[]{1});
        update.execute(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment host adds the returned view.
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Items are grouped into sections by the grouper built from SwitchFunction(2).
        adapter = new CalendarAdapter(getActivity(),
                new SectionGrouper<>(new SwitchFunction(2), com.google.common.collect.Ordering.natural()));

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Rebuilt on each activity creation; its `root` is the view that `onListItemClick`
        // compares against.
        noneCalendarHolder = new CalendarOptionViewHolder(inflater, getListView());
        noneCalendarHolder.primaryText.setText(R.string.none_calendar);
        noneCalendarHolder.secondaryText.setText(R.string.none_calendar_description);
        noneCalendarHolder.secondaryText.setVisibility(View.VISIBLE);

        final AdapterBinder headerFooterAdapter = new AdapterBinder();
        // Header order is the none row, then the divider, then the calendar adapter's rows. Each
        // view is added with a different boolean flag.
        headerFooterAdapter.addView(noneCalendarHolder.root, true);
        headerFooterAdapter.addView(LayoutInflater.from(getActivity()).inflate(R.layout.info_divider, getListView(), false), false);
        headerFooterAdapter.setAdapter(adapter);
        setListAdapter(headerFooterAdapter);

        // Loader id 0; `initLoader` reuses an existing loader with that id instead of starting a
        // new query.
        getLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    public final LoaderManager.LoaderCallbacks<List<CalendarItem>> loaderCallbacks = new LoaderManager.LoaderCallbacks<List<CalendarItem>>() {
        @Override
        public Loader<List<CalendarItem>> onCreateLoader(final int id, final Bundle args) {
            final Uri uri = ProviderContract.CalendarSettings.CONTENT_URI;
            final ArrayList<Object> list = new ArrayList<>();
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            // Two selection clauses, on `integrated` and `writeable`, each bound to 1.
            selection.add("integrated=?", new Integer[]{1});
            selection.add("writeable=?", new Integer[]{1});
            final ValueMapper reader = IntegrationFunctions.PRIMARY_FILTER;
            // The projection comes from an empty builder and the sort order is null.
            final QueryParams query = new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9);
            final FragmentActivity activity = PrimaryCalendarFragment.this.getActivity();
            // Loaded rows pass through `NAME_FORMATTER` and then `CALENDAR_MAPPER`, in that order.
            return new QueryLoader<>(query, com.google.common.collect.ImmutableList.copyOf(list),
                    new CrossProcessSyncStorage(new com.selratia.base.util.ResultFunction(reader),
                            new com.selratia.base.util.ResultFunction(new DispatchingFunction(activity, 1))))
                    .map(IntegrationFunctions.NAME_FORMATTER).map(CALENDAR_MAPPER)
                    .observe(ProviderContract.CalendarList.CONTENT_URI)
                    .create(PrimaryCalendarFragment.this.getActivity());
        }

        @Override
        public void onLoadFinished(final Loader<List<CalendarItem>> loader, final List<CalendarItem> data) {
            // Recomputed on every load, so it tracks the latest data set that `onListItemClick`
            // consults.
            hasPrimaryCalendar = ArrayUtils.anyMatch(com.google.common.collect.FluentIterable.from(data).toSet(), new ItemPredicate(11));
            adapter.setItems(data);
        }

        @Override
        public void onLoaderReset(final Loader<List<CalendarItem>> loader) {
            // Only the adapter is cleared; `hasPrimaryCalendar` keeps its last value.
            adapter.setItems(null);
        }
    };

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled dialogs write nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0:
                    clearPrimaryCalendar();
                    break;
                case 1:
                    // Falls back to 0 if the extra is missing.
                    final long calendarId = data.getLongExtra("EXTRA_CALENDAR_ID", 0L);
                    // Clearing must come first. Its selection is `is_primary=1`, so running it
                    // after the set below would also reset the calendar just marked primary. In
                    // this order the old primary loses the flag and then the chosen calendar gains
                    // it.
                    clearPrimaryCalendar();
                    // URI of the single `Calendar` row with the chosen id, updated on its own.
                    final Uri calendarUri = ProviderTables.modelRegistry.forModel(Calendar.class).withId(calendarId).build();
                    final ContentUpdate update = new ContentUpdate(calendarUri);
                    ContentValuesHelper.put(update.values, 1, "is_primary");
                    ContentValuesHelper.put(update.values, 1, "modified_flag");
                    update.execute(getActivity());
                    break;
            }
        }
    }

    /**
     * Sectioned adapter over `CalendarItem` values that uses `CalendarViewHolder` rows and
     * calendar ids as row ids.
     */
    public final class CalendarAdapter extends SectionedListAdapter {

        public CalendarAdapter(final Context context, final SectionGrouper<CalendarItem, ?> sectionGrouper) {
            super(context, sectionGrouper);
        }

        @Override
        public final void bindViewHolder(final ListItemHolder holder, final Object item) {
            final CalendarItem calendarItem = (CalendarItem) item;
            final CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;

            calendarViewHolder.name.setText(calendarItem.name);
            calendarViewHolder.ownerInfoText.setText(calendarItem.ownerInfo);
            // A null owner hides the line, so a recycled row shows no stale owner text.
            calendarViewHolder.ownerInfoText.setVisibility(calendarItem.ownerInfo == null ? View.GONE : View.VISIBLE);
        }

        @Override
        public final ListItemHolder createViewHolder(final ViewGroup parent) {
            final CalendarViewHolder calendarViewHolder = new CalendarViewHolder(context, parent);
            // Every row created here hides its checkbox wrapper; selection happens only through
            // row taps in `onListItemClick`.
            calendarViewHolder.root.findViewById(R.id.checkbox_wrapper).setVisibility(View.GONE);
            return calendarViewHolder;
        }

        @Override
        public final boolean hasStableIds() {
            // Valid only while each loaded calendar has a distinct `calendarId`, because that
            // value is returned as the row id.
            return true;
        }

        @Override
        public final long getItemId(final int position) {
            return ((CalendarItem) getItem(position)).calendarId;
        }
    }
}
