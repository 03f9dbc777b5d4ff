/*
 * Shows the contacts tab of the invitee picker as a name-filtered list whose row clicks toggle
 * entries in the host activity's shared selection. The fragment registers as a selection listener
 * on attach and removes itself on detach; each change triggers a full adapter rebind so activated
 * states follow the set. While started, contacts are streamed from ContactsRepository using the
 * contact URI and permission pack from the arguments plus the name filter's text, and handleResult
 * replaces the adapter's data. The view, filter header and empty-state helper are built in
 * onCreateView, and the adapter is attached in onActivityCreated.
 */
package com.selratia.base.ui.appointments.pickers;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;

import app.analytics.GatheringReporter;

import app.contacts.details.EmptyStateObserver;

import app.hilt.CallbackAdapter;
import app.hilt.HiltFragment;

import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import app.ui.main.LongRunningOperationToolbar;
import app.ui.main.NameFilterController;


import contacts2.ContactEntity;
import contacts2.ContactsRepository;

import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import io.reactivex.Flowable;

import io.reactivex.internal.operators.flowable.FlowableDoOnLifecycle;
import io.reactivex.Flowable;

import java.util.List;

public final class ContactsPickFragment extends HiltFragment implements AppointmentInvitablesPicker.SelectionListener, ContactListAdapter.ItemClickListener {

    /**
     * Holds the contact-stream subscription; it is filled in onStart and cleared in onStop, so a
     * subscription exists only while the fragment is started.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public Uri contactUri;
    public RecyclerView recyclerView;
    public AppointmentInvitablesPicker appointmentInvitablesPicker;
    public LongRunningOperationToolbar emptyHelper;
    public com.selratia.base.ui.appointments.pickers.ContactListAdapter contactListAdapter;
    public NameFilterController nameFilter;

    public GatheringReporter interactions;

    public ContactsRepository contactEntitiesProvider;
    public DataSourceProvider rx2Schedulers;

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attaches the adapter built in onCreateView, once the view exists.
        recyclerView.setAdapter(contactListAdapter);
    }

    @Override
    public final void onSelectionChanged() {
        // Full rebind, because ContactListAdapter reads the activated state only at bind time and
        // a toggle can affect any row.
        contactListAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement the picker; a failed cast is rethrown with a message naming
            // the host class.
            appointmentInvitablesPicker = (AppointmentInvitablesPicker) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(
                    activity.getClass().getName() + " must implement " + AppointmentInvitablesPicker.class.getName());
        }
        // Paired with removeListener in onDetach, so a detached fragment stops receiving selection
        // callbacks.
        appointmentInvitablesPicker.addListener(this);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments come from an intent whose data is the contact content URI; without it the
        // host activity is finished, since nothing can be loaded.
        final Uri uri = BaseActivity.argumentsToIntent(getArguments()).getData();
        if (uri == null) {
            Log.e("com.selratia.base.ui.appointments.pickers.b", "This fragment requires a contact uri");
            requireActivity().finish();
        } else {
            this.contactUri = uri;
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);

        final Integer contactIcon = R.drawable.ic_material_contacts_72dp;

        this.emptyHelper = new LongRunningOperationToolbar(getActivity(), view, contactIcon,
                R.string.empty_title_contacts, 0);
        nameFilter = new NameFilterController(getActivity());

        recyclerView = view.findViewById(R.id.recyclerList);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // The name filter's view becomes the adapter header; savedInstanceState brings back the
        // filter state written in onSaveInstanceState.
        final View header = nameFilter.createView(inflater, recyclerView, savedInstanceState);

        contactListAdapter = new ContactListAdapter(header, this, getActivity(), interactions);
        // Stable ids let RecyclerView match rows by id across the full notifyDataSetChanged
        // rebinds.
        contactListAdapter.setHasStableIds(true);
        // On each adapter data change the empty view is toggled by isListEmpty rather than by item
        // count.
        contactListAdapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, emptyHelper) {
            @Override public final boolean isEmpty2() {
                return contactListAdapter.isListEmpty();
            }
        });

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the filter's text watcher along with the view it was created for.
        nameFilter.unregisterWatcher();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        appointmentInvitablesPicker.removeListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters in onPause, mirroring the register call in onResume.
        emptyHelper.unregister();
    }

    @Override
    public final void onResume() {
        super.onResume();
        emptyHelper.register();
    }

    @Override
    public final EmptyViewController getProgressController() {
        return emptyHelper;
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Filter state is written before the superclass saves its own state.
        nameFilter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The repository gets the contact URI, the permission pack from the arguments and the name
        // filter's text stream. Results are observed on the scheduler from getCache, the lifecycle
        // wrapper runs its onSubscribe callback on subscription, and emissions go to a
        // CallbackAdapter wrapping this fragment.
        final Flowable contacts = contactEntitiesProvider.observeContacts(contactUri, PermissionsHelper.getPermissionPack(requireArguments()), RxUtils.toCache(nameFilter.observeText()));
        final Flowable observed = contacts.observeOn(rx2Schedulers.getCache(), false, Flowable.bufferSize());
        final CallbackAdapter onSubscribe = new CallbackAdapter(1, new ContactEditLambda(12, this));
        final Disposable disposable = ObservableExtensionsKt.subscribeTo(
                new FlowableDoOnLifecycle<>(observed, onSubscribe, Functions.EMPTY_LONG_CONSUMER, Functions.EMPTY_ACTION),
                new CallbackAdapter(2, this));
        RxUtils.addDisposable(disposables, disposable);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // clear disposes the subscription but keeps the container usable, so the next onStart can
        // add a fresh one.
        disposables.clear();
    }

    @Override
    public final void handleResult(final Object data) {
        // Each emission replaces the adapter's whole contact list.
        contactListAdapter.setContacts((List) data);
    }

    @Override
    public final void onItemClick(final ContactEntity contactEntity) {
        // Builds the same ContactUris URI the adapter checks; the picker then calls
        // onSelectionChanged on its listeners, including this fragment, which redraws the rows.
        appointmentInvitablesPicker.toggleSelection(ProviderContract.ContactUris.buildUri(contactEntity.localId));
    }

    public static final int DEFAULT_FLAGS = 0;
}
