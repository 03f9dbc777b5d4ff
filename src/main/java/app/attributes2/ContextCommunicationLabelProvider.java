/*
 * Gives the date and stage attributes their communication labels, and null for anything else.
 */
package app.attributes2;

import android.content.Context;

import com.selratia.base.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContextCommunicationLabelProvider implements CommunicationLabelProvider {
    public final Context context;

    public ContextCommunicationLabelProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String resolveLabel(AttributeSupport attributeSupport) {
        Integer num;
        String str = null;
        Intrinsics.checkNotNullParameter(attributeSupport, "attribute");
        // instanceof is used rather than equals, so any instance of these two types matches, not
        // only their INSTANCE singletons.
        boolean z = attributeSupport instanceof AttributeSupport.SingleAttributeSupport.DateAttributeSupport;
        if (z) {
            num = Integer.valueOf(R.string.my_last_communication);
        } else if (attributeSupport instanceof AttributeSupport.SingleAttributeSupport.StageAttributeSupport) {
            num = Integer.valueOf(R.string.everyones_last_communication);
        } else {
            num = null;
        }
        // Any other kind leaves num null, so str keeps its initial null and callers must handle a
        // missing label.
        if (num != null) {
            int intValue = num.intValue();
            str = this.context.getString(intValue);
        }
        return str;
    }
}
