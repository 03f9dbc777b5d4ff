/*
 * Runs when a working list's properties are opened: it reports a "List Properties Opened"
 * interaction and first use of the EDIT action for the list's entity type, clears a stored
 * preference mark for lists that have a serverId, and then starts ObleTorActivity with the list's
 * identifier. The two reports are issued before any check on the list's state, and the activity is
 * started on every call.
 */
package app.working;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working.WorkingListIdentifierKt;
import com.selratia.base.ui.working_edit.view.ObleTorActivity;

import app.dashboard.ActionItem;
import app.analytics.events.BaseWorkingListEvent;
import app.working.representation.RepresentationState;
import app.lambdas.WorkingListPresenterFactory;

public final class OpenWorkingListHandler extends Lambda<Unit> implements Function1<RepresentationState.WorkingListWithRepresentations, Unit> {
    public final EmailTemplateOptions options;

    public OpenWorkingListHandler(EmailTemplateOptions emailTemplateOptions) {
        super(1);
        this.options = emailTemplateOptions;
    }

    @Override
    public final Unit invoke(RepresentationState.WorkingListWithRepresentations workingListWithRepresentations) {
        EmailTemplateOptions emailTemplateOptions = this.options;
        ObleTorNavigator obleTorNavigator = emailTemplateOptions.obleTorNavigator;
        WorkingList workingList = workingListWithRepresentations.workingList;
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        BaseWorkingListEvent event = new BaseWorkingListEvent("List Properties Opened", workingList, 2);
        obleTorNavigator.interactions.buildActivityUiReport(obleTorNavigator.activity, event);
        ActionItem workingListEditAction = ActionItem.EDIT;
        EntityType type = workingList.getEntityType();
        obleTorNavigator.router.reportFirstUse(workingListEditAction, type);
        WorkingList workingList2 = workingListWithRepresentations.workingList;
        // Lists without a serverId skip the mark handling entirely and go straight to opening the
        // editor.
        if (workingList2.serverId != null) {
            WorkingListPresenterFactory workingListPresenterFactory = emailTemplateOptions.presenterFactory;
            DraftRestoreModeFactory draftRestoreModeFactory = workingListPresenterFactory.store;
            // When the store reports the list as marked, the mark is cleared by writing false
            // under the list's localId as text, e.g. localId 42 stores key "42" as false; apply
            // updates the in-memory preferences at once and writes to disk in the background.
            if (draftRestoreModeFactory.isMarked(workingList2)) {
                SharedPreferences sharedPreferences = (SharedPreferences) draftRestoreModeFactory.preferences.getValue();
                SharedPreferences.Editor edit = sharedPreferences.edit();
                Intrinsics.checkNotNull(edit);
                edit.putBoolean(String.valueOf(workingList2.localId), false);
                edit.apply();
                // The fetcher is notified only on the marked path, after the preference has been
                // set to false.
                workingListPresenterFactory.fetcher.onCardNoteAdded(workingList2, null);
            }
        }
        ObleTorStarter obleTorStarter = emailTemplateOptions.editStarter;
        // The identifier is built from the same workingList field read at the start and stored
        // under the extra key working_list_identifier, which the started activity has to read with
        // that exact key.
        WorkingListIdentifier.ProperWorkingListIdentifier properWorkingListIdentifier = WorkingListIdentifierKt.toProperWorkingListIdentifier(workingList2);
        Context context = obleTorStarter.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, ObleTorActivity.class);
        intent.putExtra("working_list_identifier", properWorkingListIdentifier);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
