/*
 * Supplies the entity type for the working screen by reading it from the intent that launched the
 * activity.
 */
package app.working.representation;

import android.os.Parcelable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.working.view.WorkingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityEntityTypeProvider implements EntityTypeProvider {

    public final WorkingActivity workingActivity;

    public ActivityEntityTypeProvider(WorkingActivity workingActivity) {
        Intrinsics.checkNotNullParameter(workingActivity, "workingActivity");
        this.workingActivity = workingActivity;
    }

    @Override
    public final EntityType getEntityType() {
        // The extra is read on every call, not cached. The intent must carry a Parcelable under
        // entity_type_arg.
        Parcelable entityTypeExtra = workingActivity.getIntent().getParcelableExtra("entity_type_arg");
        // A missing extra throws here. An extra of another type fails at the cast below.
        Intrinsics.checkNotNull(entityTypeExtra);
        return (EntityType) entityTypeExtra;
    }
}
