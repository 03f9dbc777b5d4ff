/*
 * Hosts a screen where the user picks a sequence for the lead whose URI arrives in the launching
 * intent. onCreate builds a dependency component for that URI, binds the layout, and wires the
 * list adapter so that a tapped row posts a click action to the view model. onStart subscribes
 * consumers bound to this activity to three streams: the debounced name filter text, the view
 * model's distinct states, and its navigation events. onStop ends all three, so they live only
 * while the screen is started. When the screen started with request code 0 returns OK, this screen
 * also returns OK and closes.
 */
package com.selratia.base.engage.sequencepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.SequencePickerComponent;
import com.selratia.base.quamelix.mvp.view.FilterByNameWidget;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.widget.OfflineEmptyScreenView;
import com.google.android.material.appbar.AppBarLayout;

import app.engage.ui.EmptyStateBinding;
import databinding.SequencePickerBinding;
import app.injection.SingletonProviders;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.processors.BehaviorProcessor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.engage.sequencepicker.SequencePickerStateConsumer;
import picker.SequencePickerViewModelFactory;
import app.reactive.ObservableExtensionsKt;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import provider.UriRequest;
import provider.ModelRegistry;
import androidx.viewbinding.ViewBindings;

public final class SequencePickerActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate before super.onCreate. Every later read throws an uninitialized-property
     * exception if it is still null, so no member may use it before onCreate.
     */
    public SequencePickerBinding binding;
    /**
     * Assigned in onCreate and read only by the lazy factory producer, so the view model must not
     * be resolved before onCreate has run.
     */
    public SequencePickerViewModelFactory viewModelFactory;
    /**
     * Resolved on the first getValue from this activity's ViewModelStore, then cached. The click
     * handler and onStart therefore share one view model, and it outlives configuration changes.
     */
    public final ViewModelLazy viewModel;
    public EmptyViewController emptyViewController;
    /**
     * Holds only the onStart subscriptions. onStop clears it rather than disposing it, so the next
     * onStart can add to it again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public SequencesAdapter adapter;
    /**
     * Supplies the scheduler that debounces filter input and the scheduler that delivers states
     * and events; assigned in onCreate.
     */
    public DataSourceProvider schedulers;

    public SequencePickerActivity() {
        // Defers reading viewModelFactory until the view model is first requested, because the
        // field is still null while this constructor runs.
        final class FactoryProducer extends Lambda implements Function0 {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                SequencePickerViewModelFactory factory = SequencePickerActivity.this.viewModelFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                    throw null;
                }
                return factory;
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        final class StoreProducer extends Lambda implements Function0 {
            public StoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The store belongs to this activity, which is why the view model survives
                // recreation of the activity.
                ViewModelStore viewModelStore = SequencePickerActivity.this.getViewModelStore();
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
                CreationExtras defaultViewModelCreationExtras = SequencePickerActivity.this.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
        }
        // ViewModelLazy takes its producers in the order store, factory, extras; nothing is
        // created until getValue is called.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SequencePickerViewModel.class), new StoreProducer(), factoryProducer, new ExtrasProducer());
    }

    /**
     * Valid only after onCreate has assigned binding; an earlier call throws.
     */
    @Override
    public final View getRootView() {
        SequencePickerBinding sequencePickerBinding = this.binding;
        if (sequencePickerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RelativeLayout relativeLayout = sequencePickerBinding.root;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
        return relativeLayout;
    }

    @Override
    public final String getScreenTitle() {
        String string = getString(R.string.engage_sequences_picker_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Close the picker once the started screen reports success.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        // The superclass still receives every result, including the one that just closed this
        // screen.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Dependencies are set up first because the factory and schedulers assigned below are
        // needed by the view model and by onStart.
        ActivityComponentImpl activityComponent = BaseApplication.activityComponent(this);
        ModelRegistry leads = ProviderTables.modelRegistry;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // Reads the URI under the same key that IntentFactory.createIntent writes, then parses it
        // with the shared model registry.
        UriRequest entityUri = leads.parse((Uri) intent.getParcelableExtra("lead_uri"));
        Intrinsics.checkNotNullExpressionValue(entityUri, "getEntityUri(...)");
        ApplicationComponentImpl appComponent;
        // The per-screen component is built from the app component, the activity module and the
        // parsed request. The app component is kept in a local for the scheduler lookup below.
        SequencePickerComponent sequencePickerComponent = new SequencePickerComponent(appComponent = activityComponent.appComponent, activityComponent.activityModule, entityUri);
        this.viewModelFactory = new SequencePickerViewModelFactory(sequencePickerComponent.viewModelProvider);
        this.schedulers = SingletonProviders.provideRx2Schedulers(appComponent.singletonModule);
        View inflate = getLayoutInflater().inflate(R.layout.activity_sequence_picker, null, false);
        // missingId always names the view being looked up. If, say, the app bar is found but the
        // content layout is not, missingId holds R.id.content when control reaches the throw at
        // the end.
        int missingId = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.app_bar);
        if (appBarLayout != null) {
            missingId = R.id.content;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.content);
            if (linearLayout != null) {
                missingId = android.R.id.empty;
                View emptyView = ViewBindings.findChildViewById(inflate, android.R.id.empty);
                if (emptyView != null) {
                    // The empty view gets its own binding object.
                    EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyView);
                    missingId = R.id.filter_by_name_layout;
                    FilterByNameWidget filterByNameWidget = (FilterByNameWidget) ViewBindings.findChildViewById(inflate, R.id.filter_by_name_layout);
                    if (filterByNameWidget != null) {
                        missingId = R.id.offline_empty;
                        OfflineEmptyScreenView offlineEmptyScreenView = (OfflineEmptyScreenView) ViewBindings.findChildViewById(inflate, R.id.offline_empty);
                        if (offlineEmptyScreenView != null) {
                            missingId = R.id.sequences_recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.sequences_recycler_view);
                            if (recyclerView != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                if (toolbar != null) {
                                    // Reached only when all seven lookups succeed. The app bar and
                                    // toolbar are only checked for presence; they are not passed
                                    // on.
                                    this.binding = new SequencePickerBinding((RelativeLayout) inflate, linearLayout, filterByNameWidget, offlineEmptyScreenView, recyclerView);
                                    // binding is assigned before super.onCreate, so getRootView
                                    // already works if it is called during the superclass setup.
                                    super.onCreate(bundle);
                                    SequencePickerBinding sequencePickerBinding = this.binding;
                                    if (sequencePickerBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Created after super.onCreate, against the bound root view.
                                    this.emptyViewController = new EmptyViewController(this, sequencePickerBinding.root, null, 0, 0);
                                    // Sends the clicked sequence's id to the view model.
                                    final class SequenceClickHandler extends Lambda implements Function1 {
                                        public SequenceClickHandler() {
                                            super(1);
                                        }

                                        @Override
                                        public final Object invoke(Object o) {
                                            // The argument is the row's localId, boxed as a Number
                                            // by the view holders' click lambdas.
                                            long longValue = ((Number) o).longValue();
                                            int defaultValue = SequencePickerActivity.DEFAULT_VALUE;
                                            // Resolving the lazy view model here relies on
                                            // viewModelFactory having been set in onCreate.
                                            SequencePickerViewModel value = (SequencePickerViewModel) SequencePickerActivity.this.viewModel.getValue();
                                            // Goes to the view model's action stream, whose
                                            // clicked-sequence branch handles it; the fold inside
                                            // the view model also sees it.
                                            value.actionSubject.onNext(new SequencePickerViewAction.SequenceClicked(longValue));
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    // Rows report taps only through this handler, so every click
                                    // flows through the view model.
                                    this.adapter = new SequencesAdapter(this, new SequenceClickHandler());
                                    SequencePickerBinding sequencePickerBinding2 = this.binding;
                                    if (sequencePickerBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // A vertical list that is not reversed.
                                    sequencePickerBinding2.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                    SequencePickerBinding sequencePickerBinding3 = this.binding;
                                    if (sequencePickerBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Tells the RecyclerView that its own size may change when the
                                    // adapter's contents change.
                                    sequencePickerBinding3.recyclerView.setHasFixedSize(false);
                                    SequencePickerBinding sequencePickerBinding4 = this.binding;
                                    if (sequencePickerBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    SequencesAdapter sequencesAdapter = this.adapter;
                                    if (sequencesAdapter == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                    // The adapter is checked separately from binding; both must be
                                    // set before they are attached.
                                    sequencePickerBinding4.recyclerView.setAdapter(sequencesAdapter);
                                    SequencePickerBinding sequencePickerBinding5 = this.binding;
                                    if (sequencePickerBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    sequencePickerBinding5.filterWidget.setHintText(R.string.engage_sequence_picker_hint);
                                    SequencePickerBinding sequencePickerBinding6 = this.binding;
                                    if (sequencePickerBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Hides the action control of the empty state.
                                    sequencePickerBinding6.emptyView.setActionVisibility(false);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; the message carries the resource name of
        // missingId, for example the app bar's name if the first lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        SequencePickerBinding sequencePickerBinding = this.binding;
        if (sequencePickerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Raw filter text from the widget; it is debounced on the primary scheduler before
        // reaching the consumer.
        Flowable<String> filterChanges = sequencePickerBinding.filterWidget.getFilterChanges();
        DataSourceProvider rxSchedulers = this.schedulers;
        if (rxSchedulers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        Disposable subscribeTo = ObservableExtensionsKt.subscribeTo(ObservableExtensionsKt.debounceInput(filterChanges, rxSchedulers.getPrimary()), new SequencePickerStateConsumer(this, 0));
        CompositeDisposable compositeDisposable = this.disposables;
        // Each subscription is added to disposables, so onStop ends it.
        RxUtils.addDisposable(compositeDisposable, subscribeTo);
        ViewModelLazy viewModelLazy = this.viewModel;
        SequencePickerViewModel sequencePickerViewModel = (SequencePickerViewModel) viewModelLazy.getValue();
        Function identity = Functions.identity();
        BehaviorProcessor stateSubject = sequencePickerViewModel.stateSubject;
        // Drops any state equal to the previous one, so an unchanged state is not rendered twice.
        // The BehaviorProcessor replays its latest state to this new subscription on each start,
        // so a restarted screen redraws at once.
        Flowable states = new FlowableDistinctUntilChanged<>(stateSubject, identity, ObjectHelper.equalsPredicate());
        DataSourceProvider rxSchedulers2 = this.schedulers;
        if (rxSchedulers2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        // States are delivered on the scheduler from getCache, without delaying errors, using
        // Flowable's default buffer size.
        Scheduler mainThread = rxSchedulers2.getCache();
        int bufferSize = Flowable.bufferSize();
        RxUtils.addDisposable(compositeDisposable, ObservableExtensionsKt.subscribeTo(states.observeOn(mainThread, false, bufferSize), new SequencePickerStateConsumer(this, 1)));
        SequencePickerViewModel sequencePickerViewModel2 = (SequencePickerViewModel) viewModelLazy.getValue();
        DataSourceProvider rxSchedulers3 = this.schedulers;
        if (rxSchedulers3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        Scheduler mainThread2 = rxSchedulers3.getCache();
        // Events are not deduplicated. An event emitted between onStop and the next onStart
        // reaches no consumer of this activity, because the PublishProcessor keeps no history.
        RxUtils.addDisposable(compositeDisposable, ObservableExtensionsKt.subscribeTo(sequencePickerViewModel2.eventSubject.observeOn(mainThread2, false, bufferSize), new SequencePickerStateConsumer(this, 2)));
    }

    @Override
    public final void onStop() {
        // Ends the three onStart subscriptions before the superclass stops; the view model's own
        // pipeline keeps running.
        this.disposables.clear();
        super.onStop();
    }

    public static final class IntentFactory {
        public static Intent createIntent(Context context, Uri uri) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "leadUri");
            // Stores the URI under the key that onCreate reads back; the two keys must stay
            // identical.
            Intent putExtra = new Intent(context, SequencePickerActivity.class).putExtra("lead_uri", uri);
            Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
            return putExtra;
        }
    }
}
