/*
 * Lets the user set up or edit one calendar integration: choose which of its calendars are
 * integrated, rename it, pick a primary calendar when adding, or unlink it. The hosting intent's
 * action picks the mode, INSERT to add or EDIT to change, and its data URI names the integration
 * row. Three loaders feed shared fields. The calendar loader fills the checkable list and the
 * primary-calendar spinner, the account loader fills the display name and sets nameEdited, and the
 * integration loader reports whether an integrated primary calendar already exists. Saving writes
 * the name, then flips the integrated flag only on calendars whose checked state differs from the
 * baseline taken at first load, and finishes the activity.
 */
package app.appointments.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapters.DispatchFunction;
import app.agenda2.AgendaDependencies;
import app.visits.minimap.DelegatingCallback;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.SelectionBuilder;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.LanguageChangedEvent;
import app.analytics.events.IntegrationType;
import agenda.ItemPredicate;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import app.cards.DispatchingClickListener;
import app.ui.tasks.PrependedRowCursorAdapter;
import app.ui.tasks.SelectionAdapter;
import loaders.QueryLoader;
import app.telderen.fetchers.ValueMapper;
import app.sync4.CrossProcessSyncStorage;
import checks.Preconditions;
import com.google.common.primitives.Longs;
import provider.ModelRegistry;
import account.QueryParams;
import app.types.CalendarAccountType;

import com.selratia.base.R;
import com.selratia.base.api.model.Calendar;
import com.selratia.base.api.model.CalendarsIntegration;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.RowTypes;
import com.selratia.base.util.SetUtils;
import com.selratia.base.widget.LinearListLayout;
import com.selratia.base.widget.NullableEditText;
import com.google.common.collect.UnmodifiableIterator;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.selratia.base.util.ResultFunction;
import com.selratia.base.util.RowListFunction;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the item click listener of calendarsList, so tapping a row toggles its check through
 * onItemClick.
 */
public class CalendarIntegrationFragment extends HiltCalendarIntegrationFragment implements AdapterView.OnItemClickListener {
    public static final ValueMapper INTEGRATED_SORTER = new ValueMapper(24);
    /**
     * Used for the analytics events sent on save and unlink. This class reads it but never assigns
     * it, so it must be set before either path runs.
     */
    public AgendaDependencies analyticsTracker;

    /**
     * Shown only in EDIT mode. Once the account loads, it is enabled only for Google-backed
     * integrations.
     */
    public Button unlinkButton;
    public CalendarListAdapter calendarAdapter;

    public View calendarsLoadingSection;

    public LinearListLayout calendarsList;
    public NullableEditText displayNameField;
    public Intent integrationIntent;
    /**
     * Set to TRUE when the loaded integration's status is "created" and to FALSE for any other
     * status. It is null before the load and after a reset. Saving goes ahead only when it equals
     * FALSE.
     */
    public Boolean nameEdited;

    public View primaryCalendarSection;
    /**
     * Id of the calendar chosen in the spinner, or null when none is chosen. The list disables
     * that row and keeps it checked.
     */
    public Long primaryCalendarId;

    public Spinner primaryCalendarSpinner;
    public PrependedRowCursorAdapter primaryCalendarAdapter;
    public String accountName;
    private static final String STATE_INITIALLY_INTEGRATED_CALENDARS = "STATE_INITIALLY_INTEGRATED_CALENDARS";
    public static final ValueMapper SELECTION_SORTER = new ValueMapper(23);
    /**
     * Baseline set of calendar ids that were already integrated. It is taken once, on the first
     * non-empty load in EDIT mode, and kept across recreation through the saved state. Save diffs
     * the checked ids against it.
     */
    public AbstractCollection initiallyIntegratedIds;
    /**
     * Holds the two loader results that decide whether the primary-calendar section is shown.
     */
    public final SectionVisibilityController visibilityController = new SectionVisibilityController();
    /**
     * Loader 1: loads the integration row named by the intent's data URI.
     */
    public final LoaderManager.LoaderCallbacks accountLoaderCallbacks = new LoaderManager.LoaderCallbacks<CalendarsIntegration>() {
        @Override
        public Loader<CalendarsIntegration> onCreateLoader(int i, Bundle bundle) {
            Uri data = CalendarIntegrationFragment.this.integrationIntent.getData();
            ArrayList list = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            QueryLoader builder = new QueryLoader<>(new QueryParams(data, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(DispatchFunction.newBinding(com.selratia.base.util.ModelRegistry.adapters, com.selratia.base.util.ModelRegistry.adapters, CalendarsIntegration.class))).transform(new com.selratia.base.provider.handlers.ValueMapper(15));
            FragmentActivity activity = CalendarIntegrationFragment.this.getActivity();
            return builder.build(activity);
        }

        @Override
        public void onLoadFinished(Loader<CalendarsIntegration> loader, CalendarsIntegration calendarsIntegration) {
            CalendarsIntegration calendarsIntegration2 = calendarsIntegration;
            // Fills the name only when the field is empty, so text the user typed or text restored
            // from saved state is not overwritten by a reload.
            if (Strings.isNullOrEmpty(CalendarIntegrationFragment.this.displayNameField.getString())) {
                CalendarIntegrationFragment.this.displayNameField.setText(calendarsIntegration2.displayName);
            }
            if (CalendarIntegrationFragment.this.unlinkButton != null) {
                // Non-Google integrations get a disabled button whose text refers to unlinking on
                // the web instead.
                boolean isGoogle = CalendarAccountType.fromTypeName(calendarsIntegration2.adapterName) == CalendarAccountType.GOOGLE;
                CalendarIntegrationFragment.this.unlinkButton.setEnabled(isGoogle);
                CalendarIntegrationFragment.this.unlinkButton.setText(isGoogle ? R.string.calendar_integration_unlink : R.string.calendar_integration_unlink_on_web);
            }
            // A status of exactly "created" gives TRUE, and anything else, null included, gives
            // FALSE.
            CalendarIntegrationFragment.this.nameEdited = Boolean.valueOf("created".equals(calendarsIntegration2.status));
        }

        @Override
        public void onLoaderReset(Loader<CalendarsIntegration> loader) {
            // Clearing nameEdited to null makes save show the toast until the loader delivers
            // again.
            CalendarIntegrationFragment.this.displayNameField.setText("");
            CalendarIntegrationFragment.this.nameEdited = null;
        }
    };
    /**
     * Loader 2: returns a Boolean that tells whether an integrated primary calendar exists.
     */
    public final LoaderManager.LoaderCallbacks integrationLoaderCallbacks = new LoaderManager.LoaderCallbacks<Boolean>() {
        @Override
        public Loader<Boolean> onCreateLoader(int i, Bundle bundle) {
            ArrayList list = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Each where call adds one condition, so only rows that are both primary and
            // integrated match.
            selectionBuilder.where("is_primary=?", new Integer[]{1});
            selectionBuilder.where("integrated=?", new Integer[]{1});
            // Observing the integrated calendars URI re-runs the query whenever that table
            // changes, which keeps isIntegrated current.
            QueryLoader builder = new QueryLoader<>(new QueryParams(ProviderContract.CalendarsTable.CONTENT_URI, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new CrossProcessSyncStorage(new ResultFunction(IntegrationFunctions.PRIMARY_FILTER), new ResultFunction(new DispatchingFunction(CalendarIntegrationFragment.this.getActivity(), 1)))).map(IntegrationFunctions.NAME_FORMATTER).map(CalendarIntegrationFragment.INTEGRATED_SORTER).observe(ProviderContract.IntegratedCalendarsTable.CONTENT_URI);
            FragmentActivity activity = CalendarIntegrationFragment.this.getActivity();
            return builder.build(activity);
        }

        @Override
        public void onLoadFinished(Loader<Boolean> loader, Boolean hasIntegration) {
            SectionVisibilityController sectionVisibilityController = CalendarIntegrationFragment.this.visibilityController;
            // Null on reset, so the picker section hides until a fresh result arrives.
            sectionVisibilityController.isIntegrated = hasIntegration;
            sectionVisibilityController.updateVisibility();
        }

        @Override
        public void onLoaderReset(Loader<Boolean> loader) {
            SectionVisibilityController sectionVisibilityController = CalendarIntegrationFragment.this.visibilityController;
            sectionVisibilityController.isIntegrated = null;
            sectionVisibilityController.updateVisibility();
        }
    };

    /**
     * Backs calendarsList with Calendar items. A row's id is the calendar's localId, which
     * selectCheckedItems and the save diff depend on.
     */
    public final class CalendarListAdapter extends SelectionAdapter {
        public CalendarListAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public void bindViewHolder(ListItemHolder listItemHolder2, Object item) {
            CalendarViewHolder calendarViewHolder = (CalendarViewHolder) listItemHolder2;
            Calendar calendar2 = (Calendar) item;
            calendarViewHolder.name.setText(calendar2.title);
            String calendarOwner = calendar2.ownerName;
            TextView textView = calendarViewHolder.ownerInfoText;
            textView.setText(calendarOwner);
            // Owner text is hidden when ownerName is null but still shown, though empty, when it
            // is an empty string.
            textView.setVisibility(calendar2.ownerName != null ? View.VISIBLE : View.GONE);
            // The check box is disabled for the chosen primary calendar and for any calendar
            // already flagged primary, which matches isEnabled.
            calendarViewHolder.checkedTextView.setEnabled(!Preconditions.equal(calendar2.localId, CalendarIntegrationFragment.this.primaryCalendarId) && !calendar2.primary);
        }

        @Override
        public ListItemHolder createViewHolder(ViewGroup viewGroup) {
            return new CalendarViewHolder(inflater.getContext(), viewGroup);
        }

        @Override
        public long getItemId(int i) {
            // localId is used as the stable row id. Checked positions are turned back into ids
            // through it on save.
            return ((Calendar) items.get(i)).localId;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returns false because some rows are disabled through isEnabled below.
            return false;
        }

        @Override
        public boolean isEnabled(int i) {
            Calendar calendar2 = (Calendar) items.get(i);
            // For example, with primaryCalendarId 7, the row whose localId is 7 returns false, and
            // so does any row whose calendar has primary set.
            return (Preconditions.equal(calendar2.localId, CalendarIntegrationFragment.this.primaryCalendarId) || calendar2.primary) ? false : true;
        }
    }

    public final class SectionVisibilityController {
        public Boolean hasCalendars;
        public Boolean isIntegrated;

        /**
         * Recomputes the primary-picker visibility from the intent action and both loader results.
         * Each loader calls it after updating its own field.
         */
        public final void updateVisibility() {
            // The picker shows only when the action is INSERT, isIntegrated equals FALSE and
            // hasCalendars equals TRUE. So in EDIT mode, or once an integrated primary exists, it
            // stays hidden.
            boolean showPrimaryPicker = "android.intent.action.INSERT".equals(CalendarIntegrationFragment.this.integrationIntent.getAction()) && Preconditions.equal(this.isIntegrated, Boolean.FALSE) && Preconditions.equal(this.hasCalendars, Boolean.TRUE);
            CalendarIntegrationFragment.this.primaryCalendarSection.setVisibility(showPrimaryPicker ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loader 0: loads the active calendars of this integration, feeding both the checkable list
     * and the spinner.
     */
    public final LoaderManager.LoaderCallbacks calendarLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<Calendar>>() {
        @Override
        public Loader<List<Calendar>> onCreateLoader(int i, Bundle bundle) {
            Uri data = CalendarIntegrationFragment.this.integrationIntent.getData();
            Uri uri = ProviderContract.IntegratedCalendarsTable.CONTENT_URI;
            Uri uri2 = ProviderContract.BASE_URI;
            ModelRegistry registry = ProviderTables.modelRegistry;
            // Pulls the integration's id out of the intent's data URI and rebuilds a URI for that
            // integration from it.
            long integrationId = registry.getId(data, CalendarsIntegration.class);
            Uri calendarsUri = registry.builderFor(CalendarsIntegration.class).withId(integrationId).build();
            ArrayList list = new ArrayList<>();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Only calendar rows whose status is "active" are returned.
            selectionBuilder.where("status=?", new String[]{"active"});
            QueryLoader builder = new QueryLoader<>(new QueryParams(calendarsUri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(list), new RowListFunction(DispatchFunction.newBinding(com.selratia.base.util.ModelRegistry.adapters, com.selratia.base.util.ModelRegistry.adapters, CalendarsIntegration.class))).transform(RowTypes.SECONDARY);
            FragmentActivity activity = CalendarIntegrationFragment.this.getActivity();
            // Observing the calendars table URI reloads the list whenever any calendar row
            // changes.
            return builder.map(new DispatchingFunction(activity, 0)).map(IntegrationFunctions.CALENDAR_FILTER).observe(ProviderContract.CalendarsTable.CONTENT_URI).build(CalendarIntegrationFragment.this.getActivity());
        }

        @Override
        public void onLoadFinished(Loader<List<Calendar>> loader, List<Calendar> list) {
            List<Calendar> loadedCalendars = list;
            HashSet hashSet = new HashSet();
            // The baseline is captured only if it is still null, the list is non-empty and the
            // action is EDIT. Later reloads and restored state never overwrite it, so save
            // compares against what was integrated when the screen opened.
            if (!loadedCalendars.isEmpty() && CalendarIntegrationFragment.this.initiallyIntegratedIds == null && "android.intent.action.EDIT".equals(CalendarIntegrationFragment.this.integrationIntent.getAction())) {
                hashSet.addAll(CalendarIntegrationFragment.this.initiallyIntegratedIds = FluentIterable.from(loadedCalendars).filter(new ItemPredicate(8)).transform(CalendarIntegrationFragment.SELECTION_SORTER).toSet());
            }
            // Items must be set before selectCheckedItems runs, because that method walks the
            // adapter's item list by position.
            CalendarIntegrationFragment.this.calendarAdapter.setItems(loadedCalendars);
            // Only writable calendars can be chosen as the primary one
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title"}, loadedCalendars.size());
            for (Calendar calendar2 : loadedCalendars) {
                if (calendar2.writable) {
                    cursor.addRow(new Object[]{Long.valueOf(calendar2.localId), calendar2.title});
                }
            }
            // Replaces the spinner's data. The adapter adds its own row for "no primary" ahead of
            // these rows.
            CalendarIntegrationFragment.this.primaryCalendarAdapter.swapCursor(cursor);
            Long primaryId = CalendarIntegrationFragment.this.primaryCalendarId;
            if (primaryId != null) {
                // Keeps the chosen primary calendar checked after a reload.
                hashSet.add(primaryId);
            }
            if ("android.intent.action.INSERT".equals(CalendarIntegrationFragment.this.integrationIntent.getAction())) {
                // In INSERT mode, the SELECTION_SORTER value of every loaded calendar is added to
                // the set to check.
                hashSet.addAll(Collections2.transform(loadedCalendars, CalendarIntegrationFragment.SELECTION_SORTER));
            }
            // Only sets checks and never clears them, so rows the user checked earlier stay
            // checked across reloads.
            CalendarIntegrationFragment.selectCheckedItems(CalendarIntegrationFragment.this, hashSet);
            // The loading section stays visible while the list is empty.
            CalendarIntegrationFragment.this.calendarsLoadingSection.setVisibility(loadedCalendars.isEmpty() ? View.VISIBLE : View.GONE);
            CalendarIntegrationFragment calendarIntegrationFragment2 = CalendarIntegrationFragment.this;
            calendarIntegrationFragment2.visibilityController.hasCalendars = Boolean.valueOf(!loadedCalendars.isEmpty());
            CalendarIntegrationFragment.this.visibilityController.updateVisibility();
        }

        @Override
        public void onLoaderReset(Loader<List<Calendar>> loader) {
            // Empties the list, shows the loading section and hides the picker until calendars
            // arrive again.
            CalendarIntegrationFragment.this.calendarAdapter.setItems(null);
            CalendarIntegrationFragment.this.calendarsLoadingSection.setVisibility(View.VISIBLE);
            CalendarIntegrationFragment.this.visibilityController.hasCalendars = null;
            CalendarIntegrationFragment.this.visibilityController.updateVisibility();
        }
    };

    /**
     * Checks each list row whose item id is in the set, removing matched ids as it goes and
     * stopping once the set is empty. For example, with the set {5} and row ids [5, 7, 9], row 0
     * is checked and the loop returns at row 1. The caller's set is emptied of the matches.
     */
    public static void selectCheckedItems(CalendarIntegrationFragment calendarIntegrationFragment, HashSet<Long> hashSet) {
        for (int i = 0; i < calendarIntegrationFragment.calendarAdapter.items.size(); i++) {
            if (hashSet.isEmpty()) {
                return;
            }
            if (hashSet.remove(Long.valueOf(calendarIntegrationFragment.calendarAdapter.getItemId(i)))) {
                calendarIntegrationFragment.calendarsList.setItemChecked(i, true);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Three distinct loader ids. The callbacks touch views, so the loaders start after the
        // view exists.
        getLoaderManager().initLoader(0, null, this.calendarLoaderCallbacks);
        getLoaderManager().initLoader(1, null, this.accountLoaderCallbacks);
        getLoaderManager().initLoader(2, null, this.integrationLoaderCallbacks);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 is handled here, and other codes go to the superclass. Only RESULT_OK
        // unlinks, so a cancelled confirmation leaves the integration as it was.
        if (requestCode != 0) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else if (resultCode == Activity.RESULT_OK) {
            ContentUpdate contentUpdate = new ContentUpdate(this.integrationIntent.getData());
            // Marks the integration disconnected and sets modified_flag so the change is picked up
            // as modified.
            ContentValuesHelper.put(contentUpdate.values, "disconnected", "status");
            ContentValuesHelper.put(contentUpdate.values, (Integer) 1, "modified_flag");
            contentUpdate.execute(getActivity());
            AgendaDependencies tracker = this.analyticsTracker;
            tracker.interactions.track(new LanguageChangedEvent("IntegrationsDisintegrated", IntegrationType.CALENDAR, this.accountName));
            // Closes the screen right after the update and the analytics event.
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The mode (INSERT or EDIT) and the integration URI come from the fragment arguments
        // turned back into an intent.
        Intent intent = BaseActivity.argumentsToIntent(getArguments());
        this.integrationIntent = intent;
        if (bundle != null && bundle.containsKey(STATE_INITIALLY_INTEGRATED_CALENDARS)) {
            long[] longArray = bundle.getLongArray(STATE_INITIALLY_INTEGRATED_CALENDARS);
            // Restores the EDIT baseline, so the calendar loader does not take a new one after
            // recreation.
            this.initiallyIntegratedIds = Sets.newHashSet(Longs.asList(longArray));
        }
        // Account name is only sent with the analytics events.
        this.accountName = intent.getStringExtra("extra_integration_account_name");
        // Needed so the save item from menu_edit is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_edit, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_calendar_integration, viewGroup, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Toggles the row's check. A position with no entry counts as unchecked, so the first tap
        // checks it.
        this.calendarsList.setItemChecked(i, !this.calendarsList.checkedStates.get(i, false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.menu_save) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Goes ahead only once the account loader has delivered a status other than "created".
        // When nameEdited is null or TRUE, the user sees a toast instead.
        if (Preconditions.equal(this.nameEdited, Boolean.FALSE)) {
            ContentUpdate contentUpdate = new ContentUpdate(this.integrationIntent.getData());
            ContentValues contentValues = contentUpdate.values;
            // The display name is written first, together with modified_flag, against the
            // integration URI.
            ContentValuesHelper.put(contentValues, this.displayNameField.getString(), "display_name");
            ContentValuesHelper.put(contentValues, 1, "modified_flag");
            contentUpdate.execute(getActivity());
            // Turns the checked positions into calendar ids.
            ImmutableSet checkedIds = SetUtils.trueKeys(this.calendarsList.getCheckedItemPositions()).transform(new DelegatingCallback(10, this)).toSet();
            // In INSERT mode no baseline exists, so the empty set makes every checked calendar an
            // addition and nothing a removal.
            Set set = (Set) MoreObjects.firstNonNull(this.initiallyIntegratedIds, new HashSet());
            // Additions are checked ids not in the baseline. For example, with baseline {1, 2} and
            // checked {2, 3}, only calendar 3 is set integrated here.
            UnmodifiableIterator addedIterator = Sets.difference(checkedIds, set).iterator();
            while (addedIterator.hasNext()) {
                Long[] ids = {(Long) addedIterator.next()};
                ContentUpdate contentUpdate2 = new ContentUpdate(ProviderContract.CalendarsTable.CONTENT_URI);
                ContentValues contentValues2 = contentUpdate2.values;
                // One update per calendar, each matched by its _id.
                contentUpdate2.selection.where("_id=?", ids);
                ContentValuesHelper.put(contentValues2, Boolean.TRUE, "integrated");
                ContentValuesHelper.put(contentValues2, 1, "modified_flag");
                contentUpdate2.execute(getActivity());
            }
            // Removals are baseline ids no longer checked. In that example, calendar 1 is set not
            // integrated.
            UnmodifiableIterator removedIterator = Sets.difference(set, checkedIds).iterator();
            while (removedIterator.hasNext()) {
                Long[] ids = {(Long) removedIterator.next()};
                ContentUpdate contentUpdate3 = new ContentUpdate(ProviderContract.CalendarsTable.CONTENT_URI);
                ContentValues contentValues3 = contentUpdate3.values;
                contentUpdate3.selection.where("_id=?", ids);
                ContentValuesHelper.put(contentValues3, Boolean.FALSE, "integrated");
                ContentValuesHelper.put(contentValues3, 1, "modified_flag");
                contentUpdate3.execute(getActivity());
            }
            // Only in INSERT mode is the primary calendar written and the setup events sent.
            if ("android.intent.action.INSERT".equals(this.integrationIntent.getAction())) {
                Long l10 = this.primaryCalendarId;
                if (l10 != null) {
                    long longValue = l10.longValue();
                    // Updates the chosen calendar's own row to integrated and primary, even if the
                    // check loop above already set it integrated.
                    Uri d = ProviderTables.modelRegistry.builderFor(Calendar.class).withId(longValue).build();
                    ContentUpdate contentUpdate4 = new ContentUpdate(d);
                    ContentValues contentValues4 = contentUpdate4.values;
                    Boolean bool = Boolean.TRUE;
                    ContentValuesHelper.put(contentValues4, bool, "integrated");
                    ContentValuesHelper.put(contentValues4, bool, "is_primary");
                    ContentValuesHelper.put(contentValues4, 1, "modified_flag");
                    contentUpdate4.execute(getActivity());
                }
                AgendaDependencies tracker = this.analyticsTracker;
                // Sends a UI report and two interaction events for the new integration.
                tracker.interactions.buildActivityUiReport(tracker.activity, AnalyticsEvent.Appointments.AppointmentsCalendarAdded);
                tracker.interactions.track(new LanguageChangedEvent("IntegrationsIntegrated", IntegrationType.CALENDAR, this.accountName));
                tracker.analytics.track(new analytics.AnalyticsEvent.EventName("calendar_integration_setup_successful"), null);
            }
            // RESULT_OK lets the calling activity know the save went through before the screen
            // closes.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // The long toast is the only feedback, and the screen stays open.
            Toast.makeText(getActivity(), R.string.calendar_integration_fetching_calendars, Toast.LENGTH_LONG).show();
        }
        // Returns true to consume the save item in both branches.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        AbstractCollection abstractCollection = this.initiallyIntegratedIds;
        if (abstractCollection != null) {
            // The baseline is stored as a long array, and onCreate reads it back.
            bundle.putLongArray(STATE_INITIALLY_INTEGRATED_CALENDARS, Longs.toArray(abstractCollection));
        }
        // The name field's own state is saved under a key that onViewStateRestored reads.
        bundle.putParcelable("display_name_text", this.displayNameField.onSaveInstanceState());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.calendarsList = (LinearListLayout) view.findViewById(R.id.calendars_list);
        this.calendarAdapter = new CalendarListAdapter(getActivity());
        this.calendarsList.setAdapter(this.calendarAdapter);
        this.calendarsList.setOnItemClickListener(this);
        this.calendarsLoadingSection = view.findViewById(R.id.calendars_loading_section);
        this.primaryCalendarSection = view.findViewById(R.id.primary_calendar_section);
        this.primaryCalendarSpinner = (Spinner) view.findViewById(R.id.primary_calendar_spinner);
        this.primaryCalendarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view2, int i, long j) {
                // An item id of Long.MIN_VALUE is taken as "no primary calendar" and becomes null.
                Long l = j != Long.MIN_VALUE ? Long.valueOf(j) : null;
                CalendarIntegrationFragment calendarIntegrationFragment = CalendarIntegrationFragment.this;
                if (Preconditions.equal(l, calendarIntegrationFragment.primaryCalendarId)) {
                    // Skips repeat selections of the same value, so the list is not rebound
                    // needlessly.
                    return;
                }
                CalendarIntegrationFragment calendarIntegrationFragment2 = CalendarIntegrationFragment.this;
                calendarIntegrationFragment2.primaryCalendarId = l;
                // Rebinding applies the new enabled state, which disables the new primary row and
                // re-enables the old one.
                calendarIntegrationFragment2.calendarAdapter.notifyDataSetChanged();
                CalendarIntegrationFragment calendarIntegrationFragment3 = CalendarIntegrationFragment.this;
                HashSet hashSet = Sets.newHashSetWithExpectedSize(1);
                // With no primary, the set holds null. Null matches no row id, so nothing gets
                // checked. Choosing a primary checks its row but never unchecks the previous one.
                Collections.addAll(hashSet, calendarIntegrationFragment3.primaryCalendarId);
                CalendarIntegrationFragment.selectCheckedItems(CalendarIntegrationFragment.this, hashSet);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The adapter shows a leading "none" row labelled from primary_calendar_adapter_null_item
        // ahead of the cursor rows.
        this.primaryCalendarAdapter = new PrependedRowCursorAdapter(getActivity(), getString(R.string.primary_calendar_adapter_null_item));
        this.primaryCalendarSpinner.setAdapter(this.primaryCalendarAdapter);
        this.displayNameField = (NullableEditText) view.findViewById(R.id.display_name);
        this.unlinkButton = (Button) view.findViewById(R.id.button);
        this.unlinkButton.setOnClickListener(new DispatchingClickListener(28, this));
        // Unlinking is offered only when editing an existing integration.
        this.unlinkButton.setVisibility("android.intent.action.EDIT".equals(this.integrationIntent.getAction()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            // Restores the text saved in onSaveInstanceState. The account loader only fills the
            // field when it is still empty.
            this.displayNameField.onRestoreInstanceState(bundle.getParcelable("display_name_text"));
        }
    }
}
