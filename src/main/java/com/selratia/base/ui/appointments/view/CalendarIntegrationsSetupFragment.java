/*
 * Shows a calendar settings screen as one list that mixes the connected calendar accounts with
 * fixed headers, notes, buttons and a button for the primary calendar. Two loaders feed it: one
 * loads calendar integrations whose status is neither disconnected nor unauthorized, which become
 * the account rows and the Account list used to add accounts. The other loads calendars and sets
 * the primary calendar button's label and enabled state. The views are built in onActivityCreated
 * and the loaders start in onResume, so the adapter and the button exist before any result
 * arrives. The add-account menu item stays disabled until the first accounts result sets the
 * accounts field.
 */
package com.selratia.base.ui.appointments.view;

import query.ProjectionBuilder;
import query.SelectionBuilder;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import account.QueryParams;

import com.selratia.base.R;
import com.selratia.base.api.model.Calendar;
import com.selratia.base.api.model.CalendarsIntegration;
import provider.ModelRegistry;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.EmptyViewController;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;
import com.selratia.base.util.ResultFunction;

import agenda.ItemPredicate;

import app.appointments.ui.DispatchingFunction;
import app.appointments.ui.GoogleCalendarIntegrationFragment;
import app.appointments.ui.IntegrationFunctions;
import app.appointments.ui.ListItemHolder;
import app.appointments.ui.SetupClickListener;

import binding.AdapterBinder;

import com.google.common.collect.Iterables;

import org.chalup.microorm.MicroOrm;

import com.google.common.base.Strings;
import com.google.common.base.Optional;

import app.sync4.CrossProcessSyncStorage;

import app.analytics.events.AnalyticsEvent;

import app.analytics.GatheringReports;

import loaders.QueryLoader;

import app.telderen.fetchers.ValueMapper;

import app.tabs.ProgressAwareListFragment;

import app.ui.tasks.SelectionAdapter;

import app.types.CalendarAccountType;

import app.adapters.DispatchFunction;

import com.selratia.base.provider.ProviderTables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CalendarIntegrationsSetupFragment extends ProgressAwareListFragment {

    /**
     * Shared by every call of updatePrimaryCalendarView: if any calendar in the loaded list
     * matches it, the primary calendar button is enabled.
     */
    public static final ItemPredicate calendarEnabledPredicate = new ItemPredicate(10);
    public CalendarIntegrationsAdapter adapter;
    /**
     * Stays null until the accounts loader first delivers, and onPrepareOptionsMenu keys the add
     * item's enabled state on that null check. It is not cleared when that loader resets.
     */
    public ArrayList<Account> accounts;
    /**
     * Set in onActivityCreated from the button holder, so updatePrimaryCalendarView must not run
     * before that.
     */
    public TextView primaryCalendarView;

    public final LoaderManager.LoaderCallbacks accountsLoaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public final Loader<List<CalendarsIntegration>> onCreateLoader(int id, Bundle bundle) {
            Uri uri = ProviderContract.CalendarIntegrations.uri;
            ArrayList arrayList = new ArrayList();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            // Each ? is bound in order to the two strings, so rows with either status are left out
            // of the account list.
            selectionBuilder.where("status NOT IN (?, ?)", new String[]{"disconnected", "unauthorized"});
            MicroOrm microOrm = com.selratia.base.util.ModelRegistry.adapters;
            // Rows from the integrations URI are mapped to CalendarsIntegration objects through
            // the MicroOrm binding, and the loader is created against the host activity.
            return new QueryLoader(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(DispatchFunction.newBinding(microOrm, microOrm, CalendarsIntegration.class))).create(CalendarIntegrationsSetupFragment.this.getActivity());
        }

        @Override
        public final void onLoadFinished(Loader loader, Object obj) {
            List<CalendarsIntegration> list = (List) obj;
            CalendarIntegrationsSetupFragment calendarIntegrationsSetupFragment = CalendarIntegrationsSetupFragment.this;
            calendarIntegrationsSetupFragment.completeWith(list);
            // The loaded integrations are mapped one by one into a new mutable list, which
            // replaces the previous accounts list, and addAccount later passes it on.
            calendarIntegrationsSetupFragment.accounts = new ArrayList(FluentIterable.from(list).transform(new ValueMapper(25)).toList());
            // Calling onPrepareOptionsMenu again is what enables the add item now that accounts is
            // non-null.
            calendarIntegrationsSetupFragment.getActivity().invalidateOptionsMenu();
        }

        @Override
        public final void onLoaderReset(Loader loader) {
            // Only the adapter rows are cleared; accounts keeps its last value, so the add item
            // stays enabled.
            CalendarIntegrationsSetupFragment.this.adapter.setItems(null);
        }
    };

    public final LoaderManager.LoaderCallbacks calendarsLoaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public final Loader<List<Calendar>> onCreateLoader(int id, Bundle bundle) {
            Uri uri = ProviderContract.Calendars.uri;
            ArrayList arrayList = new ArrayList();
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            ValueMapper valueMapper = IntegrationFunctions.PRIMARY_FILTER;
            // No selection is set, so every calendar row is queried. The rows pass through the
            // sync storage step with its two result functions and then through two more mappers.
            // The integrations URI is also handed to observe, which ties this loader to changes in
            // that table.
            return new QueryLoader(new QueryParams(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new CrossProcessSyncStorage(new ResultFunction(valueMapper), new ResultFunction(new DispatchingFunction(CalendarIntegrationsSetupFragment.this.getActivity(), 1)))).withMapper(IntegrationFunctions.NAME_FORMATTER).withMapper(new ValueMapper(26)).observe(ProviderContract.CalendarIntegrations.uri).create(CalendarIntegrationsSetupFragment.this.getActivity());
        }

        @Override
        public final void onLoadFinished(Loader loader, Object obj) {
            List list = (List) obj;
            CalendarIntegrationsSetupFragment.updatePrimaryCalendarView(CalendarIntegrationsSetupFragment.this, list);
        }

        @Override
        public final void onLoaderReset(Loader loader) {
            // Resetting acts like an empty result, so the button becomes disabled, its text is
            // cleared and the base calendar hint is shown.
            List list = Collections.emptyList();
            CalendarIntegrationsSetupFragment.updatePrimaryCalendarView(CalendarIntegrationsSetupFragment.this, list);
        }
    };

    public static final class CalendarIntegrationsAdapter extends SelectionAdapter {
        public CalendarIntegrationsAdapter(Context context) {
            super(context);
        }

        @Override
        public final void bindViewHolder(ListItemHolder listItemHolder2, Object obj) {
            IntegrationViewHolder integrationViewHolder = (IntegrationViewHolder) listItemHolder2;
            CalendarsIntegration calendarsIntegration = (CalendarsIntegration) obj;
            integrationViewHolder.displayNameView.setText(calendarsIntegration.displayName);
            int iconResId = CalendarAccountType.fromTypeName(calendarsIntegration.adapterName).getIconResId();
            integrationViewHolder.typeIcon.setImageResource(iconResId);
            boolean isNullOrEmpty = Strings.isNullOrEmpty(calendarsIntegration.displayName);
            TextView textView = integrationViewHolder.accountNameView;
            if (isNullOrEmpty) {
                integrationViewHolder.displayNameView.setText(calendarsIntegration.accountName);
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(calendarsIntegration.accountName);
                textView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final ListItemHolder createViewHolder(ViewGroup viewGroup) {
            IntegrationViewHolder integrationViewHolder = new IntegrationViewHolder();
            View inflateRoot = LayoutInflater.from(this.context).inflate(R.layout.item_calendar_integration, viewGroup, false);
            integrationViewHolder.rootView = inflateRoot;
            integrationViewHolder.typeIcon = (ImageView) inflateRoot.findViewById(R.id.type_icon);
            integrationViewHolder.displayNameView = (TextView) inflateRoot.findViewById(R.id.display_name);
            integrationViewHolder.accountNameView = (TextView) inflateRoot.findViewById(R.id.account_name);
            return integrationViewHolder;
        }
    }

    public static final class DefaultCalendarButtonHolder extends ListItemHolder {
        public final TextView button;
        public final View rootView;

        @Override
        public final View getItemView() {
            return this.rootView;
        }

        /**
         * Inflated without attaching to the parent, because the binder adds rootView to the list
         * as a fixed view.
         */
        public DefaultCalendarButtonHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            this.rootView = layoutInflater.inflate(R.layout.item_calendar_choose_default_button, viewGroup, false);
            this.button = (TextView) this.rootView.findViewById(R.id.button);
        }
    }

    public static final class IntegrationViewHolder extends ListItemHolder {
        public TextView accountNameView;
        public TextView displayNameView;
        public View rootView;
        public ImageView typeIcon;

        @Override
        public final View getItemView() {
            return this.rootView;
        }
    }

    public static void updatePrimaryCalendarView(CalendarIntegrationsSetupFragment calendarIntegrationsSetupFragment, List list) {
        // getClass() acts as a null check and throws NullPointerException for a null fragment
        // before any view is touched.
        calendarIntegrationsSetupFragment.getClass();
        boolean any = Iterables.any(list, calendarEnabledPredicate);
        // The label uses the title of the first calendar that matches this predicate. If none
        // matches while some calendar passes calendarEnabledPredicate, the base calendar string is
        // shown instead. For example, with two calendars where only one passes the enabled check
        // and neither matches this one, the button is enabled and shows the base calendar string.
        Optional findFirst = Iterables.tryFind(list, new ItemPredicate(9));
        calendarIntegrationsSetupFragment.primaryCalendarView.setEnabled(any);
        if (any) {
            calendarIntegrationsSetupFragment.primaryCalendarView.setText(findFirst.isPresent() ? ((Calendar) findFirst.get()).title : calendarIntegrationsSetupFragment.getString(R.string.base_calendar));
        } else {
            calendarIntegrationsSetupFragment.primaryCalendarView.setText((CharSequence) null);
            // The hint replaces the loading hint that onActivityCreated set.
            calendarIntegrationsSetupFragment.primaryCalendarView.setHint(R.string.base_calendar);
        }
    }

    @Override
    public final void handleResult(Object obj) {
        // Puts the delivered list into the integration adapter, which fills the rows between the
        // accounts header and the add-account button.
        this.adapter.setItems((List) obj);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        requireActivity().setTitle(R.string.title_calendars);
        LayoutInflater from = LayoutInflater.from(getActivity());
        DefaultCalendarButtonHolder defaultCalendarButtonHolder = new DefaultCalendarButtonHolder(from, getListView());
        this.primaryCalendarView = defaultCalendarButtonHolder.button;
        TextView textView = this.primaryCalendarView;
        int hintResId = R.string.primary_calendar_button_hint_loading;
        textView.setHint(hintResId);
        // The button stays disabled and shows the loading hint until the calendars loader
        // delivers.
        this.primaryCalendarView.setEnabled(false);
        this.primaryCalendarView.setOnClickListener(new SetupClickListener(this, 0));
        this.adapter = new CalendarIntegrationsAdapter(getActivity());
        AdapterBinder adapterBinder = new AdapterBinder();
        ListView listView = getListView();
        String accountsCaption = getString(R.string.calendar_integrations_section_accounts);
        View accountsHeaderView = from.inflate(R.layout.info_header, listView, false);
        TextView headerCaption = (TextView) accountsHeaderView.findViewById(R.id.header_caption);
        headerCaption.setText(accountsCaption);
        adapterBinder.addFixedView(accountsHeaderView, false);
        adapterBinder.setAdapter(this.adapter);
        View addAccountButton = from.inflate(R.layout.item_calendar_add_account_button, (ViewGroup) getListView(), false);
        addAccountButton.setOnClickListener(new SetupClickListener(this, 1));
        adapterBinder.addFixedView(addAccountButton, false);
        View accountNoteView = from.inflate(R.layout.info_note, (ViewGroup) getListView(), false);
        ((TextView) accountNoteView.findViewById(R.id.note_content)).setText(R.string.calendar_integrations_note_account);
        adapterBinder.addFixedView(accountNoteView, false);
        adapterBinder.addFixedView(from.inflate(R.layout.info_padding, (ViewGroup) getListView(), false), false);
        ListView primaryListView = getListView();
        String primaryCalendarTitle = getString(R.string.calendar_integrations_section_primary_cal);
        View primaryHeaderView = from.inflate(R.layout.info_header, primaryListView, false);
        ((TextView) primaryHeaderView.findViewById(R.id.header_caption)).setText(primaryCalendarTitle);
        adapterBinder.addFixedView(primaryHeaderView, false);
        adapterBinder.addFixedView(defaultCalendarButtonHolder.rootView, false);
        View primaryNoteView = from.inflate(R.layout.info_note, (ViewGroup) getListView(), false);
        ((TextView) primaryNoteView.findViewById(R.id.note_content)).setText(R.string.calendar_integrations_note_primary_cal);
        adapterBinder.addFixedView(primaryNoteView, false);
        adapterBinder.addFixedView(from.inflate(R.layout.info_padding, (ViewGroup) getListView(), false), false);
        setListAdapter(adapterBinder);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // A null bundle means this is the first creation, so the analytics event and the child
        // fragment are added once. After recreation, the FragmentManager restores the child
        // itself.
        if (bundle == null) {
            GatheringReports.describeActivity(getActivity(), AnalyticsEvent.Appointments.AppointmentsEnteredCalendarsSettings);
            FragmentManager childFragmentManager = getChildFragmentManager();
            childFragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            // The fragment is added without a container.
            transaction.add(new GoogleCalendarIntegrationFragment(), "integration_setup_fragment");
            // commit() is not allowed to lose state, so it fails if state was already saved.
            transaction.commit();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // This is only called because onCreate called setHasOptionsMenu(true).
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.calendars_list, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_list, viewGroup, false);
    }

    @Override
    public final EmptyViewController getProgressController() {
        return null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returning true marks the add item as handled; any other item goes to the superclass.
        if (menuItem.getItemId() == R.id.menu_calendar_add) {
            addAccount();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onListItemClick(ListView listView, View view, int position, long rowId) {
        Intent intent = new Intent();
        CalendarsIntegration calendarsIntegration = (CalendarsIntegration) listView.getItemAtPosition(position);
        calendarsIntegration.getClass();
        // Opens an EDIT activity for the integration's content URI, built from its local id, with
        // the account name as an extra. setPackage limits the activities that can match to the
        // app's own package.
        startActivity(intent.setAction("android.intent.action.EDIT").setData(ProviderTables.modelRegistry.forModel(CalendarsIntegration.class).withId(calendarsIntegration.localId).build()).putExtra("extra_integration_account_name", calendarsIntegration.accountName).setPackage("com.selratia.base"));
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Enabled only after the accounts loader has delivered at least once, so addAccount is not
        // reached from the menu while accounts is still null.
        MenuItem findItem = menu.findItem(R.id.menu_calendar_add);
        boolean enabled = false;
        if (this.accounts != null) {
            enabled = true;
        }
        findItem.setEnabled(enabled);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // initLoader reuses a running loader with the same id, so each resume reconnects to
        // loaders 0 and 1 and does not restart them.
        getLoaderManager().initLoader(0, null, this.accountsLoaderCallbacks);
        getLoaderManager().initLoader(1, null, this.calendarsLoaderCallbacks);
    }

    public final void addAccount() {
        GatheringReports.describeActivity(getActivity(), AnalyticsEvent.ADD_ACCOUNT);
        // Passes the current accounts list, which stays null until the accounts loader first
        // delivers.
        GoogleIntegrationSetupFragment.IntegrationLauncher.launch(getActivity(), null, this.accounts, false);
    }
}
