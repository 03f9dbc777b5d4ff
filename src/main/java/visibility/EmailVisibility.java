/*
 * Judges how the participants of an email relate to a deal by combining ResourceVisibility lookups
 * with checks of whether a participant is linked to that deal. allRecipientsHidden tests
 * addressees against their own record. hasVisibleSender finds the FROM participant and compares it
 * with the newest fully synced email profile. It then either defers to hasVisibleRecipient or
 * weighs the sender's visibility against isLinkedToResource. isLinkedToResource runs
 * DealAccountCheck and then DealContactCheck, both of which read this object's contentResolver.
 * Every check queries the content provider synchronously.
 */
package visibility;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.EmailWithRecipients;

import cursors.SafeCursor;
import cursors.SortOrder;
import app.email.RecipientType;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmailVisibility {
    public final ContentResolver contentResolver;
    public final ResourceVisibility resourceVisibility;

    public EmailVisibility(ContentResolver contentResolver, ResourceVisibility resourceVisibility) {
        this.contentResolver = contentResolver;
        this.resourceVisibility = resourceVisibility;
    }

    /**
     * Returns true unless some addressee with both contactId and address set is visible for its
     * own record. An empty list, or one with no such addressee, returns true. The address is
     * passed to isVisible as the resource type, so it must be "Lead", "Deal" or "Contact", or
     * isVisible throws IllegalArgumentException when no stored visibility row exists.
     */
    public final boolean allRecipientsHidden(List<EmailWithRecipients.Recipient> addresses) {
        ArrayList<EmailWithRecipients.Recipient> addressees = new ArrayList<>();
        for (EmailWithRecipients.Recipient recipient : addresses) {
            if (recipient.kind.isAddressee()) {
                addressees.add(recipient);
            }
        }

        boolean anyVisible = false;
        // The loop stops at the first visible addressee, so later addressees are never queried.
        for (EmailWithRecipients.Recipient recipient : addressees) {
            Long customerId = recipient.contactId;
            if (customerId != null) {
                String address = recipient.address;
                if (address != null && this.resourceVisibility.isVisible(customerId, address, recipient.email)) {
                    anyVisible = true;
                    break;
                }
            }
        }
        return !anyVisible;
    }

    /**
     * Returns true when there is no FROM recipient; otherwise the outcome depends on whether the
     * sender is the user's own fully synced address, the sender's own visibility, and links to
     * deal dealId.
     */
    public final boolean hasVisibleSender(long dealId, List<EmailWithRecipients.Recipient> participants) {
        EmailWithRecipients.Recipient sender = null;
        // Only the first FROM participant is used; any later FROM entries are ignored.
        for (EmailWithRecipients.Recipient recipient : participants) {
            if (recipient.kind == RecipientType.FROM) {
                sender = recipient;
                break;
            }
        }
        if (sender == null) {
            return true;
        }

        // Fetches the email_address of the single newest (highest _id) profile whose integration
        // type is FULL.
        Uri uri = ProviderContract.EmailProfiles.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Collections.addAll(projectionBuilder.columns, "email_address");
        selectionBuilder.where("integration_type= ?", new String[]{EmailProfile.SyncLevel.FULL.getType()});
        SafeCursor safeCursor;
        try {
            // The query can throw RemoteException without declaring it.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, this.contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), "_id DESC LIMIT 1");
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }

        // The value is null when no fully synced profile exists, which sends the code to the
        // other-sender branch below.
        String value = safeCursor.firstOrDefault(new SortOrder("email_address", 0), null);
        safeCursor.close();
        String senderEmail = sender.email;
        // Sender is the user's own fully synced address.
        if (value != null ? value.equalsIgnoreCase(senderEmail) : false) {
            // For the user's own address, the result is true only when no addressee can see the
            // deal; otherwise control falls through to return false.
            if (!this.hasVisibleRecipient(dealId, participants)) {
                return true;
            }
        } else {
            Long customerId = sender.contactId;
            String address = sender.address;
            // The sender is checked against its own record, with its address used as the resource
            // type, in the same way as in allRecipientsHidden.
            boolean senderVisible = customerId != null && address != null
                    && this.resourceVisibility.isVisible(customerId, address, senderEmail);

            boolean result;
            if (senderVisible) {
                // A visible sender linked to the deal gives true only if the deal is hidden from
                // the sender's email. An unlinked visible sender gives true only if no addressee
                // sees the deal.
                result = this.isLinkedToResource(dealId, sender)
                        ? !this.resourceVisibility.isVisible(dealId, "Deal", senderEmail)
                        : !this.hasVisibleRecipient(dealId, participants);
            } else {
                // For a hidden sender, the result is true unless the sender is linked to the deal
                // and the deal is also visible to that sender. For example, linked and visible
                // gives false; not linked gives true with no deal lookup.
                result = !this.isLinkedToResource(dealId, sender)
                        || !this.resourceVisibility.isVisible(dealId, "Deal", senderEmail);
            }
            if (result) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one addressee's email can see deal dealId; an empty or addressee-free
     * list returns false.
     */
    public final boolean hasVisibleRecipient(long dealId, List<EmailWithRecipients.Recipient> allRecipients) {
        ArrayList<EmailWithRecipients.Recipient> addressees = new ArrayList<>();
        for (EmailWithRecipients.Recipient recipient : allRecipients) {
            if (recipient.kind.isAddressee()) {
                addressees.add(recipient);
            }
        }

        boolean anyVisible = false;
        for (EmailWithRecipients.Recipient recipient : addressees) {
            // The deal is always checked under resource type "Deal", so a stored row for this
            // address, or the profile's deal setting, decides each addressee.
            if (this.resourceVisibility.isVisible(dealId, "Deal", recipient.email)) {
                anyVisible = true;
                break;
            }
        }
        return anyVisible;
    }

    /**
     * Returns true only when contactId is non-null, the address is exactly "Contact", and the
     * contact is either the deal's account or listed among its deal contacts. Any other address,
     * including null, returns false without a query.
     */
    public final boolean isLinkedToResource(long dealId, EmailWithRecipients.Recipient recipient) {
        Long customerId = recipient.contactId;
        boolean linked = false;
        if (customerId != null && Intrinsics.areEqual(recipient.address, "Contact")) {
            DealAccountCheck dealAccountCheck = new DealAccountCheck(dealId, recipient, this);
            DealContactCheck dealContactCheck = new DealContactCheck(dealId, recipient, this);
            // The || short-circuits, so the deal-contacts query runs only when the account check
            // fails.
            if (dealAccountCheck.invoke() || dealContactCheck.invoke()) {
                linked = true;
            }
        }
        return linked;
    }
}
