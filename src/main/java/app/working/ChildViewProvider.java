/*
 * Handles a working list being opened in its center view. Given the current list with its
 * representations, it sends a "Working Center Opened" UI report and a first-use report for the
 * center action keyed by the list's entity type. It then starts IxtaBexActivity with that entity
 * type as an extra. Both the reporting and the launch read the list from the same state object,
 * and every collaborator comes from the presenter passed in at construction.
 */
package app.working;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import app.analytics.events.BaseWorkingListEvent;
import app.dashboard.ActionItem;
import app.working.representation.RepresentationState;
import app.hybrid2.WorkingNavigator;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.ixtabex.view.IxtaBexActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildViewProvider extends Lambda implements Function1 {

    /**
     * Presenter that supplies the navigator, the reporting helpers and the activity on every
     * invocation; it is set once in the constructor.
     */
    public final EmailTemplateOptions presenter;

    public ChildViewProvider(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.presenter = emailTemplateOptions;
    }

    @Override
    public final Object invoke(Object obj) {
        RepresentationState.WorkingListWithRepresentations workingListWithRepresentations = (RepresentationState.WorkingListWithRepresentations) obj;
        EmailTemplateOptions emailTemplateOptions = this.presenter;
        ObleTorNavigator obleTorNavigator = emailTemplateOptions.obleTorNavigator;
        WorkingList workingList = workingListWithRepresentations.workingList;
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        // The UI report is sent before the first-use report and the launch, so it goes out even if
        // a later step throws.
        BaseWorkingListEvent workingListEvent = new BaseWorkingListEvent("Working Center Opened", workingList, 2);
        obleTorNavigator.interactions.buildActivityUiReport(obleTorNavigator.activity, workingListEvent);
        ActionItem actionItem = ActionItem.CENTER;
        EntityType entityType = workingList.getEntityType();
        obleTorNavigator.router.reportFirstUse(actionItem, entityType);
        WorkingNavigator workingNavigator = emailTemplateOptions.navigator;
        WorkingList centerWorkingList = workingListWithRepresentations.workingList;
        Intrinsics.checkNotNullParameter(centerWorkingList, "workingList");
        int initialState = IxtaBexActivity.DEFAULT_ACTION;
        EntityType centerEntityType = centerWorkingList.getEntityType();
        Activity activity = workingNavigator.activity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(centerEntityType, "entityType");
        // The entity type is sent as a Parcelable extra under "entity_type_arg"; the cast throws
        // ClassCastException at runtime unless EntityType implements Parcelable.
        Intent intent = new Intent(activity, IxtaBexActivity.class).putExtra("entity_type_arg", (Parcelable) centerEntityType);
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        // The new screen is started from the navigator's activity, and Unit is returned because
        // Kotlin function types must return a value.
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
