/*
 * Turns timeline items into the Intent that a notification about them opens, by visiting each item
 * type. Email items map to an email view on the SENT or INBOX tab by row id. Incoming lead
 * messages and message notifications map to a VIEW intent on the entity types uri with the
 * conversation id appended. Every other visit method returns null and visitFallback returns
 * nothing, so callers must treat null as "no intent" for those items.
 */
package app.notifications3;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;

import com.selratia.base.notifications.system.ViewIntents;
import com.selratia.base.provider.ProviderContract;

import app.email.EmailTab;

import app.timeline.AccountAddedItem;
import app.timeline.AppointmentEntry;
import app.timeline.CallMadeEntry;
import app.timeline.CallReceivedEntry;
import app.timeline.ContactCreatedEntry;
import app.timeline.ContactDealLeadVisitLog;
import app.timeline.ContactDocumentAddedItem;
import app.timeline.ContactTaskCompletedItem;
import app.timeline.DealCreatedItem;
import app.timeline.DealDocumentAddedItem;
import app.timeline.DealLossReasonChangedItem;
import app.timeline.DealParticipationItem;
import app.timeline.DealStageChangedItem;
import app.timeline.DealTaskCompletedItem;
import app.timeline.DealUnqualifiedReasonItem;
import app.timeline.FloatingTaskCompletedItem;
import app.timeline.IncomingEmailItem;
import app.timeline.IncomingMessageFromContactEntry;
import app.timeline.IncomingMessageFromLeadEntry;
import app.timeline.IncomingMessageNotificationEntry;
import app.timeline.LeadCreatedEntry;
import app.timeline.LeadDocumentAddedItem;
import app.timeline.LeadParticipationItem;
import app.timeline.LeadStatusChangedEntry;
import app.timeline.LeadTaskCompletedItem;
import app.timeline.LeadUnqualifiedStatusEntry;
import app.timeline.NoteCreatedForContactEntry;
import app.timeline.NoteCreatedForDealEntry;
import app.timeline.NoteCreatedForLeadEntry;
import app.timeline.OutgoingEmailEntry;
import app.timeline.OutgoingMessageToContactEntry;
import app.timeline.OutgoingMessageToLeadEntry;
import app.timeline.ParticipationOnContactEntry;

import query.visitor.QueryVisitor;

public final class NotificationIntentResolver implements QueryVisitor {

    /**
     * Used only to build the email view intents; the conversation intents do not need it.
     */
    public final Context context;

    public NotificationIntentResolver(Context context) {
        this.context = context;
    }

    /**
     * AccountAddedItem yields no intent, because this method is void and its body is empty.
     */
    @Override
    public final void visitFallback(AccountAddedItem item) {
    }

    /**
     * Sent emails open on the SENT tab, keyed by the item's row id.
     */
    @Override
    public final Object visitLiteral(OutgoingEmailEntry item) {
        return ViewIntents.viewIntent(this.context, item.rowId, EmailTab.SENT);
    }

    /**
     * Received emails open on the INBOX tab, keyed by row id in the same way.
     */
    @Override
    public final Object visitCompare(IncomingEmailItem item) {
        return ViewIntents.viewIntent(this.context, item.rowId, EmailTab.INBOX);
    }

    /**
     * For example, conversationId 12 gives a VIEW intent whose data is the entity types uri with
     * "/12" appended.
     */
    @Override
    public final Object visitProject(IncomingMessageFromLeadEntry item) {
        // Incoming lead messages open their conversation by id under the conversations URI.
        return new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(ProviderContract.EntityTypes.CONTENT_URI, item.conversationId));
    }

    /**
     * For the same conversation id, this builds an intent equal to the one built for incoming lead
     * messages.
     */
    @Override
    public final Object visitAggregate(IncomingMessageNotificationEntry item) {
        // Same target as lead messages, keyed by the item's conversation id.
        return new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(ProviderContract.EntityTypes.CONTENT_URI, item.conversationId));
    }

    /**
     * AppointmentEntry reaches four visit methods (visitAdd, visitExists, visitIn and
     * visitNegate), and each of them returns null.
     */
    @Override
    public final Object visitAdd(AppointmentEntry appointmentEntry) { return null; }
    @Override
    public final Object visitAlias(DealTaskCompletedItem dealTaskCompletedItem) { return null; }
    /**
     * Calls, whether made or received (visitCast), return null.
     */
    @Override
    public final Object visitAnd(CallMadeEntry callMadeEntry) { return null; }
    @Override
    public final Object visitBetween(NoteCreatedForContactEntry noteCreatedForContactEntry) { return null; }
    @Override
    public final Object visitCall(ContactCreatedEntry contactCreatedEntry) { return null; }
    /**
     * Outgoing messages to contacts return null, as do outgoing messages to leads in visitTable.
     */
    @Override
    public final Object visitCase(OutgoingMessageToContactEntry outgoingMessageToContactEntry) { return null; }
    @Override
    public final Object visitCast(CallReceivedEntry callReceivedEntry) { return null; }
    @Override
    public final Object visitExists(AppointmentEntry appointmentEntry) { return null; }
    @Override
    public final Object visitField(DealDocumentAddedItem dealDocumentAddedItem) { return null; }
    @Override
    public final Object visitFilter(DealCreatedItem dealCreatedItem) { return null; }
    @Override
    public final Object visitGroup(NoteCreatedForLeadEntry noteCreatedForLeadEntry) { return null; }
    @Override
    public final Object visitHaving(LeadDocumentAddedItem leadDocumentAddedItem) { return null; }
    @Override
    public final Object visitIn(AppointmentEntry appointmentEntry) { return null; }
    @Override
    public final Object visitIntersect(LeadParticipationItem leadParticipationItem) { return null; }
    @Override
    public final Object visitJoin(LeadStatusChangedEntry leadStatusChangedEntry) { return null; }
    @Override
    public final Object visitLike(NoteCreatedForDealEntry noteCreatedForDealEntry) { return null; }
    @Override
    public final Object visitLimit(ParticipationOnContactEntry participationOnContactEntry) { return null; }
    @Override
    public final Object visitMultiply(DealStageChangedItem dealStageChangedItem) { return null; }
    @Override
    public final Object visitNegate(AppointmentEntry appointmentEntry) { return null; }
    @Override
    public final Object visitNot(DealParticipationItem dealParticipationItem) { return null; }
    @Override
    public final Object visitOr(LeadCreatedEntry leadCreatedEntry) { return null; }
    @Override
    public final Object visitOrder(ContactTaskCompletedItem contactTaskCompletedItem) { return null; }
    @Override
    public final Object visitParam(LeadUnqualifiedStatusEntry leadUnqualifiedStatusEntry) { return null; }
    /**
     * Incoming messages from contacts return null, unlike incoming messages from leads in
     * visitProject.
     */
    @Override
    public final Object visitRange(IncomingMessageFromContactEntry incomingMessageFromContactEntry) { return null; }
    @Override
    public final Object visitReference(ContactDocumentAddedItem contactDocumentAddedItem) { return null; }
    /**
     * ContactDealLeadVisitLog is handled by visitSelect, visitSubquery and visitSubtract, and all
     * three return null.
     */
    @Override
    public final Object visitSelect(ContactDealLeadVisitLog contactDealLeadVisitLog) { return null; }
    @Override
    public final Object visitSort(LeadTaskCompletedItem leadTaskCompletedItem) { return null; }
    @Override
    public final Object visitSubquery(ContactDealLeadVisitLog contactDealLeadVisitLog) { return null; }
    @Override
    public final Object visitSubtract(ContactDealLeadVisitLog contactDealLeadVisitLog) { return null; }
    @Override
    public final Object visitTable(OutgoingMessageToLeadEntry outgoingMessageToLeadEntry) { return null; }
    @Override
    public final Object visitUnion(FloatingTaskCompletedItem floatingTaskCompletedItem) { return null; }
    /**
     * Deal unqualified-reason items and deal loss-reason items (visitWindow) both return null.
     */
    @Override
    public final Object visitValue(DealUnqualifiedReasonItem dealUnqualifiedReasonItem) { return null; }
    @Override
    public final Object visitWindow(DealLossReasonChangedItem dealLossReasonChangedItem) { return null; }
}
