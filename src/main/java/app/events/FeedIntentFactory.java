/*
 * Turns timeline feed entries into the Intent that opens what each entry refers to, with one visit
 * method per entry type. Most methods wrap a content URI built from the entry's id in an
 * android.intent.action.VIEW Intent. Participation entries go through
 * DocumentIntents.documentIntent, document-added entries through highlightIntent with their
 * attachment ids, and visit logs through the visit activity's launcher. The account-added entry
 * yields nothing. The methods read only their argument and share no state, so call order does not
 * matter, and some entry types are accepted by several methods with identical bodies.
 */
package app.events;

import kotlin.collections.CollectionsKt;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;

import app.timeline.AccountAddedItem;
import app.timeline.ContactCreatedEntry;
import app.timeline.ContactDealLeadVisitLog;
import app.timeline.ContactDocumentAddedItem;
import app.timeline.ContactTaskCompletedItem;
import app.timeline.CallMadeEntry;
import app.timeline.CallReceivedEntry;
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
import app.timeline.AppointmentEntry;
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

import com.selratia.base.files.DocumentIntents;
import com.selratia.base.provider.ProviderContract.AppointmentUris;
import com.selratia.base.provider.ProviderContract.BookingInsertUri;
import com.selratia.base.provider.ProviderContract.CallUris;
import com.selratia.base.provider.ProviderContract.ContactUris;
import com.selratia.base.provider.ProviderContract.EmailUris;
import com.selratia.base.provider.ProviderContract.EntityTypes;
import com.selratia.base.provider.ProviderContract.LeadUris2;
import com.selratia.base.provider.ProviderContract.NoteColumns;
import com.selratia.base.provider.ProviderContract.TaskContract;
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitActivity;

import query.visitor.QueryVisitor;


/**
 * Builds the intent that opens the item behind a feed entry.
 */
public final class FeedIntentFactory implements QueryVisitor {
    public final Context context;
    public final FeedScreenRef registry;

    /**
     * Stores both arguments in the public final fields as given, with no null check or copy.
     */
    public FeedIntentFactory(Context context, FeedScreenRef registry) {
        this.context = context;
        this.registry = registry;
    }

    /**
     * The interface method returns void here, so an account-added entry produces no intent at all
     * and nothing opens for it.
     */
    @Override
    public final void visitFallback(AccountAddedItem accountAddedFeed) {
        // Account-added entries open nothing.
    }

    /**
     * Visit logs open the visit activity through its launcher, keyed by the log's id rather than
     * by a content URI; visitSubquery and visitSubtract do the same for this entry type.
     */
    @Override
    public final Object visitSelect(ContactDealLeadVisitLog feed) {
        return DaldeTorVisitActivity.Launcher.createIntent(feed.id);
    }

    /**
     * A lead status change opens the lead itself; the id goes to forId without longValue(), unlike
     * lead creation.
     */
    @Override
    public final Object visitJoin(LeadStatusChangedEntry feed) {
        return new Intent("android.intent.action.VIEW", LeadUris2.forId(feed.id));
    }

    /**
     * Notes open by note id whichever record they belong to; the lead, contact and deal note
     * methods differ only in argument type.
     */
    @Override
    public final Object visitGroup(NoteCreatedForLeadEntry noteCreatedForLeadFeed) {
        return new Intent("android.intent.action.VIEW", NoteColumns.forId(noteCreatedForLeadFeed.id.longValue()));
    }

    /**
     * Completed tasks of leads, contacts, deals and floating tasks all open the task by id;
     * longValue() on a null id throws NullPointerException.
     */
    @Override
    public final Object visitSort(LeadTaskCompletedItem feed) {
        return new Intent("android.intent.action.VIEW", TaskContract.forId(feed.id.longValue()));
    }

    /**
     * Contact participation is routed through DocumentIntents.documentIntent with the contact URI
     * and the view action instead of a bare Intent.
     */
    @Override
    public final Object visitLimit(ParticipationOnContactEntry feed) {
        Number mContactLocalId = feed.id;
        return DocumentIntents.documentIntent(ContactUris.forId(mContactLocalId.longValue()), "android.intent.action.VIEW");
    }

    @Override
    public final Object visitUnion(FloatingTaskCompletedItem taskCompletedFloating) {
        return new Intent("android.intent.action.VIEW", TaskContract.forId(taskCompletedFloating.id.longValue()));
    }

    /**
     * Loss-reason changes open the deal, building its URI from Long.valueOf(localDealId), the same
     * way stage changes and unqualified reasons do.
     */
    @Override
    public final Object visitWindow(DealLossReasonChangedItem feed) {
        return new Intent("android.intent.action.VIEW", BookingInsertUri.forId(Long.valueOf(feed.localDealId)));
    }

    /**
     * Same document-intent form as contact participation, but on the lead URI.
     */
    @Override
    public final Object visitIntersect(LeadParticipationItem feed) {
        return DocumentIntents.documentIntent(LeadUris2.forId(feed.id.longValue()), "android.intent.action.VIEW");
    }

    /**
     * AppointmentEntry arrives through visitExists, visitIn, visitNegate and visitAdd, each
     * opening the appointment by rowId; keep the four alike so the entry opens the same way
     * whichever one is called.
     */
    @Override
    public final Object visitExists(AppointmentEntry entry) {
        return new Intent("android.intent.action.VIEW", AppointmentUris.forId(entry.rowId.longValue()));
    }

    /**
     * Message entries open their conversation: forConversation gets the conversation id and the
     * message's rowId, and the five message methods build it the same way.
     */
    @Override
    public final Object visitCase(OutgoingMessageToContactEntry feed) {
        Number localConversationId = feed.conversationId;
        return new Intent("android.intent.action.VIEW", EntityTypes.forConversation(localConversationId.longValue(), feed.rowId));
    }

    /**
     * ContentUris.withAppendedId adds rowId as the last path segment of the email content URI, so
     * a rowId of 42 ends the URI in /42.
     */
    @Override
    public final Object visitLiteral(OutgoingEmailEntry feed) {
        return new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(EmailUris.CONTENT_URI, feed.rowId));
    }

    @Override
    public final Object visitSubquery(ContactDealLeadVisitLog feed) {
        return DaldeTorVisitActivity.Launcher.createIntent(feed.id);
    }

    /**
     * Deal creation passes dealId straight to forId, while the other deal entries pass
     * Long.valueOf(localDealId).
     */
    @Override
    public final Object visitFilter(DealCreatedItem dealCreatedFeed) {
        return new Intent("android.intent.action.VIEW", BookingInsertUri.forId(dealCreatedFeed.dealId));
    }

    @Override
    public final Object visitProject(IncomingMessageFromLeadEntry feed) {
        Number localConversationId = feed.conversationId;
        return new Intent("android.intent.action.VIEW", EntityTypes.forConversation(localConversationId.longValue(), feed.rowId));
    }

    @Override
    public final Object visitOrder(ContactTaskCompletedItem feed) {
        return new Intent("android.intent.action.VIEW", TaskContract.forId(feed.id.longValue()));
    }

    /**
     * Lead document entries highlight the added attachments on the entry's own getUri();
     * CollectionsKt.toList copies attachmentIds into a new list, empty when there are none.
     */
    @Override
    public final Object visitHaving(LeadDocumentAddedItem feed) {
        return DocumentIntents.highlightIntent(feed.getUri(), CollectionsKt.toList(feed.attachmentIds));
    }

    /**
     * Received and made calls both open the call record, its id appended to the call content URI.
     */
    @Override
    public final Object visitCast(CallReceivedEntry feed) {
        return new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(CallUris.CONTENT_URI, feed.id.longValue()));
    }

    @Override
    public final Object visitBetween(NoteCreatedForContactEntry noteCreatedForContactFeed) {
        return new Intent("android.intent.action.VIEW", NoteColumns.forId(noteCreatedForContactFeed.id.longValue()));
    }

    @Override
    public final Object visitIn(AppointmentEntry feed) {
        return new Intent("android.intent.action.VIEW", AppointmentUris.forId(feed.rowId.longValue()));
    }

    /**
     * Contact creation reads contactId, not id as the other contact entries do.
     */
    @Override
    public final Object visitCall(ContactCreatedEntry feed) {
        return new Intent("android.intent.action.VIEW", ContactUris.forId(feed.contactId.longValue()));
    }

    @Override
    public final Object visitAlias(DealTaskCompletedItem feed) {
        return new Intent("android.intent.action.VIEW", TaskContract.forId(feed.id.longValue()));
    }

    /**
     * Deal participation uses the document-intent form on the deal URI built from the entry's id.
     */
    @Override
    public final Object visitNot(DealParticipationItem feed) {
        return DocumentIntents.documentIntent(BookingInsertUri.forId(feed.id), "android.intent.action.VIEW");
    }

    /**
     * Lead creation reads localId rather than id.
     */
    @Override
    public final Object visitOr(LeadCreatedEntry feed) {
        return new Intent("android.intent.action.VIEW", LeadUris2.forId(feed.localId.longValue()));
    }

    @Override
    public final Object visitAnd(CallMadeEntry feed) {
        return new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(CallUris.CONTENT_URI, feed.id.longValue()));
    }

    @Override
    public final Object visitLike(NoteCreatedForDealEntry noteCreatedForDealFeed) {
        return new Intent("android.intent.action.VIEW", NoteColumns.forId(noteCreatedForDealFeed.id.longValue()));
    }

    /**
     * Incoming emails build the same URI as outgoing ones, from rowId.
     */
    @Override
    public final Object visitCompare(IncomingEmailItem feed) {
        return new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(EmailUris.CONTENT_URI, feed.rowId));
    }

    @Override
    public final Object visitNegate(AppointmentEntry feed) {
        return new Intent("android.intent.action.VIEW", AppointmentUris.forId(feed.rowId.longValue()));
    }

    /**
     * Deal documents build the highlight URI from the deal id, whereas lead and contact documents
     * use the entry's getUri().
     */
    @Override
    public final Object visitField(DealDocumentAddedItem feed) {
        return DocumentIntents.highlightIntent(BookingInsertUri.forId(feed.id), CollectionsKt.toList(feed.attachmentIds));
    }

    @Override
    public final Object visitReference(ContactDocumentAddedItem feed) {
        return DocumentIntents.highlightIntent(feed.getUri(), CollectionsKt.toList(feed.attachmentIds));
    }

    /**
     * Unqualified lead entries open the lead exactly as status changes do.
     */
    @Override
    public final Object visitParam(LeadUnqualifiedStatusEntry feed) {
        return new Intent("android.intent.action.VIEW", LeadUris2.forId(feed.id));
    }

    @Override
    public final Object visitTable(OutgoingMessageToLeadEntry feed) {
        Number localConversationId = feed.conversationId;
        return new Intent("android.intent.action.VIEW", EntityTypes.forConversation(localConversationId.longValue(), feed.rowId));
    }

    @Override
    public final Object visitAggregate(IncomingMessageNotificationEntry feed) {
        Number localConversationId = feed.conversationId;
        return new Intent("android.intent.action.VIEW", EntityTypes.forConversation(localConversationId.longValue(), feed.rowId));
    }

    @Override
    public final Object visitRange(IncomingMessageFromContactEntry feed) {
        Number localConversationId = feed.conversationId;
        return new Intent("android.intent.action.VIEW", EntityTypes.forConversation(localConversationId.longValue(), feed.rowId));
    }

    /**
     * Unqualified deal reasons open the deal like loss-reason and stage changes.
     */
    @Override
    public final Object visitValue(DealUnqualifiedReasonItem feed) {
        return new Intent("android.intent.action.VIEW", BookingInsertUri.forId(Long.valueOf(feed.localDealId)));
    }

    @Override
    public final Object visitAdd(AppointmentEntry entry) {
        return new Intent("android.intent.action.VIEW", AppointmentUris.forId(entry.rowId.longValue()));
    }

    /**
     * Third method for visit logs; identical to visitSelect.
     */
    @Override
    public final Object visitSubtract(ContactDealLeadVisitLog feed) {
        return DaldeTorVisitActivity.Launcher.createIntent(feed.id);
    }

    @Override
    public final Object visitMultiply(DealStageChangedItem dealStageChangeFeed) {
        return new Intent("android.intent.action.VIEW", BookingInsertUri.forId(Long.valueOf(dealStageChangeFeed.localDealId)));
    }
}
