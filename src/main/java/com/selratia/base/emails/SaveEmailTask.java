/*
 * Saves a composed outgoing email into the local content provider, and rolls it back if a later
 * step fails. execute first inserts the email row and reads back its id. It then builds one batch
 * of inserts in a fixed order: recipient, company and deal associations, the content row, the
 * attachment rows with their copied local files, and the send status. Attachment rows point back
 * to the content row by its position in that batch, so the content operation must come directly
 * before them. Files copied for attachments are recorded in copiedFileUris so that a failed batch
 * can delete them along with the email row; the email field must be set before execute runs.
 */
package com.selratia.base.emails;

import app.filtering.loaders.DispatchPredicate;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.emails.attachments.EmailAttachmentFileDirectory;
import com.selratia.base.emails.attachments.ComposeAttachment;
import com.selratia.base.emails.model.EmailAssociate;
import com.selratia.base.files.FilesDirectory;
import com.selratia.base.files.FileWriter;
import com.selratia.base.files.FileDirectory;
import com.selratia.base.files.FileInfo;
import com.selratia.base.files.UniqueFileFactory;
import com.selratia.base.files.Filename;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.EmailWithRecipients;
import com.selratia.base.ui.things.edit.model.FieldOptionFunction;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.ThrowingCallable;
import com.google.common.base.Supplier;
import com.google.common.collect.FluentIterable;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import visibility.EmailVisibility;

import okio.BufferedSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.perf.log.Preconditions;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import cursors.SafeCursor;
import cursors.SortOrder;

import app.upload.UploadScheduler;

import app.analytics.GatheringReporter;

import app.email.AssociationMode;
import app.email.ComposedEmail;
import app.email.EmailDirection;
import app.email.EmailOwnership;
import app.email.EmailStatus;
import app.email.EmailTab;
import app.email.LatestContactFinder;
import app.email.RecipientType;

import app.analytics.events.EmailSentEmailEvent;

/**
 * Runs as a ThrowingCallable. One instance keeps copiedFileUris across calls and clears it at the
 * end of every execute, so concurrent runs on one instance would share that list.
 */
public final class SaveEmailTask implements ThrowingCallable {
    public final FileWriter fileCopier;
    public final UniqueFileFactory fileStorage;
    public final UploadScheduler completionCallback;
    public final ContentResolver contentResolver;
    public final Context context;
    /**
     * Not final and not set by the constructor. It must be assigned before execute or any add
     * method runs, and each of them throws UninitializedPropertyAccessException if it reads it as
     * null.
     */
    public ComposedEmail email;
    public final EmailVisibility ownershipChecker;
    public final GatheringReporter interactions;
    /**
     * Local file URIs written by addAttachmentOperations during the current execute. They are read
     * only to delete those files' directories if the batch fails, and the list is emptied
     * afterwards either way.
     */
    public final ArrayList<Uri> copiedFileUris;


    public static final class AttachmentsCopyFilesTaskModule {
        /**
         * Returns the given attachment directory as a plain FileDirectory, throwing if it is null.
         */
        public final FileDirectory provideDirProvider$pipejump_release(EmailAttachmentFileDirectory provider) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            return provider;
        }
    }

    /**
     * Only interactions is null-checked here. copiedFileUris starts empty.
     */
    public SaveEmailTask(Context context, ContentResolver contentResolver, GatheringReporter interactions, FileWriter copyFileTask, CursorHelpers cursorHelpers, EmailVisibility ownershipChecker, UploadScheduler completionCallback, UniqueFileFactory fileStorage) {
        Intrinsics.checkNotNullParameter(interactions, "interactions");
        this.context = context;
        this.contentResolver = contentResolver;
        this.interactions = interactions;
        this.fileCopier = copyFileTask;
        this.ownershipChecker = ownershipChecker;
        this.completionCallback = completionCallback;
        this.fileStorage = fileStorage;
        this.copiedFileUris = new ArrayList<>();
    }

    /**
     * Appends one insert to ops for every association: one per recipient plus the sender, one per
     * company found for recipient contacts, and one per related object. Up to two provider queries
     * run here to find the companies.
     */
    public final void addAssociationOperations(long emailId, ArrayList<ContentProviderOperation> ops) {
        EmailOwnership ownership;
        ComposedEmail composedEmail = this.email;
        if (composedEmail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        // Recipient and company rows share one privacy value. It is private when the visibility
        // check reports every address hidden, otherwise public.
        if (this.ownershipChecker.allRecipientsHidden(composedEmail.addresses)) {
            ownership = EmailOwnership.OWNED_PRIVATE;
        } else {
            ownership = EmailOwnership.OWNED_PUBLIC;
        }
        ComposedEmail composedEmail2 = this.email;
        if (composedEmail2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        ArrayList<EmailWithRecipients.Recipient> recipients = composedEmail2.addresses;
        // The sender address comes from the latest contact's server settings. It is added as a
        // FROM recipient named after the current user.
        String senderEmail = LatestContactFinder.findLatestContact(this.context).getServer().getEmailAddress();
        Intrinsics.checkNotNullExpressionValue(senderEmail, "getEmail(...)");
        Supplier<SessionPreferences> provider = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        String userName = SessionPreferences.getCurrentUserName();
        // The sender is appended last, so it always sits at lastIndex.
        List<EmailWithRecipients.Recipient> allRecipients = CollectionsKt.plus(recipients, new EmailWithRecipients.Recipient(senderEmail, RecipientType.FROM, userName, null, null, null, null, 248));
        int lastIndex = CollectionsKt.getLastIndex(allRecipients);
        Iterator iterator = allRecipients.iterator();
        // Finds the index of the first recipient whose kind reports isAddressee, and leaves it at
        // -1 if none does.
        int addresseeIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                addresseeIndex = -1;
                break;
            } else if (((EmailWithRecipients.Recipient) iterator.next()).kind.isAddressee()) {
                break;
            } else {
                addresseeIndex++;
            }
        }
        int firstIndex = 0;
        for (Object item : allRecipients) {
            int nextIndex = firstIndex + 1;
            if (firstIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            EmailWithRecipients.Recipient recipient = (EmailWithRecipients.Recipient) item;
            // main is 1 for the first addressee and for the sender. Example: recipients [CC a, TO
            // b] plus the sender give indices 0 to 2. If only TO counts as an addressee,
            // addresseeIndex is 1, so rows 1 and 2 get main=1 and row 0 gets 0. recipient.address
            // is stored as resource_type and contactId as resource_id.
            ops.add(ContentProviderOperation.newInsert(ProviderContract.EmailAssociations.CONTENT_URI).withValue("email_id", Long.valueOf(emailId)).withValue("association_type", AssociationMode.DIRECT.getValue()).withValue("kind", recipient.kind.getValue()).withValue("email_address", recipient.email).withValue("main", (firstIndex == addresseeIndex || firstIndex == lastIndex) ? 1 : 0).withValue("display_name", recipient.name).withValue("privacy", ownership.getValue()).withValue("resource_id", recipient.contactId).withValue("resource_type", recipient.address).build());
            firstIndex = nextIndex;
        }
        ComposedEmail composedEmail3 = this.email;
        if (composedEmail3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        // Recipients whose address field equals "Contact" are the ones tied to a contact record.
        // Their contactIds, deduplicated through a set, drive the company lookup.
        ArrayList contactRecipients = new ArrayList();
        for (Object recipientObject : composedEmail3.addresses) {
            if (Intrinsics.areEqual(((EmailWithRecipients.Recipient) recipientObject).address, "Contact")) {
                contactRecipients.add(recipientObject);
            }
        }
        ArrayList contactIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(contactRecipients, 10));
        Iterator contactIterator = contactRecipients.iterator();
        while (contactIterator.hasNext()) {
            contactIds.add(((EmailWithRecipients.Recipient) contactIterator.next()).contactId);
        }
        Set set = CollectionsKt.toSet(contactIds);
        Iterable iterable = EmptyList.INSTANCE;
        // With no contact recipients, no query runs and iterable stays empty, so no company rows
        // are added.
        if (!set.isEmpty()) {
            // The first query reads contact_id for matching entries that have a contact_id set and
            // are not organisations. A predicate built from the id set then filters the results.
            QueryBuilder contactsQuery = new QueryBuilder(ProviderContract.ContactUris.CONTENT_URI);
            contactsQuery.project("contact_id");
            contactsQuery.whereIn("id", set);
            SelectionBuilder selection = contactsQuery.selection;
            selection.where("contact_id IS NOT NULL", new Object[0]);
            selection.where("is_organisation=?", new Integer[]{0});
            FluentIterable companyIds = contactsQuery.query(this.contentResolver).toFluentIterable(new SortOrder("contact_id", 2));
            Collection collectionList = companyIds.filter(new DispatchPredicate(26, new FieldOptionFunction(2, set))).toList();
            Intrinsics.checkNotNull(collectionList);
            // The second query runs only if ids remain, and keeps those whose row has deleted_flag
            // 0. The id values it returns become company association targets.
            if (!collectionList.isEmpty()) {
                QueryBuilder companiesQuery = new QueryBuilder(ProviderContract.ContactUris.DELETED_FLAG_URI);
                companiesQuery.project("_id", "id");
                companiesQuery.whereIn("id", collectionList);
                companiesQuery.selection.where("deleted_flag=?", new Integer[]{0});
                iterable = companiesQuery.query(this.contentResolver).toFluentIterable(new SortOrder("id", 2));
                Intrinsics.checkNotNullExpressionValue(iterable, "toFluentIterable(...)");
            }
        }
        Iterator companyIterator = iterable.iterator();
        while (companyIterator.hasNext()) {
            long companyId = ((Number) companyIterator.next()).longValue();
            // Company rows use COMPANY_AGGREGATION with no kind, address or main flag, and carry
            // the recipient-level privacy computed above.
            ops.add(ContentProviderOperation.newInsert(ProviderContract.EmailAssociations.CONTENT_URI).withValue("email_id", Long.valueOf(emailId)).withValue("association_type", AssociationMode.COMPANY_AGGREGATION.getValue()).withValue("privacy", ownership.getValue()).withValue("resource_id", Long.valueOf(companyId)).withValue("resource_type", "Contact").build());
        }
        ComposedEmail composedEmail4 = this.email;
        if (composedEmail4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        // Each related object gets its own privacy: private when hasVisibleSender holds for its id
        // against all recipients, sender included. This reuses the ownership variable, but
        // recipient and company rows are already built and keep the earlier value.
        for (EmailAssociate emailAssociate : composedEmail4.relatedObjects) {
            Number id = emailAssociate.id;
            Intrinsics.checkNotNullExpressionValue(id, "id");
            if (this.ownershipChecker.hasVisibleSender(id.longValue(), allRecipients)) {
                ownership = EmailOwnership.OWNED_PRIVATE;
            } else {
                ownership = EmailOwnership.OWNED_PUBLIC;
            }
            ops.add(ContentProviderOperation.newInsert(ProviderContract.EmailAssociations.CONTENT_URI).withValue("email_id", Long.valueOf(emailId)).withValue("association_type", AssociationMode.DIRECT.getValue()).withValue("privacy", ownership.getValue()).withValue("resource_id", emailAssociate.id).withValue("resource_type", "Deal").build());
        }
    }

    /**
     * Appends exactly one insert, for the email's content row. execute takes the index of this op
     * as the back-reference target for attachments, so it must be the last op added before them.
     */
    public final void addEmailContentOperation(long emailId, ArrayList<ContentProviderOperation> ops) {
        ContentProviderOperation.Builder builderWithValue = ContentProviderOperation.newInsert(ProviderContract.EmailContents.CONTENT_URI).withValue("email_id", Long.valueOf(emailId));
        ComposedEmail composedEmail = this.email;
        if (composedEmail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        ContentProviderOperation.Builder builderWithValue2 = builderWithValue.withValue("subject", composedEmail.subject);
        ComposedEmail composedEmail2 = this.email;
        if (composedEmail2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        ContentProviderOperation.Builder builderWithValue3 = builderWithValue2.withValue("content_plain", composedEmail2.contentPlain);
        ComposedEmail composedEmail3 = this.email;
        if (composedEmail3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        ContentProviderOperation.Builder builderWithValue4 = builderWithValue3.withValue("content_html", composedEmail3.contentHtml);
        ComposedEmail composedEmail4 = this.email;
        if (composedEmail4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        ContentProviderOperation.Builder builderWithValue5 = builderWithValue4.withValue("date", composedEmail4.date.getMillis());
        ComposedEmail composedEmail5 = this.email;
        if (composedEmail5 != null) {
            // has_attachments is true whenever the attachments list is non-empty, whether or not
            // each attachment has local file info.
            ContentProviderOperation contentProviderOperationBuild = builderWithValue5.withValue("has_attachments", Boolean.valueOf(!composedEmail5.attachments.isEmpty())).build();
            Intrinsics.checkNotNullExpressionValue(contentProviderOperationBuild, "build(...)");
            ops.add(contentProviderOperationBuild);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
    }

    /**
     * For each attachment with file info, copies the file into app storage and adds a LocalFiles
     * insert followed by an attachment insert. Attachments without file info get only the
     * attachment insert. contentLocalId is the batch index of the content row.
     */
    public final void addAttachmentOperations(ArrayList<ContentProviderOperation> ops, long emailId, int contentLocalId) {
        ComposedEmail composedEmail = this.email;
        if (composedEmail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        for (ComposeAttachment composeAttachment : composedEmail.attachments) {
            if (composeAttachment.getFileInfo() != null) {
                FileInfo fileInfo = composeAttachment.getFileInfo();
                Intrinsics.checkNotNullExpressionValue(fileInfo, "getFileInfo(...)");
                FilesDirectory fileCategory = FilesDirectory.EMAIL_ATTACHMENTS;
                Filename filename = fileInfo.getFilename();
                Intrinsics.checkNotNull(filename);
                String name = filename.getName();
                // The file is created under EMAIL_ATTACHMENTS with the attachment's own file name.
                // It is written now, before the batch is applied, so it exists on disk even if the
                // batch later fails.
                File file = this.fileStorage.createFile(fileCategory, name);
                BufferedSource inputSource = Preconditions.resolveFileSource(this.contentResolver, fileInfo);
                Intrinsics.checkNotNull(inputSource);
                long fileSize = fileInfo.getFileSize();
                this.fileCopier.write(inputSource, file, false, fileSize);
                Uri uriFromFile = Uri.fromFile(file);
                Intrinsics.checkNotNullExpressionValue(uriFromFile, "fromFile(...)");
                // Recording the URI lets execute delete the copy's directory if the batch fails.
                this.copiedFileUris.add(uriFromFile);
                ContentProviderOperation.Builder builderWithValue = ContentProviderOperation.newInsert(ProviderContract.LocalFiles.CONTENT_URI).withValue("file_name", composeAttachment.getName()).withValue("file_size", composeAttachment.getSize()).withValue("content_type", composeAttachment.getContentType()).withValue("local_uri", uriFromFile.toString());
                Supplier<SessionPreferences> provider = SessionPreferences.sessionSupplier;
                SessionPreferences.Provider.get();
                ContentProviderOperation contentProviderOperationBuild = builderWithValue.withValue("user_id", SessionPreferences.getCurrentUserId()).withValue("cached", 1).withValue("notified", 0).build();
                Intrinsics.checkNotNullExpressionValue(contentProviderOperationBuild, "build(...)");
                ops.add(contentProviderOperationBuild);
                // getLastIndex(ops) here is the index of the LocalFiles insert just added, so the
                // attachment row takes that row's id. Example: with the content row at index 3,
                // the first file attachment puts its LocalFiles op at 4 and its attachment op at
                // 5, which back-references 4.
                ops.add(buildAttachmentOperation(composeAttachment, emailId, contentLocalId, Integer.valueOf(CollectionsKt.getLastIndex(ops))));
            } else {
                // Without file info no LocalFiles row is made, so buildAttachmentOperation gets no
                // back-reference and relies on the attachment's own upload id, if any.
                ops.add(buildAttachmentOperation(composeAttachment, emailId, contentLocalId, null));
            }
        }
    }

    /**
     * Appends a single send-status insert that marks the email outgoing, in the SENT tab, seen,
     * and belonging to the current user.
     */
    public final void addSendStatusOperation(long emailId, ArrayList<ContentProviderOperation> ops) {
        ContentProviderOperation.Builder builderWithValue = ContentProviderOperation.newInsert(ProviderContract.EmailSendStatuses.CONTENT_URI).withValue("email_id", Long.valueOf(emailId)).withValue("type", EmailDirection.OUTGOING.getValue()).withValue("tab", EmailTab.SENT.getValue()).withValue("seen", 1);
        ComposedEmail composedEmail = this.email;
        if (composedEmail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        // Emails with merge tags start as FILLING_MERGETAGS; all others go straight to
        // ENQUEUED_FOR_SENDOUT.
        ContentProviderOperation contentProviderOperationBuild = builderWithValue.withValue("delivery_status", (composedEmail.hasMergetags ? EmailStatus.FILLING_MERGETAGS : EmailStatus.ENQUEUED_FOR_SENDOUT).status).withValue("belongs_to_current_user", 1).build();
        Intrinsics.checkNotNullExpressionValue(contentProviderOperationBuild, "build(...)");
        ops.add(contentProviderOperationBuild);
    }

    @Override // com.selratia.base.util.ThrowingCallable
    public final Object execute() {
        // Returns null on success. Any failure, checked or not, is rethrown after the cleanup
        // below.
        try {
            ArrayList<Uri> copiedFileUris = this.copiedFileUris;
            Uri emailsUri = ProviderContract.Emails.CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(emailsUri, "CONTENT_URI");
            // The email row is inserted outside the batch because every later op needs its id. The
            // same dont_sync query parameter is added to the rollback delete.
            Uri insertUri = emailsUri.buildUpon().appendQueryParameter("dont_sync", "true").build();
            Intrinsics.checkNotNullExpressionValue(insertUri, "addDontSyncMarker(...)");
            ContentInsertBuilder insertBuilder = ContentBuilderFactory.create(insertUri);
            ComposedEmail composedEmail = this.email;
            if (composedEmail == null) {
                Intrinsics.throwUninitializedPropertyAccessException("email");
                throw null;
            }
            ContentValues contentValues = insertBuilder.values;
            // Only the reply link, the created-from-fux flag and the template id go on the email
            // row itself; content, recipients and status live in separate rows.
            ContentValuesHelper.put(contentValues, composedEmail.inReplyToSyncedEmailId, "in_reply_to_email_id");
            ComposedEmail composedEmail2 = this.email;
            if (composedEmail2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("email");
                throw null;
            }
            ContentValuesHelper.put(contentValues, composedEmail2.fromFux, "is_created_from_fux");
            ComposedEmail composedEmail3 = this.email;
            if (composedEmail3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("email");
                throw null;
            }
            ContentValuesHelper.put(contentValues, composedEmail3.templateId, "template_id");
            ContentResolver contentResolver = this.contentResolver;
            Uri uriMyApply = insertBuilder.insert(contentResolver);
            SelectionBuilder selection = new SelectionBuilder();
            ProjectionBuilder projection = new ProjectionBuilder();
            Collections.addAll(projection.columns, new String[]{"id"});
            SafeCursor safeCursor;
            try {
                // makes the checked RemoteException catchable, as the call may throw it undeclared
                if (false) {
                    throw (RemoteException) null;
                }
                // Reads the id column of the new row through the URI the insert returned. That
                // value is what every batch row stores as email_id and what the rollback deletes
                // by.
                Cursor cursor = new QueryExecutor(1, contentResolver).query(uriMyApply, projection.toArray(), selection.selection(), selection.selectionArgs(), null);
                safeCursor = new SafeCursor(cursor);
            } catch (RemoteException queryException) {
                throw new RuntimeException("Unexpected exception: ", queryException);
            }
            // The query result is taken as a single element and read as the email id.
            Object objOnlyElement = safeCursor.toOnlyElement(new SortOrder("id", 2));
            Intrinsics.checkNotNullExpressionValue(objOnlyElement, "toOnlyElement(...)");
            long emailId = ((Number) objOnlyElement).longValue();
            try {
                ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                addAssociationOperations(emailId, ops);
                addEmailContentOperation(emailId, ops);
                // At this point getLastIndex(ops) is the content op's index, because
                // addEmailContentOperation added it last. Example: two recipients plus the sender,
                // no company rows and one related object give four association ops at 0 to 3, so
                // the content op is at 4 and contentLocalId is 4.
                addAttachmentOperations(ops, emailId, CollectionsKt.getLastIndex(ops));
                addSendStatusOperation(emailId, ops);
                // The whole batch is applied in one call against the app's provider authority.
                contentResolver.applyBatch("com.selratia.base.provider.PjProvider", ops);
            } catch (Exception batchException) {
                // On any batch failure, the directory holding each copied attachment file is
                // deleted recursively, together with all its contents.
                for (Uri copiedUri : copiedFileUris) {
                    File parentFile = new File(copiedUri.getPath()).getParentFile();
                    if (parentFile != null) {
                        FilesKt.deleteRecursively(parentFile);
                    }
                }
                Uri emailsUri2 = ProviderContract.Emails.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(emailsUri2, "CONTENT_URI");
                Uri deleteUri = emailsUri2.buildUpon().appendQueryParameter("dont_sync", "true").build();
                Intrinsics.checkNotNullExpressionValue(deleteUri, "addDontSyncMarker(...)");
                SelectionBuilder deleteSelection = new SelectionBuilder();
                // Deletes the email row inserted before the batch, matched by the id read back
                // earlier.
                deleteSelection.where("id=?", new Long[]{emailId});
                try {
                    // makes the checked RemoteException catchable, as the call may throw it undeclared
                    if (false) {
                        throw (RemoteException) null;
                    }
                    contentResolver.delete(deleteUri, deleteSelection.selection(), deleteSelection.selectionArgs());
                } catch (RemoteException deleteException) {
                    throw new RuntimeException("Unexpected exception: ", deleteException);
                }
                // The original batch error is rethrown after the cleanup, so the success steps
                // below are skipped.
                throw batchException;
            } finally {
                // Cleared on success and failure alike, so a later execute on the same instance
                // starts without stale URIs.
                copiedFileUris.clear();
            }
            // Reached only when the batch succeeded. It reports the sent-email event and calls
            // keep on the upload scheduler.
            this.interactions.buildUiReport(new EmailSentEmailEvent());
            this.completionCallback.keep();
            return null;
        } catch (Throwable thrown) {
            // Passes every throwable through unwrapped, so callers see the original exception
            // type.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds the insert for one attachment row and back-references the content row at
     * contentLocalId for email_content_local_id. The upload link is chosen in order: the
     * attachment's own upload id if set, else the uploadLocalId back-reference, else none.
     */
    public static ContentProviderOperation buildAttachmentOperation(ComposeAttachment attachment, long emailId, int contentLocalId, Integer uploadLocalId) {
        ContentProviderOperation.Builder builderWithValue = ContentProviderOperation.newInsert(ProviderContract.EmailAttachments.CONTENT_URI).withValueBackReference("email_content_local_id", contentLocalId).withValue("email_id", Long.valueOf(emailId)).withValue("name", attachment.getName()).withValue("size", attachment.getSize()).withValue("source_attachment_id", attachment.getSourceAttachmentId());
        Intrinsics.checkNotNullExpressionValue(builderWithValue, "withValue(...)");
        if (attachment.getUploadId() != null) {
            Number uploadId = attachment.getUploadId();
            Intrinsics.checkNotNullExpressionValue(uploadId, "getUploadId(...)");
            // A negative upload id is stored negated as upload_local_id. For example, -12 becomes
            // upload_local_id 12, while 12 is stored as upload_id.
            if (uploadId.longValue() < 0) {
                builderWithValue.withValue("upload_local_id", -attachment.getUploadId());
            } else {
                builderWithValue.withValue("upload_id", attachment.getUploadId());
            }
        } else if (uploadLocalId != null) {
            // Given only for freshly copied files: the id of the LocalFiles row inserted at that
            // batch index becomes upload_local_id.
            builderWithValue.withValueBackReference("upload_local_id", uploadLocalId.intValue());
        }
        ContentProviderOperation contentProviderOperationBuild = builderWithValue.build();
        Intrinsics.checkNotNullExpressionValue(contentProviderOperationBuild, "build(...)");
        return contentProviderOperationBuild;
    }
}
