/*
 * Wires the note details screen: four scoped providers, keyed by id, build the intent ids, the
 * view, the view model and the presenter on first use and then keep returning them. Requesting the
 * presenter (id 0) pulls in the model (id 1) and the view (id 3), and the model pulls in the ids
 * (id 2), so one presenter get() builds the whole graph. interactionsLogger() is not cached and is
 * called by both the presenter and model recipes, each call making a new NoteActionsController
 * before the module's logger wrapper.
 */
package com.selratia.base;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;

import analytics.Analytics;
import notification.CompanyRelations;
import app.injection.SingletonProviders;
import app.loaders.VisitNotifier;
import noteedit.NoteFeaturesHolder;
import app.reactive.RxSchedulers;
import app.reactive.DataSourceProvider;
import app.reactive.ContentChangeSource;
import app.analytics.GatheringReporter;
import app.engage.SyncCheck;
import com.selratia.base.dagger.SingletonModule;
import com.selratia.base.ui.mentions.picker.DataSourceHolder;
import com.selratia.base.ui.notes.NoteEventTracker;
import com.selratia.base.ui.notes.details.ActivitiesRepository;
import com.selratia.base.ui.notes.details.NoteActionsController;
import com.selratia.base.ui.notes.details.NoteDetailsDependencies;
import com.selratia.base.ui.notes.details.NoteDetailsLoader;
import com.selratia.base.ui.notes.details.NoteDetailsModule;
import com.selratia.base.ui.notes.details.Lifecycle;
import com.selratia.base.ui.notes.details.NoteDetailsPresenter;
import com.selratia.base.ui.notes.details.NoteDetailsView;
import com.selratia.base.ui.notes.details.NoteDetailsViewModel;
import com.selratia.base.ui.notes.details.NoteEntityRouter;
import com.selratia.base.ui.notes.details.NoteIdProvider;
import com.selratia.base.ui.notes.details.NoteIntentArgs;
import com.selratia.base.ui.notes.details.NoteRepositoryImpl;
import com.selratia.base.ui.notes.details.NoteSelectionListener;
import com.selratia.base.ui.notes.details.ActionsVisibility;
import com.selratia.base.ui.notes.details.ZeroIdentifier;
import com.selratia.base.util.HasId;
import com.selratia.base.util.LoaderObservable;

public final class NoteDetailsComponent {
  public final ApplicationComponentImpl appComponent;
  public final ActivityComponentImpl fragmentModuleHolder;
  public final NoteDetailsModule noteDetailsModule;
  /**
   * All four fields are DoubleCheck-wrapped, so each value is built at most once per component;
   * the ids are shared by the router and the repository.
   */
  public final dagger.internal.Provider<NoteIntentArgs> idsProvider;
  public final dagger.internal.Provider<NoteDetailsViewModel> modelProvider;
  public final dagger.internal.Provider<NoteDetailsView> viewProvider;
  public final dagger.internal.Provider<Lifecycle> presenterProvider;

  public NoteDetailsComponent(ApplicationComponentImpl appComponent, ActivityComponentImpl fragmentModuleHolder, NoteDetailsModule noteDetailsModule) {
    this.appComponent = appComponent;
    this.fragmentModuleHolder = fragmentModuleHolder;
    this.noteDetailsModule = noteDetailsModule;
    // Only references are stored here; each case runs on its provider's first get(), so assignment
    // order matters only if get() were called before the constructor finishes.
    this.idsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
    this.modelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
    this.viewProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 3));
    this.presenterProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
  }

  /**
   * Builds a new controller from the activity, the analytics provider and the interactions
   * reporter on each call, then lets the module produce the logger; presenter and model thus each
   * get their own unless the module returns a shared one.
   */
  public final NoteSelectionListener interactionsLogger() {
    ApplicationComponentImpl appComponent = this.appComponent;
    Analytics analytics = appComponent.analyticsProvider.get();
    Activity activity = fragmentModuleHolder.activityModule.provideActivity();
    dagger.internal.Preconditions.checkNotNullFromProvides(activity);
    GatheringReporter reporter = appComponent.interactionsProvider.get();
    NoteActionsController actionsController = new NoteActionsController(activity, analytics, reporter);
    NoteSelectionListener logger = noteDetailsModule.providesNoteDetailsInteractionsLogger(actionsController);
    dagger.internal.Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }

  /**
   * One provider class serves all four bindings; providerId picks the case in get(), and any other
   * id throws AssertionError on the first get().
   */
  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
    public final NoteDetailsComponent noteDetailsComponent;

    public final int providerId;

    public SwitchingProvider(final NoteDetailsComponent noteDetailsComponent, final int providerId) {
      this.noteDetailsComponent = noteDetailsComponent;
      this.providerId = providerId;
    }

    // Builds the binding selected by providerId.
    @Override
    public final T get() {
      NoteDetailsComponent component = this.noteDetailsComponent;
      switch (this.providerId) {
        // Presenter: reads the scoped model and view first, so those are built before it when
        // needed, then adds dependencies, a router over the activity and the shared ids, a
        // notifier, schedulers, the module's view-state provider, a new logger and
        // NoteFeaturesHolder over analytics.
        case 0: {
          NoteDetailsModule module = component.noteDetailsModule;
          NoteDetailsViewModel model = component.modelProvider.get();
          NoteDetailsView view = component.viewProvider.get();
          ApplicationComponentImpl appComponent = component.appComponent;
          Context context = appComponent.getContext();
          CompanyRelations badgeSource = ApplicationComponentImpl.createBadgeSource(appComponent);
          NoteDetailsDependencies dependencies = new NoteDetailsDependencies(context,
              badgeSource);
          Activity activity = component.fragmentModuleHolder.activityModule.provideActivity();
          dagger.internal.Preconditions.checkNotNullFromProvides(activity);
          NoteIntentArgs ids = component.idsProvider.get();
          NoteEntityRouter router = new NoteEntityRouter(activity, ids);
          Context notifierContext = appComponent.getContext();
          VisitNotifier visitNotifier = new VisitNotifier(notifierContext, 2);
          RxSchedulers schedulers = SingletonProviders.provideRxSchedulers(appComponent.singletonModule);
          ActionsVisibility viewStateProvider = component.noteDetailsModule.providesViewStateProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(viewStateProvider);
          NoteSelectionListener logger = component.interactionsLogger();
          SyncCheck analytics = appComponent.getAnalytics();
          NoteFeaturesHolder features = new NoteFeaturesHolder(analytics);
          Lifecycle presenter = module.providesPresenter(new NoteDetailsPresenter(model,
              view, dependencies, router, visitNotifier, schedulers, viewStateProvider, logger, features));
          dagger.internal.Preconditions.checkNotNullFromProvides(presenter);
          // Unchecked cast: a field paired with the wrong id would only fail where its value is
          // used.
          return (T) presenter;
        }
        // Model: a NoteDetailsLoader and four DataSourceHolders feed NoteRepositoryImpl, which the
        // module turns into the view model.
        case 1: {
          NoteDetailsModule module = component.noteDetailsModule;
          // providesLoaderObservables is called five times in this case, once for the loader and
          // once per DataSourceHolder; whether they share an instance is up to the module.
          LoaderObservable loaderObservable = module.providesLoaderObservables();
          dagger.internal.Preconditions.checkNotNullFromProvides(loaderObservable);
          ApplicationComponentImpl appComponent = component.appComponent;
          CachedFetcher contentSyncer = ApplicationComponentImpl.createContentSyncer(appComponent);
          // The note id source is the module's result for a ZeroIdentifier default.
          NoteIdProvider noteIdProvider = module.providesNoteFetcherIdProvider(new ZeroIdentifier());
          dagger.internal.Preconditions.checkNotNullFromProvides(noteIdProvider);
          ContentChangeSource contactRepository = appComponent.getContactRepository();
          ContentResolver resolver = appComponent.getContentResolver();
          SingletonModule singletonModule = appComponent.singletonModule;
          DataSourceProvider rx2Schedulers = SingletonProviders.provideRx2Schedulers(singletonModule);
          org.chalup.microorm.MicroOrm microOrm = singletonModule.provideMicroOrm();
          dagger.internal.Preconditions.checkNotNullFromProvides(microOrm);
          // Activities come from the contact change source, the content resolver, the ORM and the
          // Rx2 schedulers.
          ActivitiesRepository activitiesRepository = new ActivitiesRepository(contactRepository,
              resolver, microOrm, rx2Schedulers);
          org.chalup.microorm.MicroOrm loaderMicroOrm = singletonModule.provideMicroOrm();
          dagger.internal.Preconditions.checkNotNullFromProvides(loaderMicroOrm);
          HasId currentUserIdProvider = singletonModule.providerCurrentUserIdProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(currentUserIdProvider);
          // The loader also gets the content syncer, a second ORM lookup and the current user id.
          NoteDetailsLoader loader = new NoteDetailsLoader(loaderObservable, contentSyncer,
              noteIdProvider, activitiesRepository, loaderMicroOrm, currentUserIdProvider);
          // The same scoped ids the presenter's router uses.
          NoteIntentArgs ids = component.idsProvider.get();
          LoaderObservable firstObservable = module.providesLoaderObservables();
          dagger.internal.Preconditions.checkNotNullFromProvides(firstObservable);
          DataSourceHolder firstSource = new DataSourceHolder(firstObservable);
          LoaderObservable secondObservable = module.providesLoaderObservables();
          dagger.internal.Preconditions.checkNotNullFromProvides(secondObservable);
          DataSourceHolder secondSource = new DataSourceHolder(secondObservable);
          LoaderObservable thirdObservable = module.providesLoaderObservables();
          dagger.internal.Preconditions.checkNotNullFromProvides(thirdObservable);
          DataSourceHolder thirdSource = new DataSourceHolder(thirdObservable);
          LoaderObservable fourthObservable = module.providesLoaderObservables();
          dagger.internal.Preconditions.checkNotNullFromProvides(fourthObservable);
          DataSourceHolder fourthSource = new DataSourceHolder(fourthObservable);
          ContentResolver modelResolver = appComponent.getContentResolver();
          // A separate interactionsLogger() call from the presenter's, so this repository gets its
          // own controller.
          NoteSelectionListener logger = component.interactionsLogger();
          Activity activity = component.fragmentModuleHolder.activityModule.provideActivity();
          dagger.internal.Preconditions.checkNotNullFromProvides(activity);
          Analytics analytics = appComponent.analyticsProvider.get();
          NoteEventTracker eventTracker = new NoteEventTracker(activity, analytics);
          HasId modelUserIdProvider = singletonModule.providerCurrentUserIdProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(modelUserIdProvider);
          // The model reuses the content resolver and takes its own current-user id lookup, apart
          // from the one given to the loader.
          NoteDetailsViewModel model = module.providesModel(new NoteRepositoryImpl(loader,
              ids, firstSource, secondSource, thirdSource, fourthSource, modelResolver, logger, eventTracker, modelUserIdProvider));
          dagger.internal.Preconditions.checkNotNullFromProvides(model);
          return (T) model;
        }
        // Ids come straight from the module; scoping makes the router and the repository see the
        // same object.
        case 2: {
          NoteIntentArgs ids = component.noteDetailsModule.providesIdsProvider();
          dagger.internal.Preconditions.checkNotNullFromProvides(ids);
          return (T) ids;
        }
        // View straight from the module, built once per component because viewProvider is scoped.
        case 3: {
          NoteDetailsView view = component.noteDetailsModule.providesView();
          dagger.internal.Preconditions.checkNotNullFromProvides(view);
          return (T) view;
        }
        default: 
        throw new AssertionError(this.providerId);
      }
    }
  }
}
