/*
 * Shows a filterable list of leads and contacts that can be invited to an appointment, and lets
 * the user toggle them in the selection kept by the host activity. onAttach casts the activity to
 * the picker and registers as its listener, and onDetach unregisters. onCreateView builds the list
 * with a name-filter header, and onActivityCreated installs the adapter. onStart builds a reactive
 * pipeline from the owner, that owner's invitables and the filter text, and onStop disposes it.
 * The adapter reads the filter text and the picker's selection from this fragment through the two
 * holder classes.
 */
package app.appointments.ui;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.agenda.Builders;
import app.visits.minimap.DelegatingCallback;
import com.selratia.base.R;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPicker;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.Optional;
import app.agenda2.DirectPermissionsMapper;
import app.agenda2.InviteeQuery;
import app.agenda2.InviteesQuery;
import app.reactive.PredicateFunction;
import app.agenda2.UriSelector;
import app.filtering.loaders.LambdaDispatcher;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

public final class AppointmentInvitablesFragment extends HiltBaseFragment implements AppointmentInvitablesPicker.SelectionListener
{
    /**
     * Provides the scheduler, getCache(), on which onStart delivers results. It must be assigned
     * before onStart, or onStart throws.
     */
    public DataSourceProvider rx2Schedulers;

    /**
     * Holds the subscription made in onStart. onStop clears it, so each start/stop cycle has
     * exactly one live pipeline.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Supplies the permissions, preferences, owner resolver and query functions that onStart
     * combines. It must be assigned before onStart.
     */
    public InviteeQuery invitablesProvider;
    /**
     * Assigned in onActivityCreated. onSelectionChanged and onListItemClick throw if they run
     * before then.
     */
    public InviteeListAdapter adapter;
    public EmptyViewController emptyView;
    /**
     * Assigned in onCreateView. It is read by onSaveInstanceState, by onStart, and by the
     * adapter's isEmpty through FilterTextHolder.
     */
    public EditText nameFilterText;
    /**
     * The host activity, assigned in onAttach. The adapter reads it through SelectionHolder when
     * it decides each row's checked state.
     */
    public AppointmentInvitablesPicker appointmentInvitablesPicker;

    /**
     * Called by the picker once this fragment is registered. The redraw makes the adapter's
     * getView re-read the selected URIs, so check marks follow the new selection.
     */
    @Override
    public final void onSelectionChanged()
    {
        BaseAdapter baseAdapter = this.adapter;
        if (baseAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        baseAdapter.notifyDataSetChanged();
    }

    /**
     * The list position counts the header, so tapping the first invitee row (position 1) reads
     * adapter item 0. If the adapter returns null for that index, the tap is ignored. Otherwise
     * the item's URI is toggled in the picker; getUri can be null for user or unmatched types.
     */
    @Override
    public final void onListItemClick(ListView l, View v, int position, long id)
    {
        Intrinsics.checkNotNullParameter(l, "l");
        Intrinsics.checkNotNullParameter(v, "v");
        SectionedListAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            // the name filter is the single header row of the list
            InviteeListItem inviteeListItem = (InviteeListItem) adapter2.getItem(position - 1);
            if (inviteeListItem != null) {
                AppointmentInvitablesPicker appointmentInvitablesPicker2 = this.appointmentInvitablesPicker;
                if (appointmentInvitablesPicker2 != null) {
                    Uri uri = inviteeListItem.getUri();
                    appointmentInvitablesPicker2.toggleSelection(uri);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("appointmentInvitablesPicker");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        Object sectionGrouper = InviteeListAdapter.SECTION_GROUPER;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        ListView listView = getListView();
        Intrinsics.checkNotNullExpressionValue(listView, "getListView(...)");
        // The holders keep a reference to this fragment, so the adapter reads nameFilterText and
        // the picker when it needs them, not at construction time.
        FilterTextHolder filterTextHolder = new FilterTextHolder();
        SelectionHolder selectionHolder = new SelectionHolder();
        InviteeListAdapter inviteeListAdapter = new InviteeListAdapter(context, listView, filterTextHolder, selectionHolder);
        this.adapter = inviteeListAdapter;
        setListAdapter(inviteeListAdapter);
    }

    /**
     * A host activity that does not implement the picker fails here with a message naming both
     * classes. The addListener call here is paired with removeListener in onDetach.
     */
    @Override
    public final void onAttach(Activity activity)
    {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.onAttach(activity);
        AppointmentInvitablesPicker appointmentInvitablesPicker2;
        try {
            appointmentInvitablesPicker2 = (AppointmentInvitablesPicker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getName() + " must implement "
                    + AppointmentInvitablesPicker.class.getName());
        }
        this.appointmentInvitablesPicker = appointmentInvitablesPicker2;
        appointmentInvitablesPicker2.addListener(this);
    }

    /**
     * The filter header gets AbsListView.LayoutParams, copied from the list's own params, because
     * rows inside a ListView need that type. It is added as non-selectable, so tapping it never
     * reaches onListItemClick. It is added here, before onActivityCreated sets the adapter.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_list_mixed_invitees, viewGroup, false);
        ListView listView = (ListView) inflate.findViewById(android.R.id.list);
        View inflate2 = layoutInflater.inflate(R.layout.name_filter, viewGroup, false);
        inflate2.setLayoutParams(new AbsListView.LayoutParams(listView.getLayoutParams()));
        View findViewById = inflate2.findViewById(R.id.filter_by_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        EditText editText = (EditText) findViewById;
        this.nameFilterText = editText;
        // On re-creation, the filter text saved under "filter_by_name" by onSaveInstanceState is
        // put back before the pipeline starts.
        if (bundle != null) {
            String savedNameFilter = bundle.getString("filter_by_name");
            if (this.nameFilterText != null) {
                editText.setText(savedNameFilter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("nameFilterText");
                throw null;
            }
        }
        listView.addHeaderView(inflate2, null, false);
        return inflate;
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        AppointmentInvitablesPicker appointmentInvitablesPicker2 = this.appointmentInvitablesPicker;
        if (appointmentInvitablesPicker2 != null) {
            appointmentInvitablesPicker2.removeListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appointmentInvitablesPicker");
            throw null;
        }
    }

    /**
     * Writes the filter text under the same key onCreateView reads. Text that is null is stored as
     * null.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        String str;
        Intrinsics.checkNotNullParameter(bundle, "outState");
        EditText editText = this.nameFilterText;
        if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
                str = text.toString();
            } else {
                str = null;
            }
            bundle.putString("filter_by_name", str);
            super.onSaveInstanceState(bundle);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nameFilterText");
        throw null;
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        InviteeQuery inviteeQuery = this.invitablesProvider;
        if (inviteeQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("invitablesProvider");
            throw null;
        }
        Bundle arguments = getArguments();
        Long ownerId;
        // ownerId stays null when the argument is absent. The 0 default is never used, because the
        // key is checked first.
        if (arguments != null && arguments.containsKey("owner_id")) {
            ownerId = arguments.getLong("owner_id", 0L);
        } else {
            ownerId = null;
        }
        EditText editText = this.nameFilterText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameFilterText");
            throw null;
        }
        // Each after-text-change event is mapped to the filter string that feeds the combination
        // below.
        io.reactivex.Observable textChanges = com.jakewharton.rxbinding2.widget.RxTextView.afterTextChangeEvents(editText);
        DelegatingCallback toFilterText = new DelegatingCallback(11, EditableToNullableString.instance);
        io.reactivex.Observable filterTexts = new io.reactivex.internal.operators.observable.ObservableMap<>(textChanges, toFilterText);
        DataSourceProvider schedulers = inviteeQuery.permissions;
        io.reactivex.Single owner;
        // The owner resolves to Absent when no owner_id was passed or it equals the current user's
        // id. Only for another user's id is fetchPermissions called, on the secondary scheduler.
        // For example, owner_id 42 while the current user is 7 triggers the fetch; owner_id 7 does
        // not.
        if (ownerId != null) {
            long currentUserId = inviteeQuery.preferences.getId();
            if (ownerId.longValue() != currentUserId) {
                // another user's invitables: load that user in the background
                io.reactivex.Single ownerRequest = inviteeQuery.directPermissionsResolver.fetchPermissions(ownerId).subscribeOn(schedulers.getSecondary());
                LambdaDispatcher toOptional = new LambdaDispatcher(5, PredicateFunction.IDENTITY);
                owner = new io.reactivex.internal.operators.single.SingleMap<>(ownerRequest, toOptional);
            } else {
                owner = io.reactivex.Single.just(Optional.Absent.INSTANCE);
            }
        } else {
            owner = io.reactivex.Single.just(Optional.Absent.INSTANCE);
        }
        DirectPermissionsMapper lambda = new DirectPermissionsMapper(inviteeQuery);
        LambdaDispatcher flatMapSingle = new LambdaDispatcher(1, lambda);
        // owners is used twice below: directly in combineLatest, and to derive the URIs whose
        // provider stream is switched in.
        io.reactivex.Flowable owners = ObservableExtensionsKt.shareLatest(new io.reactivex.internal.operators.single.SingleMap<>(owner, flatMapSingle).toFlowable());
        io.reactivex.Flowable uris = owners.map(new LambdaDispatcher(2, UriSelector.INSTANCE));
        app.agenda2.LambdaDispatcher providerFunction = new app.agenda2.LambdaDispatcher(0, inviteeQuery);
        // combineLatest emits only after all three sources have emitted once, then on every
        // change. switchMap drops the previous provider stream when the URI changes. LATEST keeps
        // only the newest filter text when downstream is slower than typing.
        io.reactivex.Flowable combined = io.reactivex.Flowable.combineLatest(owners, uris.switchMap(new LambdaDispatcher(3, providerFunction)),
                filterTexts.toFlowable(io.reactivex.BackpressureStrategy.LATEST), new InviteeParamsCombiner(10));
        Intrinsics.checkNotNullExpressionValue(combined, "combineLatest(...)");
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        // Drops a combination equal to the previous one, so a change that restores identical
        // inputs does not rerun the query.
        io.reactivex.Flowable distinct = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(combined, identity, io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
        io.reactivex.Scheduler responseScheduler = schedulers.getSecondary();
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // The invitees query in the map below runs on the secondary scheduler. Results then move
        // to the getCache scheduler for delivery.
        io.reactivex.Flowable observedInBackground = distinct.observeOn(responseScheduler, false, bufferSize);
        InviteesQuery inviteesQuery = new InviteesQuery(inviteeQuery);
        io.reactivex.Flowable invitees = observedInBackground.map(new LambdaDispatcher(4, inviteesQuery));
        DataSourceProvider dataSourceProvider = this.rx2Schedulers;
        if (dataSourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rx2Schedulers");
            throw null;
        }
        io.reactivex.Flowable schedule = invitees.observeOn(dataSourceProvider.getCache(), false, bufferSize);
        ContactEditLambda lambda2 = new ContactEditLambda(19, this);
        DelegatingCallback onNext = new DelegatingCallback(12, lambda2);
        io.reactivex.functions.Consumer onError = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        // Each result first passes through an onNext callback bound to this fragment. The
        // subscription also carries a second callback bound to the fragment.
        io.reactivex.disposables.Disposable subscription = ObservableExtensionsKt.subscribe(new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(schedule, onNext, onError, onComplete, onComplete),
                new DelegatingCallback(13, this));
        // Registered so that onStop can dispose it. The next onStart builds a fresh pipeline.
        RxUtils.addDisposable(this.disposables, subscription);
    }

    @Override
    public final void onStop()
    {
        super.onStop();
        this.disposables.clear();
    }

    /**
     * Multiple-choice mode lets the adapter's setItemChecked calls show several checked rows at
     * once. The empty view uses the contacts icon and the invitable-list title.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        Integer icon = R.drawable.ic_material_contacts_72dp;
        this.emptyView = new EmptyViewController(activity, view, icon, R.string.empty_title_invitable_list, 0);
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    /** Lets the adapter read the current name filter. */
    public final class FilterTextHolder
    {
        /**
         * Outer-instance reference read at call time, so fields assigned after construction are
         * visible.
         */
        public final AppointmentInvitablesFragment fragment = AppointmentInvitablesFragment.this;
    }

    /** Lets the adapter read the picker's current selection. */
    public final class SelectionHolder
    {
        public final AppointmentInvitablesFragment fragment = AppointmentInvitablesFragment.this;
    }
}
