/*
 * Assembles the DaldeTor visit screen's model, presenter and view from DaldeTorVisitModule, the
 * activity component and the application component. One switching provider keyed by id builds each
 * binding, and all three are memoized per component instance. The bindings form a chain: the model
 * (id 0) reads the presenter (id 1), which reads the view (id 2), so requesting the model first
 * creates and caches all three in view, presenter, model order.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitModule;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitPresenter;
import com.selratia.base.util.FragmentLoaderObservableFactory;
import com.selratia.base.util.LoaderObservableFactory;
import com.selratia.base.util.ScreenHost;
import app.injection.SingletonProviders;
import app.loaders.IntentDataSource;
import app.loaders.DaldeTorVisitArgsProvider;
import app.loaders.DaldeTorVisitModel;
import app.loaders.VisitAnalyticsHolder;
import app.loaders.VisitEvents;
import app.loaders.VisitNotifier;
import app.loaders.VisitTracker;
import visit.daldetor.VisitGeoDismissListener;
import visit.daldetor.VisitGeoFabListener;
import visit.daldetor.VisitGeoLinkListener;
import visit.daldetor.VisitGeoUriListener;
import visit.daldetor.VisitGeoView;
import app.visit.daldetor.DaldeTorVisitStateMapper;
import app.visit.daldetor.ViewStateMapper;

public final class DaldeTorVisitComponentImpl {
    public final ActivityComponentImpl activityComponent;
    public final ApplicationComponentImpl component;
    public final dagger.internal.Provider<DaldeTorVisitMvp.Model> modelProvider;
    public final dagger.internal.Provider<DaldeTorVisitPresenter> presenterProvider;
    public final dagger.internal.Provider<VisitGeoView> viewProvider;
    public final DaldeTorVisitModule module;

    public DaldeTorVisitComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityComponentImpl activityComponentImpl, DaldeTorVisitModule daldeTorVisitModule) {
        this.component = applicationComponentImpl;
        this.activityComponent = activityComponentImpl;
        this.module = daldeTorVisitModule;
        // The providers read these fields only when get() runs, so all three must be assigned
        // before any binding is requested; the constructor does this before it returns.
        this.viewProvider = dagger.internal.DoubleCheck.provider(new DaldeTorVisitProvider<>(this, 2));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new DaldeTorVisitProvider<>(this, 1));
        this.modelProvider = dagger.internal.DoubleCheck.provider(new DaldeTorVisitProvider<>(this, 0));
    }

    // Creates the binding selected by providerId.
    public static final class DaldeTorVisitProvider<T>
            implements dagger.internal.Provider<T> {
        public final DaldeTorVisitComponentImpl self;
        public final int providerId;

        public DaldeTorVisitProvider(DaldeTorVisitComponentImpl daldeTorVisitComponentImpl, int i) {
            this.self = daldeTorVisitComponentImpl;
            this.providerId = i;
        }

        @Override
        public final T get() {
            // Ids are tested from 0 upward but the branches are laid out from the last id back.
            // For id 1 the first test passes (1 != 0), the second fails, and the presenter branch
            // runs; any id outside 0 to 2 ends in AssertionError.
            if (providerId != 0) {
                if (providerId != 1) {
                    if (providerId != 2) {
                        throw new AssertionError(providerId);
                    }

                    DaldeTorVisitModule daldeTorVisitModule = this.self.module;
                    // The exit listener is taken from the module and null-checked before it is
                    // wrapped by the daldetor.visit presenter that provideView receives.
                    VisitGeoFabListener provideExitListener = daldeTorVisitModule.provideExitListener();
                    dagger.internal.Preconditions.checkNotNullFromProvides(provideExitListener);
                    VisitGeoView provideView = daldeTorVisitModule.provideView(new daldetor.visit.DaldeTorVisitPresenter(provideExitListener));
                    dagger.internal.Preconditions.checkNotNullFromProvides(provideView);
                    return (T) provideView;
                }
                DaldeTorVisitModule daldeTorVisitModule2 = this.self.module;
                // Reading through the memoized view provider means the presenter and any other
                // reader of viewProvider share one VisitGeoView.
                VisitGeoView visitGeoView = this.self.viewProvider.get();
                ApplicationComponentImpl applicationComponentImpl = this.self.component;
                // The state mapper takes the application Context and a badge source created for
                // this call, and the module turns it into the ViewStateMapper handed to the
                // presenter.
                DaldeTorVisitStateMapper daldeTorVisitStateMapper = new DaldeTorVisitStateMapper(applicationComponentImpl.getContext(), 
                        ApplicationComponentImpl.createBadgeSource(applicationComponentImpl));
                ViewStateMapper provideDaldeTorVisitConverter = this.self.module.provideDaldeTorVisitConverter(daldeTorVisitStateMapper);
                dagger.internal.Preconditions.checkNotNullFromProvides(provideDaldeTorVisitConverter);
                // Three distinct classes named DaldeTorVisitPresenter appear in this method. The
                // view branch builds the daldetor.visit one, this line builds the
                // app.visit.daldetor one together with the singleton RxSchedulers, and the module
                // turns that into the imported type that presenterProvider caches.
                DaldeTorVisitPresenter providePresenter = daldeTorVisitModule2.providePresenter(new app.visit.daldetor.DaldeTorVisitPresenter(
                        visitGeoView, 
                        provideDaldeTorVisitConverter, 
                        SingletonProviders.provideRxSchedulers(applicationComponentImpl.singletonModule)));
                dagger.internal.Preconditions.checkNotNullFromProvides(providePresenter);
                return (T) providePresenter;
            }
            DaldeTorVisitModule daldeTorVisitModule3 = this.self.module;
            // The memoized presenter is fetched first, which also creates the view if neither
            // exists yet.
            DaldeTorVisitPresenter daldeTorVisitPresenter = this.self.presenterProvider.get();
            // provideIntent is called twice in this branch, once here for the argument source and
            // again for the tracker further down, and each result is null-checked separately.
            Intent provideIntent = daldeTorVisitModule3.provideIntent();
            dagger.internal.Preconditions.checkNotNullFromProvides(provideIntent);

            DaldeTorVisitArgsProvider provideDaldeTorVisitModelArgProvider = daldeTorVisitModule3.provideDaldeTorVisitModelArgProvider(
                    new IntentDataSource(provideIntent));
            dagger.internal.Preconditions.checkNotNullFromProvides(provideDaldeTorVisitModelArgProvider);
            ScreenHost provideContextHost = daldeTorVisitModule3.provideContextHost();
            dagger.internal.Preconditions.checkNotNullFromProvides(provideContextHost);
            // The context host feeds a FragmentLoaderObservableFactory, which the module wraps.
            // The result, paired with a content syncer from the application component, backs
            // VisitAnalyticsHolder.
            LoaderObservableFactory provideLoaderObservablesFactory = daldeTorVisitModule3.provideLoaderObservablesFactory(
                    new FragmentLoaderObservableFactory(provideContextHost));
            dagger.internal.Preconditions.checkNotNullFromProvides(provideLoaderObservablesFactory);
            VisitAnalyticsHolder visitAnalyticsHolder = new VisitAnalyticsHolder(provideLoaderObservablesFactory, 
                    ApplicationComponentImpl.createContentSyncer(this.self.component));
            // The four listeners are read from the module one after another, each must be
            // non-null, and they pass to the model in this same order.
            VisitGeoFabListener provideExitListener2 = daldeTorVisitModule3.provideExitListener();
            dagger.internal.Preconditions.checkNotNullFromProvides(provideExitListener2);
            VisitGeoUriListener provideGoToEditListener = daldeTorVisitModule3.provideGoToEditListener();
            dagger.internal.Preconditions.checkNotNullFromProvides(provideGoToEditListener);
            VisitGeoLinkListener provideGoToRelatedEntityListener = daldeTorVisitModule3.provideGoToRelatedEntityListener();
            dagger.internal.Preconditions.checkNotNullFromProvides(provideGoToRelatedEntityListener);
            VisitGeoDismissListener provideDeleteConfirmationListener = daldeTorVisitModule3.provideDeleteConfirmationListener();
            dagger.internal.Preconditions.checkNotNullFromProvides(provideDeleteConfirmationListener);
            Context context = this.self.component.getContext();
            VisitNotifier visitNotifier = new VisitNotifier(context, 0);

            ApplicationComponentImpl component = this.self.component;
            // The Activity comes from the activity component's module, not from the Context above,
            // and VisitTracker needs it along with analytics and the intent.
            Activity activity = this.self.activityComponent.activityModule.provideActivity();
            dagger.internal.Preconditions.checkNotNullFromProvides(activity);
            Intent provideIntent2 = daldeTorVisitModule3.provideIntent();
            dagger.internal.Preconditions.checkNotNullFromProvides(provideIntent2);

            VisitEvents provideEventLogger = daldeTorVisitModule3.provideEventLogger(
                    new VisitTracker(component.analyticsProvider.get(), activity, provideIntent2));
            dagger.internal.Preconditions.checkNotNullFromProvides(provideEventLogger);

            // The model's constructor takes its nine arguments by position, so the order here must
            // match it. The result of the module's provideModel, not the raw DaldeTorVisitModel,
            // is what gets null-checked, cached and returned.
            DaldeTorVisitMvp.Model provideModel = daldeTorVisitModule3.provideModel(new DaldeTorVisitModel(
                    daldeTorVisitPresenter, 
                    provideDaldeTorVisitModelArgProvider, 
                    visitAnalyticsHolder, 
                    provideExitListener2, 
                    provideGoToEditListener, 
                    provideGoToRelatedEntityListener, 
                    provideDeleteConfirmationListener, 
                    visitNotifier, 
                    provideEventLogger));
            dagger.internal.Preconditions.checkNotNullFromProvides(provideModel);
            return (T) provideModel;
        }
    }
}
