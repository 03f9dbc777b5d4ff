/*
 * Drives a working-list editing screen. It watches the repository's list state, sets up the title,
 * bottom bar, menu and attribute views for the current list, and turns user clicks into
 * ManageAction handling. start() subscribes to the repository state stream, which begins with
 * Unavailable and is observed on the UI scheduler. Each Available state configures the view and
 * registers its per-list subscriptions through the adder given to the callback. Sort changes from
 * SortOrderMapper pass through sortSubject to the repository, and applyAction handles every action
 * from the bottom bar, menu, dialogs and cancel clicks. stop() clears the subscriptions held by
 * the presenter itself.
 */
package app.obletor.resolvers;

import app.attributes2.FieldStates;
import app.feed.ui.CallbackAdapter;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListStatus;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;
import com.selratia.base.ui.working.WorkingListIdentifier;
import app.almetec.QuadeNex;
import app.almetec.DataSetSpecs;
import filtering.ManageActionState;
import app.filtering3.FilterListener;
import app.filtering3.Lifecycle;
import app.filtering3.ManageAction;
import app.filtering3.ManageActionButton;
import app.filtering3.SortingChange;
import app.filtering3.SortingPreviewState;
import app.filtering3.WorkingListManager;
import app.filtering3.WorkingListView;
import filters.OperationsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.viewdata.AttributeViewDataMapper;
import app.reactive.RxSchedulers;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import app.reactive.SubscriptionAdder;
import rx.Observable;
import rx.Subscription;
import rx.internal.operators.OperatorAsObservable;
import rx.internal.util.RxRingBuffer;
import rx.subscriptions.CompositeSubscription;
import telderen.worklist.FilterOperationsKt;
import app.workinglist2.ManageMenuHandler;
import app.workinglist2.ManageWorkingListBottomBarHandler;
import app.workinglist2.ManageWorkingListDialogHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class WorkingListPresenter implements Lifecycle {
    /**
     * Menu actions for a non-smart, non-migrated list that is not NEW and that the repository does
     * not report as saved: add attribute, rename dialog and delete.
     */
    public static final List<ManageAction> DEFAULT_ACTIONS;
    /**
     * Shared empty menu for smart and migrated lists.
     */
    public static final EmptyList EMPTY;
    /**
     * A NEW list's menu offers only the dismissal of open dialogs.
     */
    public static final List<ManageAction.DismissDialogsAction> NEW_LIST = CollectionsKt.listOf(ManageAction.DismissDialogsAction.INSTANCE);
    /**
     * Menu for lists the repository reports as saved: add attribute and delete, with no rename
     * entry.
     */
    public static final List<ManageAction> SAVED_LIST;
    public final WorkingListActions filterState;
    public final AttributeViewDataMapper dependencies;
    /**
     * Holds the two subscriptions made in start(); stop() clears them.
     */
    public final CompositeSubscription disposables;
    public final FilterListener navigator;
    public final ManageWorkingListBottomBarHandler listItems;
    public final ManageWorkingListDialogHandler manageWorkingListDialogHandler;
    public final ManageMenuHandler menuHandler;
    /**
     * Resolves the title shown for the current list.
     */
    public final WorkingListTitleProvider nameFormatter;
    public final WorkingListManager repository;
    public final WorkingListSelectionListener tracker;
    /**
     * Receives the SortingChange events published by SortOrderMapper; start() hands the repository
     * a read-only view of it.
     */
    public final rx.subjects.PublishSubject<SortingChange> sortSubject;
    public final RxSchedulers appSchedulers2;
    /**
     * Supplies the owner and the attribute resolver used to decide which operations a smart list
     * keeps.
     */
    public final FieldStates smartFilterState;
    public final WorkingListView view;

    public WorkingListPresenter(WorkingListManager repository, WorkingListView view, FilterListener navigator, AttributeViewDataMapper dependencies, RxSchedulers appSchedulers2, ManageMenuHandler manageWorkingListMenuHandler, ManageWorkingListBottomBarHandler manageWorkingListBottomBarHandler, ManageWorkingListDialogHandler manageWorkingListDialogHandler, WorkingListTitleProvider nameFormatter, WorkingListSelectionListener tracker, WorkingListActions filterState, FieldStates smartFilterState) {
        // Only the view and the menu and dialog handlers are null-checked; the other dependencies
        // are stored as given.
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(manageWorkingListMenuHandler, "manageWorkingListMenuHandler");
        Intrinsics.checkNotNullParameter(manageWorkingListDialogHandler, "manageWorkingListDialogHandler");
        this.repository = repository;
        this.view = view;
        this.navigator = navigator;
        this.dependencies = dependencies;
        this.appSchedulers2 = appSchedulers2;
        this.menuHandler = manageWorkingListMenuHandler;
        this.listItems = manageWorkingListBottomBarHandler;
        this.manageWorkingListDialogHandler = manageWorkingListDialogHandler;
        this.nameFormatter = nameFormatter;
        this.tracker = tracker;
        this.filterState = filterState;
        this.smartFilterState = smartFilterState;
        // The composite and the subject are created once per presenter, not once per start().
        this.disposables = new CompositeSubscription();
        this.sortSubject = rx.subjects.PublishSubject.create();
    }

    /**
     * Performs one ManageAction on the given list by comparing it with each singleton action, or
     * checking its subtype, in turn; WorkingListFunction calls this with its captured presenter
     * and list.
     */
    public static final void applyAction(WorkingListPresenter workingListPresenter, ManageAction manageAction, WorkingList workingList) {
        workingListPresenter.getClass();
        if (Intrinsics.areEqual(manageAction, ManageAction.SaveAction.INSTANCE)) {
            workingListPresenter.filterState.saveList(workingList);
            workingListPresenter.repository.delete(workingList);
            workingListPresenter.view.dismiss();
            workingListPresenter.navigator.onCancel();
        } else {
            if (Intrinsics.areEqual(manageAction, ManageAction.SaveAsAction.INSTANCE)) {
                workingListPresenter.manageWorkingListDialogHandler.showSelectionDialog();
            } else {
                if (Intrinsics.areEqual(manageAction, ManageAction.SaveAsSmartListAction.INSTANCE)) {
                    // A MIGRATED list shows the delete dialog for this action; any other status
                    // shows the duplicate dialog.
                    if (workingList.getStatus() == WorkingListStatus.MIGRATED) {
                        workingListPresenter.manageWorkingListDialogHandler.showDeleteDialog(workingList);
                    } else {
                        workingListPresenter.manageWorkingListDialogHandler.showDuplicateDialog();
                    }
                } else {
                    if (manageAction instanceof ManageAction.SaveAsNewNamed) {
                        // The repository derives the identifier from the chosen name first, so
                        // filterState and the navigator both receive that same identifier.
                        WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier = workingListPresenter.repository.getWorkingListIdentifier(workingList, ((ManageAction.SaveAsNewNamed) manageAction).name);
                        workingListPresenter.filterState.saveAsNewList(workingList, properWorkingListIdentifier);
                        workingListPresenter.navigator.onModelChanged(workingList.getEntityType(), properWorkingListIdentifier);
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.DismissDialogsAction.INSTANCE)) {
                        workingListPresenter.manageWorkingListDialogHandler.dismissDialogs();
                    } else if (manageAction instanceof ManageAction.SetNameAction) {
                        // filterState is told first, choosing between openWorkingList and
                        // createSmartList by migrated status; then the repository stores the name,
                        // and the navigator gets an identifier built from this list.
                        if (workingList.getStatus() == WorkingListStatus.MIGRATED) {
                            workingListPresenter.filterState.openWorkingList(workingList);
                        } else {
                            workingListPresenter.filterState.createSmartList(workingList);
                        }
                        workingListPresenter.repository.setName(workingList, ((ManageAction.SetNameAction) manageAction).name);
                        workingListPresenter.navigator.onModelChanged(workingList.getEntityType(), new WorkingListIdentifier.ProperWorkingListIdentifier(workingList));
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.UndoAction.INSTANCE)) {
                        workingListPresenter.manageWorkingListDialogHandler.showCreateDialog();
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.SaveChangesAction.INSTANCE)) {
                        // This action passes true to undoChanges and then saves through the
                        // repository; UndoChangesAction below passes false and leaves the
                        // repository alone.
                        workingListPresenter.filterState.undoChanges(workingList, true);
                        workingListPresenter.repository.save(workingList);
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.UndoChangesAction.INSTANCE)) {
                        workingListPresenter.filterState.undoChanges(workingList, false);
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.AddAttributeAction.INSTANCE)) {
                        workingListPresenter.manageWorkingListDialogHandler.showAttributeDialog(workingList);
                    } else if (manageAction instanceof ManageAction.RenameAction) {
                        ManageAction.RenameAction renameAction = (ManageAction.RenameAction) manageAction;
                        // The new value is recorded in filterState before the repository renames
                        // the list.
                        workingListPresenter.filterState.renameList(workingList, renameAction.value);
                        workingListPresenter.repository.rename(workingList, renameAction.value);
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.RenameDialogAction.INSTANCE)) {
                        workingListPresenter.manageWorkingListDialogHandler.showRenameDialog(workingList);
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.DeleteAction.INSTANCE) || Intrinsics.areEqual(manageAction, ManageAction.DiscardAction.INSTANCE)) {
                        workingListPresenter.manageWorkingListDialogHandler.showAddAttributeDialog();
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.DeleteAndRemoveAction.INSTANCE)) {
                        // DeleteAndRemoveAction, which SyncStateMapper yields for cancels on
                        // unrenamed lists, passes true and removes the list from the repository;
                        // DeleteOnlyAction passes false and touches only filterState.
                        workingListPresenter.filterState.deleteList(workingList, true);
                        workingListPresenter.repository.remove(workingList);
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.DeleteOnlyAction.INSTANCE)) {
                        workingListPresenter.filterState.deleteList(workingList, false);
                    } else if (manageAction instanceof ManageAction.DuplicateNamed) {
                        // Duplicating and creating both ask the repository for a new identifier
                        // from the given name; they differ only in the filterState call that
                        // records it.
                        WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier2 = workingListPresenter.repository.createWorkingList(workingList, ((ManageAction.DuplicateNamed) manageAction).name);
                        workingListPresenter.filterState.duplicateList(workingList, properWorkingListIdentifier2);
                        workingListPresenter.navigator.onModelChanged(workingList.getEntityType(), properWorkingListIdentifier2);
                    } else if (manageAction instanceof ManageAction.CreateListAction) {
                        WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier3 = workingListPresenter.repository.createWorkingList(workingList, ((ManageAction.CreateListAction) manageAction).name);
                        workingListPresenter.filterState.saveAsNewList(workingList, properWorkingListIdentifier3);
                        workingListPresenter.navigator.onModelChanged(workingList.getEntityType(), properWorkingListIdentifier3);
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.SortAction.INSTANCE)) {
                        workingListPresenter.manageWorkingListDialogHandler.showSortDialog();
                    } else if (Intrinsics.areEqual(manageAction, ManageAction.RemoveAction.INSTANCE)) {
                        workingListPresenter.repository.remove(workingList);
                    } else {
                        // Any action not matched above throws, so a ManageAction with no branch
                        // here fails at runtime.
                        if (!Intrinsics.areEqual(manageAction, ManageAction.ClearFiltersAction.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Sorting is cleared in the repository before filterState clears the
                        // filters.
                        workingListPresenter.repository.clearSorting(workingList);
                        workingListPresenter.filterState.clearFilters(workingList);
                    }
                }
            }
        }
    }

    @Override
    public final void start() {
        // Receives each repository state along with a SubscriptionAdder; every per-list stream
        // below is registered through that adder, not through the presenter's disposables.
        final class WorkingListAdapter2 extends Lambda implements Function2 {
            public WorkingListAdapter2() {
                super(2);
            }

            @Override
            public final Object invoke(Object o1, Object o2) {
                SortingPreviewState workingListState = (SortingPreviewState) o1;
                SubscriptionAdder subscription = (SubscriptionAdder) o2;
                Intrinsics.checkNotNullParameter(workingListState, "workingListState");
                Intrinsics.checkNotNullParameter(subscription, "subscription");
                // Unavailable is also the first item because of startWith, so the screen starts
                // with no menu, a progress indicator and a hidden bottom bar.
                boolean unavailable = workingListState.equals(SortingPreviewState.Unavailable.INSTANCE);
                WorkingListPresenter presenter = WorkingListPresenter.this;
                if (unavailable) {
                    presenter.menuHandler.clearActions();
                    presenter.view.showProgress();
                    presenter.listItems.hideBottomBar();
                } else if (workingListState.equals(SortingPreviewState.Loading.INSTANCE)) {
                    presenter.view.showEmptyState();
                } else if (workingListState instanceof SortingPreviewState.Available) {
                    SortingPreviewState.Available available = (SortingPreviewState.Available) workingListState;
                    WorkingListTitleProvider nameFormatter = presenter.nameFormatter;
                    WorkingList workingList = available.workingList;
                    String title = nameFormatter.resolveTitle(workingList);
                    WorkingListView view = presenter.view;
                    view.showName(title);
                    WorkingListStatus status = workingList.getStatus();
                    WorkingListStatus newStatus = WorkingListStatus.NEW;
                    // Only a NEW list has an editable name, and that list also gets focus.
                    view.setNameEditable(status == newStatus);
                    if (workingList.getStatus() == newStatus) {
                        view.focusName();
                    }
                    WorkingListManager repository = presenter.repository;
                    // This repository flag picks between the hidden-state buttons and the plain
                    // ones, and between SAVED_LIST and DEFAULT_ACTIONS for the menu.
                    boolean defaultList = repository.isSaved(workingList);
                    FieldStates fieldStates = presenter.smartFilterState;
                    List buttons;
                    // Smart lists get seven built buttons, migrated lists the default states, and
                    // saved lists with SAVED status the hidden states; any other list gets none.
                    if (workingList.isSmart()) {
                        // The list's QuadeNex holds its current filter and the projection of
                        // attributes it exposes.
                        QuadeNex configuration = DataSetSpecs.toQuadeNexOrDefault(workingList, fieldStates.owner);
                        // Each operand of the entity type's operation is kept only if every
                        // attribute it refers to lies in the projection.
                        Iterable<Operation> iterable = (Iterable) OperationsKt.getOperands(FilterOperationsKt.operationForEntityType(workingList.getEntityType()));
                        ArrayList matchingOperations = new ArrayList();
                        for (Object element : iterable) {
                            Operation operation = (Operation) element;
                            // The QuadeNex is rebuilt for each operand from the same list and
                            // owner.
                            QuadeNex quadeNex = DataSetSpecs.toQuadeNexOrDefault(workingList, fieldStates.owner);
                            Set set = fieldStates.resolver.attributesOf(operation, quadeNex.filterableModel);
                            if (configuration.projection.containsAll(set)) {
                                matchingOperations.add(element);
                            }
                        }
                        // Kept operands are joined with And, and none gives NoOp; for example, if
                        // two of three operands have all their attributes projected, clear filters
                        // is enabled unless the list's filter equals the And of exactly those two.
                        Operation operation = !matchingOperations.isEmpty() ? new And(matchingOperations) : NoOp.INSTANCE;
                        // Clearing filters is offered only when the list's operation differs from the supported one.
                        boolean unchanged = Intrinsics.areEqual(configuration.filter, operation);
                        ManageActionState hidden = ManageActionState.HIDDEN;
                        ManageActionButton undoButton = new ManageActionButton(ManageAction.UndoAction.INSTANCE, hidden);
                        ManageActionButton saveButton = new ManageActionButton(ManageAction.SaveAction.INSTANCE, hidden);
                        ManageActionButton saveAsButton = new ManageActionButton(ManageAction.SaveAsAction.INSTANCE, hidden);
                        ManageActionState clearFiltersState = !unchanged ? ManageActionState.ENABLED : hidden;
                        // The array order is the order of the bottom-bar buttons: undo, save, save
                        // as, clear filters, save as smart list, delete, discard; save as smart
                        // list is the only one always enabled.
                        ManageActionButton[] buttonArray = new ManageActionButton[7];
                        buttonArray[0] = undoButton;
                        buttonArray[1] = saveButton;
                        ManageActionButton clearFiltersButton = new ManageActionButton(ManageAction.ClearFiltersAction.INSTANCE, clearFiltersState);
                        ManageActionButton saveAsSmartListButton = new ManageActionButton(ManageAction.SaveAsSmartListAction.INSTANCE, ManageActionState.ENABLED);
                        ManageActionButton deleteButton = new ManageActionButton(ManageAction.DeleteAction.INSTANCE, hidden);
                        ManageActionButton discardButton = new ManageActionButton(ManageAction.DiscardAction.INSTANCE, hidden);
                        buttonArray[2] = saveAsButton;
                        buttonArray[3] = clearFiltersButton;
                        buttonArray[4] = saveAsSmartListButton;
                        buttonArray[5] = deleteButton;
                        buttonArray[6] = discardButton;
                        buttons = CollectionsKt.listOf(buttonArray);
                    } else if (workingList.getStatus() == WorkingListStatus.MIGRATED) {
                        buttons = FieldStates.defaultStates;
                    } else if (defaultList && workingList.getStatus() == WorkingListStatus.SAVED) {
                        buttons = FieldStates.hiddenStates;
                    } else {
                        buttons = EmptyList.INSTANCE;
                    }
                    // An empty button list hides the bottom bar instead of showing it with no
                    // items.
                    boolean empty = ((Collection) buttons).isEmpty();
                    ManageWorkingListBottomBarHandler bottomBar = presenter.listItems;
                    if (!empty) {
                        bottomBar.showBottomBar();
                        bottomBar.updateItems(buttons);
                    } else {
                        bottomBar.hideBottomBar();
                    }
                    boolean smart = workingList.isSmart();
                    List emptyActions = WorkingListPresenter.EMPTY;
                    // Smart and migrated lists get no menu actions; otherwise NEW is checked
                    // before the saved flag, so a NEW list gets NEW_LIST even if the repository
                    // reports it as saved.
                    List menuActions = !smart && workingList.getStatus() != WorkingListStatus.MIGRATED ? workingList.getStatus() == WorkingListStatus.NEW ? WorkingListPresenter.NEW_LIST : defaultList ? WorkingListPresenter.SAVED_LIST : WorkingListPresenter.DEFAULT_ACTIONS : emptyActions;
                    ManageMenuHandler menuHandler = presenter.menuHandler;
                    menuHandler.setActions(menuActions);
                    Observable appliedAttributes = repository.getAppliedAttributes(workingList);
                    WorkingListFunction attributesMapper = new WorkingListFunction(presenter, workingList, 2);
                    // Applied attributes are mapped by mode 2 into view data, and switchMap drops
                    // the previous view-data stream whenever the applied attributes change.
                    Observable viewData = appliedAttributes.switchMap(new CallbackAdapter(17, attributesMapper));
                    ListCleanupFunction emptyValuesHandler = new ListCleanupFunction(presenter, 0);
                    // The empty-value reports run in doOnNext before the subscriber shows the
                    // attributes for the same emission.
                    subscription.addSubscription(ObservableExtensionsKt.subscribeBy(viewData.doOnNext(new CallbackAdapter(18, emptyValuesHandler)::callAction), new ListCleanupFunction(presenter, 1)));
                    Observable filterClicks = view.observeAttributeSelections();
                    WorkingListFunction filterSupportMapper = new WorkingListFunction(presenter, workingList, 3);
                    // Each picked attribute is resolved to a filter-support state by mode 3 and
                    // then handled by ActionConsumer.
                    subscription.addSubscription(ObservableExtensionsKt.subscribeBy(filterClicks.map(new CallbackAdapter(19, filterSupportMapper)), new ActionConsumer(presenter, workingList)));
                    // Save clicks notify the navigator through mode 4, and attribute removals go
                    // to mode 5.
                    subscription.addSubscription(ObservableExtensionsKt.subscribeBy(view.observeSaveClicks(), new WorkingListFunction(presenter, workingList, 4)));
                    subscription.addSubscription(ObservableExtensionsKt.subscribeBy(view.observeAttributeRemovals(), new WorkingListFunction(presenter, workingList, 5)));
                    Observable sortingClicks = view.observeSortingClicks();
                    SortOrderMapper sortOrderMapper = new SortOrderMapper(presenter, workingList);
                    // Sorting clicks feed SortOrderMapper, which publishes the new direction on
                    // sortSubject.
                    subscription.addSubscription(sortingClicks.subscribe(new CallbackAdapter(20, sortOrderMapper)::callAction));
                    // Actions from the bottom bar, the menu and the dialogs merge into one stream
                    // that mode 0 passes to applyAction.
                    Observable actionClicks = Observable.merge(bottomBar.observeActions(), menuHandler.observeActions(), presenter.manageWorkingListDialogHandler.observeActions());
                    WorkingListFunction actionHandler = new WorkingListFunction(presenter, workingList, 0);
                    subscription.addSubscription(actionClicks.subscribe(new CallbackAdapter(21, actionHandler)::callAction));
                    Observable closeClicks = view.observeCancelClicks();
                    SyncStateMapper syncStateMapper = new SyncStateMapper(presenter, workingList);
                    // Cancel clicks map through SyncStateMapper to DeleteAndRemoveAction or
                    // SortAction, which then reach applyAction through mode 1.
                    subscription.addSubscription(ObservableExtensionsKt.subscribeBy(closeClicks.map(new CallbackAdapter(22, syncStateMapper)), new WorkingListFunction(presenter, workingList, 1)));
                    // The tracker hears of the list only after every per-list subscription has
                    // been registered.
                    presenter.tracker.onWorkingListSelected(workingList);
                }
                return Unit.INSTANCE;
            }
        }
        WorkingListAdapter2 handlerCallback = new WorkingListAdapter2();
        WorkingListManager repository = this.repository;
        // startWith puts Unavailable before any repository state, and observeOn delivers every
        // state on the UI executor with a buffer of RxRingBuffer.SIZE.
        Subscription sortingItems = ObservableExtensionsKt.subscribeWithScope(repository.observeSolleVio().startWith(SortingPreviewState.Unavailable.INSTANCE).observeOn(this.appSchedulers2.getUiExecutor(), RxRingBuffer.SIZE), handlerCallback);
        CompositeSubscription disposables = this.disposables;
        RxUtils.addSubscription(disposables, sortingItems);
        OperatorAsObservable<SortingChange> asObservable = OperatorAsObservable.instance();
        // The repository gets sortSubject behind asObservable, which hides the subject so the
        // repository cannot push into it; the returned subscription is kept with the state
        // subscription.
        RxUtils.addSubscription(disposables, repository.observeSortingChanges(this.sortSubject.lift(asObservable)));
    }

    @Override
    public final void stop() {
        // clear unsubscribes both subscriptions added in start() and leaves the composite usable
        // for a later start().
        this.disposables.clear();
    }

    static {
        // SAVED_LIST and DEFAULT_ACTIONS share the same add-attribute and delete instances, placed
        // first and last in each.
        ManageAction.AddAttributeAction addAttributeAction = ManageAction.AddAttributeAction.INSTANCE;
        ManageAction.DeleteAction deleteAction = ManageAction.DeleteAction.INSTANCE;
        SAVED_LIST = CollectionsKt.listOf(new ManageAction[]{addAttributeAction, deleteAction});
        DEFAULT_ACTIONS = CollectionsKt.listOf(new ManageAction[]{addAttributeAction, ManageAction.RenameDialogAction.INSTANCE, deleteAction});
        EMPTY = EmptyList.INSTANCE;
    }
}
