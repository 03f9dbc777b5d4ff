/*
 * Shares selected documents of an attachable item through the system chooser, or schedules their
 * download first. The intent from ShareIntentFactory carries the item URI and the attachment ids.
 * onHandleNonNullIntent maps the matching document rows to DocumentInfo. If any document is not
 * cached, it inserts a share request, a scheduled download per id and a share-attachment row
 * linked to the request, all in one batch, and then starts the downloader. Otherwise it builds an
 * ACTION_SEND or ACTION_SEND_MULTIPLE intent with a combined MIME type and per-type extras such as
 * recipient email and subject, and opens it in a chooser. Each ExtrasBuilder queries the provider
 * for the item's details.
 */
package com.selratia.base.files;

import cursors.SortOrder;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.PublicContentProvider;
import com.selratia.base.R;
import com.selratia.base.ServiceComponentImpl;
import com.selratia.base.api.model.ContactData;
import com.selratia.base.files.downloader.DownloadQueue;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.NonNullIntentService;
import com.google.common.base.Splitter;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import app.analytics.GatheringReporter;
import app.analytics.events.ErrorReport;

import static java.util.Objects.requireNonNull;

public final class DocumentShareService extends NonNullIntentService {

    public static final int DEFAULT_FLAGS = 0;

    public static final class ShareIntentFactory {

        public static Intent createIntent(Context context, Uri attachable, long... attachmentIds) {
            return new Intent()
                .setClass(context, DocumentShareService.class)
                .setData(attachable)
                .putExtra("EXTRA_ATTACHMENT_IDS", attachmentIds);
        }
    }

    /**
     * The returned Bundle is merged into the send intent; createExtras picks the implementation by
     * attachable type.
     */
    public interface ExtrasBuilder {

        public Bundle buildExtras(DocumentShareService service, Attachable attachable);
    }

    public static final class ContactExtras implements ExtrasBuilder {

        @Override
        public Bundle buildExtras(DocumentShareService service, Attachable attachable) {
            final Bundle bundle = new Bundle();
            final String contactEmail = CursorHelpers.queryDisplayName(service,
                ProviderContract.ContactUris.uriFor(attachable.id),
                "email"
            );
            // A null or blank email leaves EXTRA_EMAIL unset, so the chooser opens with no
            // recipient.
            if (contactEmail != null && !kotlin.text.StringsKt.isBlank(contactEmail)) {
                bundle.putStringArray(Intent.EXTRA_EMAIL, new String[] { contactEmail });
            }
            return bundle;
        }
    }

    public static final class DealExtras implements ExtrasBuilder {

        @Override
        public Bundle buildExtras(DocumentShareService service, Attachable attachable) {
            final Bundle bundle = new Bundle();
            // The same parameterised deal URI serves both the name lookup for the subject and the
            // account query below.
            final Uri dealUri = ProviderContract.BookingInsertUri
                    .uriFor(attachable.id)
                    .buildUpon()
                    .appendQueryParameter("local_contact", String.valueOf(1))
                    .build();
            bundle.putString(
                    Intent.EXTRA_SUBJECT,
                    service.getString(R.string.document_email_subject_deal, CursorHelpers.queryDisplayName(service, dealUri, "name"))
            );

            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            Collections.addAll(projection.columns, "local_account_id");
            final ContentResolver contentResolver = service.getContentResolver();
            final cursors.SafeCursor dealCursor;
            try {
                final Cursor cursor = new ResolverQuery(1, contentResolver)
                        .query(dealUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                dealCursor = new cursors.SafeCursor(cursor);
            } catch (RemoteException e) {
                // A RemoteException is rethrown unchecked, which ends handling of this intent
                // without starting the chooser.
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // Reads local_account_id as a Long from the deal's single row; a null result means no
            // contact is looked up and no email is added.
            final Long dealPrimaryContactId = (Long) dealCursor.toOnlyElement(new SortOrder("local_account_id", 2));
            if (dealPrimaryContactId != null) {
                final Uri contactUri = ProviderContract.ContactUris.uriFor(dealPrimaryContactId);
                final String contactEmail = CursorHelpers.queryDisplayName(service, contactUri, "email");
                if (contactEmail != null && !kotlin.text.StringsKt.isBlank(contactEmail)) {
                    bundle.putStringArray(Intent.EXTRA_EMAIL, new String[] { contactEmail });
                }
            }
            return bundle;
        }
    }

    public static final class LeadExtras implements ExtrasBuilder {

        @Override
        public Bundle buildExtras(DocumentShareService service, Attachable attachable) {
            final Uri leadUri = ProviderContract.LeadUris2.uriFor(attachable.id);
            final Bundle bundle = new Bundle();
            final String leadName = CursorHelpers.queryDisplayName(service, leadUri, "header");
            if (leadName != null) {
                bundle.putString(Intent.EXTRA_SUBJECT,
                        service.getString(R.string.document_email_subject_lead, leadName));
            }

            // Queries the lead's contact data rows, keeping only those with deleted_flag 0, and
            // projects just the email column.
            final Uri leadDataUri = ProviderContract.uriFor(leadUri, ContactData.class);
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();
            Collections.addAll(projection.columns, "email");
            selection.where("deleted_flag=?", new Integer[] { 0 });
            final ContentResolver contentResolver = service.getContentResolver();
            final cursors.SafeCursor contactDataCursor;
            try {
                final Cursor cursor = new ResolverQuery(1, contentResolver)
                        .query(leadDataUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
                contactDataCursor = new cursors.SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            // Takes the email of the first row, or null when no row remains after the filter.
            final String leadContactEmail = contactDataCursor.firstOrDefault(new SortOrder("email", 0), null);
            if (leadContactEmail != null && !kotlin.text.StringsKt.isBlank(leadContactEmail)) {
                bundle.putStringArray(Intent.EXTRA_EMAIL, new String[] { leadContactEmail });
            }
            return bundle;
        }
    }

    /**
     * The column annotations let the ORM build the document query's projection and fill each
     * instance from a cursor row.
     */
    public static final class DocumentInfo {

        @org.chalup.microorm.annotations.Column("cached") private final boolean cached;
        @org.chalup.microorm.annotations.Column("file_name") private final String fileName;
        @org.chalup.microorm.annotations.Column("content_type") private final String contentType;
        @org.chalup.microorm.annotations.Column("upload_local_id") private final long uploadLocalId;

        public DocumentInfo(boolean cached, String fileName,
                String contentType, long uploadLocalId) {
            this.cached = cached;
            this.fileName = fileName;
            this.contentType = contentType;
            this.uploadLocalId = uploadLocalId;
        }

        public boolean isCached() {
            return cached;
        }

        public String getContentType() {
            return contentType;
        }

        public String getFileName() {
            return fileName;
        }

        public long getUploadLocalId() {
            return uploadLocalId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DocumentInfo)) return false;

            DocumentInfo that = (DocumentInfo) o;

            if (cached != that.cached) return false;
            if (!Objects.equals(fileName, that.fileName)) return false;
            if (!Objects.equals(contentType, that.contentType)) return false;
            return uploadLocalId == that.uploadLocalId;
        }

        @Override
        public int hashCode() {
            int result = Boolean.hashCode(cached) * 31;
            result = (result + fileName.hashCode()) * 31;
            result = (result + contentType.hashCode()) * 31;
            return Long.hashCode(uploadLocalId) + result;
        }

        @Override
        public String toString() {
            return "DocumentInfo(" +
                    "cached=" + cached +
                    ", fileName=" + fileName +
                    ", contentType=" + contentType +
                    ", uploadLocalId=" + uploadLocalId +
                    ')';
        }
    }

    public DownloadQueue downloaderLauncher;
    public GatheringReporter interactions;

    public DocumentShareService() {
        super(DocumentShareService.class.getName());
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final ServiceComponentImpl serviceComponent = BaseApplication.serviceComponent(this);
        final ApplicationComponentImpl appComponent = serviceComponent.appComponent;
        downloaderLauncher = ApplicationComponentImpl.createDownloaderLauncher(appComponent);
        interactions = appComponent.interactionsProvider.get();
    }

    @Override
    public final void onHandleNonNullIntent(Intent intent) {
        // A missing data URI or a missing ids extra throws NullPointerException here, before any
        // query.
        final Uri attachableUri = requireNonNull(intent.getData());
        final Attachable attachable = new Attachable(
            attachableUri,
            getContentResolver().getType(attachableUri)
        );
        // Converting to a set removes duplicates, e.g. ids [5, 5, 7] become {5, 7}, so each id is
        // queried and scheduled once.
        final Set<Long> attachmentIds = ArraysKt.toSet(requireNonNull(intent.getLongArrayExtra("EXTRA_ATTACHMENT_IDS")));

        final Uri documentsUri = ProviderContract.DocumentUris.CONTENT_URI;
        final QueryBuilder documentsQuery = new QueryBuilder(documentsUri);
        final org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
        documentsQuery.projection(orm.getProjection(DocumentInfo.class));
        documentsQuery.whereIn("_id", attachmentIds);
        final CursorWrapper documentsCursor = documentsQuery.query(getContentResolver());
        final FluentIterable<DocumentInfo> mappedDocuments;
        try {
            final ArrayList<DocumentInfo> rows = new ArrayList<>();
            // moveToPosition returns false past the last row, which ends the loop; rows keep the
            // cursor's order.
            for (int i = 0; documentsCursor.moveToPosition(i); i++) {
                rows.add(orm.fromCursor(documentsCursor, DocumentInfo.class));
            }
            mappedDocuments = FluentIterable.from(rows);
        } finally {
            documentsCursor.close();
        }
        final ImmutableList<DocumentInfo> documents = mappedDocuments.toList();

        boolean hasUncachedDocument = false;
        for (DocumentInfo documentInfo : documents) {
            if (!documentInfo.isCached()) {
                hasUncachedDocument = true;
                break;
            }
        }

        if(!documents.isEmpty() && hasUncachedDocument) {
            final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            // The list is empty at this point, so the share request sits at index 0 and every link
            // row back-references its new id.
            final int shareRequestIdx = operations.size();
            operations.add(ContentProviderOperation.newInsert(ProviderContract.ShareRequestUris.CONTENT_URI)
                .withValue("local_attachable_id", attachable.id)
                .withValue("attachable_type", attachable.type.toName())
                .build()
            );
            // Every requested id is scheduled, cached or not; ids {5, 7} give five operations:
            // request, download 5, link 5, download 7, link 7.
            for (long attachmentId : attachmentIds) {
                operations.add(ContentProviderOperation.newInsert(ProviderContract.AttachmentDownloadUris.CONTENT_URI)
                    .withValue("attachment_local_id", attachmentId)
                    .withValue("status", ProviderContract.AttachmentDownloadStatus.SCHEDULED.value)
                    .build()
                );
                operations.add(ContentProviderOperation.newInsert(ProviderContract.ShareAttachmentUris.CONTENT_URI)
                    .withValue("local_attachment_id", attachmentId)
                    .withValueBackReference("share_request_id", shareRequestIdx)
                    .build()
                );
            }
            try {
                getContentResolver().applyBatch("com.selratia.base.provider.PjProvider", operations);
            } catch (RemoteException | OperationApplicationException e) {
                // Checked batch failures propagate unchecked, and the downloader is not started.
                throw sneakyThrow(e);
            }
            // Runs only after the batch succeeded, so the downloader finds the scheduled rows.
            downloaderLauncher.start();
        } else {
            try {
                final Intent shareIntent = createShareIntent(documents);
                // createExtras throws IllegalArgumentException for a document repository, and the
                // catch below does not handle that exception.
                final Intent sendIntent = shareIntent.putExtras(createExtras(attachable));
                final Intent chooserIntent = Intent
                        .createChooser(sendIntent, getString(R.string.chooser_title_share_documents))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooserIntent);
            } catch (NoSuchElementException e) {
                Log.e(DocumentShareService.class.getSimpleName(), "", e);
                interactions.buildIssueReport(new ErrorReport(ErrorReport.EventType.DOCUMENTS_SHARING_FAILED, null, e));
            }
        }
    }

    public static Intent createShareIntent(ImmutableList<DocumentInfo> documents) {
        final ArrayList<Uri> uris = new ArrayList<>();
        final ArrayList<String> types = new ArrayList<>();
        for (DocumentInfo document : documents) {
            // The URI and type lists are filled in step, one entry per document, in the order of
            // the list.
            uris.add(PublicContentProvider.Uris.buildUploadUri(document.getUploadLocalId(), document.getFileName()));
            types.add(document.getContentType());
        }
        final Intent intent = new Intent().setAction(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        try {
            intent.setType(composeIntentType(types));
        } catch (Exception e) {
            Log.e("s", "", e);
            intent.setType("*/*");
        }
        // Lets the app chosen in the chooser read the shared URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (uris.size() == 1) {
            // A single document goes in EXTRA_STREAM as one Parcelable, while several go as a
            // list, matching ACTION_SEND versus ACTION_SEND_MULTIPLE.
            intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) CollectionsKt.single(uris));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        return intent;
    }

    private static String composeIntentType(Iterable<String> mimeTypes) {
        final HashSet<String> mimeTypeLegs = new HashSet<>();
        final HashSet<String> mimeTypeSubLegs = new HashSet<>();
        final Splitter parameterSplitter = Splitter.on(";");
        final Splitter slashSplitter = Splitter.on("/");
        for (String mimeType : mimeTypes) {
            final Iterator<String> mimeTypeLegsIterator = parameterSplitter.split(mimeType).iterator();
            final Iterator<String> splittedTypes = slashSplitter.split(mimeTypeLegsIterator.next()).iterator();
            mimeTypeLegs.add(splittedTypes.next());
            mimeTypeSubLegs.add(splittedTypes.next());
        }
        final String superType = mimeTypeLegs.size() == 1 ? Iterators.getOnlyElement(mimeTypeLegs.iterator()) : "*";
        final String subType = mimeTypeSubLegs.size() == 1 ? Iterators.getOnlyElement(mimeTypeSubLegs.iterator()) : "*";
        return com.google.common.base.Joiner.on("/").join(superType, subType);
    }

    /**
     * Only lead, contact and deal have a builder; any other type, including DOCUMENT_REPOSITORY,
     * throws IllegalArgumentException.
     */
    public final Bundle createExtras(Attachable attachable) {
        final ExtrasBuilder extrasBuilder;
        switch (attachable.type) {
            case LEAD:
                extrasBuilder = new LeadExtras();
                break;
            case CONTACT:
                extrasBuilder = new ContactExtras();
                break;
            case DEAL:
                extrasBuilder = new DealExtras();
                break;
            default:
                throw new IllegalArgumentException(attachable.type.toString());
        }
        return extrasBuilder.buildExtras(this, attachable);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception object is thrown as is. The
        // method never returns; its RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)" so the compiler sees the throw.
        throw (T) thrown;
    }

}
