/*
 * Hosts the center screen for one entity type, taken from the "entity_type_arg" Parcelable extra.
 * onCreate builds an IxtaBexSubcomponent and assembles the presenter and its collaborators by hand
 * from module and component providers. It then sets the title by entity type, sets the view up
 * inside content_frame and asks the presenter to refresh. The later lifecycle callbacks forward to
 * that same presenter. Back presses go to the registered handlers before the close is reported.
 */
package com.selratia.base.ui.ixtabex.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.IxtaBexSubcomponent;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.dagger.ActivityModule;
import com.selratia.base.sync.SyncAvailability;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.hybridcenters.ui.HybridCenterNameFilterView;
import com.selratia.base.ui.ixtabex.IxtaBexModule;

import app.onboarding.MultiCallback;
import app.functions.EmptyStateMessageProvider;
import app.functions.MoneyFormatter;
import app.functions.ResourcesEmptyStateMessageProvider;
import app.functions.ViewStateFactory;
import app.functions.IxtaBexActions;
import app.functions.IxtaBexPresenter;
import app.functions.IxtaBexViewStateFactory;
import kotlin.jvm.internal.Intrinsics;
import app.clock.DefaultClock;
import app.hybrid2.WorkingNavigation;
import app.hybrid2.TimeFormatter;
import app.working.representation.EntityTypeProvider;
import filters2.SmartFilterCodec;
import app.ixtabex.ui.FuxPresenter;
import app.ixtabex.ui.IxtaBexActionDispatcher;
import app.ixtabex.ui.IxtaBexFuxPresenter;
import injection.ActivityComponent;
import dagger.Lazy;
import app.hybridcenters.namefilter.BackButtonObserver;
import app.hybridcenters.namefilter.BackPressHandler;
import namefilter.DefaultNameFilterComponent;
import namefilter.NameFilterComponent;
import app.hybridcenters.namefilter.NameFilterScreen;
import app.hybridcenters.namefilter.StateHolderProvider;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import app.lambdas.IdentifierPreferences;
import app.lambdas.IdentifierStore;
import app.lambdas.PreferenceRepresentationStore;
import app.lambdas.RepresentationStore;
import app.lambdas.WorkingListIdentifierStore;
import app.ixtabex.state.IxtaBexLifecycle;
import app.ixtabex.state.IxtaBexView;
import app.attributes3.CardsSource;
import app.sollevio.DefaultWorkingListProvider;
import app.sollevio.FilterAttributes;
import app.sollevio.WorkingListModels;
import app.sollevio.WorkingListProvider;
import app.attributes3.WorkingListWriter;
import app.attributes3.WorkingListActions;


import kotlin.NoWhenBranchMatchedException;

public final class IxtaBexActivity extends BaseActivity {

    public static final class Companion {

    }
    public static final int DEFAULT_ACTION = 0;
    /**
     * Supplies the back-press handlers; the same presenterProvider also feeds the name filter
     * component built in onCreate.
     */
    public BackButtonObserver backButtonProvider;
    public IxtaBexActions ixtaBexInteractions;
    public IxtaBexView centerView;
    /**
     * Assigned only near the end of onCreate's wiring; onStart, onStop and onDestroy each throw if
     * it was never set.
     */
    public IxtaBexLifecycle presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.working_center_activity;
    }

    @Override
    public void onBackPressed() {
        BackButtonObserver backButtonObserver = this.backButtonProvider;
        IxtaBexActions ixtaBexActions = null;
        if (backButtonObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backButtonProvider");
            backButtonObserver = null;
        }
        boolean handled = false;
        // Every handler is called, even after one has returned true, and the press counts as
        // handled if any of them returned true.
        for (BackPressHandler handler : backButtonObserver.listeners) {
            boolean result = handler.onBackPressed();
            if (result) {
                handled = result;
            }
        }
        // Only an unhandled press reports the close for the entity type and then lets the
        // superclass perform the default back behaviour.
        if (!handled) {
            IxtaBexActions ixtaBexActions2 = this.ixtaBexInteractions;
            if (ixtaBexActions2 != null) {
                ixtaBexActions = ixtaBexActions2;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ixtaBexInteractions");
            }
            Parcelable parcelableExtra = getIntent().getParcelableExtra("entity_type_arg");
            // The entity type extra is required, and checkNotNull throws when it is absent.
            Intrinsics.checkNotNull(parcelableExtra);
            ixtaBexActions.onIxtaBexClosed((EntityType) parcelableExtra);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityComponent appComponentProvider = BaseApplication.activityComponent(this);

        IxtaBexModule module = new IxtaBexModule(this);
        // The cast requires the generated ActivityComponentImpl, because the subcomponent is built
        // from its app component and its self reference.
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) appComponentProvider;
        ApplicationComponentImpl applicationComponent = activityComponent.appComponent;
        ActivityComponentImpl activityComponentImpl = activityComponent.self;
        IxtaBexSubcomponent component = new IxtaBexSubcomponent(applicationComponent, activityComponentImpl, module);

        this.backButtonProvider = component.presenterProvider.get();
        this.ixtaBexInteractions = component.createIxtaBexInteractions();

        this.centerView = component.viewProvider.get();
        IxtaBexView ixtaBexView = component.viewProvider.get();

        SmartFilterCodec filterCodec = new SmartFilterCodec();
        FilterAttributes workingListParser = new FilterAttributes(filterCodec);
        CardsSource workingListStore = applicationComponent.workingListStoreProvider.get();
        Context context = applicationComponent.getContext();
        Context context1 = applicationComponent.getContext();
        RepresentationStore representationStore = module.provideSelectedListsIdentifiersRepresentationStore(new PreferenceRepresentationStore(context1));
        // Each module method wraps a concrete implementation, and checkNotNullFromProvides throws
        // if one returns null, so a broken binding fails here rather than later.
        Preconditions.checkNotNullFromProvides(representationStore);
        WorkingListActions workingListUpdater = module.providesWorkingListUpdater(new WorkingListWriter(context, representationStore));
        Preconditions.checkNotNullFromProvides(workingListUpdater);
        WorkingListProvider solleVioRepository = module.providesSolleVioRepository(new DefaultWorkingListProvider(workingListParser, workingListStore, workingListUpdater));
        Preconditions.checkNotNullFromProvides(solleVioRepository);
        // DoubleCheck.lazy defers building each counts model until its first get and then returns
        // that same instance, so an entity's counts model is not built unless requested.
        Lazy leadsCounts = DoubleCheck.lazy(component.leadsModelProvider);
        Lazy contactsCounts = DoubleCheck.lazy(component.contactsModelProvider);
        Lazy dealsCounts = DoubleCheck.lazy(component.dealsModelProvider);
        // The lazy count models are passed contacts first, then leads, then deals.
        WorkingListModels cardsSource = new WorkingListModels(solleVioRepository, contactsCounts, leadsCounts, dealsCounts);
        EntityTypeProvider entityTypeProvider = module.providesEntityTypeProvider();
        Preconditions.checkNotNullFromProvides(entityTypeProvider);
        WorkingNavigation navigator = module.providesNavigator(entityTypeProvider);
        Preconditions.checkNotNullFromProvides(navigator);
        Context context2 = applicationComponent.getContext();
        Resources resources = activityComponentImpl.activityModule.provideResources();
        Preconditions.checkNotNullFromProvides(resources);
        TimeFormatter numberFormatter = module.provideNumberFormatter(resources);
        Preconditions.checkNotNullFromProvides(numberFormatter);
        ActivityModule activityModule = activityComponentImpl.activityModule;
        Resources resources1 = activityModule.provideResources();
        Preconditions.checkNotNullFromProvides(resources1);
        MoneyFormatter moneyFormatter = module.provideMoneyFormatter(resources1);
        Preconditions.checkNotNullFromProvides(moneyFormatter);
        // Card view states are built from the application context with the number and money
        // formatters created just above.
        ViewStateFactory cardBuilder = module.provideCardBuilder(new IxtaBexViewStateFactory(context2, numberFormatter, moneyFormatter));
        Preconditions.checkNotNullFromProvides(cardBuilder);
        Context context3 = applicationComponent.getContext();
        IdentifierPreferences identifierPreferences = new IdentifierPreferences(context3);
        IdentifierStore selectedSolleVioStore = module.providesSelectedSolleVioStore(new WorkingListIdentifierStore(identifierPreferences));
        Preconditions.checkNotNullFromProvides(selectedSolleVioStore);
        Activity activity = activityModule.provideActivity();
        Preconditions.checkNotNullFromProvides(activity);
        Context context4 = applicationComponent.getContext();
        InputMethodManager inputMethodManager = applicationComponent.singletonModule.provideInputMethodManager(context4);
        Preconditions.checkNotNullFromProvides(inputMethodManager);
        NameFilterScreen nameFilterView = module.providesNameFilterView(new HybridCenterNameFilterView(activity, inputMethodManager));
        Preconditions.checkNotNullFromProvides(nameFilterView);
        FragmentActivity fragmentActivity = activityModule.provideFragmentActivity();
        Preconditions.checkNotNullFromProvides(fragmentActivity);
        MultiCallback callback = new MultiCallback(12, fragmentActivity);
        FragmentActivity fragmentActivity1 = activityModule.provideFragmentActivity();
        Preconditions.checkNotNullFromProvides(fragmentActivity1);
        StateHolderProvider stateHolderProvider = new StateHolderProvider(fragmentActivity1);
        BackButtonObserver backButtonObserver = component.presenterProvider.get();
        // The name filter receives its view, the callback, the state holder and a
        // BackButtonObserver from presenterProvider, the provider that also fills
        // backButtonProvider.
        NameFilterComponent nameFilterComponent = module.provideHybridCenterNameFilterComponent(new DefaultNameFilterComponent(nameFilterView, callback, stateHolderProvider, backButtonObserver));
        Preconditions.checkNotNullFromProvides(nameFilterComponent);
        IxtaBexActionDispatcher actionDispatcher = component.dialogHandlerProvider.get();
        SyncAvailability syncAvailability = applicationComponent.syncAvailabilityProvider.get();
        Resources resources2 = activityModule.provideResources();
        Preconditions.checkNotNullFromProvides(resources2);
        EmptyStateMessageProvider emptyStateMessageProvider = module.provideEmptyStateViewDataFactory(new ResourcesEmptyStateMessageProvider(resources2));
        Preconditions.checkNotNullFromProvides(emptyStateMessageProvider);
        EntityTypeProvider entityTypeProvider1 = module.providesEntityTypeProvider();
        Preconditions.checkNotNullFromProvides(entityTypeProvider1);
        Activity activity1 = activityModule.provideActivity();
        Preconditions.checkNotNullFromProvides(activity1);
        EntityTypeProvider entityTypeProvider2 = module.providesEntityTypeProvider();
        Preconditions.checkNotNullFromProvides(entityTypeProvider2);
        DefaultClock clock = new DefaultClock();
        // createIxtaBexInteractions is called separately for the field, for the FUX presenter and
        // for the presenter, so each gets its own call result.
        IxtaBexActions ixtaBexActions = component.createIxtaBexInteractions();
        FuxPresenter centerFux = module.provideCenterFux(new IxtaBexFuxPresenter(activity1, entityTypeProvider2, clock, ixtaBexActions));
        Preconditions.checkNotNullFromProvides(centerFux);
        IxtaBexActions ixtaBexActions1 = component.createIxtaBexInteractions();
        // The presenter receives everything assembled above: the view, card source, navigator,
        // card builder, selected-list store, name filter, dialog dispatcher, sync availability,
        // empty-state messages, entity type provider, FUX presenter and interactions.
        final IxtaBexLifecycle presenter = module.providesPresenter(new IxtaBexPresenter(ixtaBexView, cardsSource, navigator, cardBuilder, selectedSolleVioStore, nameFilterComponent, actionDispatcher, syncAvailability, emptyStateMessageProvider, entityTypeProvider1, centerFux, ixtaBexActions1));
        Preconditions.checkNotNullFromProvides(presenter);

        this.presenter = presenter;

        Parcelable parcelableExtra = getIntent().getParcelableExtra("entity_type_arg");
        Intrinsics.checkNotNull(parcelableExtra);
        final int titleResId;
        // Each entity type picks its own title (for example, LEAD shows title_lead_center), and
        // any other value throws NoWhenBranchMatchedException.
        switch ((EntityType) parcelableExtra) {
            case CONTACT:
                titleResId = R.string.title_contact_center;
                break;
            case LEAD:
                titleResId = R.string.title_lead_center;
                break;
            case DEAL:
                titleResId = R.string.title_deal_center;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        setTitle(titleResId);

        // With the window background removed, all drawing is left to the layout's own views.
        getWindow().setBackgroundDrawable(null);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Replaces the up indicator with a close icon, and only when the activity has a
            // support action bar.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_material_close_inverse);
        }
        IxtaBexView ixtaBexView2 = this.centerView;
        if (ixtaBexView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            ixtaBexView2 = null;
        }
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // checkNotNullExpressionValue throws if the layout has no content_frame to host the view.
        View findViewById = findViewById(R.id.content_frame);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        // The view is inflated into content_frame before the presenter's first refresh, so it is
        // ready by the time the presenter acts on it.
        ixtaBexView2.setupView(layoutInflater, (ViewGroup) findViewById);

        IxtaBexLifecycle ixtaBexLifecycle = this.presenter;
        if (ixtaBexLifecycle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            ixtaBexLifecycle = null;
        }
        ixtaBexLifecycle.refresh();
    }

    @Override
    public void onDestroy() {
        // Superclass teardown runs first, then the presenter is destroyed; the check throws if
        // onCreate never assigned it.
        super.onDestroy();
        IxtaBexLifecycle ixtaBexLifecycle = this.presenter;
        if (ixtaBexLifecycle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            ixtaBexLifecycle = null;
        }
        ixtaBexLifecycle.destroy();
    }

    @Override
    public void onStart() {
        // start and stop pair with onStart and onStop, and each runs after the superclass call.
        super.onStart();
        IxtaBexLifecycle ixtaBexLifecycle = this.presenter;
        if (ixtaBexLifecycle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            ixtaBexLifecycle = null;
        }
        ixtaBexLifecycle.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        IxtaBexLifecycle ixtaBexLifecycle = this.presenter;
        if (ixtaBexLifecycle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            ixtaBexLifecycle = null;
        }
        ixtaBexLifecycle.stop();
    }
}
