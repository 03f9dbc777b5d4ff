/*
 * Attribute action that formats a non-empty attribute as text with StringValueFormatter and passes
 * it to CursorReader's call intent builder. The intent is started only when an installed activity
 * can resolve it. The method returns true only in that case.
 */
package app.renlalor;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.attributes3.ActionFragment;
import app.attributes3.AttributeFilters;
import app.attributes3.StringValueFormatter;
import app.filters.FilterAttribute;

import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.util.CursorReader;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityIntentAction implements AttributeAction {
    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        FilterAttribute.Visitor visitor = AttributeFilters.nullCheckVisitor;
        Intrinsics.checkNotNullExpressionValue(visitor, "IS_ATTRIBUTE_DATA_EMPTY");
        // The shared empty-check visitor returns a Boolean, and an empty attribute ends the action
        // with false before any intent is built.
        Boolean isEmpty = (Boolean) attributeData.accept(visitor);
        Intrinsics.checkNotNull(isEmpty);
        if (isEmpty.booleanValue()) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        // getActivity is null when the fragment is not attached, and the check then throws rather
        // than returning false.
        Intrinsics.checkNotNull(activity);
        Intent buildSkypeCallIntent = CursorReader.buildSkypeCallIntent(attributeData.accept(new StringValueFormatter(activity)));
        if (buildSkypeCallIntent != null) {
            FragmentActivity resolvingActivity = fragment.getActivity();
            Intrinsics.checkNotNull(resolvingActivity);
            // Checking resolution first avoids starting an intent that no installed activity can
            // handle. A null intent and an unresolvable one both give false.
            if (CursorReader.canResolveIntent(resolvingActivity, buildSkypeCallIntent)) {
                fragment.startActivity(buildSkypeCallIntent);
                return true;
            }
        }
        return false;
    }
}
