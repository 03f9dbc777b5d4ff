/*
 * Names the lead attributes whose filter values get custom parsing, which are the
 * active-enrollments and finished-enrollments attributes, and keeps the Gson instance used to
 * parse them.
 */
package app.telderen.json;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier;
import com.google.gson.Gson;

import java.util.Set;

public final class SupportedAttributes {

    public final Gson gson;
    public final Set<AttributeJson> supportedAttributes;

    public SupportedAttributes(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
        // Membership tests rely on AttributeJson equality, so ValueCollectionAdapters rebuilds
        // these same values and compares them to choose a branch.
        this.supportedAttributes = SetsKt.setOf(new AttributeJson[]{SmartAttributesKt.toAttributeJson(new Attribute(LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE, null, 2, null)), SmartAttributesKt.toAttributeJson(new Attribute(LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE, null, 2, null))});
    }

}
