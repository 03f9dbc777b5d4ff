/*
 * Visitor that yields true for contact phone data only when both the mobile and the phone fields
 * are non-empty; null data throws.
 */
package app.attributes3;

import app.filters.ContactPhoneAttribute;
import kotlin.jvm.internal.Intrinsics;
import com.google.common.base.Strings;

public final class HasBothPhonesVisitor extends BaseAttributeVisitor {
    @Override
    public Object visit(final ContactPhoneAttribute data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return (!Strings.isNullOrEmpty(data.mobile))
                && (!Strings.isNullOrEmpty(data.phone));
    }
}
