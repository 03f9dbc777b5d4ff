/*
 * Routes a named custom-field attribute to the action that matches its declared type label. Empty
 * data is rejected first through the shared null-check visitor. Phone fields then open the
 * phone-number actions dialog, email fields delegate to ComposeEmailAction and URL fields to
 * OpenLinkAction, each with the same four arguments. Any other type label returns false without
 * doing anything.
 */
package app.renlalor;

import androidx.fragment.app.FragmentActivity;

import app.attributes3.ActionFragment;
import app.attributes3.AttributeFilters;
import app.attributes3.StringValueFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.customfields.CustomFieldType;
import app.filters.FilterAttribute;
import app.filters.NamedAttributeData;

import checks.Preconditions;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.dialogs.PhoneNumberActionsDialogFragment;

public final class ContactDataAction implements AttributeAction {
    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        FilterAttribute.Visitor isEmptyVisitor = AttributeFilters.nullCheckVisitor;
        Intrinsics.checkNotNullExpressionValue(isEmptyVisitor, "IS_ATTRIBUTE_DATA_EMPTY");
        // This check must run before the cast below, so empty data returns false whatever its
        // concrete type.
        Object accept2 = attributeData.accept(isEmptyVisitor);
        Intrinsics.checkNotNull(accept2);
        if (((Boolean) accept2).booleanValue()) {
            return false;
        }
        // Non-empty data is assumed to be NamedAttributeData. Any other Visitable fails this cast
        // with ClassCastException.
        NamedAttributeData namedAttributeData = (NamedAttributeData) attributeData;
        // Dispatch on the custom field type label
        if (Preconditions.equalsNullSafe(namedAttributeData.type, CustomFieldType.PHONE.getLabel())) {
            FragmentActivity requireActivity = fragment.getActivity();
            Intrinsics.checkNotNull(requireActivity);
            StringValueFormatter formatter = new StringValueFormatter(requireActivity);
            // Only the inner data value is formatted, not the named wrapper. The dialog is
            // attached to the child fragment manager and tagged with the dialog class name.
            PhoneNumberActionsDialogFragment.newInstance(namedAttributeData.data.accept(formatter), entityUri, false).show(fragment.getChildFragmentManager(), PhoneNumberActionsDialogFragment.class.getName());
            return true;
        } else if (Preconditions.equalsNullSafe(namedAttributeData.type, CustomFieldType.EMAIL.getLabel())) {
            // The delegate's result becomes this method's result, so an email check that fails
            // returns false here too.
            return new ComposeEmailAction(0).perform(fragment, attributeData, entityUri, actionsSet);
        } else {
            if (Preconditions.equalsNullSafe(namedAttributeData.type, CustomFieldType.URL.getLabel())) {
                // A value with no link in its text makes OpenLinkAction return false, and that
                // false is passed straight back.
                return new OpenLinkAction(0).perform(fragment, attributeData, entityUri, actionsSet);
            }
            // A type label other than phone, email or URL leaves the attribute unhandled.
            return false;
        }
    }
}
