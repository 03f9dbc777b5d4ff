/*
 * Shows the deals found for one deal uri in a selectable list filtered by name, and redraws the
 * list when onSelectionDone is called. The host activity must implement ReassignView: onAttach
 * registers the fragment with it, and onCreateView hands it to the adapter. onCreateView builds
 * the adapter, the empty-state helper and the name filter that every later callback reads, and
 * each of those callbacks throws UninitializedPropertyAccessException if it runs first. Between
 * onStart and onStop the fragment subscribes to the repository stream. Each emission turns off the
 * loading state and passes the result to a PickerStateListener that calls completeWith.
 */
package app.hilt;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.tasks.DealRecyclerListAdapter;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.things.utils.BooleanMapper;
import com.selratia.base.util.Optional;
import com.selratia.base.util.SectionGrouper;

import app.deals.DealEntitiesRepository;
import deals.DealSortOrder;

import app.deals4.DealEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

import app.contacts.details.EmptyStateObserver;

import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import app.appointments.ui.ReassignView;

import app.analytics.GatheringReporter;

import app.ui.main.LongRunningOperationToolbar;
import app.ui.main.NameFilterController;


public final class DealsPickerFragment extends InjectedFragment implements ReassignView.ReassignViewListener {
    public static final int initialValue = 0;
    /**
     * Host activity as cast in onAttach; it is also set on the adapter and used by
     * PickerStateListener to dismiss when the data is an offline fallback.
     */
    public ReassignView dealsPickerCallbacks;
    public DealRecyclerListAdapter dealRecyclerListAdapter;
    public RecyclerView recyclerView;
    /**
     * Not assigned anywhere in this class; onCreateView reads it and throws if it is still null.
     */
    public GatheringReporter interactions;
    /**
     * Not assigned in this class; onStart throws if it is still null when it subscribes.
     */
    public DealEntitiesRepository dealEntitiesProvider;
    public DataSourceProvider rx2Schedulers;
    /**
     * Fixed stage-name order, used both for the adapter's section grouping and for the query's
     * order-by in onStart.
     */
    public final DealSortOrder sortOrder = DealSortOrder.BY_STAGE_NAME;
    /**
     * Empty and progress view created in onCreateView; it is also returned as the progress
     * controller and registered or unregistered on resume and pause.
     */
    public LongRunningOperationToolbar emptyHelper;
    public NameFilterController nameFilter;
    /**
     * Deal uri taken from the intent data in the arguments; it is set in onCreate only when
     * present.
     */
    public Uri uri;
    /**
     * Holds the deals subscription. It is cleared on stop and at the start of every onStart, so a
     * restart never leaves two live subscriptions.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Rebinds every row so selection changes become visible; throws if called before onCreateView
     * created the adapter.
     */
    @Override
    public final void onSelectionDone() {
        DealRecyclerListAdapter dealRecyclerListAdapter = this.dealRecyclerListAdapter;
        if (dealRecyclerListAdapter != null) {
            dealRecyclerListAdapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dealRecyclerListAdapter");
            throw null;
        }
    }

    @Override
    public final EmptyViewController getProgressController() {
        LongRunningOperationToolbar longRunningOperationToolbar = this.emptyHelper;
        if (longRunningOperationToolbar != null) {
            return longRunningOperationToolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
        throw null;
    }

    /**
     * The delivered list replaces the adapter's items, and a null list fails the parameter check.
     */
    @Override
    public final void handleResult(Object data) {
        List<DealEntity> dealEntities = (List) data;
        Intrinsics.checkNotNullParameter(dealEntities, "data");
        DealRecyclerListAdapter dealRecyclerListAdapter = this.dealRecyclerListAdapter;
        if (dealRecyclerListAdapter != null) {
            dealRecyclerListAdapter.setItems(dealEntities);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dealRecyclerListAdapter");
            throw null;
        }
    }

    /**
     * The Fragment lifecycle runs this after onCreateView, so all three fields are already set.
     * The observer uses the adapter's own isEmpty as its test for an empty list.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DealRecyclerListAdapter dealRecyclerListAdapter = this.dealRecyclerListAdapter;
        if (dealRecyclerListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dealRecyclerListAdapter");
            throw null;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        LongRunningOperationToolbar longRunningOperationToolbar = this.emptyHelper;
        if (longRunningOperationToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
            throw null;
        }
        dealRecyclerListAdapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, longRunningOperationToolbar) {
            @Override
            public final boolean isEmpty2() {
                DealRecyclerListAdapter dealRecyclerListAdapter2 = DealsPickerFragment.this.dealRecyclerListAdapter;
                if (dealRecyclerListAdapter2 != null) {
                    return dealRecyclerListAdapter2.isEmpty();
                }
                Intrinsics.throwUninitializedPropertyAccessException("dealRecyclerListAdapter");
                throw null;
            }
        });
    }

    /**
     * super.onAttach runs first, so injection in InjectedFragment happens before the host is cast.
     */
    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        ReassignView reassignView;
        try {
            reassignView = (ReassignView) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass().getName() + " must implement " + ReassignView.class.getName());
        }
        this.dealsPickerCallbacks = reassignView;
        // Paired with removeListener in onDetach.
        reassignView.addListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are turned into an intent to read its data uri. Without a uri, an error is
        // logged and the host activity is finished instead of storing the uri.
        Uri data = BaseActivity.argumentsToIntent(getArguments()).getData();
        if (data == null) {
            Log.e("da.d", "This fragment requires a deal uri");
            requireActivity().finish();
        } else {
            this.uri = data;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        View viewFindViewById = viewInflate.findViewById(R.id.recyclerList);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) viewFindViewById;
        this.recyclerView = recyclerView;
        // A fixed size lets RecyclerView skip re-measuring itself when only the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView2.setLayoutManager(linearLayoutManager);
        FragmentActivity activity = getActivity();
        // The grouper comes from the same fixed sort order used for the query in onStart.
        SectionGrouper<DealEntity, DealRecyclerListAdapter.SectionHeader> sectionGrouper = this.sortOrder.sectionGrouper();
        GatheringReporter gatheringReporter = this.interactions;
        if (gatheringReporter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interactions");
            throw null;
        }
        this.dealRecyclerListAdapter = new DealRecyclerListAdapter(activity, sectionGrouper, gatheringReporter);
        // Stage grouping is computed, but its headers are hidden; rows can be selected and show
        // the contact that contactMode selects.
        this.dealRecyclerListAdapter.showSectionHeaders = false;
        this.dealRecyclerListAdapter.selectable = true;
        this.dealRecyclerListAdapter.contactMode = DealRecyclerListAdapter.ContactMode.SCOPE_PRIMARY_CONTACT;
        this.emptyHelper = new LongRunningOperationToolbar(getActivity(), viewInflate, R.drawable.ic_material_deals_72dp, R.string.empty_title_deals, 0);
        this.nameFilter = new NameFilterController(getActivity());
        // The filter view is created with no parent container, and the adapter receives the
        // controller as its filter text source inside an Optional.
        this.nameFilter.createView(inflater, null, savedInstanceState);
        this.dealRecyclerListAdapter.filterText = optional.Optional.of(this.nameFilter);
        DealRecyclerListAdapter dealRecyclerListAdapter = this.dealRecyclerListAdapter;
        // This relies on onAttach having stored the host, which the Fragment lifecycle does before
        // onCreateView.
        ReassignView reassignView = this.dealsPickerCallbacks;
        if (reassignView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dealsPickerCallbacks");
            throw null;
        }
        dealRecyclerListAdapter.reassignView = reassignView;
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(dealRecyclerListAdapter);
            return viewInflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    /**
     * Stops the name filter's text watcher once the view is gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        NameFilterController nameFilter = this.nameFilter;
        if (nameFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameFilter");
            throw null;
        }
        nameFilter.unregisterWatcher();
    }

    /**
     * Undoes the addListener from onAttach, so the host stops calling back into a detached
     * fragment.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        ReassignView reassignView = this.dealsPickerCallbacks;
        if (reassignView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dealsPickerCallbacks");
            throw null;
        }
        reassignView.removeListener(this);
    }

    /**
     * Paired with register in onResume, so the empty-state helper is registered only while the
     * fragment is resumed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        LongRunningOperationToolbar longRunningOperationToolbar = this.emptyHelper;
        if (longRunningOperationToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
            throw null;
        }
        longRunningOperationToolbar.unregister();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LongRunningOperationToolbar longRunningOperationToolbar = this.emptyHelper;
        if (longRunningOperationToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
            throw null;
        }
        longRunningOperationToolbar.register();
    }

    /**
     * The filter state is written into the bundle before the superclass saves its own state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        NameFilterController nameFilter = this.nameFilter;
        if (nameFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameFilter");
            throw null;
        }
        nameFilter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        // Dropping any earlier subscription first keeps exactly one live deals stream.
        compositeDisposable.clear();
        DealEntitiesRepository dealEntitiesRepository = this.dealEntitiesProvider;
        if (dealEntitiesRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dealEntitiesProvider");
            throw null;
        }
        Uri uri = this.uri;
        if (uri == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uri");
            throw null;
        }
        Bundle arguments = requireArguments();
        Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");
        // The permission pack is read from the same arguments bundle that supplied the uri.
        PermissionsHelper.PermissionPack permissionPack = PermissionsHelper.getPermissionPack(arguments);
        // The sort order and the two Absent values are fixed single-item sources; only the name
        // filter text, wrapped by RxUtils.toCache, changes over time.
        io.reactivex.Observable sortOrderSource = Observable.just(this.sortOrder.orderBy());
        Optional.Absent absent = Optional.Absent.INSTANCE;
        io.reactivex.Observable firstAbsentSource = Observable.just(absent);
        io.reactivex.Observable secondAbsentSource = Observable.just(absent);
        NameFilterController nameFilter = this.nameFilter;
        if (nameFilter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameFilter");
            throw null;
        }
        io.reactivex.Flowable deals = dealEntitiesRepository.observeEntities(uri, permissionPack, null, sortOrderSource, firstAbsentSource, secondAbsentSource, RxUtils.toCache(nameFilter.observeText()), Observable.just(Boolean.FALSE));
        DataSourceProvider schedulers = this.rx2Schedulers;
        if (schedulers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rx2Schedulers");
            throw null;
        }
        // Results are delivered on the scheduler from rx2Schedulers.getCache(), with the default
        // buffer size and without delaying errors.
        io.reactivex.Flowable observedDeals = deals.observeOn(schedulers.getCache(), false, io.reactivex.Flowable.bufferSize());
        PickerStateListener loadedListener = new PickerStateListener(this, 0);
        BooleanMapper loadedConsumer = new BooleanMapper(29, loadedListener);
        io.reactivex.functions.Consumer errorHandler = io.reactivex.internal.functions.Functions.emptyConsumer();
        io.reactivex.functions.Action completeAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        // Each emitted result first passes through loadedConsumer, which wraps the id-0 listener
        // that clears the loading state. The error, complete and after-terminate hooks do nothing.
        io.reactivex.Flowable dealsWithLoadedState = new io.reactivex.internal.operators.flowable.FlowableDoOnEach<>(observedDeals, loadedConsumer, errorHandler, completeAction, completeAction);
        PickerStateListener resultListener = new PickerStateListener(this, 1);
        // CallbackAdapter id 0 forwards each result to the id-1 listener. Only an onNext consumer
        // is given, so errors from the stream go to RxJava's global error handler.
        RxUtils.addDisposable(compositeDisposable, dealsWithLoadedState.subscribe(new CallbackAdapter(0, resultListener)));
    }

    /**
     * Ends the deals subscription; onStart creates a new one.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.disposables.clear();
    }
}
