/*
 * Shows notes in a RecyclerView and drives it from RxJava streams that are subscribed in onStart
 * and cleared in onStop. Three subjects hold the shared state: the current filter spec, a refresh
 * trigger, and a Boolean fed by the scope controller's visibility changes. onCreateView must run
 * before onActivityCreated and onStart, since it builds the list, the empty-state helper and the
 * propagation scope controller that they read. Each stream drops consecutive equal values, moves
 * to the cache scheduler and ends in a NoteFragmentObserver. Notes are re-queried when the watched
 * URIs change or the refresh subject fires, and mapped together with the filter stream into view
 * states.
 */
package noteedit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.deals.data.ReferenceAdapter;
import io.reactivex.disposables.CompositeDisposable;
import filters2.FilterCallbacks;
import app.features.BooleanMetadataStorer.Feature2;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.internal.operators.flowable.FlowablePublishAlt;
import io.reactivex.internal.operators.flowable.FlowablePublishClassic;
import io.reactivex.internal.operators.flowable.FlowableRefCount;
import io.reactivex.internal.operators.flowable.FlowableReplay;
import io.reactivex.flowables.ConnectableFlowable;
import kotlin.jvm.functions.Function1;
import app.agenda.Builders;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.list.items.ViewClickListener;
import androidx.loader.app.LoaderManager;
import mentions.MentionResolver;
import app.notes.Note;
import io.reactivex.internal.operators.observable.ObservableMap;
import app.contacts.details.EmptyStateObserver;
import app.dispatch2.DispatchLambda;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import org.reactivestreams.Publisher;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import kotlin.Unit;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.disposables.Disposable;
import app.ui.main.LongRunningOperationToolbar;

import com.selratia.base.R;
import com.selratia.base.adapter.NoteRecyclerListAdapter;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettingsKt;
import com.selratia.base.ui.details.PropagationScopeController;
import com.selratia.base.ui.details.leads.LeadLoader;
import com.selratia.base.ui.notes.notefilters.NoteFiltersSpec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.internal.operators.OperatorDistinctUntilChanged;

public final class NotesListFragment
        extends HiltFragmentBase
        implements FilterCallbacks, PropagationScopeController.PropagationScopeFilterListener {
    /**
     * Its lead loader supplies both the content-change stream and the query. It must be set before
     * the first fetch, or NotesFetchFunction throws UninitializedPropertyAccessException.
     */
    public NoteSearchSource notesListDataFetcher;
    /**
     * Starts at NoteFiltersSpec.EMPTY and is replaced from the saved bundle in onCreate or from a
     * request-code-100 result. onSaveInstanceState reads it back and needs it non-null.
     */
    public final BehaviorSubject<NoteFiltersSpec> filterSubject;
    /**
     * Has no initial value, so the notes stream's first fetch comes from startWith in onStart.
     * Each later onNext re-runs NotesFetchFunction, and switchMap drops the previous inner stream.
     */
    public final BehaviorSubject<Unit> refreshSubject;
    public PropagationScopeController propagationScopeFilter;
    /**
     * Holds the three subscriptions made in onStart. onStop clears it rather than disposing it, so
     * the same container can take new subscriptions on the next start.
     */
    public final CompositeDisposable disposables;
    /**
     * Starts false, so the first combined stream in onStart only waits on the tagging flag. It is
     * fed solely by onScopeVisibilityChanged.
     */
    public final BehaviorSubject<Boolean> hasAnyNotesSubject;

    @Override
    public void onScopeVisibilityChanged(boolean hasWantedFilter) {
        hasAnyNotesSubject.onNext(Boolean.valueOf(hasWantedFilter));
    }

    /**
     * Built in onCreateView; onResume registers it and onPause unregisters it, so the two calls
     * stay paired.
     */
    public LongRunningOperationToolbar emptyHelper;
    public NoteFeaturesHolder noteFeaturesAvailabilityProvider;
    /**
     * Created in onActivityCreated rather than onCreateView, so getAdapter throws until then.
     */
    public NoteRecyclerListAdapter adapter;
    /**
     * Passed into the adapter, so it must be set before onActivityCreated runs.
     */
    public MentionResolver textProcessor;

    /**
     * Supplies the cache scheduler that all three streams in onStart observe on.
     */
    public DataSourceProvider rx2Schedulers;

    public RecyclerView recyclerView;

    public ImageView filterIcon;

    /**
     * Builds the notes stream for one refresh tick. It watches two URIs, runs the query on each
     * change, drops repeated results, and turns them with the current filter into view states,
     * emitting Initial first.
     */
    public final class NotesFetchFunction extends Lambda<Flowable<ViewState>> implements Function1<Unit, Flowable<ViewState>> {
        NotesFetchFunction() {
            super(1);
        }

        @Override
        public Flowable<ViewState> invoke(Unit unused) {
            Intrinsics.checkNotNullParameter(unused, "it");
            // Both fields are read when the function runs, not when it is created, so a refresh
            // before injection and onCreateView throws.
            NoteSearchSource fetcher = notesListDataFetcher;
            if (fetcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notesListDataFetcher");
                throw null;
            }
            PropagationScopeController propagationScopeController = propagationScopeFilter;
            if (propagationScopeController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("propagationScopeFilter");
                throw null;
            }
            // The content observer takes an array of URIs to watch. It holds the scoped URI, which
            // is also queried, and the notes table's URI, which an edited note notifies.
            Uri[] preparedUri = new Uri[2];
            ActivityPropagationFilterSettings settings = propagationScopeController.filterSettings;
            // The scoped query URI is the fragment's data URI with the controller's current filter
            // settings appended, read once per refresh tick.
            Uri uri = preparedUri[0] = ActivityPropagationFilterSettingsKt.appendToUri(
                    settings,
                    NotesListFragment.this.data
            );
            preparedUri[1] = com.selratia.base.provider.ProviderContract.Notes.CONTENT_URI;
            // LATEST keeps only the newest filter spec if downstream falls behind, which is enough
            // because only the current filter matters.
            Flowable<NoteFiltersSpec> filterFlowable = filterSubject.toFlowable(BackpressureStrategy.LATEST);

            LeadLoader loader = fetcher.leadDetailsSource;
            // startWith makes the query run once at once instead of waiting for the first change.
            // observeOn moves the query in the following map onto the secondary scheduler.
            Flowable changes = loader.contentChangeSource.observeUris(preparedUri, false)
                    .startWith(Unit.INSTANCE)
                    .observeOn(loader.dataSourceProvider.getSecondary(), false, Flowable.bufferSize());
            // Each change tick is mapped through this function, which is built from the loader and
            // the scoped URI.
            DispatchLambda query = new DispatchLambda(26, loader, uri);
            Flowable notes = changes.map(new ReferenceAdapter(29, query));
            // Uses equals, so a change notification that yields an equal result does not rebuild
            // the view state.
            Flowable distinctNotes = new FlowableDistinctUntilChanged(notes, Functions.identity(), ObjectHelper.equalsPredicate());
            AllNotesFilterMapper notesMapper = new AllNotesFilterMapper(filterFlowable, fetcher);

            // switchMap discards the previous mapper stream when a new result arrives. startWith
            // makes every subscriber see Initial before the first result.
            return distinctNotes
                    .switchMap(new ReferenceAdapter(notesMapper, 16))
                    .startWith(ViewState.Initial.INSTANCE);
        }
    }

    /**
     * Initial marks that nothing has loaded yet; Done carries a loaded result.
     */
    public abstract static class ViewState {
        public static final class Initial extends ViewState {
            public static final Initial INSTANCE = new Initial();
        }

        /**
         * Equality is by value, which lets the distinct step in onStart skip re-emitting an
         * identical loaded state.
         */
        public static final class Done extends ViewState {
            public final boolean hasAnyNotes;
            public final List<Note> visibleNotes;
            public final LinkedHashMap noteTags;
            /**
             * Only visibleNotes is checked for null here.
             */
            public Done(boolean hasAnyNotes, List visibleNotes, LinkedHashMap noteTags) {
                Intrinsics.checkNotNullParameter(visibleNotes, "visibleNotes");
                this.hasAnyNotes = hasAnyNotes;
                this.visibleNotes = visibleNotes;
                this.noteTags = noteTags;
            }
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Done)) return false;
                Done x = (Done) other;
                // Compares the flag first, then the note list, then the tags map, and returns
                // false at the first difference.
                if (hasAnyNotes != x.hasAnyNotes) return false;
                if (!Intrinsics.areEqual(visibleNotes, x.visibleNotes)) return false;
                if (!Intrinsics.areEqual(noteTags, x.noteTags)) return false;
                return true;
            }
            @Override
            public int hashCode() {
                return noteTags.hashCode() + Builders.hashObject(visibleNotes, Boolean.hashCode(hasAnyNotes) * 31, 31);
            }
            public String toString() {
                return "Done(hasAnyNotes=" + hasAnyNotes + ", visibleNotes=" + visibleNotes + ", noteTags=" + noteTags + ")";
            }
        }
    }

    /**
     * All three subjects are created here, before any lifecycle call, so the streams and the
     * saved-state code can use them at any point.
     */
    public NotesListFragment() {
        super();
        NoteFiltersSpec emptySpec = NoteFiltersSpec.EMPTY;
        // createDefault gives the subject a value from the start, which the non-null check in
        // onSaveInstanceState relies on.
        BehaviorSubject filterBehaviour = BehaviorSubject.createDefault(emptySpec);
        ObjectHelper.requireNonNull(emptySpec, "defaultValue is null");
        this.filterSubject = filterBehaviour;
        this.refreshSubject = BehaviorSubject.create();
        // Default false means the first combined pair in onStart appears once the tagging flag
        // emits.
        BehaviorSubject hasAnyNotesBehaviour = BehaviorSubject.createDefault(Boolean.FALSE);
        this.hasAnyNotesSubject = hasAnyNotesBehaviour;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Throws UninitializedPropertyAccessException until onActivityCreated assigns the adapter.
     */
    public NoteRecyclerListAdapter getAdapter() {
        NoteRecyclerListAdapter noteRecyclerListAdapter = this.adapter;
        if (noteRecyclerListAdapter != null) {
            return noteRecyclerListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public LongRunningOperationToolbar getEmptyHelper() {
        LongRunningOperationToolbar longRunningOperationToolbar = this.emptyHelper;
        if (longRunningOperationToolbar != null) {
            return longRunningOperationToolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
        throw null;
    }

    /**
     * Needs recyclerView, emptyHelper and propagationScopeFilter, which onCreateView creates; if
     * it runs first, it throws.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        MentionResolver mentionResolver = this.textProcessor;
        if (mentionResolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textProcessor");
            throw null;
        }
        NoteRecyclerListAdapter noteAdapter = new NoteRecyclerListAdapter(activity, this, mentionResolver);
        this.adapter = noteAdapter;
        // RecyclerView.Adapter refuses to change stable-ID mode once observers are registered, so
        // this must come before registerAdapterDataObserver and setAdapter.
        noteAdapter.setHasStableIds(true);
        RecyclerView.Adapter observedAdapter = getAdapter();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        LongRunningOperationToolbar emptyHelper = getEmptyHelper();
        // This toggles the empty-state view on each adapter data change. "Empty" means the
        // adapter's loaded flag is false.
        observedAdapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, emptyHelper) {
            @Override
            public boolean isEmpty2() {
                return !NotesListFragment.this.getAdapter().loaded;
            }
        });
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView2.setAdapter(getAdapter());
        PropagationScopeController controller = this.propagationScopeFilter;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("propagationScopeFilter");
            throw null;
        }
        // Sets this fragment as the listener, then runs the visibility check so an already loaded
        // scope list is reported. For example, two scopes with scopeVisible false give flag true,
        // so onScopeVisibilityChanged(true) pushes true into hasAnyNotesSubject. If the flag
        // already matches, nothing is sent and the subject keeps its value.
        controller.listener = this;
        boolean flag = !controller.scopes.isEmpty();
        if (controller.scopeVisible != flag) {
            controller.scopeVisible = flag;
            Fragment listenerFragment = controller.listener;
            if (listenerFragment != null) {
                ((PropagationScopeController.PropagationScopeFilterListener) listenerFragment).onScopeVisibilityChanged(flag);
            }
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK is handled. Then both the intent and its
        // "view_model_state" extra must be present, or checkNotNull throws. The new spec goes
        // straight into filterSubject, which the running streams pick up.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Intrinsics.checkNotNull(data);
            Parcelable parcelableExtra = data.getParcelableExtra("view_model_state");
            Intrinsics.checkNotNull(parcelableExtra);
            this.filterSubject.onNext((NoteFiltersSpec) parcelableExtra);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // When the fragment is being restored, the saved filter replaces the EMPTY default before
        // onStart subscribes. A bundle without "note_filters_spec" makes checkNotNull throw.
        if (savedInstanceState != null) {
            Parcelable parcelable = savedInstanceState.getParcelable("note_filters_spec");
            Intrinsics.checkNotNull(parcelable);
            this.filterSubject.onNext((NoteFiltersSpec) parcelable);
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, and the fragment framework adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.recycler_view, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.recyclerList);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        this.recyclerView = recyclerView;
        recyclerView.setHasFixedSize(true);
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        RecyclerView list = this.recyclerView;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        list.setLayoutManager(linearLayoutManager);
        FragmentActivity activity = getActivity();
        Integer emptyIcon = R.drawable.ic_material_notes_72dp;
        // The empty-state helper gets the notes icon and title and works on the whole inflated
        // layout.
        this.emptyHelper = new LongRunningOperationToolbar(activity, inflate, emptyIcon, R.string.empty_title_notes, 0);

        Object companion = PropagationScopeController.SCOPE_CONTACTS;
        FragmentActivity activity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity(...)");
        // The saved bundle is passed in so the controller can restore its own state, which
        // onSaveInstanceState writes through saveState.
        PropagationScopeController controller = new PropagationScopeController(activity2, NotesListFragment.this.data, this, savedInstanceState);
        this.propagationScopeFilter = controller;
        LoaderManager loaderManager = getLoaderManager();
        Intrinsics.checkNotNullExpressionValue(loaderManager, "getLoaderManager(...)");
        // initLoader with id 1 reuses an existing loader of that id, so the controller's callbacks
        // survive configuration changes without a second load.
        loaderManager.initLoader(1, null, controller);
        // The scope filter view is inflated separately and bound to the controller; the filter
        // icon is looked up inside this view, not in the list layout.
        View targetView = LayoutInflater.from(getActivity()).inflate(R.layout.notes_activity_propagation_scope_filter, viewGroup, false);
        PropagationScopeController controller2 = this.propagationScopeFilter;
        if (controller2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("propagationScopeFilter");
            throw null;
        }
        Intrinsics.checkNotNull(targetView);
        controller2.attachView(targetView);
        final View findViewById3 = targetView.findViewById(R.id.notes_filter_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        ImageView filterIcon = (ImageView) findViewById3;
        this.filterIcon = filterIcon;
        filterIcon.setOnClickListener(new ViewClickListener(13, this));

        return inflate;
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        getEmptyHelper().unregister();
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        getEmptyHelper().register();
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        // Saves the filter spec under the key onCreate reads back, then the controller's state.
        // The spec is never null because the subject was created with a default.
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        NoteFiltersSpec filters = this.filterSubject.getValue();
        Intrinsics.checkNotNull(filters);
        outState.putParcelable("note_filters_spec", filters);
        PropagationScopeController propagationScopeController = this.propagationScopeFilter;
        if (propagationScopeController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("propagationScopeFilter");
            throw null;
        }
        propagationScopeController.saveState(outState);
    }

    /**
     * Builds three subscriptions: tagging flag with the scope Boolean, tagging flag with the
     * filter's non-empty state, and the notes view states. Each goes through distinct, the cache
     * scheduler and a NoteFragmentObserver.
     */
    @Override
    public void onStart() {
        super.onStart();

        NoteFeaturesHolder featuresHolder = this.noteFeaturesAvailabilityProvider;
        if (featuresHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noteFeaturesAvailabilityProvider");
            throw null;
        }
        // The feature flag comes from an RxJava 1 source, is de-duplicated there, and is converted
        // to an RxJava 2 Observable through the interop library.
        Observable activityTaggingObservable = RxJavaInterop.toV2Observable(
                featuresHolder.featureFlags
                        .check(Feature2.ACTIVITY_TAGGING)
                        .lift(OperatorDistinctUntilChanged.instance())
        );
        Flowable taggingFlowable = activityTaggingObservable.toFlowable(BackpressureStrategy.LATEST);

        // replay(1).refCount(): every subscriber shares one upstream and gets the last value
        ObjectHelper.verifyPositive(1, "bufferSize");
        ConnectableFlowable connectable = FlowableReplay.create(taggingFlowable, 1);
        // Only a connectable that is FlowablePublishClassic is rewrapped as FlowablePublishAlt
        // with the same source and buffer size; any other connectable passes through unchanged.
        if (connectable instanceof FlowablePublishClassic) {
            FlowablePublishClassic publishClassic = (FlowablePublishClassic) connectable;
            Publisher publishSource = publishClassic.publishSource();
            int publishBufferSize = publishClassic.publishBufferSize();
            connectable = new FlowablePublishAlt(publishSource, publishBufferSize);
        }
        // The two combineLatest calls below both subscribe to this stream, so refCount connects
        // once on the first subscriber and disconnects when onStop disposes both.
        Flowable activityTaggingFlowable = new FlowableRefCount(connectable);

        Flowable<Boolean> hasAnyNotesSubjectFlowable = hasAnyNotesSubject.toFlowable(BackpressureStrategy.LATEST);
        // combineLatest emits only after both sources have a value, then on every change of either
        // one. For example, tagging true with the subject still false gives Pair(true, false).
        Flowable combine = Flowable.combineLatest(
                activityTaggingFlowable,
                hasAnyNotesSubjectFlowable,
                new ReferenceAdapter(BooleanPairCombiner.INSTANCE, 19)
        );
        // kotlin Pair compares by value, so a repeated pair of flags is not delivered again.
        Flowable combinedFlowable = new FlowableDistinctUntilChanged(combine, Functions.identity(), ObjectHelper.equalsPredicate());
        DataSourceProvider schedulers = this.rx2Schedulers;
        if (schedulers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rx2Schedulers");
            throw null;
        }
        Disposable subscriber = ObservableExtensionsKt.subscribeTo(
                combinedFlowable.observeOn(schedulers.getCache(), false, Flowable.bufferSize()),
                new NoteFragmentObserver(NotesListFragment.this, 0)
        );
        RxUtils.addDisposable(disposables, subscriber);

        // The filter subject is mapped to a Boolean through the non-empty predicate before it is
        // combined with the tagging flag.
        ReferenceAdapter referenceAdapter = new ReferenceAdapter(NotEmptyFilterPredicate.INSTANCE, 20);
        BehaviorSubject<NoteFiltersSpec> filterFlowableBehaviour = filterSubject;
        Flowable filterFlowable = new ObservableMap(
                filterFlowableBehaviour,
                referenceAdapter
        )
            .toFlowable(BackpressureStrategy.LATEST);
        // Same pattern as the first stream: each change of either Boolean produces a new Pair, and
        // repeated pairs are dropped next.
        Flowable combinedFlowable2 = Flowable.combineLatest(
                activityTaggingFlowable,
                filterFlowable,
                new ReferenceAdapter(VisibilityPairCombiner.INSTANCE, 21)
        );

        Flowable combinedFlowable3 = new FlowableDistinctUntilChanged(combinedFlowable2, Functions.identity(), ObjectHelper.equalsPredicate());
        DataSourceProvider schedulers1 = this.rx2Schedulers;
        if (schedulers1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rx2Schedulers");
            throw null;
        }

        RxUtils.addDisposable(
                disposables,
                ObservableExtensionsKt.subscribeTo(
                        combinedFlowable3.observeOn(schedulers1.getCache(), false, Flowable.bufferSize()),
                        new NoteFragmentObserver(NotesListFragment.this, 1)
                )
        );

        // startWith triggers the first fetch on every start. switchMap cancels an in-flight fetch
        // when refreshSubject fires again.
        Flowable<ViewState> derivedFlowable = refreshSubject.toFlowable(BackpressureStrategy.LATEST)
                .startWith(Unit.INSTANCE)
                .switchMap(new ReferenceAdapter(new NotesFetchFunction(), 22));

        // Relies on ViewState equality: Initial is a singleton, and Done compares its fields, so
        // an unchanged load is not re-delivered.
        Flowable combinedFlowable5 = new FlowableDistinctUntilChanged(derivedFlowable, Functions.identity(), ObjectHelper.equalsPredicate());
        DataSourceProvider schedulers2 = this.rx2Schedulers;
        if (schedulers2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rx2Schedulers");
            throw null;
        }
        RxUtils.addDisposable(
                disposables,
                ObservableExtensionsKt.subscribeTo(
                        combinedFlowable5.observeOn(schedulers2.getCache(), false, Flowable.bufferSize()),
                        new NoteFragmentObserver(NotesListFragment.this, 2)
                )
        );
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onStop() {
        // Disposes all three subscriptions before the fragment stops. The subjects keep their
        // values, so the filter and flags carry over to the next onStart.
        this.disposables.clear();
        super.onStop();
    }

    @Override
    public void onClear() {
        // In a running stream this restarts NotesFetchFunction through switchMap. If it is called
        // while stopped, BehaviorSubject keeps the Unit and replays it after startWith on the next
        // onStart, giving a second fetch that replaces the first.
        this.refreshSubject.onNext(Unit.INSTANCE);
    }

    @Override
    public void onRefresh() {
    }

}
