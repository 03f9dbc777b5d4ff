/*
 * Opens a document for the entity by passing the entity URI and its action to
 * DocumentIntents.documentIntent and starting the resulting intent. The attribute data and
 * permissions are only null-checked.
 */
package app.renlalor;

import app.attributes3.ActionFragment;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;

import com.selratia.base.files.DocumentIntents;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;

public final class FileOpenAction implements AttributeAction {
    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        // The entity's own URI and action are what decide the document intent; the attribute's
        // value plays no part.
        fragment.startActivity(DocumentIntents.documentIntent(entityUri.getUri(), entityUri.getAction()));
        // Always reports the action as handled, since there is no condition under which it
        // declines.
        return true;
    }
}
