/*
 * Views the entity itself by starting an ACTION_VIEW intent on the entity URI. The attribute data
 * and permissions are not used beyond their null checks.
 */
package app.renlalor;

import android.content.Intent;

import app.attributes3.ActionFragment;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;

public final class ViewUriAction implements AttributeAction {
    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        // The action is always VIEW, whatever action the entity URI itself reports, unlike
        // ContactOpenAction, which uses that action.
        fragment.startActivity(new Intent("android.intent.action.VIEW", entityUri.getUri()));
        // Never declines, so the boolean result carries no information for callers.
        return true;
    }
}
