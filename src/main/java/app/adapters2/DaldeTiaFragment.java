/*
 * Fragment for the deal pipeline stages screen. onCreate pulls a filter component lazily from the
 * hosting activity's component and derives a stages component from it. From that component's
 * module providers it builds, by hand, the controller, the view, the activity result parser and
 * the navigator, and stores all four in fields. The later lifecycle callbacks only forward to
 * those fields: the view inflates and binds the layout, and the controller runs between onStart
 * and onStop. The controller's state is saved under "presenter_state" and handed back to the
 * module when the fragment is re-created. On a fresh creation only, a sticky name filter child
 * fragment for the deal name attribute is put into its container. The same lazy component is
 * served to children through get().
 */
package app.adapters2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fab.ActionsPresenter;
import stagelists.GenericListFragmentProvider;
import app.analytics.GatheringReporter;
import animation.listeners.NameFilterArguments;
import app.callbacks.DaldeTiaPresenter;
import app.callbacks.StageViewContext;
import app.dashboard.ItemCountRelay;
import app.injection.AppComponent;
import app.injection.ComponentSupplier;
import app.list.filters.ActivityResultParser;
import app.list.filters.ListFilterSetupHelper;
import app.list.filters.ContactIntentParser;
import app.list.filters.SharedInstance;
import app.list.filters.ListEventListener;
import app.list.filters.SmartListComponent;
import app.nameFilter.StickyNameFilterFragment;
import app.deals.stages.WorkingListSource;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.DealSmartListStagesComponent;
import com.selratia.base.FilterComponentImpl;
import com.selratia.base.R;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.ui.deals.stagescontroller.DealSmartListStagesControllerModule;
import com.selratia.base.ui.deals.stagescontroller.DaldeTiaControllerMvp.DaldeTiaControllerState;
import com.selratia.base.ui.list.ActivityResult;
import com.selratia.base.ui.list.FilterByNameModule;
import com.selratia.base.ui.list.ListActivityLauncher;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.IntentFragment;

import daldetia.DaldeTiaController;
import daldetia.DaldeTiaView;
import daldetia.PipelinesRepository;

/**
 * Screen for deal pipeline stages. It also serves the filter component to children through
 * ComponentSupplier.get().
 */
public final class DaldeTiaFragment extends IntentFragment implements ComponentSupplier {
    /**
     * Set in onCreate and read in onActivityResult, where it turns a request code, result code and
     * intent into an ActivityResult.
     */
    public ActivityResultParser activityResultParser;
    /**
     * Set in onCreate from the module's navigator provider. It receives the hybrid URI of an item
     * created on a launched screen.
     */
    public ListEventListener navigator;
    /**
     * Built in onCreate around a DaldeTiaPresenter. It is started in onStart, stopped in onStop,
     * and its state is written out in onSaveInstanceState.
     */
    public DaldeTiaController presenter;
    /**
     * Taken from the stages component's viewModelProvider in onCreate. It creates, binds and
     * updates the fragment's layout.
     */
    public DaldeTiaView view;
    /**
     * Built on first getValue, from onCreate or from get(). The activity component is looked up
     * through getActivity() at that moment, and the result is cached for the rest of the
     * fragment's life.
     */
    public final Lazy componentLazy = LazyKt.lazy(new ComponentInitializer());

    // Builds the filter component from the hosting activity's component.
    public final class ComponentInitializer extends Lambda implements Function0 {
        /**
         * Arity 0 matches Function0: the lambda takes no arguments.
         */
        public ComponentInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ActivityComponentImpl component = BaseApplication.activityComponent(DaldeTiaFragment.this.getActivity());
            FilterByNameModule filterByNameModule = new FilterByNameModule();
            ActivityComponentImpl activityComponent = component;
            // Joins the application component and the activity's own component with a new
            // FilterByNameModule, so each fragment gets its own filter component.
            return new FilterComponentImpl(activityComponent.appComponent, activityComponent.self, filterByNameModule);
        }
    }

    /**
     * Transaction body run on the child fragment manager. It places the sticky name filter for the
     * deal name attribute.
     */
    public static final class StickyFilterTransaction extends Lambda implements Function1 {
        /**
         * The lambda holds no state, so this one shared instance serves every fragment.
         */
        public static final StickyFilterTransaction instance = new StickyFilterTransaction(1);

        public StickyFilterTransaction(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object o) {
            FragmentTransaction transaction = (FragmentTransaction) o;
            // Kotlin receiver check. A null transaction throws here, before any fragment is
            // created.
            Intrinsics.checkNotNullParameter(transaction, "$this$transaction");
            StickyNameFilterFragment nameFilterFragment = new StickyNameFilterFragment();
            NameFilterArguments.setAttribute(nameFilterFragment, new Attribute(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute.ATTRIBUTE, null, 2, null));
            // replace swaps out anything already in the sticky filter container instead of
            // stacking a second filter on top of it.
            transaction.replace(R.id.sticky_name_filter_container, nameFilterFragment, null);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Only on a fresh creation. After a restore the child fragment manager brings back the
        // filter fragment itself, and running the transaction again would replace that restored
        // fragment with a new one.
        if (bundle == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            CursorReader.performFragmentTransaction(childFragmentManager, StickyFilterTransaction.instance);
        }
        DaldeTiaView daldeTiaView = this.view;
        if (daldeTiaView != null) {
            daldeTiaView.onBackPressed();
        } else {
            // A null field means onCreate never set it. Kotlin's uninitialized property exception
            // is thrown, and the throw null that follows only ends the branch.
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ActivityResultParser activityResultParser = this.activityResultParser;
        if (activityResultParser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityResultParser");
            throw null;
        }
        // Only ItemCreated results are handled here. Any other result, including one the parser
        // does not recognise, goes on to the superclass.
        ActivityResult parseResult = activityResultParser.parseResult(requestCode, resultCode, intent);
        if (parseResult instanceof ActivityResult.ItemCreated) {
            ListEventListener listEventListener = this.navigator;
            if (listEventListener != null) {
                // When an item is created on a launched screen, its hybrid URI goes to the
                // navigator and the method returns, so super never sees that result.
                listEventListener.onHybridUriSelected(((ActivityResult.ItemCreated) parseResult).getHybridUri());
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // First access to the lazy component on a normal start, which builds it from the current
        // activity.
        SmartListComponent smartListComponent = (SmartListComponent) this.componentLazy.getValue();
        // Reads back what onSaveInstanceState stored under the same key. It is null on first
        // creation, and the module then gets no saved state.
        DaldeTiaControllerState savedState = bundle != null
                ? (DaldeTiaControllerState) bundle.getParcelable("presenter_state") : null;
        // The module keeps this fragment and the saved state. Its providers later return them as
        // the fragment and as providesState.
        DealSmartListStagesComponent stagesComponent = smartListComponent.createStagesController(new DealSmartListStagesControllerModule(this, savedState));
        DealSmartListStagesControllerModule module = stagesComponent.stagesControllerModule;
        FragmentManager fragmentManager = module.provideFragmentManager();
        // checkNotNullFromProvides throws a NullPointerException if a module method returned null,
        // so a broken provider stops onCreate here.
        dagger.internal.Preconditions.checkNotNullFromProvides(fragmentManager);
        WorkingListSource workingListSource = stagesComponent.workingListIdentifierProvider();
        StageFragmentFactory fragmentFactory = module.provideDealListFragmentProvider(new GenericListFragmentProvider(workingListSource));
        dagger.internal.Preconditions.checkNotNullFromProvides(fragmentFactory);
        // The pager adapter built here is not kept.
        new StagesPagerAdapter(fragmentManager, fragmentFactory);
        // viewModelProvider.get() is called again further down for this.view. The presenter and
        // the field refer to the same view only if that provider returns a single instance.
        DaldeTiaView stagesView = stagesComponent.viewModelProvider.get();
        PipelinesRepository pipelinesRepository = stagesComponent.viewProviderProvider.get();
        ActivityComponentImpl activityComponent = stagesComponent.activityComponent;
        Activity activity = activityComponent.activityModule.provideActivity();
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        ApplicationComponentImpl appComponent = stagesComponent.appComponent;
        GatheringReporter gatheringReporter = appComponent.gatheringReporterProvider.get();
        WorkingListSource contextWorkingListSource = stagesComponent.workingListIdentifierProvider();
        StageViewContext stageViewContext = new StageViewContext(activity, gatheringReporter, contextWorkingListSource);
        // Holds the state passed into the module above, so a re-created controller starts from the
        // saved state instead of fresh.
        DaldeTiaControllerState providedState = module.providesState();
        ActionsPresenter actionsPresenter = activityComponent.activityHelper();
        Fragment fragment = module.provideFragment();
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        SharedInstance hybridUriParser = module.providesHybridUriItemIntentParser();
        dagger.internal.Preconditions.checkNotNullFromProvides(hybridUriParser);
        ContactIntentParser contactParser = module.providesContactItemIntentParser();
        dagger.internal.Preconditions.checkNotNullFromProvides(contactParser);
        // The launcher's intent parser handles both hybrid URI items and contact items.
        ListFilterSetupHelper itemIntentParser = new ListFilterSetupHelper(hybridUriParser, contactParser);
        // This navigator goes only into the presenter. The fragment's own navigator field gets a
        // separate one built the same way further down.
        ListEventListener presenterNavigator = module.providesNavigator(new ListActivityLauncher(fragment, itemIntentParser));
        dagger.internal.Preconditions.checkNotNullFromProvides(presenterNavigator);
        ItemCountRelay itemCountRelay = appComponent.itemCountRelayProvider.get();
        // The presenter ties together the view, the pipelines source, the stage view context, the
        // saved state, the actions helper, the navigator and the item count relay.
        DaldeTiaController daldeTiaController = module.providePresenter(new DaldeTiaPresenter(stagesView, pipelinesRepository, stageViewContext, providedState, actionsPresenter, presenterNavigator, itemCountRelay));
        dagger.internal.Preconditions.checkNotNullFromProvides(daldeTiaController);
        this.presenter = daldeTiaController;
        this.view = stagesComponent.viewModelProvider.get();
        Fragment resultFragment = module.provideFragment();
        dagger.internal.Preconditions.checkNotNullFromProvides(resultFragment);
        SharedInstance resultHybridUriParser = module.providesHybridUriItemIntentParser();
        dagger.internal.Preconditions.checkNotNullFromProvides(resultHybridUriParser);
        ContactIntentParser resultContactParser = module.providesContactItemIntentParser();
        dagger.internal.Preconditions.checkNotNullFromProvides(resultContactParser);
        ListFilterSetupHelper resultItemIntentParser = new ListFilterSetupHelper(resultHybridUriParser, resultContactParser);
        // The result parser gets its own ListActivityLauncher, wired from the same module
        // providers as the presenter's navigator.
        ActivityResultParser resultParser = module.providesActivityResultParser(new ListActivityLauncher(resultFragment, resultItemIntentParser));
        dagger.internal.Preconditions.checkNotNullFromProvides(resultParser);
        this.activityResultParser = resultParser;
        Fragment navigatorFragment = module.provideFragment();
        dagger.internal.Preconditions.checkNotNullFromProvides(navigatorFragment);
        SharedInstance navigatorHybridUriParser = module.providesHybridUriItemIntentParser();
        dagger.internal.Preconditions.checkNotNullFromProvides(navigatorHybridUriParser);
        ContactIntentParser navigatorContactParser = module.providesContactItemIntentParser();
        dagger.internal.Preconditions.checkNotNullFromProvides(navigatorContactParser);
        ListFilterSetupHelper navigatorItemIntentParser = new ListFilterSetupHelper(navigatorHybridUriParser, navigatorContactParser);
        // The navigator kept in this fragment, used by onActivityResult for ItemCreated results.
        ListEventListener listEventListener = module.providesNavigator(new ListActivityLauncher(navigatorFragment, navigatorItemIntentParser));
        dagger.internal.Preconditions.checkNotNullFromProvides(listEventListener);
        this.navigator = listEventListener;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DaldeTiaView daldeTiaView = this.view;
        if (daldeTiaView != null) {
            // The view inflates the layout into the container. The framework then passes the
            // returned root to onViewCreated.
            return daldeTiaView.createView(inflater, container);
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        DaldeTiaView daldeTiaView = this.view;
        if (daldeTiaView != null) {
            daldeTiaView.showProgress();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        DaldeTiaController daldeTiaController = this.presenter;
        if (daldeTiaController != null) {
            // Uses the same "presenter_state" key that onCreate reads, so a re-created fragment
            // hands this state to the module.
            outState.putParcelable("presenter_state", daldeTiaController.getState());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        DaldeTiaController daldeTiaController = this.presenter;
        if (daldeTiaController != null) {
            // Paired with stop in onStop, so the controller runs only while the fragment is
            // started.
            daldeTiaController.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        DaldeTiaController daldeTiaController = this.presenter;
        if (daldeTiaController != null) {
            daldeTiaController.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        DaldeTiaView daldeTiaView = this.view;
        if (daldeTiaView != null) {
            // Binds the root returned by onCreateView.
            daldeTiaView.bindView(view);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }

    @Override // app.injection.ComponentSupplier
    public final Object get() {
        // Returns the same cached component that onCreate used, so children and this fragment
        // share one filter component.
        return this.componentLazy.getValue();
    }
}
