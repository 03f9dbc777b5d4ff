/*
 * Shows leads in a RecyclerView whose header is a name filter, and works with an
 * AppointmentInvitablesPicker host activity whose selection changes redraw the rows. onCreate
 * takes the lead URI from the arguments, and onCreateView builds the list, adapter, empty-state
 * helper and EmptyStateObserver. onStart builds a query pipeline: changes observed on the lead URI
 * and debounced filter text are combined into query parameters, each query is fetched with newer
 * ones replacing older, and the resulting lists go to a callback built on this fragment. The
 * pipeline lives from onStart until onStop clears it. The filter watcher and the empty helper
 * follow the view and pause/resume lifecycles.
 */
package app.leads2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.engage.sequencepicker.DispatchingCallback;
import contacts2.ContactQueryFunction;
import app.ui.main.LongRunningOperationToolbar;
import app.ui.main.NameFilterController;
import app.reactive.ObservableExtensionsKt;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.appointments.pickers.AppointmentInvitablesPicker;

import java.util.List;

import io.reactivex.internal.operators.flowable.FlowableObserveOn;

public final class LeadsFragment extends ViewComponentFragment implements AppointmentInvitablesPicker.SelectionListener {
    public static final int UNSET = 0;
    public LeadsAdapter leadsAdapter;
    public NameFilterController nameFilter;
    public Uri uri;
    public LongRunningOperationToolbar emptyHelper;
    public AppointmentInvitablesPicker appointmentInvitablesPicker;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Read in onStart without a null check, so it must be set before the fragment starts.
     */
    public LeadQuery leadEntitiesProvider;
    /**
     * Supplies the scheduler that results are observed on in onStart, so it must also be set
     * before start.
     */
    public DataSourceProvider rx2Schedulers;

    @Override
    public void onSelectionChanged() {
        // Rebinds every row, because any row's selected state may have changed in the picker.
        leadsAdapter.notifyDataSetChanged();
    }

    @Override
    public final EmptyViewController getProgressController() {
        return emptyHelper;
    }

    @Override
    public void handleResult(Object data) {
        // The cast fails with ClassCastException if anything other than a List arrives.
        final List entities = (List) data;
        final LeadsAdapter adapter = leadsAdapter;
        // The list and its section titles are replaced together before one notify, so
        // EmptyStateObserver and the section headers see a consistent state.
        adapter.leadEntities = entities;
        // An empty list skips grouping and gets a fresh empty SparseArray, so stale section titles
        // never outlive their leads.
        adapter.sectionTitles = !entities.isEmpty() ? adapter.sectionTitleCache.groupIntoSections(adapter.leadEntities) : new SparseArray<>();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the picker. Otherwise attaching fails at once with a
        // message naming the activity class.
        try {
            appointmentInvitablesPicker = (AppointmentInvitablesPicker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass().getName() + " must implement " + AppointmentInvitablesPicker.class.getName());
        }
        // Paired with removeListener in onDetach, so the activity never holds this fragment after
        // detach.
        appointmentInvitablesPicker.addListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri leadUri = BaseActivity.argumentsToIntent(getArguments()).getData();
        // Without a data URI the host activity is finished and uri stays unset.
        if (leadUri == null) {
            Log.e("od.u", "This fragment requires a lead uri");
            requireActivity().finish();
        } else {
            uri = leadUri;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainLayout = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        emptyHelper = new LongRunningOperationToolbar(getActivity(), mainLayout, R.drawable.ic_material_leads_72dp, R.string.empty_title_leads, 0);
        nameFilter = new NameFilterController(getActivity());
        final RecyclerView recyclerView = (RecyclerView) mainLayout.findViewById(R.id.recyclerList);
        requireContext();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The filter view is created against the RecyclerView and handed to the adapter as its
        // header. EmptyStateObserver later looks up filter_by_name inside this view.
        final View nameFilterView = nameFilter.createView(inflater, recyclerView, savedInstanceState);
        final Context context = requireContext();
        leadsAdapter = new LeadsAdapter(context, nameFilterView, new LeadClickListener(this), new LeadEntitySelectedResolver(this));
        // The observer is registered before the adapter is attached, so it already sees the first
        // data change.
        leadsAdapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, this, emptyHelper));
        recyclerView.setAdapter(leadsAdapter);
        return mainLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the filter's text watcher along with the view that owns the field.
        nameFilter.unregisterWatcher();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        appointmentInvitablesPicker.removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so the empty helper is active only while the fragment
        // is resumed.
        emptyHelper.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        emptyHelper.register();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The filter state is written before super so it is in the bundle the framework saves.
        nameFilter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        final LeadQuery leadsProvider = leadEntitiesProvider;
        final Uri leadUri = uri;
        final Bundle arguments = requireArguments();
        final PermissionsHelper.PermissionPack pack = PermissionsHelper.getPermissionPack(arguments);

        // The filter text stream is cached, so later subscribers share one source.
        final io.reactivex.Observable nameFilterQuery = RxUtils.toCache(nameFilter.observeText());
        final Uri[] uris = {leadUri};
        // startWith gives the invalidation side an initial value, so combineLatest does not wait
        // for the first URI change before querying.
        final io.reactivex.Flowable invalidationTrigger = leadsProvider.accountStore.observeUris(uris, false).startWith(Unit.INSTANCE);
        final DataSourceProvider schedulers = leadsProvider.userStore;

        // Each URI change or debounced filter text yields new query parameters from
        // ContactQueryFunction. LATEST backpressure keeps only the newest text if the combiner
        // lags behind.
        final io.reactivex.Flowable confirmDebouncedUpdates = io.reactivex.Flowable.combineLatest(invalidationTrigger, RxUtils.debounce(nameFilterQuery, schedulers.getPrimary()).toFlowable(io.reactivex.BackpressureStrategy.LATEST), new ContactQueryFunction(leadUri, pack, 1));

        // Skip only a repeated emission of the same query instance, so every change re-queries
        final io.reactivex.Flowable distinctUpdates = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(confirmDebouncedUpdates, io.reactivex.internal.functions.Functions.identity(), (a, b) -> a == b);

        final int bufferSize = io.reactivex.Flowable.bufferSize();
        // Query parameters move to the secondary scheduler before fetching, so the fetch does not
        // run on the thread that produced the parameters.
        final io.reactivex.Flowable withResultHandling = distinctUpdates.observeOn(schedulers.getSecondary(), false, bufferSize);

        // A newer query replaces one still running, so only the latest filter's leads are shown.
        final LeadEntitiesFetcher entitiesFetcher = new LeadEntitiesFetcher(leadsProvider);
        final io.reactivex.Flowable queries = withResultHandling.switchMapSingle(params -> (io.reactivex.SingleSource) entitiesFetcher.invoke(params));

        // Results are delivered on the scheduler from rx2Schedulers, not the one used for
        // fetching.
        final io.reactivex.Flowable results = queries.observeOn(rx2Schedulers.getCache(), false, bufferSize);

        // Clears the loading state of the empty helper. Used through doOnNext, so it runs for each
        // result before the subscriber receives it.
        final class ShowLoadedState extends Lambda implements Function1 {
            ShowLoadedState() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                emptyHelper.setLoading(false);
                return Unit.INSTANCE;
            }
        }

        final DispatchingCallback onNext = new DispatchingCallback(15, new ShowLoadedState());
        final io.reactivex.disposables.Disposable subscription = ObservableExtensionsKt.subscribe(results.doOnNext(onNext), new DispatchingCallback(16, this));
        // Adding the subscription to disposables lets onStop cancel it. Each start therefore owns
        // exactly one pipeline.
        RxUtils.addDisposable(disposables, subscription);
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear rather than dispose keeps the composite usable, so the next onStart can add a new
        // subscription.
        disposables.clear();
    }
}
