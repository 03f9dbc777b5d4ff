/*
 * Maps a filter Attribute to the HybridAttribute used in hybrid requests. The type comes from
 * SmartAttributesKt.typeOf and the name is chosen separately. A fixed set of attributes is
 * recognised by equality with an Attribute built from its identifier, and each of these gets a
 * fixed name. Every other attribute keeps its own full name.
 */
package app.hybrid;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.DaysAwaitingMyResponse;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.DaysWithNoReply;
import com.selratia.base.telderen.SmartAttributesKt;

import kotlin.jvm.internal.Intrinsics;

public final class HybridAttributeMapper {

    public static HybridAttribute toHybridAttribute(Attribute attribute) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        // The type is computed once, up front, and the name branches below never change it.
        AttributeJson.Type type = SmartAttributesKt.typeOf(attribute);
        String fullName;
        if (attribute.equals(new Attribute(DaysSinceLastCommunication.ATTRIBUTE, null, 2, null))) {
            fullName = "last_touch_at";
        } else if (attribute.equals(new Attribute(DaysWithNoReply.ATTRIBUTE, null, 2, null))) {
            fullName = "first_outgoing_touch_after_last_incoming_touch_at";
        } else if (attribute.equals(new Attribute(LeadAttributeIdentifier.LeadDaysWithNoReplyAttribute.ATTRIBUTE, null, 2, null))) {
            fullName = "first_outgoing_touch_after_last_incoming_touch_at";
        } else if (attribute.equals(new Attribute(DaysAwaitingMyResponse.ATTRIBUTE, null, 2, null))) {
            fullName = "first_incoming_touch_after_last_outgoing_touch_at";
        } else if (attribute.equals(new Attribute(LeadAttributeIdentifier.LeadDaysAwaitingMyResponseAttribute.ATTRIBUTE, null, 2, null))) {
            fullName = "first_incoming_touch_after_last_outgoing_touch_at";
        } else {
            LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute activeEnrollments = LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE;
            boolean isEnrollments;
            // Active and finished enrollments both collapse to the single name "enrollments". The
            // filter converter instead names them enrollments.active_sequence_ids and
            // enrollments.finished_sequence_ids.
            if (attribute.equals(new Attribute(activeEnrollments, null, 2, null))) {
                isEnrollments = true;
            } else {
                LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute finishedEnrollments = LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE;
                isEnrollments = attribute.equals(new Attribute(finishedEnrollments, null, 2, null));
            }

            if (isEnrollments) {
                fullName = "enrollments";
            } else {
                LeadAttributeIdentifier.LeadNextEmailAccountAttribute nextEmailAccount = LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE;
                // Only the next-email-account attribute becomes "next_email".
                // LeadNextEmailAttribute is not matched here and takes the fallback below.
                if (attribute.equals(new Attribute(nextEmailAccount, null, 2, null))) {
                    fullName = "next_email";
                } else {
                    fullName = attribute.getFullName();
                }
            }
        }
        return new HybridAttribute(type, fullName);
    }
}
