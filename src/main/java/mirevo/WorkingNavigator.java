/*
 * Handles filter-screen callbacks by closing, forwarding or navigating from the held activity.
 * Cancel finishes the activity, and a filter change is passed on to the attribute listener. A
 * model change records the identifier in the store and then restarts the working screen. A
 * working-list change opens the add-attribute screen for that list.
 */
package mirevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.attributes.AttributeSyncListener;
import app.filtering3.FilterListener;
import app.lambdas.IdentifierStore;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working.view.WorkingActivity;
import com.selratia.base.ui.working_add_attribute.view.WorkingAddAttributeActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class WorkingNavigator implements FilterListener {

    public final Activity activity;
    public final AttributeSyncListener filterNavigator;
    public final IdentifierStore workingListStore;

    public WorkingNavigator(Activity activity, IdentifierStore workingListStore, AttributeSyncListener filterNavigator) {
        super();
        this.activity = activity;
        this.workingListStore = workingListStore;
        this.filterNavigator = filterNavigator;
    }

    @Override  // app.filtering3.FilterListener
    public final void onCancel() {
        this.activity.finish();
    }

    @Override  // app.filtering3.FilterListener
    public final void onFiltersChanged(WorkingList workingList, ArrayList filterDefinitions) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        Intrinsics.checkNotNullParameter(filterDefinitions, "filterDefinitions");
        this.filterNavigator.onAttributesLoaded(workingList, filterDefinitions);
    }

    @Override  // app.filtering3.FilterListener
    public final void onModelChanged(EntityType entityType, WorkingListIdentifier.ProperWorkingListIdentifier workingListIdentifier) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(workingListIdentifier, "workingListIdentifier");
        // The identifier is stored for the entity type before the working screen is started, so
        // the store already holds it when that activity launches.
        this.workingListStore.addIdentifier(entityType, workingListIdentifier);
        Activity activity = this.activity;
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing WorkingActivity in the
        // task instead of stacking another copy on top, and setFlags replaces any flags the
        // factory set on the intent.
        activity.startActivity(WorkingActivity.WorkingIntentFactory.createIntent(entityType, activity).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override  // app.filtering3.FilterListener
    public final void onWorkingListChanged(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingList");
        WorkingListIdentifier.ProperWorkingListIdentifier identifier = new WorkingListIdentifier.ProperWorkingListIdentifier(workingList);
        Context context = this.activity;
        Intent intent = new Intent(context, WorkingAddAttributeActivity.class);
        // The list is wrapped in a ProperWorkingListIdentifier and sent under the
        // working_list_identifier extra key, which the receiving screen has to read with the same
        // key.
        intent.putExtra("working_list_identifier", identifier);
        context.startActivity(intent);
    }
}
