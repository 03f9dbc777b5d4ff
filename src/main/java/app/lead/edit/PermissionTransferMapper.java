/*
 * On each change notification, re-queries the permissions URI with the checker's content resolver
 * and reports whether the first row grants the TRANSFER action. TransferPermissionChecker maps its
 * observed changes through this, and the notification value itself is ignored.
 */
package app.lead.edit;

import android.net.Uri;

import kotlin.jvm.internal.Lambda;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import query.QueryBuilder;
import kotlin.jvm.functions.Function1;

public final class PermissionTransferMapper extends Lambda implements Function1 {
    public final Uri uri;
    public final TransferPermissionChecker checker;

    public PermissionTransferMapper(Uri uri, TransferPermissionChecker checker) {
        super(1);
        this.uri = uri;
        this.checker = checker;
    }

    @Override
    public final Object invoke(Object unit) {
        return PermissionsCursor.checkFirst(new QueryBuilder(uri).query(checker.resolver), PermissionAction.TRANSFER);
    }
}
