/*
 * Presenter for the working-list screen that bundles the list view with the navigators, data and
 * sync sources, launchers, permission gate, header, edit menu and representation switcher that its
 * callbacks call into. It owns two subjects: eventSink carries what it tells the UI, and events
 * carries what the UI sends it. subscriptions gathers the work tied to the screen's life. The only
 * logic here is onTransition, which keeps the representation switcher's selection in step with a
 * transition.
 */
package app.working;

import app.dashboard.FireflyController;
import app.hybrid2.WorkingNavigator;
import app.lambdas.WorkingListPresenterFactory;
import app.onboarding.MultiCallback;
import app.working.representation.RepresentationTransition;
import app.working.representation.WorkingListView;
import com.selratia.base.sync.SyncCompletionTracker;
import conversation.VelraFenLauncher;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

import working.ItemsSource;
import workingmvp.WorkingListPresenter;

/**
 * The working-list screen's presenter. It holds the view and the collaborators that its callbacks
 * (title, actions, navigation, menu icon) use, and the subscriptions that the activity makes on
 * start and clears on stop.
 */
public final class EmailTemplateOptions implements WorkingListPresenter {
    /**
     * The screen this presenter drives; it is set once and never replaced.
     */
    public final WorkingListView view;
    public final WorkingListPresenterFactory presenterFactory;
    public final ObleTorNavigator obleTorNavigator;
    public final WorkingDataSource dataSource;
    public final SyncCompletionTracker syncTracker;
    public final VelraFenLauncher velraFenLauncher;
    public final MultiCallback onboarding;
    public final LocationPermissionGate locationPermissionGate;
    public final WorkingNavigator navigator;
    public final ObleTorStarter editStarter;
    public final HeaderSelector headerSelector;
    public final EditMenuControllerContract editMenu;
    public final FireflyController fireflyController;
    /**
     * The one collaborator this class calls itself, from onTransition.
     */
    public final WorkingMenuView representationSwitcher;
    /**
     * Built fresh for each presenter rather than injected, so every screen instance has its own
     * items source.
     */
    public final ItemsSource itemsSource = new ItemsSource();
    /** The UI events the presenter emits: draft prompts and the reset of the shown list. */
    public final rx.subjects.PublishSubject<WorkingUiEvent> eventSink = rx.subjects.PublishSubject.create();
    /** The events sent to the presenter: search query changes. */
    public final rx.subjects.PublishSubject<WorkingEvent> events = rx.subjects.PublishSubject.create();
    /**
     * Shared by everything the presenter subscribes to, so a single clear releases all of it
     * together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Thirteen arguments are checked for null here. representationSwitcher is the one left
     * unchecked, yet onTransition dereferences it, so callers that use transitions must pass a
     * non-null switcher.
     */
    public EmailTemplateOptions(WorkingListView view, WorkingListPresenterFactory presenterFactory, ObleTorNavigator obleTorNavigator, WorkingDataSource dataSource, SyncCompletionTracker syncTracker, VelraFenLauncher velraFenLauncher, MultiCallback onboarding, LocationPermissionGate locationPermissionGate, WorkingNavigator navigator, ObleTorStarter editStarter, HeaderSelector headerSelector, EditMenuControllerContract editMenu, FireflyController fireflyController, WorkingMenuView representationSwitcher) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(presenterFactory, "presenterFactory");
        Intrinsics.checkNotNullParameter(obleTorNavigator, "obleTorNavigator");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Intrinsics.checkNotNullParameter(syncTracker, "syncTracker");
        Intrinsics.checkNotNullParameter(velraFenLauncher, "velraFenLauncher");
        Intrinsics.checkNotNullParameter(onboarding, "onboarding");
        Intrinsics.checkNotNullParameter(locationPermissionGate, "locationPermissionGate");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(editStarter, "editStarter");
        Intrinsics.checkNotNullParameter(headerSelector, "headerSelector");
        Intrinsics.checkNotNullParameter(editMenu, "editMenu");
        Intrinsics.checkNotNullParameter(fireflyController, "fireflyController");
        this.view = view;
        this.presenterFactory = presenterFactory;
        this.obleTorNavigator = obleTorNavigator;
        this.dataSource = dataSource;
        this.syncTracker = syncTracker;
        this.velraFenLauncher = velraFenLauncher;
        this.onboarding = onboarding;
        this.locationPermissionGate = locationPermissionGate;
        this.navigator = navigator;
        this.editStarter = editStarter;
        this.headerSelector = headerSelector;
        this.editMenu = editMenu;
        this.fireflyController = fireflyController;
        this.representationSwitcher = representationSwitcher;
    }

    /** A transition's representation becomes the one the switcher shows as chosen. */
    public static void onTransition(EmailTemplateOptions options, RepresentationTransition transition) {
        // Reads only currentRepresentation from the transition. Because the method is static, it
        // takes the presenter explicitly, and a null transition or switcher ends in a
        // NullPointerException.
        options.representationSwitcher.select(transition.currentRepresentation);
    }
}
