/*
 * Starts OnlineSearchActivity through an explicit intent that carries the SYNC action and the
 * entity's URI as data. The attribute data and permissions are not used beyond their null checks.
 */
package app.renlalor;

import android.content.Intent;

import app.attributes3.ActionFragment;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.search.OnlineSearchActivity;

public final class OnlineSearchAction implements AttributeAction {
    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        Intent intent = new Intent(fragment.getContext(), OnlineSearchActivity.class);
        // The activity is named explicitly, so the SYNC action and entity URI serve only as data
        // the activity reads, not to choose a target.
        intent.setAction("android.intent.action.SYNC");
        intent.setData(entityUri.getUri());
        fragment.startActivity(intent);
        // Returns true unconditionally, even though the attribute's value is never examined.
        return true;
    }
}
