/*
 * Android screen listing a lead's enrollments. onCreate reads the lead Uri from the launch intent,
 * builds the dependency factory that the lazily created view model needs, then inflates and checks
 * the layout and wires the list adapter. onStart subscribes to the view model's state and
 * navigation streams and to the offline screen's action button. onStop clears all three
 * subscriptions. User input goes back to the view model only as EnrollmentAction values pushed
 * into its actions processor, so the activity never changes state directly.
 */
package com.selratia.base.engage.enrolled;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.CallbackDispatcher;
import androidx.viewbinding.ViewBindings;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.EnrolledEngageFactory;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.widget.OfflineEmptyScreenView;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.jakewharton.rxbinding2.internal.AnyToUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.hilt2.ClickHandler;

import app.ui.bindings.EnrollmentsAdapter;
import app.ui.bindings.EnrollmentsConsumer;
import app.ui.bindings.EnrollmentsViewModelFactory;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Unit;

import provider.ModelRegistry;
import provider.UriRequest;

import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import app.engage.ui.EmptyStateBinding;
import app.engage.ui.EnrollmentsBinding;

import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;

public final class EnrollmentsActivity extends BaseActivity {
    /**
     * A RESULT_OK for this request code finishes the screen. Any other code or result is only
     * passed on to super.
     */
    public static final int REQUEST_CODE = 0;

    /**
     * Assigned in onCreate. The lazy view-model factory producer reads it only on first use and
     * throws if it is still unset.
     */
    public EnrollmentsViewModelFactory viewModelFactory;
    /**
     * Set in onCreate before super.onCreate. Every accessor below throws an uninitialized-property
     * error if it is read earlier.
     */
    public EnrollmentsBinding binding;
    public EmptyViewController emptyHelper;
    public EnrollmentsAdapter adapter;
    /**
     * Resolves EnrollmentsViewModel on the first getValue from this activity's ViewModelStore. The
     * same instance therefore outlives configuration changes, and the factory is consulted only
     * when no stored instance exists.
     */
    public final ViewModelLazy viewModel;
    /**
     * Holds only subscriptions made in onStart; onStop clears it so the next start adds fresh
     * ones.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Only the lazy holder is built here. No producer runs yet, which matters because
     * viewModelFactory is still null until onCreate.
     */
    public EnrollmentsActivity() {
        // Supplies the factory lazily, so the factory can be assigned after construction.
        final class ViewModelFactoryProducer extends Lambda implements Function0 {
            public ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                EnrollmentsViewModelFactory enrollmentsViewModelFactory = EnrollmentsActivity.this.viewModelFactory;
                if (enrollmentsViewModelFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                    throw null;
                }
                return enrollmentsViewModelFactory;
            }
        }
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        // Scopes the view model to this activity's store rather than a fragment or a new store.
        final class ViewModelStoreProducer extends Lambda implements Function0 {
            public ViewModelStoreProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStore viewModelStore = EnrollmentsActivity.this.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        }
        final class CreationExtrasProducer extends Lambda implements Function0 {
            public CreationExtrasProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CreationExtras defaultViewModelCreationExtras = EnrollmentsActivity.this.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
        }
        // The arguments go in the order ViewModelLazy takes them: class, store producer, factory
        // producer, extras producer.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EnrollmentsViewModel.class), new ViewModelStoreProducer(), factoryProducer, new CreationExtrasProducer());
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public static final class IntentFactory {
        /**
         * Both arguments must be non-null. The lead Uri travels as the lead_uri extra, which
         * onCreate reads back under the same key.
         */
        public static Intent create(Context context, Uri leadUri) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(leadUri, "leadUri");
            Intent putExtra = new Intent(context, EnrollmentsActivity.class).putExtra("lead_uri", leadUri);
            Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
            return putExtra;
        }
    }

    @Override
    public final View getRootView() {
        EnrollmentsBinding enrollmentsBinding = this.binding;
        if (enrollmentsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RelativeLayout root = enrollmentsBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final String getScreenTitle() {
        String string = getString(R.string.engage_enrolled_sequences_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Step order matters. viewModelFactory is set before anything can call getViewModel, and the
     * binding is assigned before super.onCreate, so getRootView works from that point on. A
     * missing required view ends in the NullPointerException at the bottom instead of a half-built
     * screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityComponentImpl activityComponentImpl = BaseApplication.activityComponent(this);
        ModelRegistry modelRegistry = ProviderTables.modelRegistry;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // The parse result must be non-null, or the following check throws before any view is
        // built.
        UriRequest entityUri = modelRegistry.parse((Uri) intent.getParcelableExtra("lead_uri"));
        Intrinsics.checkNotNullExpressionValue(entityUri, "getEntityUri(...)");
        // The factory is built for this lead's UriRequest. Its viewModelProvider backs the view
        // model factory, so the view model is tied to this one lead.
        EnrolledEngageFactory enrolledEngageFactory = new EnrolledEngageFactory(activityComponentImpl.appComponent, activityComponentImpl.self, entityUri);
        this.viewModelFactory = new EnrollmentsViewModelFactory(enrolledEngageFactory.viewModelProvider);
        View inflate = getLayoutInflater().inflate(R.layout.activity_engage_enrollments, null, false);
        // missingId always names the view being looked up at that moment. For example, if the app
        // bar is found but the empty view is not, the exception names android.R.id.empty.
        int missingId = R.id.app_bar;
        if (((AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.app_bar)) != null) {
            missingId = android.R.id.empty;
            View emptyView = ViewBindings.findChildViewById(inflate, android.R.id.empty);
            if (emptyView != null) {
                // The returned binding is not kept; only the empty view's presence gates
                // continuing.
                EmptyStateBinding.bind(emptyView);
                missingId = R.id.enrollments_recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.enrollments_recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.floating_action_button;
                    AddFloatingActionButton addFloatingActionButton = (AddFloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.floating_action_button);
                    if (addFloatingActionButton != null) {
                        missingId = R.id.offline_empty;
                        OfflineEmptyScreenView offlineEmptyScreenView = (OfflineEmptyScreenView) ViewBindings.findChildViewById(inflate, R.id.offline_empty);
                        if (offlineEmptyScreenView != null) {
                            missingId = R.id.toolbar;
                            if (((Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar)) != null) {
                                // The app bar and toolbar are only checked for presence and are
                                // not stored in the binding.
                                this.binding = new EnrollmentsBinding((RelativeLayout) inflate, recyclerView, addFloatingActionButton, offlineEmptyScreenView);
                                super.onCreate(savedInstanceState);
                                EnrollmentsBinding enrollmentsBinding = this.binding;
                                if (enrollmentsBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The controller is given the root view. setEmptyVisible depends
                                // on it, so it must exist before any state is rendered in onStart.
                                this.emptyHelper = new EmptyViewController(this, enrollmentsBinding.root, null, 0, 0);
                                // Adapter callback. The clicked enrollment id arrives boxed as a
                                // Number and is unboxed to long. It then becomes a DetailsClicked
                                // pushed into the view model's actions processor, where the view
                                // model's DetailsClicked subscription picks it up.
                                final class DetailsClickListener extends Lambda implements Function1 {
                                    public DetailsClickListener() {
                                        super(1);
                                    }

                                    @Override
                                    public final Object invoke(Object o) {
                                        long enrollmentId = ((Number) o).longValue();
                                        // This may be the first access, which creates the view
                                        // model; viewModelFactory is already set by then.
                                        EnrollmentsViewModel enrollmentsViewModel = EnrollmentsActivity.this.getViewModel();
                                        enrollmentsViewModel.actions.onNext(new EnrollmentAction.DetailsClicked(enrollmentId));
                                        return Unit.INSTANCE;
                                    }
                                }
                                this.adapter = new EnrollmentsAdapter(this, new DetailsClickListener());
                                EnrollmentsBinding enrollmentsBinding2 = this.binding;
                                if (enrollmentsBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                RecyclerView recyclerView2 = enrollmentsBinding2.recyclerView;
                                // A vertical linear list, one enrollment row per line.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView2.setLayoutManager(layoutManager);
                                EnrollmentsBinding enrollmentsBinding3 = this.binding;
                                if (enrollmentsBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                RecyclerView recyclerView3 = enrollmentsBinding3.recyclerView;
                                // false tells RecyclerView that the list's size may change with
                                // its content, so it remeasures on data changes.
                                recyclerView3.setHasFixedSize(false);
                                EnrollmentsBinding enrollmentsBinding4 = this.binding;
                                if (enrollmentsBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                EnrollmentsAdapter enrollmentsAdapter = this.adapter;
                                if (enrollmentsAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                    throw null;
                                }
                                enrollmentsBinding4.recyclerView.setAdapter(enrollmentsAdapter);
                                EnrollmentsBinding enrollmentsBinding5 = this.binding;
                                if (enrollmentsBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The add button's click is handled by ClickHandler, which is
                                // given this activity.
                                enrollmentsBinding5.floatingActionButton.setOnClickListener(new ClickHandler(6, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. getResourceName turns
        // missingId into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Three subscriptions are made and added to disposables: state rendering, navigation handling,
     * and the offline screen's action button. Each one ends in onStop.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EnrollmentsViewModel viewModel = getViewModel();
        io.reactivex.functions.Function identity = io.reactivex.internal.functions.Functions.identity();
        io.reactivex.processors.BehaviorProcessor enrollmentsSubject = viewModel.enrollmentsSubject;
        // distinctUntilChanged with an identity key and equals skips a state equal to the previous
        // one, so two equal Loaded values render once. Because BehaviorProcessor replays its
        // latest value and this subscription is new on every start, each onStart renders the
        // current state at once.
        io.reactivex.disposables.Disposable stateDisposable = ObservableExtensionsKt.subscribe(new FlowableDistinctUntilChanged<>(enrollmentsSubject, identity, io.reactivex.internal.functions.ObjectHelper.equalsPredicate()), new EnrollmentsConsumer(this, 0));
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        RxUtils.addDisposable(disposables, stateDisposable);
        EnrollmentsViewModel viewModel2 = getViewModel();
        // Consumer mode 1 handles navigation. navigation is a PublishProcessor, so anything
        // emitted while the activity is stopped is not delivered here.
        EnrollmentsConsumer navigationConsumer = new EnrollmentsConsumer(this, 1);
        RxUtils.addDisposable(disposables, ObservableExtensionsKt.subscribe(viewModel2.navigation, navigationConsumer));
        EnrollmentsBinding enrollmentsBinding = this.binding;
        if (enrollmentsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Click events are mapped to Unit by AnyToUnit, so the listener below receives only Unit.
        io.reactivex.Observable clicks = com.jakewharton.rxbinding2.view.RxView.clicks(enrollmentsBinding.offlineEmpty.actionButton);
        AnyToUnit clickMapper = AnyToUnit.INSTANCE;
        io.reactivex.Observable actionClicks = new io.reactivex.internal.operators.observable.ObservableMap<>(clicks, clickMapper);
        // Each click on the offline screen's action button sends the shared Opened action. The
        // view model routes it through ViewActionFilter to its second handler.
        final class OfflineActionClickListener extends Lambda implements Function1 {
            public OfflineActionClickListener() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((Unit) o, "it");
                EnrollmentsViewModel enrollmentsViewModel = EnrollmentsActivity.this.getViewModel();
                EnrollmentAction.Opened viewAction = EnrollmentAction.Opened.INSTANCE;
                Intrinsics.checkNotNullParameter(viewAction, "viewAction");
                enrollmentsViewModel.actions.onNext(viewAction);
                return Unit.INSTANCE;
            }
        }
        OfflineActionClickListener clickListener = new OfflineActionClickListener();
        CallbackDispatcher onNext = new CallbackDispatcher(2, clickListener);
        RxUtils onError = RxUtils.INSTANCE;
        // The observer is built by hand: RxUtils.INSTANCE handles errors, completion does nothing,
        // and the subscribe callback is empty. The observer is itself the Disposable added below,
        // so onStop ends the click subscription.
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        actionClicks.subscribe(observer);
        RxUtils.addDisposable(disposables, observer);
    }

    @Override
    public final void onStop() {
        disposables.clear();
        super.onStop();
    }

    /**
     * The first call creates or fetches the view model. It needs viewModelFactory, so it must not
     * run before onCreate has assigned it.
     */
    public final EnrollmentsViewModel getViewModel() {
        return (EnrollmentsViewModel) this.viewModel.getValue();
    }

    /**
     * The empty-view container and the offline empty screen are shown or hidden together. 0 and 8
     * are View.VISIBLE and View.GONE.
     */
    public final void setEmptyVisible(boolean visible) {
        EmptyViewController emptyViewController = this.emptyHelper;
        if (emptyViewController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyHelper");
            throw null;
        }
        emptyViewController.setContainerVisibility(visible ? 0 : 8);
        EnrollmentsBinding enrollmentsBinding = this.binding;
        if (enrollmentsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        enrollmentsBinding.offlineEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * GONE also frees the add button's layout space, unlike INVISIBLE.
     */
    public final void setFabVisible(boolean visible) {
        EnrollmentsBinding enrollmentsBinding = this.binding;
        if (enrollmentsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AddFloatingActionButton floatingActionButton = enrollmentsBinding.floatingActionButton;
        Intrinsics.checkNotNullExpressionValue(floatingActionButton, "floatingActionButton");
        floatingActionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
