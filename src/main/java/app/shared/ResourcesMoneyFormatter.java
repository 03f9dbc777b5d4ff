/*
 * Renders Money as text using Android resources, and builds notification text for a few timeline
 * entry kinds through the QueryVisitor callbacks. Money formatting picks a currency-aware
 * formatter when the amount's CurrencyCode maps to a java.util.Currency, and falls back to a
 * number-only formatter otherwise. The three email and message visits build NotificationContent
 * from resource strings, visitFallback does nothing, and every other visit returns null.
 */
package app.shared;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

import app.error.AppUtils;
import groups.NotificationContent;
import app.timeline.AccountAddedItem;
import app.timeline.AppointmentEntry;
import app.timeline.CallMadeEntry;
import app.timeline.CallReceivedEntry;
import app.timeline.ContactCreatedEntry;
import app.timeline.ContactDealLeadVisitLog;
import app.timeline.ContactDocumentAddedItem;
import app.timeline.DealCreatedItem;
import app.timeline.DealDocumentAddedItem;
import app.timeline.DealLossReasonChangedItem;
import app.timeline.DealParticipationItem;
import app.timeline.DealStageChangedItem;
import app.timeline.DealUnqualifiedReasonItem;
import app.timeline.IncomingEmailItem;
import app.timeline.IncomingMessageFromContactEntry;
import app.timeline.IncomingMessageFromLeadEntry;
import app.timeline.IncomingMessageNotificationEntry;
import app.timeline.LeadCreatedEntry;
import app.timeline.LeadDocumentAddedItem;
import app.timeline.LeadParticipationItem;
import app.timeline.LeadStatusChangedEntry;
import app.timeline.LeadUnqualifiedStatusEntry;
import app.timeline.NoteCreatedForContactEntry;
import app.timeline.NoteCreatedForDealEntry;
import app.timeline.NoteCreatedForLeadEntry;
import app.timeline.OutgoingEmailEntry;
import app.timeline.OutgoingMessageToContactEntry;
import app.timeline.OutgoingMessageToLeadEntry;
import app.timeline.ParticipationOnContactEntry;
import app.timeline.ContactTaskCompletedItem;
import app.timeline.DealTaskCompletedItem;
import app.timeline.FloatingTaskCompletedItem;
import app.timeline.LeadTaskCompletedItem;
import com.google.common.base.MoreObjects;
import com.selratia.base.R;
import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CurrencyFormatter;
import com.selratia.base.util.DecimalFormatter;
import formatting.DelegatingFormatter;
import app.currency3.ShortNumberFormatter;
import query.visitor.QueryVisitor;

import java.text.NumberFormat;
import java.util.Currency;

public final class ResourcesMoneyFormatter implements MoneyFormatter, QueryVisitor {
    /**
     * Supplies the format strings and labels used by both the money formatting and the visit
     * methods.
     */
    public final Resources resources;

    public ResourcesMoneyFormatter(Resources resources, boolean marker) {
        this.resources = resources;
    }

    public ResourcesMoneyFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
    }

    @Override
    public String formatAmount(Money money) {
        Intrinsics.checkNotNullParameter(money, "money");
        CurrencyCode currency = money.getCurrency();
        Resources resources = this.resources;
        Currency javaCurrency = currency.getCurrency();
        DecimalFormatter formatter;
        // With a Currency, CurrencyFormatter gets the resources, the currency and 2; without one,
        // a DelegatingFormatter backed by ShortNumberFormatter is used.
        if (javaCurrency != null) {
            formatter = new CurrencyFormatter(resources, javaCurrency, 2);
        } else {
            DelegatingFormatter fallback = new DelegatingFormatter(12, false);
            formatter = fallback;
            // The delegate is assigned after construction but before formatDecimal runs below.
            fallback.delegate = new ShortNumberFormatter(resources);
        }
        // Both branches expose formatDecimal, so the amount is formatted the same way once a
        // formatter is chosen; a null result fails the check that follows.
        String format = formatter.formatDecimal(money.getAmount());
        Intrinsics.checkNotNullExpressionValue(format, "run(...)");
        return format;
    }

    /**
     * Uses java.text formatting rather than the resources: a currency format with the amount's
     * Currency when one exists, else a plain number format.
     */
    @Override
    public String formatWithCurrencySymbol(Money money) {
        Intrinsics.checkNotNullParameter(money, "money");
        CurrencyCode currency = money.getCurrency();
        NumberFormat currencyInstance;
        // A null Currency leaves currencyInstance null, which the check below replaces with the
        // plain number format, so that case never shows a symbol.
        if (currency.getCurrency() != null) {
            // getCurrencyInstance uses the default locale, so separators and symbol placement
            // follow the device settings while setCurrency picks the symbol.
            currencyInstance = NumberFormat.getCurrencyInstance();
            currencyInstance.setCurrency(currency.getCurrency());
        } else {
            currencyInstance = null;
        }
        if (currencyInstance == null) {
            currencyInstance = NumberFormat.getInstance();
        }
        // Fraction digits are fixed at two for both formats, so in a US English default locale
        // 1234.5 becomes $1,234.50 with US dollars and 1,234.50 without a currency.
        currencyInstance.setMinimumFractionDigits(2);
        currencyInstance.setMaximumFractionDigits(2);
        String format = currencyInstance.format(money.getAmount());
        Intrinsics.checkNotNullExpressionValue(format, "run(...)");
        return format;
    }

    /**
     * AccountAddedItem visits are ignored and produce no return value, unlike the other visits.
     */
    @Override
    public void visitFallback(AccountAddedItem accountAddedItem) {
    }

    /**
     * An outgoing email entry becomes a sending-failed notification: the failure string as the
     * first field, and the single_feed_email text, built from recipient name and subject, as both
     * remaining fields.
     */
    @Override
    public Object visitLiteral(OutgoingEmailEntry outgoingEmailEntry) {
        Resources resources = this.resources;
        // The raw subject passes through AppUtils.orEmptySubject with the same resources before
        // being formatted.
        String orEmptySubject = AppUtils.orEmptySubject(outgoingEmailEntry.subject, resources);
        String failedTitle = resources.getString(R.string.single_feed_email_sending_failed);
        String emailText = resources.getString(R.string.single_feed_email, outgoingEmailEntry.recipientName, orEmptySubject);
        return new NotificationContent(failedTitle, emailText, emailText);
    }

    /**
     * An incoming message notification is copied straight across: entity name first, and body in
     * both remaining fields.
     */
    @Override
    public Object visitAggregate(IncomingMessageNotificationEntry incomingMessageNotificationEntry) {
        return new NotificationContent(incomingMessageNotificationEntry.entityName, incomingMessageNotificationEntry.body, incomingMessageNotificationEntry.body);
    }

    /**
     * An incoming email uses the sender as the first field, the subject as the second, and both
     * combined through single_feed_email as the third.
     */
    @Override
    public Object visitCompare(IncomingEmailItem incomingEmailItem) {
        Resources resources = this.resources;
        String orEmptySubject = AppUtils.orEmptySubject(incomingEmailItem.subject, resources);
        String unknownSender = resources.getString(R.string.unknown_sender_label);
        // A null senderName falls back to the unknown sender label, which also fills the
        // single_feed_email text below.
        String sender = MoreObjects.firstNonNull(incomingEmailItem.senderName, unknownSender);
        return new NotificationContent(sender, orEmptySubject, resources.getString(R.string.single_feed_email, sender, orEmptySubject));
    }

    /**
     * This and every visit below return null, so these entry kinds yield no notification content
     * from this visitor.
     */
    @Override
    public Object visitBetween(NoteCreatedForContactEntry entry) {
        return null;
    }

    @Override
    public Object visitCall(ContactCreatedEntry entry) {
        return null;
    }

    @Override
    public Object visitField(DealDocumentAddedItem entry) {
        return null;
    }

    @Override
    public Object visitProject(IncomingMessageFromLeadEntry entry) {
        return null;
    }

    @Override
    public Object visitParam(LeadUnqualifiedStatusEntry entry) {
        return null;
    }

    @Override
    public Object visitCase(OutgoingMessageToContactEntry entry) {
        return null;
    }

    @Override
    public Object visitIntersect(LeadParticipationItem entry) {
        return null;
    }

    @Override
    public Object visitOrder(ContactTaskCompletedItem entry) {
        return null;
    }

    @Override
    public Object visitNot(DealParticipationItem entry) {
        return null;
    }

    @Override
    public Object visitLike(NoteCreatedForDealEntry entry) {
        return null;
    }

    @Override
    public Object visitHaving(LeadDocumentAddedItem entry) {
        return null;
    }

    @Override
    public Object visitAnd(CallMadeEntry entry) {
        return null;
    }

    @Override
    public Object visitTable(OutgoingMessageToLeadEntry entry) {
        return null;
    }

    @Override
    public Object visitMultiply(DealStageChangedItem entry) {
        return null;
    }

    @Override
    public Object visitReference(ContactDocumentAddedItem entry) {
        return null;
    }

    @Override
    public Object visitAlias(DealTaskCompletedItem entry) {
        return null;
    }

    @Override
    public Object visitRange(IncomingMessageFromContactEntry entry) {
        return null;
    }

    @Override
    public Object visitOr(LeadCreatedEntry entry) {
        return null;
    }

    @Override
    public Object visitCast(CallReceivedEntry entry) {
        return null;
    }

    @Override
    public Object visitWindow(DealLossReasonChangedItem entry) {
        return null;
    }

    @Override
    public Object visitFilter(DealCreatedItem entry) {
        return null;
    }

    @Override
    public Object visitSort(LeadTaskCompletedItem entry) {
        return null;
    }

    /**
     * The select, subtract and subquery visits all take ContactDealLeadVisitLog and give the same
     * null.
     */
    @Override
    public Object visitSelect(ContactDealLeadVisitLog entry) {
        return null;
    }

    @Override
    public Object visitSubtract(ContactDealLeadVisitLog entry) {
        return null;
    }

    @Override
    public Object visitSubquery(ContactDealLeadVisitLog entry) {
        return null;
    }

    @Override
    public Object visitValue(DealUnqualifiedReasonItem entry) {
        return null;
    }

    /**
     * The four AppointmentEntry visits, exists, add, negate and in, likewise all return null.
     */
    @Override
    public Object visitExists(AppointmentEntry entry) {
        return null;
    }

    @Override
    public Object visitAdd(AppointmentEntry entry) {
        return null;
    }

    @Override
    public Object visitNegate(AppointmentEntry entry) {
        return null;
    }

    @Override
    public Object visitIn(AppointmentEntry entry) {
        return null;
    }

    @Override
    public Object visitLimit(ParticipationOnContactEntry entry) {
        return null;
    }

    @Override
    public Object visitUnion(FloatingTaskCompletedItem entry) {
        return null;
    }

    @Override
    public Object visitGroup(NoteCreatedForLeadEntry entry) {
        return null;
    }

    /**
     * The last visit, for a lead status change, also returns null like the rest.
     */
    @Override
    public Object visitJoin(LeadStatusChangedEntry entry) {
        return null;
    }
}
