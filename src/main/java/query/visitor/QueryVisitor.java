/*
 * Generic visitor: an implementation supplies one handler per node kind, and each handler returns
 * T. The parameter types are timeline entry classes, and several handlers share a type. The caller
 * therefore chooses which method to call by name; an implementation cannot route a value by its
 * type alone. visitFallback is the one handler that returns nothing.
 */
package query.visitor;

import app.timeline.AccountAddedItem;
import app.timeline.IncomingEmailItem;
import app.timeline.IncomingMessageNotificationEntry;
import app.timeline.IncomingMessageFromContactEntry;
import app.timeline.IncomingMessageFromLeadEntry;
import app.timeline.LeadCreatedEntry;
import app.timeline.LeadStatusChangedEntry;
import app.timeline.LeadUnqualifiedStatusEntry;
import app.timeline.AppointmentEntry;
import app.timeline.NoteCreatedForContactEntry;
import app.timeline.NoteCreatedForDealEntry;
import app.timeline.NoteCreatedForLeadEntry;
import app.timeline.OutgoingEmailEntry;
import app.timeline.CallMadeEntry;
import app.timeline.OutgoingMessageToContactEntry;
import app.timeline.CallReceivedEntry;
import app.timeline.OutgoingMessageToLeadEntry;
import app.timeline.ContactCreatedEntry;
import app.timeline.ParticipationOnContactEntry;
import app.timeline.ContactDealLeadVisitLog;
import app.timeline.DealParticipationItem;
import app.timeline.DealCreatedItem;
import app.timeline.LeadParticipationItem;
import app.timeline.DealStageChangedItem;
import app.timeline.FloatingTaskCompletedItem;
import app.timeline.DealLossReasonChangedItem;
import app.timeline.ContactTaskCompletedItem;
import app.timeline.DealUnqualifiedReasonItem;
import app.timeline.DealTaskCompletedItem;
import app.timeline.ContactDocumentAddedItem;
import app.timeline.LeadTaskCompletedItem;
import app.timeline.DealDocumentAddedItem;
import app.timeline.LeadDocumentAddedItem;

public interface QueryVisitor<T> {
    /**
     * AppointmentEntry is also the parameter of visitExists, visitIn and visitNegate. Each call's
     * meaning depends on which of these the caller invokes.
     */
    T visitAdd(final AppointmentEntry add);

    T visitAlias(final DealTaskCompletedItem alias);

    T visitAnd(final CallMadeEntry and);

    T visitBetween(final NoteCreatedForContactEntry between);

    T visitCall(final ContactCreatedEntry call);

    /**
     * The trailing underscore is needed because case is a reserved word in Java.
     */
    T visitCase(final OutgoingMessageToContactEntry case_);

    T visitCast(final CallReceivedEntry cast);

    T visitCompare(final IncomingEmailItem compare);

    /**
     * Same parameter type as visitAdd, so the method name alone marks this as an exists visit.
     */
    T visitExists(final AppointmentEntry exists);

    T visitField(final DealDocumentAddedItem field);

    T visitFilter(final DealCreatedItem filter);

    T visitGroup(final NoteCreatedForLeadEntry group);

    T visitHaving(final LeadDocumentAddedItem having);

    T visitIn(final AppointmentEntry in);

    T visitIntersect(final LeadParticipationItem intersect);

    T visitJoin(final LeadStatusChangedEntry join);

    T visitLike(final NoteCreatedForDealEntry like);

    T visitLimit(final ParticipationOnContactEntry limit);

    T visitLiteral(final OutgoingEmailEntry literal);

    T visitMultiply(final DealStageChangedItem multiply);

    /**
     * Fourth handler taking AppointmentEntry. An implementation must keep these four apart by
     * method rather than by argument.
     */
    T visitNegate(final AppointmentEntry negate);

    T visitNot(final DealParticipationItem not);

    T visitOr(final LeadCreatedEntry or);

    T visitOrder(final ContactTaskCompletedItem order);

    T visitParam(final LeadUnqualifiedStatusEntry param);

    T visitProject(final IncomingMessageFromLeadEntry project);

    T visitRange(final IncomingMessageFromContactEntry range);

    T visitReference(final ContactDocumentAddedItem reference);

    /**
     * ContactDealLeadVisitLog is shared with visitSubquery and visitSubtract.
     */
    T visitSelect(final ContactDealLeadVisitLog select);

    T visitSort(final LeadTaskCompletedItem sort);

    /**
     * Returns void, unlike every other handler here, so an implementation produces no T for an
     * AccountAddedItem.
     */
    void visitFallback(final AccountAddedItem fallback);

    T visitSubquery(final ContactDealLeadVisitLog subquery);

    /**
     * Same parameter type as visitSelect and visitSubquery.
     */
    T visitSubtract(final ContactDealLeadVisitLog subtract);

    T visitTable(final OutgoingMessageToLeadEntry table);

    T visitUnion(final FloatingTaskCompletedItem union);

    T visitAggregate(final IncomingMessageNotificationEntry aggregate);

    T visitWindow(final DealLossReasonChangedItem window);

    /**
     * Last handler. Adding a method to this interface forces every implementation to add it too.
     */
    T visitValue(final DealUnqualifiedReasonItem value);
}
