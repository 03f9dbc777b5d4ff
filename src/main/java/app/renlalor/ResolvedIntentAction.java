/*
 * Attribute action that formats a non-empty attribute as text and starts the profile intent that
 * createProfileIntent builds from it. It returns true when an intent was started, and false when
 * the attribute is empty or no intent comes back.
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
import com.selratia.base.util.TwitterIntents;

import kotlin.jvm.internal.Intrinsics;

public final class ResolvedIntentAction implements AttributeAction {
    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        FilterAttribute.Visitor visitor = AttributeFilters.nullCheckVisitor;
        Intrinsics.checkNotNullExpressionValue(visitor, "IS_ATTRIBUTE_DATA_EMPTY");
        // Empty attributes are rejected through the shared visitor before the activity is read.
        Boolean isEmpty = (Boolean) attributeData.accept(visitor);
        Intrinsics.checkNotNull(isEmpty);
        if (isEmpty.booleanValue()) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        FragmentActivity formatterActivity = fragment.getActivity();
        // A detached fragment has no activity, so this check throws.
        Intrinsics.checkNotNull(formatterActivity);
        Intent createProfileIntent = TwitterIntents.createProfileIntent(activity, attributeData.accept(new StringValueFormatter(formatterActivity)));
        // No resolve check is made here: any non-null intent is started directly.
        if (createProfileIntent != null) {
            fragment.startActivity(createProfileIntent);
            return true;
        }
        return false;
    }
}
