/*
 * Packs several presenter callbacks into one Function1 class and picks the behaviour by the
 * variant number given at construction. Variant 0 shows a title, 1 reports a representation
 * change, 2 reports and then performs a working-list action, 3 shows or hides the first-sync
 * indicator, and 4 fills the representation switcher. Any other value shows the no-access state
 * for a smart list. Each branch casts the argument to the type its variant expects, so an instance
 * must only receive values of that type. Every branch takes its collaborators from the same
 * presenter and returns Unit.
 */
package app.working;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import app.analytics.GatheringReporter;
import app.analytics.events.RepresentationChangedEvent;
import app.analytics.events.BaseWorkingListEvent;
import app.dashboard.ActionItem;
import app.attributes3.WorkingListWriter;
import app.lambdas.WorkingListPresenterFactory;
import conversation.VelraFenLauncher;
import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;
import app.error.AppUtils;
import app.working.representation.ListDataSource;
import app.working.representation.RepresentationTransition;
import app.working.representation.WorkingListView;
import app.hybrid2.WorkingNavigator;
import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working.WorkingListIdentifierKt;
import com.selratia.base.ui.working_edit.view.ObleTorActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterPartsProvider extends Lambda implements Function1 {

    // Selects which presenter callback this instance performs.
    public final int variant;

    /**
     * Shared presenter that supplies the view, navigators, factory, event sink and permission gate
     * to every branch.
     */
    public final EmailTemplateOptions presenter;

    /**
     * The variant must match the kind of value later passed to invoke; a mismatch shows up only as
     * a ClassCastException when invoke runs.
     */
    public FilterPartsProvider(EmailTemplateOptions emailTemplateOptions, int variant) {
        super(1);
        this.variant = variant;
        this.presenter = emailTemplateOptions;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean handled = true;
        EmailTemplateOptions emailTemplateOptions = this.presenter;
        switch (this.variant) {
            case 0: {
                TitleData titleData = (TitleData) obj;
                // getClass() acts as a null check here: null title data throws
                // NullPointerException before the view is touched.
                titleData.getClass();
                WorkingListView workingListView = emailTemplateOptions.view;
                // The dropdown indicator is hidden first, then title and subtitle are both taken
                // from the same title data.
                workingListView.hideTitleDropdownIndicator();
                workingListView.setTitle(titleData.title);
                workingListView.setSubtitle(titleData.subtitle);
                return Unit.INSTANCE;
            }
            case 1: {
                RepresentationTransition representationTransition = (RepresentationTransition) obj;
                ListDataSource listDataSource = representationTransition.previousRepresentation;
                // With no previous representation there is nothing to compare, so nothing is
                // tracked or reported and only Unit is returned.
                if (listDataSource != null) {
                    ObleTorNavigator obleTorNavigator = emailTemplateOptions.obleTorNavigator;
                    WorkingList workingList = representationTransition.workingList;
                    Intrinsics.checkNotNullParameter(workingList, "workingList");
                    ListDataSource currentDataSource = representationTransition.currentRepresentation;
                    Intrinsics.checkNotNullParameter(currentDataSource, "current");
                    AnalyticsParams properties = AppUtils.createMapHolder();
                    String previousName = listDataSource.name().toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(previousName, "toLowerCase(...)");
                    String currentName = currentDataSource.name().toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(currentName, "toLowerCase(...)");
                    // The value joins the lowercased enum constant names; for example, previous
                    // FOO and current BAR give "foo -> bar".
                    String value = previousName + " -> " + currentName;
                    Intrinsics.checkNotNullParameter(value, "value");
                    AppUtils.putValue(properties, "value", value);
                    AnalyticsEvent.EventName namedEvent = new AnalyticsEvent.EventName("representation_changed", properties);
                    RepresentationChangedEvent changedEvent = new RepresentationChangedEvent(workingList, listDataSource, currentDataSource);
                    GatheringContext.InteractionType source = GatheringContext.InteractionType.UI;
                    AnalyticsEvent.EventPayload gatheredEvent = new AnalyticsEvent.EventPayload(changedEvent, source);
                    // The named event carries the "value" string and the payload carries the typed
                    // event with UI as its source; wrapping both lets one track call send them
                    // together.
                    AnalyticsEvent.CombinedEvent combinedEvent = new AnalyticsEvent.CombinedEvent(namedEvent, gatheredEvent);
                    Activity activity = obleTorNavigator.activity;
                    obleTorNavigator.analytics.track(combinedEvent, activity);
                    ActionItem actionItem = ActionItem.REPRESENTATION;
                    EntityType entityType = workingList.getEntityType();
                    // After tracking, the representation action gets a first-use report keyed by
                    // the list's entity type.
                    obleTorNavigator.router.reportFirstUse(actionItem, entityType);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                WorkingListAction workingListAction = (WorkingListAction) obj;
                // A null action fails here instead of slipping through every instanceof test
                // below.
                Intrinsics.checkNotNull(workingListAction);
                // isUndo is computed once and used twice: for the report here and again in the
                // step that performs the action.
                boolean isUndo = workingListAction instanceof WorkingListAction.UndoChanges;
                ObleTorNavigator obleTorNavigator = emailTemplateOptions.obleTorNavigator;
                Activity activity = obleTorNavigator.activity;
                GatheringReporter gatheringReporter = obleTorNavigator.interactions;
                // The first chain only sends a UI report that names the action, and the second
                // chain below performs it. Both chains test the same types, so a new action type
                // needs a branch in each.
                if (isUndo) {
                    WorkingList workingList = ((WorkingListAction.UndoChanges) workingListAction).workingList;
                    Intrinsics.checkNotNullParameter(workingList, "workingList");
                    gatheringReporter.buildActivityUiReport(activity, new BaseWorkingListEvent("Undo Changes", workingList, 2));
                } else if (workingListAction instanceof WorkingListAction.SaveChanges) {
                    WorkingList workingList = ((WorkingListAction.SaveChanges) workingListAction).workingList;
                    Intrinsics.checkNotNullParameter(workingList, "workingList");
                    gatheringReporter.buildActivityUiReport(activity, new BaseWorkingListEvent("Save Changes", workingList, 2));
                } else if (workingListAction instanceof WorkingListAction.RestoreChanges) {
                    WorkingList workingList = ((WorkingListAction.RestoreChanges) workingListAction).workingList;
                    Intrinsics.checkNotNullParameter(workingList, "workingList");
                    gatheringReporter.buildActivityUiReport(activity, new BaseWorkingListEvent("Restore Changes", workingList, 2));
                } else if (workingListAction instanceof WorkingListAction.RestoreDismissed) {
                    WorkingList workingList = ((WorkingListAction.RestoreDismissed) workingListAction).workingList;
                    Intrinsics.checkNotNullParameter(workingList, "workingList");
                    gatheringReporter.buildActivityUiReport(activity, new BaseWorkingListEvent("Restore Dismissed", workingList, 2));
                } else if (!workingListAction.equals(WorkingListAction.ShowMaps.INSTANCE)
                        ? !workingListAction.equals(WorkingListAction.NoOpAction.INSTANCE)
                        : !handled) {
                    boolean isOpenEdit = workingListAction instanceof WorkingListAction.OpenObleTor;
                }
                // Second pass: carry out the action through the factory's writer, the preference
                // store, the navigator or the permission gate.
                boolean isRestoreDismissed = workingListAction instanceof WorkingListAction.RestoreDismissed;
                WorkingListPresenterFactory workingListPresenterFactory = emailTemplateOptions.presenterFactory;
                WorkingListWriter workingListWriter = workingListPresenterFactory.fetcher;
                if (isRestoreDismissed) {
                    WorkingList workingList = ((WorkingListAction.RestoreDismissed) workingListAction).workingList;
                    Intrinsics.checkNotNullParameter(workingList, "workingList");
                    // Dismissing a restore and undoing make the same writer call, with null as the
                    // second argument.
                    workingListWriter.onCardNoteAdded(workingList, null);
                } else if (isUndo) {
                    WorkingList workingList = ((WorkingListAction.UndoChanges) workingListAction).workingList;
                    Intrinsics.checkNotNullParameter(workingList, "workingList");
                    workingListWriter.onCardNoteAdded(workingList, null);
                } else if (workingListAction instanceof WorkingListAction.SaveChanges) {
                    WorkingList workingList = ((WorkingListAction.SaveChanges) workingListAction).workingList;
                    Intrinsics.checkNotNullParameter(workingList, "workingList");
                    String draftDefinition = workingList.getDraft();
                    // Saving requires a draft on the list; without one it throws
                    // IllegalStateException naming the list, and no write happens.
                    if (draftDefinition == null) {
                        String message = "Expected draft definition in " + workingList;
                        throw new IllegalStateException(message);
                    }
                    // The draft is passed to the writer together with the list it belongs to.
                    workingListWriter.onCardTagAdded(workingList, draftDefinition);
                } else if (workingListAction instanceof WorkingListAction.RestoreChanges) {
                    WorkingList workingList = ((WorkingListAction.RestoreChanges) workingListAction).workingList;
                    Intrinsics.checkNotNullParameter(workingList, "workingList");
                    // The flag is stored under the list's localId as a string, so localId 42
                    // writes false under the key "42". apply() writes to disk asynchronously, so
                    // the event below may be sent before the value is persisted.
                    SharedPreferences.Editor editor = ((SharedPreferences) workingListPresenterFactory.store.preferences.getValue()).edit();
                    Intrinsics.checkNotNull(editor);
                    editor.putBoolean(String.valueOf(workingList.localId), false);
                    editor.apply();
                    // After the flag is cleared, the UI is asked through the event sink to show
                    // the list as unsaved.
                    emailTemplateOptions.eventSink.onNext(new WorkingUiEvent.DraftPrompt.ShowListUnsaved(workingList));
                } else {
                    boolean isOpenEdit = workingListAction instanceof WorkingListAction.OpenObleTor;
                    WorkingNavigator workingNavigator = emailTemplateOptions.navigator;
                    if (isOpenEdit) {
                        WorkingList workingList = ((WorkingListAction.OpenObleTor) workingListAction).workingList;
                        Intrinsics.checkNotNullParameter(workingList, "workingList");
                        int initialState = ObleTorActivity.INITIAL_STATE;
                        // The list is turned into its proper identifier, and that identifier is
                        // what ObleTorActivity receives under "working_list_identifier".
                        WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier = WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList);
                        Context context = workingNavigator.activity;
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intent intent = new Intent(context, ObleTorActivity.class);
                        intent.putExtra("working_list_identifier", properWorkingListIdentifier);
                        context.startActivity(intent);
                    } else if (workingListAction instanceof WorkingListAction.ShowMaps) {
                        // ShowMaps starts a runtime permission request and feeds its results into
                        // the handler's results subject; nothing else happens in this branch.
                        emailTemplateOptions.locationPermissionGate.runtimePermissionsProvider.request().subscribe(emailTemplateOptions.locationPermissionGate.locationPermissionsHandler.resultsSubject);
                    } else {
                        workingListAction.equals(WorkingListAction.NoOpAction.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean isSyncing = (Boolean) obj;
                // A null flag is rejected before it is unboxed into booleanValue.
                Intrinsics.checkNotNull(isSyncing);
                boolean booleanValue = isSyncing;
                VelraFenLauncher velraFenLauncher = emailTemplateOptions.velraFenLauncher;
                if (booleanValue) {
                    Activity activity = velraFenLauncher.activity;
                    // The indicator is looked up first, so repeated true values reuse one view
                    // instead of inflating another.
                    View findViewById = activity.findViewById(R.id.first_sync_info_container);
                    if (findViewById == null) {
                        // If the indicator is missing it is inflated into the container above the
                        // app bar; inflate with a parent attaches the layout and returns that
                        // parent, so the indicator has to be looked up again.
                        findViewById = LayoutInflater.from(activity)
                                .inflate(R.layout.first_sync_indicator,
                                        (ViewGroup) activity.findViewById(R.id.content_above_app_bar))
                                .findViewById(R.id.first_sync_info_container);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                    }
                    // The rotation restarts on each true value, and then the container is made
                    // visible.
                    findViewById.findViewById(R.id.progress_indicator)
                            .startAnimation(AnimationUtils.loadAnimation(activity, R.anim.icon_rotate));
                    findViewById.setVisibility(View.VISIBLE);
                } else {
                    // On false nothing is inflated; if the indicator was never created there is
                    // nothing to hide.
                    View findViewById = velraFenLauncher.activity.findViewById(R.id.first_sync_info_container);
                    if (findViewById != null) {
                        findViewById.setVisibility(View.GONE);
                        // Clearing the animation stops the rotation once the indicator is gone.
                        findViewById.findViewById(R.id.progress_indicator).clearAnimation();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                List list = (List) obj;
                int size = list.size();
                WorkingMenuView cursorReader = emailTemplateOptions.representationSwitcher;
                // The switcher gets the list only when there are at least two representations, so
                // a single one offers no choice: a list of 3 is shown, while 1 or 0 gives an empty
                // switcher.
                if (size > 1) {
                    cursorReader.setRepresentations(list);
                } else {
                    cursorReader.setRepresentations(java.util.Collections.emptyList());
                }
                return Unit.INSTANCE;
            }
            default:
                // Any variant other than 0 to 4 expects a WorkingListIdentifier, which is only
                // null-checked before the no-access state is shown.
                Intrinsics.checkNotNullParameter((WorkingListIdentifier) obj, "it");
                emailTemplateOptions.view.showNoAccessToSmartList();
                return Unit.INSTANCE;
        }
    }
}
