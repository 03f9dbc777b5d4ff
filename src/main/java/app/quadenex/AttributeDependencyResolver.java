/*
 * Expands the projection of a QuadeNex so that each listed attribute brings along the attributes
 * it depends on. A fixed map from an attribute to its required attributes is built once in the
 * static block. invoke walks a mutable copy of the projection and appends each missing dependency.
 * If nothing was added it returns the input object; otherwise it returns a QuadeNex.copy built
 * with the grown list. QuadeNexPipeline runs it before UnsupportedAttributeRemover.
 */
package app.quadenex;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealConsumptionAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealConsumptionRateAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCurrencyAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDaysAwaitingMyResponseAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDaysWithNoReplyAttribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastNameAttribute;
import com.selratia.base.telderen.DaysAwaitingMyResponse;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.DaysWithNoReply;
import com.selratia.base.telderen.LastIncomingCallAt;
import com.selratia.base.telderen.LastIncomingEmailAt;
import com.selratia.base.telderen.LastIncomingTextAt;
import com.selratia.base.telderen.LastOutgoingCallAt;
import com.selratia.base.telderen.LastOutgoingEmailAt;
import com.selratia.base.telderen.LastOutgoingTextAt;

import kotlin.jvm.internal.Intrinsics;

import app.almetec.QuadeNex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;


public final class AttributeDependencyResolver implements QuadeNexTransform {
    public static final AttributeDependencyResolver instance;
    /**
     * Declared as Object and cast to Map where it is read. The keys are new Attribute instances,
     * so lookups rely on Attribute's equals and hashCode rather than on identity.
     */
    public static final Object attributeDependencies;

    static {
        AttributeDependencyResolver attributeDependencyResolver = new AttributeDependencyResolver();
        instance = attributeDependencyResolver;
        // Maps an attribute to the attributes that must be projected along with it.
        attributeDependencies = MapsKt.mapOf(new Pair[]{new Pair(new Attribute(DealConsumptionAttribute.ATTRIBUTE, null, 2, null), CollectionsKt.listOf(new Attribute[]{new Attribute(DealCurrencyAttribute.ATTRIBUTE, null, 2, null), new Attribute(DealStageAttribute.ATTRIBUTE, null, 2, null)})), new Pair(new Attribute(DealConsumptionRateAttribute.ATTRIBUTE, null, 2, null), CollectionsKt.listOf(new Attribute(DealStageAttribute.ATTRIBUTE, null, 2, null))), new Pair(new Attribute(LeadCompanyNameAttribute.ATTRIBUTE, null, 2, null), CollectionsKt.listOf(new Attribute(LeadLastNameAttribute.ATTRIBUTE, null, 2, null))), new Pair(new Attribute(DaysSinceLastCommunication.ATTRIBUTE, null, 2, null), CollectionsKt.listOf(new Attribute[]{new Attribute(LastIncomingCallAt.ATTRIBUTE, null, 2, null), new Attribute(LastIncomingEmailAt.ATTRIBUTE, null, 2, null), new Attribute(LastIncomingTextAt.LAST_INCOMING_TEXT_AT, null, 2, null), new Attribute(LastOutgoingCallAt.LAST_OUTGOING_CALL_AT, null, 2, null), new Attribute(LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT, null, 2, null), new Attribute(LastOutgoingTextAt.LAST_OUTGOING_TEXT_AT, null, 2, null)})), new Pair(new Attribute(DaysAwaitingMyResponse.ATTRIBUTE, null, 2, null), CollectionsKt.listOf(new Attribute(DaysSinceLastCommunication.ATTRIBUTE, null, 2, null))), new Pair(new Attribute(DaysWithNoReply.ATTRIBUTE, null, 2, null), CollectionsKt.listOf(new Attribute(DaysSinceLastCommunication.ATTRIBUTE, null, 2, null))), new Pair(new Attribute(LeadDaysAwaitingMyResponseAttribute.ATTRIBUTE, null, 2, null), CollectionsKt.listOf(new Attribute(DaysSinceLastCommunication.ATTRIBUTE, null, 2, null))), new Pair(new Attribute(LeadDaysWithNoReplyAttribute.ATTRIBUTE, null, 2, null), CollectionsKt.listOf(new Attribute(DaysSinceLastCommunication.ATTRIBUTE, null, 2, null)))});
    }

    @Override // Function1
    public final QuadeNex invoke(QuadeNex quadeNex) {
        List collection;
        Intrinsics.checkNotNullParameter(quadeNex, "quadeNex");
        List list = quadeNex.projection;
        // Working on a copy leaves quadeNex.projection as it was, and the final comparison needs
        // that original list.
        collection = CollectionsKt.toMutableList(list);
        // size() is read again on every pass, so appended dependencies are visited too. The
        // contains check blocks duplicates and cycles, so the loop ends once no new attribute
        // turns up.
        for (int i = 0; i < collection.size(); i++) {
            // Dependencies added during this pass are looked up as well, so chains resolve
            // fully. DaysAwaitingMyResponse adds DaysSinceLastCommunication and then the six
            // Last*At attributes that key needs.
            Object dependencies = ((Map) attributeDependencies).get((Attribute) collection.get(i));
            // An attribute with no map entry, such as the deal stage attribute, adds nothing.
            if (dependencies != null) {
                for (Object dependency : (List) dependencies) {
                    if (!collection.contains(dependency)) {
                        // New dependencies are appended, so the original order comes first. For
                        // example, [DealConsumption] becomes [DealConsumption, DealCurrency,
                        // DealStage].
                        collection.add(dependency);
                    }
                }
            }
        }
        // When no dependency was missing, the same object comes back with no copy made; otherwise
        // QuadeNex.copy receives the grown list.
        return !collection.equals(list) ? QuadeNex.copy(quadeNex, collection, null, null, null, false, 125) : quadeNex;
    }
}
