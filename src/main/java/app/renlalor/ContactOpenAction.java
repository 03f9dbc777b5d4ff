/*
 * Opens the contact referenced by an attribute. Empty data is rejected through the shared
 * null-check visitor. The id-extractor visitor then pulls a HybridId from the data, and a missing
 * id also returns false. The id is wrapped in a contact HybridUri, whose action and URI form the
 * launched intent.
 */
package app.renlalor;

import android.content.Intent;

import app.attributes3.ActionFragment;
import app.attributes3.AttributeFilters;
import app.attributes3.BaseAttributeVisitor;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;

public final class ContactOpenAction implements AttributeAction {
    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        FilterAttribute.Visitor isEmptyVisitor = AttributeFilters.nullCheckVisitor;
        Intrinsics.checkNotNullExpressionValue(isEmptyVisitor, "IS_ATTRIBUTE_DATA_EMPTY");
        Object accept2 = attributeData.accept(isEmptyVisitor);
        Intrinsics.checkNotNull(accept2);
        if (((Boolean) accept2).booleanValue()) {
            return false;
        }
        BaseAttributeVisitor contactIdVisitor = AttributeFilters.idExtractor;
        Intrinsics.checkNotNullExpressionValue(contactIdVisitor, "CONTACT_ID_VISITOR");
        // A null result means the data carries no usable id, and the next check turns that into
        // false.
        HybridId hybridId = (HybridId) attributeData.accept(contactIdVisitor);
        if (hybridId == null) {
            return false;
        }
        // The target is built from the extracted id with type CONTACT, not from entityUri. The
        // trailing 4 and null are passed as written.
        HybridUri hybridUri = new HybridUri(hybridId, SearchableDataType.CONTACT, null, 4, null);
        // The intent's action comes from the HybridUri, so the launched intent follows whatever
        // action that URI reports for this id.
        fragment.startActivity(new Intent(hybridUri.getAction(), hybridUri.getUri()));
        return true;
    }
}
