/*
 * Offers an attribute's text to an ordered list of URL handlers and stops at the first one that
 * accepts it. Empty data returns false through the null-check visitor. Otherwise the data is
 * formatted to a string, and each handler in LinkedInUrlHandlers.urlHandlers is asked in list
 * order. The result is true only if some handler reported that it handled the text.
 */
package app.renlalor;

import androidx.fragment.app.FragmentActivity;

import app.attributes3.ActionFragment;
import app.attributes3.AttributeFilters;
import app.attributes3.StringValueFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;
import com.google.common.collect.UnmodifiableListIterator;

import linkedin.LinkedInUrlHandlers;

public final class ExternalHandlerAction implements AttributeAction {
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
        Object handlers = LinkedInUrlHandlers.urlHandlers;
        FragmentActivity requireActivity = fragment.getActivity();
        FragmentActivity requireActivity2 = fragment.getActivity();
        Intrinsics.checkNotNull(requireActivity2);
        // The handlers inspect the formatted display string, not a parsed Uri.
        String url = attributeData.accept(new StringValueFormatter(requireActivity2));
        // Iteration starts at index 0, so the list order decides which handler wins when several
        // could accept the text.
        UnmodifiableListIterator iterator = LinkedInUrlHandlers.urlHandlers.listIterator(0);
        // The first handler that accepts the URL wins
        do {
            if (!iterator.hasNext()) {
                // An empty handler list, or one where every handler declines, ends here with
                // false.
                return false;
            }
        } while (!((LinkedInUrlHandlers.UrlHandler) iterator.next()).handleUrl(requireActivity, url));
        // Reached as soon as a handler's handleUrl returns true, and later handlers are not
        // consulted.
        return true;
    }
}
