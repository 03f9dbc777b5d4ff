/*
 * Recursively rewrites an Operation tree into a HybridOperation tree of the same shape. And and Or
 * nodes convert each child in order, Not wraps its converted child, NoOp maps to the HybridNoOp
 * singleton, and any other non-Filter operation throws. A Filter leaf has its attribute JSON
 * resolved against the given FilterableModel and becomes a HybridFilter that carries the original
 * parameter. Next-email attributes are redirected to the scheduled date and may gain a sender
 * check built from the context's session id.
 */
package app.hybrid;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier;
import com.selratia.base.telderen.AttributeJson;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.telderen.SmartAttributesKt;
import com.selratia.base.telderen.values.IntegerLiteral;

import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterableModel;
import app.hybrid.HybridOperation.HybridAnd;
import app.hybrid.HybridOperation.HybridFilter;
import app.hybrid.HybridOperation.HybridNot;
import app.hybrid.HybridOperation.HybridOr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class HybridFilterConverter {
    /**
     * Read only when a LeadNextEmailAttribute filter needs the current session id.
     */
    public final HybridContext context;

    public HybridFilterConverter(HybridSetup hybridSetup, HybridContext hybridContext) {
        this.context = hybridContext;
    }

    /**
     * Recursion depth equals the nesting depth of the input. An And or Or with no children yields
     * a node with an empty list.
     */
    public HybridOperation convert(Operation operation, FilterableModel filterableModel) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        HybridOperation result;
        if (operation instanceof And) {
            Iterable operations = (Iterable) ((And) operation).getOperations();
            // Presized to the child count when the children form a Collection, and to 10
            // otherwise.
            Collection converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(operations, 10));

            Object item;
            // The loop's update clause converts each child after it is fetched, so the results
            // keep the input order.
            for (Iterator iterator = operations.iterator(); iterator.hasNext(); converted.add(this.convert((Operation) item, filterableModel))) {
                item = iterator.next();
            }

            result = new HybridAnd((List) converted);
        } else if (operation instanceof Not) {
            HybridOperation innerOperation = this.convert(((Not) operation).getOperation(), filterableModel);
            result = new HybridNot(innerOperation);
        } else if (operation instanceof Or) {
            Iterable operations = (Iterable) ((Or) operation).getOperations();
            Collection converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(operations, 10));

            Object item;
            for (Iterator iterator = operations.iterator(); iterator.hasNext(); converted.add(this.convert((Operation) item, filterableModel))) {
                item = iterator.next();
            }

            result = new HybridOr((ArrayList) converted);
        } else if (operation.equals(NoOp.INSTANCE)) {
            result = HybridOperation.HybridNoOp.INSTANCE;
        } else {
            // Any operation that is none of And, Not, Or, NoOp or Filter throws
            // NoWhenBranchMatchedException.
            if (!(operation instanceof Filter)) {
                throw new NoWhenBranchMatchedException();
            }
            Filter filter = (Filter) operation;
            // Resolution depends on the model, which is passed down unchanged through every
            // recursive call.
            Attribute attribute = SmartAttributesKt.attributeFromJson(filter.getAttributeJson(), filterableModel);
            boolean isNextEmail;
            if (attribute.equals(new Attribute(LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE, null, 2, null))) {
                isNextEmail = true;
            } else {
                isNextEmail = attribute.equals(new Attribute(LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE, null, 2, null));
            }

            if (isNextEmail) {
                // Next-email filters match on the scheduled date; the next-email attribute is also limited to the current user as sender
                HybridContext hybridContext = this.context;
                Attribute attribute1 = SmartAttributesKt.attributeFromJson(filter.getAttributeJson(), filterableModel);
                // Guards that the re-resolved attribute is one of the two next-email attributes,
                // and throws IllegalStateException otherwise.
                if (!CollectionsKt.listOf(new Attribute[]{new Attribute(LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE, null, 2, null), new Attribute(LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE, null, 2, null)}).contains(attribute1)) {
                    throw new IllegalStateException("Check failed.");
                }

                HybridAttribute scheduledFor = new HybridAttribute(AttributeJson.Type.FIELD, "next_email.scheduled_for");
                Parameter parameter = filter.getParameter();
                // For example, a next-email-account filter with parameter P becomes
                // HybridFilter(FIELD next_email.scheduled_for, P). A next-email filter becomes a
                // HybridAnd of that filter and HybridFilter(next_email.sender_user_id,
                // Equals(IntegerLiteral(sessionId))).
                result = new HybridFilter(scheduledFor, parameter);
                if (attribute1.equals(new Attribute(LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE, null, 2, null))) {
                    HybridAttribute senderUserId = new HybridAttribute(AttributeJson.Type.FIELD, "next_email.sender_user_id");
                    HybridFilter senderFilter = new HybridFilter(senderUserId, new Equals(new IntegerLiteral(hybridContext.session.getId())));
                    result = new HybridAnd(ArraysKt.asList(new HybridOperation[]{result, senderFilter}));
                }
            } else {
                Attribute attribute1 = SmartAttributesKt.attributeFromJson(filter.getAttributeJson(), filterableModel);
                // The type comes from typeOf, as in HybridAttributeMapper, but the two enrollment
                // attributes get distinct names instead of one shared name.
                AttributeJson.Type type = SmartAttributesKt.typeOf(attribute1);
                String name;
                if (attribute1.equals(new Attribute(LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE, null, 2, null))) {
                    name = "enrollments.active_sequence_ids";
                } else if (attribute1.equals(new Attribute(LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE, null, 2, null))) {
                    name = "enrollments.finished_sequence_ids";
                } else {
                    // Any other attribute keeps its own full name, unlike the mapper, which gives
                    // fixed names to the communication-day attributes.
                    name = attribute1.getFullName();
                }
                HybridAttribute hybridAttribute = new HybridAttribute(type, name);
                Parameter parameter = filter.getParameter();
                result = new HybridFilter(hybridAttribute, parameter);
            }
        }
        return result;
    }
}
