/*
 * Opens the email composer for an attribute only when its value is a well-formed email address.
 * perform sends the data through the shared EmailValidator visitor. String values are matched
 * against Android's email address pattern, and the validator's fallback returns false. On a match,
 * the data is formatted to text with StringValueFormatter and ComposeEmailActivity is started
 * through the fragment.
 */
package app.renlalor;

import android.util.Patterns;

import androidx.fragment.app.FragmentActivity;

import app.attributes3.ActionFragment;
import app.attributes3.StringValueFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.FilterNodeVisitor;
import app.filters.StringValue;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.emails.ComposeEmailActivity;

import com.google.common.base.Strings;

public final class ComposeEmailAction implements AttributeAction {
    /**
     * The visitor has no fields, so one shared instance serves every call to perform.
     */
    public static final EmailValidator emailValidator = new EmailValidator();

    public static final class EmailValidator extends FilterNodeVisitor {
        @Override // app.filters.FilterNodeVisitor
        public final Object visit(StringValue data) {
            Intrinsics.checkNotNullParameter(data, "data");
            String candidate = data.value;
            return Boolean.valueOf(!Strings.isNullOrEmpty(candidate) && Patterns.EMAIL_ADDRESS.matcher(candidate).matches());
        }

        /**
         * Returning Boolean.FALSE rather than null keeps the Boolean cast and checkNotNull in
         * perform from failing on data that is not a string.
         */
        @Override // app.filters.FilterNodeVisitor
        public final Object visitNode(FilterAttribute.Visitable data) {
            Intrinsics.checkNotNullParameter(data, "data");
            return Boolean.FALSE;
        }
    }

    public ComposeEmailAction() {}

    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        // The result is always a Boolean from this visitor, so the cast matches what the visit
        // methods above return.
        Boolean isEmail = (Boolean) attributeData.accept(emailValidator);
        Intrinsics.checkNotNull(isEmail);
        if (isEmail.booleanValue()) {
            FragmentActivity activity = fragment.getActivity();
            FragmentActivity requireActivity = fragment.getActivity();
            Intrinsics.checkNotNull(requireActivity);
            // The composer receives the data as formatted for display by StringValueFormatter, not
            // the raw StringValue.value read by the validator.
            fragment.startActivity(ComposeEmailActivity.createIntent(activity, attributeData.accept(new StringValueFormatter(requireActivity))));
            return true;
        }
        // Data that is not an email leaves the attribute unhandled, and callers such as
        // ContactDataAction pass this false on as their own result.
        return false;
    }

    /**
     * Behaves like the no-argument constructor because the int is ignored. ContactDataAction calls
     * it with 0.
     */
    public ComposeEmailAction(int i) {}
}
