/*
 * Starts screens from the given activity for one entity type. openWorking builds its intent
 * through WorkingActivity's factory. openObleTor opens ObleTorActivity with the list identifier
 * passed as an extra.
 */
package app.hybrid2;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Intent;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.working.WorkingListIdentifier;
import com.selratia.base.ui.working.view.WorkingActivity;
import com.selratia.base.ui.working_edit.view.ObleTorActivity;

public final class WorkingNavigator implements WorkingNavigation {

    public final EntityType entityType;

    public final Activity activity;

    public WorkingNavigator(final EntityType entityType, final Activity activity) {
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.entityType = entityType;
        this.activity = activity;
    }

    @Override
    public final void openWorking() {
        // setFlags replaces any flags the factory set. FLAG_ACTIVITY_CLEAR_TOP clears activities
        // above an existing target in the task instead of stacking a new copy on top.
        activity.startActivity(WorkingActivity.WorkingIntentFactory.createIntent(entityType, activity).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public final void openObleTor(final WorkingListIdentifier workingListIdentifier) {
        Intrinsics.checkNotNullParameter(workingListIdentifier, "workingListIdentifier");
        final Intent intent = new Intent(activity, ObleTorActivity.class);
        // The receiving activity must read the identifier under this same key.
        intent.putExtra("working_list_identifier", workingListIdentifier);
        activity.startActivity(intent);
    }
}
