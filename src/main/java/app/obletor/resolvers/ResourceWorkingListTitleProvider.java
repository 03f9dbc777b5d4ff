/*
 * Supplies the title shown for a working list: a list with NEW status gets a fixed string from
 * Android resources, and every other status uses the list's own name.
 */
package app.obletor.resolvers;

import android.content.res.Resources;

import com.selratia.base.R;
import com.selratia.base.api.model.WorkingList;
import com.selratia.base.api.model.WorkingListStatus;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceWorkingListTitleProvider implements WorkingListTitleProvider {

    public final Resources resources;

    public ResourceWorkingListTitleProvider(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final String resolveTitle(WorkingList workingList) {
        Intrinsics.checkNotNullParameter(workingList, "workingListModel");
        WorkingListStatus status = workingList.getStatus();
        String name;
        // A null status makes this switch throw NullPointerException before any title is chosen.
        switch (status) {
            case NEW:
                name = resources.getString(R.string.new_working_list_static_title);
                break;
            default:
                name = workingList.getName();
                break;
        }
        // Throws if the list's name is null, so callers never receive a null title.
        Intrinsics.checkNotNullExpressionValue(name, "with(...)");
        return name;
    }
}
