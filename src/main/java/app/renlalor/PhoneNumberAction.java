/*
 * Shows the phone-number actions dialog for a contact phone attribute when exactly one number is
 * present. Empty data is rejected through the null-check visitor. The data is then read as
 * ContactPhoneAttribute, and the dialog is shown in the fragment's child fragment manager, tagged
 * with its class name.
 */
package app.renlalor;

import app.attributes3.ActionFragment;
import app.attributes3.AttributeFilters;
import kotlin.jvm.internal.Intrinsics;
import app.filters.ContactPhoneAttribute;
import app.filters.FilterAttribute;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment;

import com.google.common.base.MoreObjects;

public final class PhoneNumberAction implements AttributeAction {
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
        // Non-empty data must be a ContactPhoneAttribute, or this cast throws ClassCastException.
        ContactPhoneAttribute contactPhoneAttribute = (ContactPhoneAttribute) attributeData;
        String mobile = contactPhoneAttribute.mobile;
        String phone = contactPhoneAttribute.phone;
        // Only handled when exactly one of the two numbers is set
        if ((mobile != null) ^ (phone != null)) {
            // firstNonNull passes whichever number is set: mobile null and phone "x" passes "x".
            // It cannot fail here because exactly one of the two is non-null.
            PhoneNumberActionsDialogFragment.newInstance(MoreObjects.firstNonNull(mobile, phone), entityUri, false).show(fragment.getChildFragmentManager(), PhoneNumberActionsDialogFragment.class.getName());
            return true;
        }
        // Both numbers set, or neither, returns false, so with two numbers present this action
        // does not choose between them.
        return false;
    }
}
