/*
 * Opens the first link found in an attribute's text with an ACTION_VIEW intent. Empty data returns
 * false through the null-check visitor. Otherwise the data is formatted to a display string and
 * LinkExtractor.findFirstLink picks a link from it. Text with no link also returns false.
 * ContactDataAction reuses this action for URL custom fields.
 */
package app.renlalor;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.attributes3.ActionFragment;
import app.attributes3.AttributeFilters;
import app.attributes3.StringValueFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.util.LinkExtractor;

public final class OpenLinkAction implements AttributeAction {
    public OpenLinkAction() {}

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
        FragmentActivity requireActivity = fragment.getActivity();
        // StringValueFormatter needs the activity, so a fragment without one fails here before any
        // link is sought.
        Intrinsics.checkNotNull(requireActivity);
        // The link is searched in the formatted text, not in the raw attribute value.
        String findFirstLink = LinkExtractor.findFirstLink(attributeData.accept(new StringValueFormatter(requireActivity)));
        if (findFirstLink == null) {
            return false;
        }
        // Uri.parse does not validate its input, so the extracted string is used as is and the
        // system resolves which app handles VIEW.
        Uri parse = Uri.parse(findFirstLink);
        fragment.startActivity(new Intent("android.intent.action.VIEW", parse));
        return true;
    }

    /**
     * Same as the no-argument constructor because the int is ignored. ContactDataAction calls it
     * with 0.
     */
    public OpenLinkAction(int i) {}
}
