/*
 * Screen for choosing a notes filter, made of an important-only switch and a set of selected tag
 * ids. It takes a starting NoteFiltersSpec from the launching intent. The first time its view
 * model is created, it builds an RxJava pipeline that merges tag-table changes with user view
 * actions, folds them into a TagFilterState, and subscribes to the result with a handler bound to
 * the view model. Between onStart and onStop it subscribes to the view model's view states and to
 * the Epoxy controller's actions. On back it returns the current choice under the same extra key
 * it was started with.
 */
package com.selratia.base.ui.notes.notefilters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import app.locationpicker3.MapFunctionAdapter;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.notes.details.ActivitiesRepository;
import com.selratia.base.ui.notes.details.TagsMapper;
import com.selratia.base.ui.notes.details.DispatchingFunction;
import com.selratia.base.ui.notes.details.TagsTransform;
import com.selratia.base.ui.notes.notefilters.epoxy.NoteFiltersEpoxyController;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.adapters.DispatchFunction;

import app.notes.filters.NoteFiltersConsumer;
import app.notes.filters.NoteFiltersRecyclerView;
import app.notes.filters.NoteFiltersReducer;
import app.notes.filters.NoteFiltersViewModel;
import app.notes.filters.TagFilterState;
import app.notes.filters.AvailableTagsFactory;
import app.notes.filters.NewViewActionFactory;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import app.reactive.RxUtils;
import app.reactive.ObservableExtensionsKt;

import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.functions.ObjectHelper;

import app.dispatch2.DispatchLambda;

import io.reactivex.disposables.Disposable;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class NoteFiltersActivity extends Hilt_NoteFiltersActivity {
    public static final int $stable = 0;
    /**
     * Must be assigned before onCreate runs, because onCreate throws if it is still null.
     */
    public NoteFiltersEpoxyController epoxyController;
    public NoteFiltersRecyclerView view;
    /**
     * Resolved from the activity's ViewModelStore on the first getValue(), so the same
     * NoteFiltersViewModel instance survives configuration changes.
     */
    public final ViewModelLazy viewModel;
    /**
     * Holds only the subscriptions made in onStart.
     */
    public final CompositeDisposable disposables;

    public NoteFiltersActivity() {
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return NoteFiltersActivity.this.getDefaultViewModelProviderFactory();
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore viewModelStore = NoteFiltersActivity.this.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        }
        final class ExtrasProducer extends Lambda implements Function0 {
            public ExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CreationExtras defaultViewModelCreationExtras = NoteFiltersActivity.this.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
        }
        // The producers run on first access rather than at construction, so they read the store,
        // factory and extras from the activity only once it is attached.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(NoteFiltersViewModel.class), new StoreProducer(),
                factoryProducer, new ExtrasProducer());
        disposables = new CompositeDisposable();
    }

    /** The screen's list goes into the content frame that onCreate looks up. */
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_layout_empty;
    }

    @Override
    public final void onBackPressed() {
        // Throws if the view model never received a state.
        TagFilterState tagFilterState = ((NoteFiltersViewModel) this.viewModel.getValue()).state;
        if (tagFilterState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelState");
            throw null;
        }
        // Uses the 'view_model_state' key that onCreate reads, so the result can be passed
        // straight back in; for example, important only with tags {3, 7} returns
        // NoteFiltersSpec(true, {3, 7}).
        setResult(Activity.RESULT_OK, new Intent().putExtra("view_model_state", new NoteFiltersSpec(tagFilterState.importantOnly, tagFilterState.selectedTagsIds)));
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NoteFiltersViewModel value = (NoteFiltersViewModel) this.viewModel.getValue();
        // With no extra, the screen starts from TagFilterState.EMPTY. Otherwise only the important
        // flag and the selected ids come from the spec, and the tags and name filter are taken
        // from EMPTY.
        NoteFiltersSpec spec = (NoteFiltersSpec) getIntent().getParcelableExtra("view_model_state");
        TagFilterState initialState;
        if (spec != null) {
            TagFilterState defaults;
            initialState = new TagFilterState(spec.getImportantOnly(), (defaults = TagFilterState.EMPTY).tags,
                    spec.getSelectedTagIds(), defaults.nameFilter);
        } else {
            initialState = TagFilterState.EMPTY;
        }
        Intrinsics.checkNotNullParameter(initialState, "initialState");
        // The state pipeline is built only once per view model instance.
        if (!value.initialized) {
            // The flag is set before building, so a later onCreate, for example after rotation,
            // reuses the running pipeline and the freshly computed initialState goes unused.
            value.initialized = true;
            value.state = initialState;
            ActivitiesRepository repository = value.activitiesRepository;
            Uri[] uris = new Uri[1];
            Intrinsics.checkNotNullExpressionValue(uris[0] = ProviderContract.Tags.CONTENT_URI, "CONTENT_URI");
            // startWith emits one item at once, so the chain runs before any change to the tags
            // URI is observed.
            Flowable changes = repository.changes.observeUris(uris, false).startWith(Unit.INSTANCE);
            Scheduler scheduler = repository.schedulers.getSecondary();
            int bufferSize = Flowable.bufferSize();
            // Change notifications are moved onto the repository's secondary scheduler, so the
            // cursor mapping below runs there.
            Flowable observedChanges = changes.observeOn(scheduler, false, bufferSize);
            TagsMapper cursorFunction = new TagsMapper(repository, 0);
            Flowable cursors = observedChanges.map(new DispatchingFunction(9, cursorFunction));
            TagsTransform tagListLambda = TagsTransform.INSTANCE;
            Flowable tagLists = cursors.map(new DispatchingFunction(10, tagListLambda));
            Function identity = Functions.identity();
            BiPredicate equality = ObjectHelper.equalsPredicate();
            // Drops a tag list equal to the previous one, so a notification that changes nothing
            // produces no update.
            Flowable distinctTagLists = new FlowableDistinctUntilChanged<>(tagLists, identity, equality);
            AvailableTagsFactory tagListMapper = AvailableTagsFactory.INSTANCE;
            Flowable tagUpdates = distinctTagLists.map(new DispatchFunction(14)::apply);
            NewViewActionFactory viewActionMapper = NewViewActionFactory.INSTANCE;
            DispatchFunction viewActionFunction = new DispatchFunction(15);
            // Tag updates and user view actions feed the reducer as one stream.
            Flowable updates = Flowable.merge(tagUpdates, value.viewActions.map(viewActionFunction::apply));
            TagFilterState state = value.state;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelState");
                throw null;
            }
            NoteFiltersReducer reducer = new NoteFiltersReducer(0, value);
            // scan emits the seed state first, then one new state per update, each folded into the
            // state before it.
            Flowable states = updates.scan(state, reducer::invoke);
            DispatchLambda stateUpdate = new DispatchLambda(5, value, initialState);
            Flowable viewStates = states.map(stateUpdate::invoke);
            // A second distinct check keeps an unchanged view state from being delivered again,
            // and delivery moves to the settings cache scheduler.
            Disposable subscriber = ObservableExtensionsKt.subscribeTo(
                    new FlowableDistinctUntilChanged<>(viewStates, identity, equality).observeOn(value.settings.getCache(), false, bufferSize),
                    new MapFunctionAdapter(20, value));
            // Owned by the view model's disposables and not the activity's, so onStop does not
            // cancel this pipeline.
            RxUtils.addDisposable(value.disposables, subscriber);
        }
        setTitle(R.string.title_notes);
        NoteFiltersEpoxyController epoxyController = this.epoxyController;
        if (epoxyController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("epoxyController");
            throw null;
        }
        // Throws through the null check below if the layout has no content_frame.
        View contentFrame = findViewById(R.id.content_frame);
        Intrinsics.checkNotNullExpressionValue(contentFrame, "findViewById(...)");
        this.view = new NoteFiltersRecyclerView(epoxyController, this, (ViewGroup) contentFrame);
    }

    @Override
    public final void onStart() {
        super.onStart();
        NoteFiltersViewModel value = (NoteFiltersViewModel) this.viewModel.getValue();
        Function identity = Functions.identity();
        // Re-subscribed on every start, with repeats of an equal view state skipped.
        Flowable viewEvents = value.viewStates;
        Disposable subscriber = ObservableExtensionsKt.subscribeTo(
                new FlowableDistinctUntilChanged<>(viewEvents, identity, ObjectHelper.equalsPredicate()), new NoteFiltersConsumer(this, 0));
        CompositeDisposable disposables = this.disposables;
        RxUtils.addDisposable(disposables, subscriber);
        NoteFiltersRecyclerView noteFiltersRecyclerView = this.view;
        // Assigned at the end of onCreate, which runs before onStart.
        if (noteFiltersRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        RxUtils.addDisposable(disposables, ObservableExtensionsKt.subscribeTo(noteFiltersRecyclerView.epoxyController.getViewActions(), new NoteFiltersConsumer(this, 1)));
    }

    @Override
    public final void onStop() {
        // clear() disposes both onStart subscriptions but leaves the container usable for the next
        // onStart.
        this.disposables.clear();
        super.onStop();
    }
}
