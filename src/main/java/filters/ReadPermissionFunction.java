/*
 * Maps any clicked attribute value to the READ permission; its shared instance is
 * AttributeFilterConfig's default for permissionsRequiredToClick.
 */
package filters;

import com.selratia.base.permissions.PermissionAction;
import app.filters.FilterAttribute;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReadPermissionFunction extends Lambda<PermissionAction> implements Function1<FilterAttribute.Visitable, PermissionAction> {
    public static final ReadPermissionFunction instance = new ReadPermissionFunction(1);

    public ReadPermissionFunction(int arity) {
        super(arity);
    }

    @Override
    public PermissionAction invoke(FilterAttribute.Visitable it) {
        // The argument is only null-checked; a non-null value of any kind gives READ.
        Intrinsics.checkNotNullParameter(it, "it");
        return PermissionAction.READ;
    }
}
