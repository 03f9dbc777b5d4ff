/*
 * Writes a sample reply email into the content provider. It first inserts a bare email row and
 * reads back its id, then builds one batch tied to that id: a state row that puts the email unseen
 * in the inbox tab, a content row with subject and body from string resources, and two recipient
 * rows. The FROM recipient is the first account read from contactUri and the TO recipient is the
 * latest email profile's address under the current user's name. contactUri must be set before
 * execute runs.
 */
package app.email;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.text.Html;

import com.selratia.base.R;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.EmailWithRecipients.Recipient;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.ThrowingCallable;
import com.selratia.base.util.UriQueryUtils;
import com.google.common.base.Supplier;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;
import cursors.SafeCursor;
import cursors.SortOrder;
import org.chalup.microorm.MicroOrm;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import kotlin.collections.CollectionsKt;
import visibility.EmailVisibility;

public final class TestEmailCreator implements ThrowingCallable {
    /**
     * Must be assigned before execute runs; an unset value makes execute throw
     * UninitializedPropertyAccessException.
     */
    public Uri contactUri;
    public final Context context;
    public final ContentResolver contentResolver;
    public final EmailVisibility privacyPolicy;

    public TestEmailCreator(Context context, ContentResolver contentResolver, EmailVisibility emailVisibility) {
        this.context = context;
        this.contentResolver = contentResolver;
        this.privacyPolicy = emailVisibility;
    }

    @Override
    public final Object execute() {
        try {
            Uri b2 = UriQueryUtils.withDontSync(ProviderContract.Emails.CONTENT_URI);
            ContentInsertBuilder b3 = ContentBuilderFactory.insert(b2);
            ContentValuesHelper.put(b3.values, Integer.valueOf(1), "is_created_from_fux");
            // The returned URI is queried directly in the next step to read back the new row's id.
            Uri uri = b3.perform(this.contentResolver);
            SelectionBuilder selectionBuilder = new SelectionBuilder();
            ProjectionBuilder projectionBuilder = new ProjectionBuilder();
            Collections.addAll(projectionBuilder.columns, "id");
            SafeCursor safeCursor;
            try {
                safeCursor = new SafeCursor(new QueryExecutor(1, this.contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null));
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }

            // This id links every row in the batch below to the email just inserted.
            Long l = (Long) safeCursor.readSingle(new SortOrder("id", 2));
            // Sized for the two fixed operations; the recipient operations are spread in
            // afterwards.
            SpreadBuilder operations = new SpreadBuilder(3);
            operations.add(ContentProviderOperation.newInsert(ProviderContract.EmailStates.CONTENT_URI).withValue("email_id", l).withValue("seen", 0).withValue("tab", EmailTab.INBOX.getValue()).withValue("belongs_to_current_user", Integer.valueOf(1)).build());
            // The plain body is the HTML string with its markup stripped by Html.fromHtml, and the
            // date is set two minutes after now.
            operations.add(ContentProviderOperation.newInsert(ProviderContract.EmailContents.CONTENT_URI).withValue("email_id", l).withValue("subject", this.context.getString(R.string.test_email_response_subject)).withValue("content_plain", Html.fromHtml(this.context.getString(R.string.test_email_response_content_mobile)).toString()).withValue("content_html", this.context.getString(R.string.test_email_response_content_mobile)).withValue("date", new DateTime().plusMinutes(2).getMillis()).build());
            Intrinsics.checkNotNull(l);
            Uri uri2 = this.contactUri;
            if (uri2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contactUri");
                throw null;
            }
            SelectionBuilder selectionBuilder2 = new SelectionBuilder();
            ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
            SafeCursor contactCursor;
            try {
                contactCursor = new SafeCursor(new QueryExecutor(1, this.contentResolver).query(uri2, projectionBuilder2.build(), selectionBuilder2.getSelection(), selectionBuilder2.getSelectionArgs(), null));
            } catch (RemoteException e2) {
                throw new RuntimeException("Unexpected exception: ", e2);
            }

            MicroOrm microOrm = ModelRegistry.adapters;
            FluentIterable contacts;
            try {
                ArrayList list = new ArrayList<>();
                // Rows are read until moveToPosition returns false, and the finally block closes
                // the cursor even if mapping a row throws.
                for (int position = 0; contactCursor.moveToPosition(position); position++) {
                    list.add(microOrm.fromCursor(contactCursor, Account2.class));
                }
                contacts = FluentIterable.from(list);
            } finally {
                contactCursor.close();
            }
            // With no rows, first() is absent and get() throws IllegalStateException, so
            // contactUri must point at one or more account rows.
            Account2 account2 = (Account2) contacts.first().get();

            String str = account2.email;
            Intrinsics.checkNotNullExpressionValue(str, "email");
            Long t = account2.getId();
            Long localId = account2.localId;
            String fullName = account2.name;
            // The FROM recipient takes its email, name, id and local id from the first account
            // row.
            Recipient use = new Recipient(str, RecipientType.FROM, fullName, "Contact", t, localId, fullName, 128);

            EmailProfile findLatestContact = LatestContactFinder.findLatestContact(this.context);
            String profileEmail = findLatestContact.getServer().getEmailAddress();
            Intrinsics.checkNotNullExpressionValue(profileEmail, "getEmail(...)");
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            String userName = SessionPreferences.getCurrentUserName();
            // The TO recipient uses the latest profile's server address with the current session
            // user's name.
            Recipient use2 = new Recipient(profileEmail, RecipientType.TO, userName, null, null, null, null, 248);
            List<Recipient> l2 = CollectionsKt.listOf(use, use2);
            EmailOwnership emailOwnership;
            // One ownership value is computed for the pair and written to both recipient rows:
            // private when the policy hides all recipients, public otherwise.
            if (this.privacyPolicy.allRecipientsHidden(l2)) {
                emailOwnership = EmailOwnership.OWNED_PRIVATE;
            } else {
                emailOwnership = EmailOwnership.OWNED_PUBLIC;
            }

            ArrayList arrayList = new ArrayList(2);
            for (Recipient recipient : l2) {
                // Every recipient row gets association mode DIRECT, along with its kind, name,
                // address, resource type and contact id.
                arrayList.add(ContentProviderOperation.newInsert(ProviderContract.EmailRecipients.CONTENT_URI).withValue("email_id", l).withValue("kind", recipient.kind.getValue()).withValue("privacy", emailOwnership.getValue()).withValue("association_type", AssociationMode.DIRECT.getValue()).withValue("display_name", recipient.name).withValue("email_address", recipient.email).withValue("resource_type", recipient.address).withValue("resource_id", recipient.contactId).build());
            }
            operations.addSpread((ContentProviderOperation[]) arrayList.toArray(new ContentProviderOperation[0]));
            Object[] elements = operations.toArray(new ContentProviderOperation[operations.size()]);
            ArrayList batch;
            if (elements.length == 0) {
                batch = new ArrayList<>();
            } else {
                batch = CollectionsKt.arrayListOf(elements);
            }
            // The batch goes through in a single call; the email row inserted at the start is not
            // part of it and stays in place if the batch fails.
            this.contentResolver.applyBatch("com.selratia.base.provider.PjProvider", batch);
            return null;
        } catch (Throwable th) {
            // Any throwable is rethrown unchanged, so execute needs no throws clause for
            // RemoteException or OperationApplicationException.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
