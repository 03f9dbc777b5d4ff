/*
 * Turns one cursor row into a timeline entry: create switches on the row's ActivityType and builds
 * the matching FeedEntry subclass from the cursor's current row. Some types are built by their
 * constructor alone, while others are constructed and then given extra fields read from the same
 * row. Note types also receive the Collator held by the factory. The cursor must already be on the
 * row, and CHAT or an unlisted type throws instead of returning.
 */
package app.timeline;

import android.database.Cursor;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import java.text.Collator;

import kotlin.NoWhenBranchMatchedException;

import app.content.sources.ActivityType;

public final class FeedItemFactory {
    /**
     * Passed to every note entry this factory creates; the factory keeps no other state.
     */
    public final Collator collator;

    public FeedItemFactory(Collator collator) {
        this.collator = collator;
    }

    /**
     * activityType must match the row's columns, because each case reads columns specific to its
     * type; lead cases, for example, read header and local_lead_id where contact and deal cases
     * read name and local_contact_id or local_deal_id.
     */
    public final FeedEntry create(ActivityType activityType, Cursor cursor) {
        // Holds the entry for the three visit-log cases, which break out of the switch and return
        // it below it.
        ContactDealLeadVisitLog contactDealLeadVisitLog;
        Collator collator = this.collator;
        switch (activityType) {
            case CONTACT_CREATED:
                ContactCreatedEntry contactCreatedEntry = new ContactCreatedEntry(cursor);
                contactCreatedEntry.contactId = CursorHelpers.getNullableLong(cursor, "_id");
                contactCreatedEntry.name = CursorHelpers.getNullableString(cursor, "name");
                // The flag is true only when created_via equals the LEAD_CONVERSION provider
                // value; a null column leaves it false.
                String contactCreatedVia = CursorHelpers.getNullableString(cursor, "created_via");
                boolean contactFromSeldeVan = false;
                if (contactCreatedVia != null) {
                    contactFromSeldeVan = false;
                    if (contactCreatedVia.equals(ProviderContract.TextProvider.LEAD_CONVERSION.getValue())) {
                        contactFromSeldeVan = true;
                    }
                }
                contactCreatedEntry.isPrimary = contactFromSeldeVan;
                // isVerified is filled from the is_organisation column, and the value may be null.
                contactCreatedEntry.isVerified = CursorHelpers.getNullableBoolean(cursor, "is_organisation");
                return contactCreatedEntry;
            case DEAL_CREATED:
                DealCreatedItem dealCreatedItem = new DealCreatedItem(cursor);
                dealCreatedItem.dealId = CursorHelpers.getNullableLong(cursor, "_id");
                dealCreatedItem.dealName = CursorHelpers.getNullableString(cursor, "name");
                CursorHelpers.getNullableString(cursor, "contact_name");
                CursorHelpers.getNullableLong(cursor, "local_account_id");
                // Same rule as for contacts: isNew is true only when created_via equals the
                // LEAD_CONVERSION value.
                String dealCreatedVia = CursorHelpers.getNullableString(cursor, "created_via");
                boolean dealFromSeldeVan = false;
                if (dealCreatedVia != null) {
                    dealFromSeldeVan = false;
                    if (dealCreatedVia.equals(ProviderContract.TextProvider.LEAD_CONVERSION.getValue())) {
                        dealFromSeldeVan = true;
                    }
                }
                dealCreatedItem.isNew = dealFromSeldeVan;
                return dealCreatedItem;
            case NOTE_CREATED_FOR_CONTACT:
                // Note entries take the parent's local id and display name as constructor
                // arguments together with the collator; the contact and deal variants read name,
                // and the lead variant reads header.
                return new NoteCreatedForContactEntry(cursor, CursorHelpers.getNullableLong(cursor, "local_contact_id"), CursorHelpers.getNullableString(cursor, "name"), collator);
            case NOTE_CREATED_FOR_LEAD:
                return new NoteCreatedForLeadEntry(cursor, CursorHelpers.getNullableLong(cursor, "local_lead_id"), CursorHelpers.getNullableString(cursor, "header"), collator);
            case NOTE_CREATED_FOR_DEAL:
                return new NoteCreatedForDealEntry(cursor, CursorHelpers.getNullableLong(cursor, "local_deal_id"), CursorHelpers.getNullableString(cursor, "name"), collator);
            case LEAD_CREATED:
                LeadCreatedEntry leadCreatedEntry = new LeadCreatedEntry(cursor);
                leadCreatedEntry.localId = CursorHelpers.getNullableLong(cursor, "_id");
                leadCreatedEntry.name = CursorHelpers.getNullableString(cursor, "header");
                return leadCreatedEntry;
            // Server and local status changes build the same entry type, as do the two
            // unqualified-reason variants below.
            case LEAD_STATUS_CHANGED:
            case LEAD_STATUS_CHANGED_LOCAL:
                return new LeadStatusChangedEntry(cursor);
            case LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON:
            case LEAD_STATUS_CHANGED_WITH_UNQUALIFIED_REASON_LOCAL:
                return new LeadUnqualifiedStatusEntry(cursor);
            case CALL_RECEIVED:
                return new CallReceivedEntry(cursor);
            case CALL_MADE:
                return new CallMadeEntry(cursor);
            case TASK_COMPLETED_FOR_CONTACT:
                // Task-completed entries get the related name and local id assigned after
                // construction, each from type-specific columns.
                ContactTaskCompletedItem contactTaskCompletedItem = new ContactTaskCompletedItem(cursor);
                contactTaskCompletedItem.contactName = CursorHelpers.getNullableString(cursor, "name");
                contactTaskCompletedItem.contactId = CursorHelpers.getNullableLong(cursor, "local_contact_id");
                return contactTaskCompletedItem;
            case TASK_COMPLETED_FOR_LEAD:
                LeadTaskCompletedItem leadTaskCompletedItem = new LeadTaskCompletedItem(cursor);
                leadTaskCompletedItem.relatedName = CursorHelpers.getNullableString(cursor, "header");
                leadTaskCompletedItem.relatedId = CursorHelpers.getNullableLong(cursor, "local_lead_id");
                return leadTaskCompletedItem;
            case TASK_COMPLETED_FOR_DEAL:
                DealTaskCompletedItem dealTaskCompletedItem = new DealTaskCompletedItem(cursor);
                dealTaskCompletedItem.dealName = CursorHelpers.getNullableString(cursor, "name");
                dealTaskCompletedItem.dealId = CursorHelpers.getNullableLong(cursor, "local_deal_id");
                return dealTaskCompletedItem;
            case TASK_COMPLETED_FLOATING:
                return new FloatingTaskCompletedItem(cursor);
            case DOCUMENT_ADDED_FOR_CONTACT:
                return new ContactDocumentAddedItem(cursor);
            case DOCUMENT_ADDED_FOR_LEAD:
                return new LeadDocumentAddedItem(cursor);
            case DOCUMENT_ADDED_FOR_DEAL:
                return new DealDocumentAddedItem(cursor);
            case ACCOUNT_ADDED:
                return new AccountAddedItem(cursor);
            case DEAL_STAGE_CHANGED:
                return new DealStageChangedItem(cursor);
            case DEAL_STAGE_CHANGED_WITH_UNQUALIFIED_REASON:
                return new DealUnqualifiedReasonItem(cursor);
            case DEAL_STAGE_CHANGED_WITH_LOSS_REASON:
                return new DealLossReasonChangedItem(cursor);
            case MY_APPOINTMENT_CREATED:
                // The four appointment types share AppointmentEntry and differ only by the int
                // passed: 0 and 1 for my created and took-place appointments, 2 and 3 for others'.
                return new AppointmentEntry(cursor, 0);
            case MY_APPOINTMENT_TOOK_PLACE:
                return new AppointmentEntry(cursor, 1);
            case OTHERS_APPOINTMENT_CREATED:
                return new AppointmentEntry(cursor, 2);
            case OTHERS_APPOINTMENT_TOOK_PLACE:
                return new AppointmentEntry(cursor, 3);
            case INCOMING_MESSAGE_FROM_CONTACT:
                return new IncomingMessageFromContactEntry(cursor);
            case INCOMING_MESSAGE_FROM_LEAD:
                return new IncomingMessageFromLeadEntry(cursor);
            case INCOMING_MESSAGE_FOR_NOTIFICATION:
                return new IncomingMessageNotificationEntry(cursor);
            case OUTGOING_MESSAGE_TO_CONTACT:
                return new OutgoingMessageToContactEntry(cursor);
            case OUTGOING_MESSAGE_TO_LEAD:
                return new OutgoingMessageToLeadEntry(cursor);
            case PARTICIPATION_ON_DEAL:
                return new DealParticipationItem(cursor);
            case PARTICIPATION_ON_CONTACT:
                return new ParticipationOnContactEntry(cursor);
            case PARTICIPATION_ON_LEAD:
                return new LeadParticipationItem(cursor);
            case LEAD_VISIT_LOG:
                // Visit logs share one class tagged by the int: 0 for contact, 1 for deal and 2
                // for lead.
                contactDealLeadVisitLog = new ContactDealLeadVisitLog(cursor, 2);
                break;
            case CONTACT_VISIT_LOG:
                contactDealLeadVisitLog = new ContactDealLeadVisitLog(cursor, 0);
                break;
            case DEAL_VISIT_LOG:
                contactDealLeadVisitLog = new ContactDealLeadVisitLog(cursor, 1);
                break;
            case INCOMING_EMAIL:
                return new IncomingEmailItem(cursor);
            case OUTGOING_EMAIL:
                return new OutgoingEmailEntry(cursor);
            case CHAT:
                // A chat entry cannot be built from a cursor row, so asking for one is an error.
                throw new IllegalStateException("Chat is not supported as cursor");
            default:
                // Kotlin's unmatched-when exception, thrown for any type this switch does not
                // list.
                throw new NoWhenBranchMatchedException();
        }
        return contactDealLeadVisitLog;
    }
}
