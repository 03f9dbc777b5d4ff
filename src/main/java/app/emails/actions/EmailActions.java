/*
 * Performs bulk email actions from an Activity: archiving, flagging as removed and marking as
 * seen. It also launches a reply, reply-all or forward composer. Each bulk action builds a
 * ContentUpdate against a provider URI, sets one column, limits the update to the given ids with
 * whereIn and executes it. Archive and remove then show a plural toast sized by the affected row
 * count. archiveAndRemove sends two such updates as one batch. composeEmail turns an email and its
 * recipients into a SENDTO intent carrying address, subject and quoted-body extras, then hands it
 * to EmailActivities.
 */
package app.emails.actions;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.error.AppUtils;

import com.selratia.base.R;
import com.selratia.base.api.model.EmailContent;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.handlers.ValueMapper;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import com.selratia.base.ui.emails.EmailQuotes;
import com.selratia.base.ui.emails.EmailRecipients;
import com.selratia.base.ui.emails.EmailWithRecipients;
import com.selratia.base.util.CursorReader;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multimap;

import contentops.BatchOperations;
import contentops.BatchOperations2;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

import app.email.ComposerToggle;
import app.email.EmailActivities;
import app.email.EmailTab;
import app.email.RecipientType;

import java.util.Collection;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class EmailActions {
    /**
     * Used as a Context for resources, toasts and the content resolver, and as the Activity that
     * starts the compose intent.
     */
    public final Activity context;

    public EmailActions(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        this.context = activity;
    }

    public final void archive(Collection<Long> emailIds) {
        Uri contentUri = ProviderContract.EmailUris.CONTENT_URI;
        ContentUpdate update = new ContentUpdate(contentUri);
        // Archiving moves rows to the archived tab by writing the tab's string value into the
        // "tab" column of the email rows.
        String tab = EmailTab.ARCHIVED.getValue();
        ContentValuesHelper.put(update.values, tab, "tab");
        CursorReader.markModified(update);
        update.whereIn("email_id", emailIds);
        Context context2 = this.context;
        Integer num = update.execute(context2);
        Intrinsics.checkNotNull(num);
        // The toast only shows when at least one row changed. For example, 3 updated rows select
        // the plural form for 3, while 0 rows show nothing.
        if (num.intValue() > 0) {
            String quantityString = context2.getResources().getQuantityString(R.plurals.emails_list_archive_success, num.intValue());
            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
            CursorReader.showToast(context2, quantityString);
        }
    }

    /**
     * Archives the email rows and flags their message rows as removed in one batch, so both
     * updates go through a single batch call.
     */
    public final void archiveAndRemove(Collection<Long> emailIds) {
        try {
            BatchOperations2 batch = new BatchOperations2();
            ContentUpdate archiveUpdate = new ContentUpdate(ProviderContract.EmailUris.CONTENT_URI);
            String tab = EmailTab.ARCHIVED.getValue();
            ContentValuesHelper.put(archiveUpdate.values, tab, "tab");
            CursorReader.markModified(archiveUpdate);
            archiveUpdate.whereIn("email_id", emailIds);
            ContentUpdate removeUpdate = new ContentUpdate(ProviderContract.EmailMessageUris.CONTENT_URI);
            Boolean removed = Boolean.TRUE;
            ContentValuesHelper.put(removeUpdate.values, removed, "removed");
            CursorReader.markModified(removeUpdate);
            // The same ids match "email_id" on the email table above but "id" on the message table
            // here.
            removeUpdate.whereIn("id", emailIds);
            BatchOperations operations = batch.combine(archiveUpdate, removeUpdate);
            Context context2 = this.context;
            ContentProviderResult[] execute = operations.execute(context2.getContentResolver());
            Intrinsics.checkNotNull(execute);
            // An empty result array means nothing can be counted, so it is turned into
            // NoSuchElementException rather than an index error.
            if (execute.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            // Only the first result's count sizes the toast; counts from later results in the
            // batch are ignored.
            Integer num = execute[0].count;
            Intrinsics.checkNotNull(num);
            int intValue = num;
            if (intValue > 0) {
                String quantityString = context2.getResources().getQuantityString(R.plurals.emails_list_archive_and_remove_success, intValue);
                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                CursorReader.showToast(context2, quantityString);
            }
        } catch (Throwable thrown) {
            // Passes any failure from the batch, checked or not, to the caller unchanged. The
            // result type of sneakyThrow only lets this line be written as a throw; the call never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    public final void composeEmail(EmailWithRecipients emailWithRecipients, String action) {
        Activity activity = this.context;
        Context applicationContext = activity.getApplicationContext();
        int composeRequestCode = ComposeEmailActivity.DEFAULT_MODE;
        // A SENDTO intent with a bare mailto: URI limits resolution to apps that handle email
        // addresses.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
        ValueMapper addressMapper = new ValueMapper(29);
        // Recipients are grouped by type for the given action, and only the TO and CC groups
        // become address arrays.
        Multimap buildRecipients = EmailRecipients.buildRecipients(emailWithRecipients, action);
        Collection toRecipients = buildRecipients.get(RecipientType.TO);
        intent.putExtra("android.intent.extra.EMAIL", (String[]) Collections2.transform(toRecipients, addressMapper).toArray(new String[0]));
        Collection ccRecipients = buildRecipients.get(RecipientType.CC);
        intent.putExtra("android.intent.extra.CC", (String[]) Collections2.transform(ccRecipients, addressMapper).toArray(new String[0]));
        EmailContent message = emailWithRecipients.message;
        intent.putExtra("android.intent.extra.SUBJECT", AppUtils.buildReplySubject(applicationContext, message.getSubject(), action));
        // FORWARD gets a forward header followed by the quoted plain text. REPLY and REPLY_ALL get
        // a blank line, a reply header and the quoted text. Any other action adds no TEXT extra.
        if ("FORWARD".equals(action)) {
            EmailQuotes.ForwardQuoteBuilder forwardQuoteBuilder = new EmailQuotes.ForwardQuoteBuilder(emailWithRecipients);
            intent.putExtra("android.intent.extra.TEXT", forwardQuoteBuilder.buildForwardHeader(applicationContext, false) + EmailQuotes.wrapQuotedText(message.getPlainTextContent()));
        } else if ("REPLY".equals(action) || "REPLY_ALL".equals(action)) {
            // The sender is passed through singleOrNull, so a FROM list with zero senders or more
            // than one gives formatAddress a null.
            String formatDate = EmailQuotes.formatDate(emailWithRecipients.getDate());
            ImmutableList<EmailWithRecipients.Recipient> senders = emailWithRecipients.recipientsByKind.get(RecipientType.FROM);
            Intrinsics.checkNotNullExpressionValue(senders, "get(...)");
            // The quoted sender is taken from the FROM recipients through CollectionsKt.X.
            String quoteHeader = applicationContext.getString(R.string.email_quote_reply, formatDate, EmailQuotes.formatAddress(CollectionsKt.singleOrNull(senders), false));
            intent.putExtra("android.intent.extra.TEXT", "\n" + quoteHeader + "\n" + EmailQuotes.wrapQuotedText(message.getPlainTextContent()));
        }
        long localId = emailWithRecipients.thread.localId;
        intent.putExtra("base_extra_email_action", action);
        // The URI points at the message row whose id is the thread's localId, for example content
        // URI plus "/42".
        intent.putExtra("base_extra_email_uri", ContentUris.withAppendedId(ProviderContract.EmailMessageUris.CONTENT_URI, localId));
        // With the in-app composer enabled, the intent becomes explicit and targets
        // ComposeEmailActivity. Otherwise the system resolves the SENDTO intent to an email app.
        if (ComposerToggle.isComposerEnabled(applicationContext)) {
            intent.setClass(applicationContext, ComposeEmailActivity.class);
        }
        EmailActivities.startEmailIntent(activity, intent);
    }

    /**
     * Flags message rows as removed by setting the "removed" column rather than deleting them,
     * matching on the "id" column.
     */
    public final void remove(Collection<Long> emailIds) {
        Uri contentUri = ProviderContract.EmailMessageUris.CONTENT_URI;
        ContentUpdate update = new ContentUpdate(contentUri);
        Boolean removed = Boolean.TRUE;
        ContentValuesHelper.put(update.values, removed, "removed");
        CursorReader.markModified(update);
        update.whereIn("id", emailIds);
        Context context2 = this.context;
        Integer num = update.execute(context2);
        Intrinsics.checkNotNull(num);
        if (num.intValue() > 0) {
            String quantityString = context2.getResources().getQuantityString(R.plurals.emails_list_remove_success, num.intValue());
            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
            CursorReader.showToast(context2, quantityString);
        }
    }

    /**
     * Writes the seen flag to metadata rows keyed by email_id. The affected count is discarded and
     * no toast is shown.
     */
    public final void markSeen(Collection<Long> emailIds, boolean seen) {
        Uri contentUri = ProviderContract.EmailMetadataUris.CONTENT_URI;
        ContentUpdate update = new ContentUpdate(contentUri);
        Boolean seenValue = seen;
        ContentValuesHelper.put(update.values, seenValue, "seen");
        CursorReader.markModified(update);
        update.whereIn("email_id", emailIds);
        update.execute(this.context);
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
