/*
 * Contract for deciding whether a permission action may be performed on a content URI.
 */
package app.calllog;

import android.net.Uri;
import com.selratia.base.permissions.PermissionAction;

public interface UriAccessChecker {

    boolean canAccess(Uri uri, PermissionAction action);
}
