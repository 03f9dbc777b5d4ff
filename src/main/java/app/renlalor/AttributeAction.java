/*
 * Single-method contract shared by every action in this package: perform receives the fragment,
 * attribute data, entity URI and permission check.
 */
package app.renlalor;

import app.attributes3.ActionFragment;
import app.filters.FilterAttribute;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;

public interface AttributeAction {
    boolean perform(ActionFragment actionFragment, FilterAttribute.Visitable visitable, HybridUri hybridUri, PermissionCheck permissionCheck);
}
