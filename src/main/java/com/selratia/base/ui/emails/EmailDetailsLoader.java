/*
 * Loads one email and everything shown with it on a background loader thread, then assembles the
 * pieces into a single EmailWithRecipients. The pieces are the email row, its content and
 * metadata, its associations and attachments, a value polarity, the newest feedback and the
 * signed-in user's address. The email row is read first because its serverId keys every later
 * query. A missing email, content or metadata row ends the load with null. Associations that carry
 * a kind become recipients, grouped by resource type so loadItemsByType can fetch each type's
 * names in one query. Associations of type Deal become thread references, and the two lazy
 * comparators sort recipients and references.
 */
package com.selratia.base.ui.emails;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.Email;
import com.selratia.base.api.model.EmailAssociation;
import com.selratia.base.api.model.EmailAttachment;
import com.selratia.base.api.model.EmailContent;
import com.selratia.base.api.model.EmailFeedback;
import com.selratia.base.api.model.EmailMetadata;
import com.selratia.base.api.model.Polarity;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.details.fragments.DelegatingCallback;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriObserverLoader;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;

import cursors.ColumnReader;
import cursors.SafeCursor;
import mapping.CursorMapper;
import app.email.RecipientType;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.MicroOrm;
import org.chalup.microorm.annotations.Column;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import com.selratia.base.util.AccountHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EmailDetailsLoader extends UriObserverLoader {

    /**
     * A static list shared by every instance and handed to the base loader at construction.
     */
    public static final List<Uri> RELATED_URIS = CollectionsKt.listOf(new Uri[]{
            ProviderContract.EmailUris.CONTENT_URI, ProviderContract.EmailContentUris.CONTENT_URI,
            ProviderContract.EmailMetadataUris.CONTENT_URI, ProviderContract.ContactUris.CONTENT_URI,
            ProviderContract.LeadUris2.CONTENT_URI, ProviderContract.BookingInsertUri.CONTENT_URI,
            ProviderContract.EmailLinkUris.CONTENT_URI, ProviderContract.EmailValueUris.CONTENT_URI,
            ProviderContract.EmailFeedbackUris.CONTENT_URI, ProviderContract.EmailRecipientUris.CONTENT_URI,
            ProviderContract.UploadUris.CONTENT_URI, ProviderContract.EmailAttachmentUris.CONTENT_URI,
            ProviderContract.CachedAttachmentUris.CONTENT_URI});
    /**
     * Queried directly with the Email projection; the row it yields supplies the serverId used by
     * every other query.
     */
    public final Uri emailUri;
    /**
     * Kotlin's default lazy is synchronized, so SortKeyComparatorProvider runs at most once per
     * loader and the comparator is reused for every load.
     */
    public final Lazy dealSortComparator;
    /**
     * Built once per loader by CollatorComparatorProvider and used to order the merged recipient
     * list.
     */
    public final Lazy contactSortComparator;

    public static final class Upload {
        @Column("_id")
        private final long _id;
        @Column("uuid")
        private final String uuid;
        @Column("cached")
        private final boolean cached;
        @Column("file_name")
        private final String fileName;
        @Column("content_type")
        private final String contentType;

        /**
         * The localId argument is stored in _id, the local row id column, which is also how
         * toString labels it.
         */
        public Upload(long localId, String uuid, boolean cached, String fileName, String contentType) {
            this._id = localId;
            this.uuid = uuid;
            this.cached = cached;
            this.fileName = fileName;
            this.contentType = contentType;
        }

        public final boolean isCached() {
            return cached;
        }

        public final String getContentType() {
            return contentType;
        }

        public final String getFileName() {
            return fileName;
        }

        public final long get_id() {
            return _id;
        }

        public final String getUuid() {
            return uuid;
        }

        /**
         * Value equality over all five fields; the string fields are compared through
         * Intrinsics.areEqual, which accepts nulls on either side.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Upload)) {
                return false;
            }
            Upload other = (Upload) o;
            if (_id != other._id) {
                return false;
            }
            if (!Intrinsics.areEqual(uuid, other.uuid)) {
                return false;
            }
            if (cached != other.cached) {
                return false;
            }
            if (!Intrinsics.areEqual(fileName, other.fileName)) {
                return false;
            }
            if (!Intrinsics.areEqual(contentType, other.contentType)) {
                return false;
            }
            return true;
        }

        /**
         * Mixes the same five fields that equals compares with multiplier 31, so equal uploads
         * hash alike.
         */
        @Override
        public final int hashCode() {
            int result = Long.hashCode(_id);
            result = result * 31 + (uuid == null ? 0 : uuid.hashCode());
            result = result * 31 + Boolean.hashCode(cached);
            result = result * 31 + fileName.hashCode();
            return result * 31 + contentType.hashCode();
        }

        @Override
        public final String toString() {
            return "Upload(localId=" + _id + ", uuid=" + uuid + ", cached=" + cached + ", fileName=" + fileName
                    + ", contentType=" + contentType + ')';
        }
    }

    public EmailDetailsLoader(Context context, Uri emailUri) {
        super(context, RELATED_URIS);
        this.emailUri = emailUri;
        dealSortComparator = LazyKt.lazy(SortKeyComparatorProvider.INSTANCE);
        contactSortComparator = LazyKt.lazy(CollatorComparatorProvider.INSTANCE);
    }

    /**
     * Returns Object because it overrides the base loader's hook; the result is either null or an
     * EmailWithRecipients, and every query runs synchronously on the calling thread.
     */
    @Override
    public final Object loadInBackground() {
        QueryBuilder emailQuery = new QueryBuilder(emailUri);
        MicroOrm microOrm = ModelRegistry.adapters;
        emailQuery.projection(microOrm.getProjection(Email.class));
        Context context = getContext();
        SafeCursor emailCursor = emailQuery.perform(context);
        Email email = CursorMapper.mapWithCursor(microOrm, Email.class, emailCursor, null);

        // Without an email row there is no serverId to query by, so nothing else is loaded.
        if (email == null) {
            return null;
        }

        SelectionBuilder contentSelection = new SelectionBuilder();
        ProjectionBuilder contentProjection = new ProjectionBuilder();
        Collections.addAll(contentProjection.columns, microOrm.getProjection(EmailContent.class));
        // Content is looked up by the server id rather than through emailUri; the id is passed as
        // a selection argument, not spliced into the SQL.
        contentSelection.where("email_id=?", new Long[]{email.serverId});
        ContentResolver contentResolver = context.getContentResolver();
        SafeCursor contentCursor;
        try {
            Cursor cursor = new QueryExecutor(1, contentResolver).query(ProviderContract.EmailContentUris.CONTENT_URI,
                    contentProjection.build(), contentSelection.getSelection(), contentSelection.getSelectionArgs(), null);
            contentCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        EmailContent emailContent = CursorMapper.mapWithCursor(microOrm, EmailContent.class,
                contentCursor, null);

        // An email without a content row yields null, just like a missing email.
        if (emailContent == null) {
            return null;
        }

        SelectionBuilder metadataSelection = new SelectionBuilder();
        ProjectionBuilder metadataProjection = new ProjectionBuilder();
        Collections.addAll(metadataProjection.columns, microOrm.getProjection(EmailMetadata.class));
        metadataSelection.where("email_id=?", new Long[]{email.serverId});
        SafeCursor metadataCursor;
        try {
            Cursor cursor = new QueryExecutor(1, context.getContentResolver()).query(
                    ProviderContract.EmailMetadataUris.CONTENT_URI, metadataProjection.build(),
                    metadataSelection.getSelection(), metadataSelection.getSelectionArgs(), null);
            metadataCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        EmailMetadata emailMetadata = CursorMapper.mapWithCursor(microOrm, EmailMetadata.class,
                metadataCursor, null);

        // Metadata is required as well; every query below runs only when the email, content and
        // metadata rows all exist.
        if (emailMetadata == null) {
            return null;
        }

        SelectionBuilder associationSelection = new SelectionBuilder();
        ProjectionBuilder associationProjection = new ProjectionBuilder();
        Collections.addAll(associationProjection.columns, microOrm.getProjection(EmailAssociation.class));
        associationSelection.where("email_id=?", new Long[]{email.serverId});
        // Admits rows that either have a kind, which feed the recipient pass below, or have
        // resource type Deal, which feed the thread-reference pass, so both passes read this one
        // result.
        associationSelection.where("kind IS NOT NULL OR resource_type=?", new String[]{"Deal"});
        CursorWrapper associationCursor;
        try {
            Cursor cursor = new QueryExecutor(1, context.getContentResolver()).query(
                    ProviderContract.EmailAssociationUris.CONTENT_URI, associationProjection.build(),
                    associationSelection.getSelection(), associationSelection.getSelectionArgs(), null);
            associationCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        Iterable associations;
        try {
            ArrayList rows = new ArrayList<>();
            // moveToPosition returns false once the position passes the last row, so each row is
            // read once and an empty cursor adds nothing.
            for (int i = 0; associationCursor.moveToPosition(i); i++) {
                rows.add(microOrm.fromCursor(associationCursor, EmailAssociation.class));
            }
            associations = FluentIterable.from(rows);
        } finally {
            // Rows were already copied into a list, so the iterable stays usable after the cursor
            // is closed here.
            associationCursor.close();
        }

        SelectionBuilder attachmentSelection = new SelectionBuilder();
        ProjectionBuilder attachmentProjection = new ProjectionBuilder();
        // Reads the same static ModelRegistry.adapters as microOrm; the separate local changes
        // nothing.
        MicroOrm attachmentOrm = ModelRegistry.adapters;
        Collections.addAll(attachmentProjection.columns, attachmentOrm.getProjection(EmailAttachment.class));
        attachmentSelection.where("email_id=?", new Long[]{email.serverId});
        CursorWrapper attachmentCursor;
        try {
            Cursor cursor = new QueryExecutor(1, context.getContentResolver()).query(
                    ProviderContract.EmailAttachmentUris.CONTENT_URI, attachmentProjection.build(),
                    attachmentSelection.getSelection(), attachmentSelection.getSelectionArgs(), null);
            attachmentCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        Iterable emailAttachments;
        try {
            ArrayList rows = new ArrayList<>();
            for (int i = 0; attachmentCursor.moveToPosition(i); i++) {
                rows.add(attachmentOrm.fromCursor(attachmentCursor, EmailAttachment.class));
            }
            emailAttachments = FluentIterable.from(rows);
        } finally {
            attachmentCursor.close();
        }

        SelectionBuilder valueSelection = new SelectionBuilder();
        ProjectionBuilder valueProjection = new ProjectionBuilder();
        // Only the value column is needed; there is no MicroOrm model for this table.
        Collections.addAll(valueProjection.columns, new String[]{"value"});
        valueSelection.where("email_id=?", new Long[]{email.serverId});
        SafeCursor valueCursor;
        try {
            Cursor cursor = new QueryExecutor(1, context.getContentResolver()).query(
                    ProviderContract.EmailValueUris.CONTENT_URI, valueProjection.build(),
                    valueSelection.getSelection(), valueSelection.getSelectionArgs(), null);
            valueCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        // The first row, if any, is turned into a Polarity by ValueTypeFunction; when no row
        // exists, the null default is used.
        Polarity polarity = (Polarity) valueCursor.firstOrDefault(
                new DelegatingCallback(15, ValueTypeFunction.INSTANCE), null);

        SelectionBuilder feedbackSelection = new SelectionBuilder();
        ProjectionBuilder feedbackProjection = new ProjectionBuilder();
        MicroOrm feedbackOrm = ModelRegistry.adapters;
        Collections.addAll(feedbackProjection.columns, feedbackOrm.getProjection(EmailFeedback.class));
        // Deleted feedback is excluded and rows come back by id descending, so the first row is
        // the feedback with the highest id.
        feedbackSelection.where("email_id =? AND deleted_flag=0", new Long[]{email.serverId});
        CursorWrapper feedbackCursor;
        try {
            Cursor cursor = new QueryExecutor(1, context.getContentResolver()).query(
                    ProviderContract.EmailFeedbackUris.CONTENT_URI, feedbackProjection.build(),
                    feedbackSelection.getSelection(), feedbackSelection.getSelectionArgs(), "id DESC");
            feedbackCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable feedbackItems;
        try {
            ArrayList rows = new ArrayList<>();
            for (int i = 0; feedbackCursor.moveToPosition(i); i++) {
                rows.add(feedbackOrm.fromCursor(feedbackCursor, EmailFeedback.class));
            }
            feedbackItems = FluentIterable.from(rows);
        } finally {
            feedbackCursor.close();
        }
        // orNull turns an empty result into null, so an email without live feedback still loads.
        EmailFeedback feedback = (EmailFeedback) feedbackItems.first().orNull();

        String userEmail;
        // Without an account, userEmail stays null, and every recipient is then flagged as not
        // being the current user.
        if (AccountHelper.AccountCheck.hasAccount()) {
            userEmail = CachedValues.currentUser.get().get().email;
        } else {
            userEmail = null;
        }

        // Only associations with a kind become recipients; deal rows admitted only by their
        // resource type are dropped here.
        ArrayList withKind = new ArrayList<>();
        for (Object association : associations) {
            if (((EmailAssociation) association).getKind() != null) {
                withKind.add(association);
            }
        }
        // LinkedHashMap keeps resource types in first-seen order and accepts a null key, so
        // associations without a resource type form their own group.
        LinkedHashMap perType = new LinkedHashMap<>();
        for (Object association : withKind) {
            String resourceType = ((EmailAssociation) association).getResourceType();
            Object group = perType.get(resourceType);
            if (group == null) {
                group = new ArrayList<>();
                perType.put(resourceType, group);
            }
            ((List) group).add(association);
        }

        ArrayList recipients = new ArrayList<>();
        for (Object item : perType.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // names and local ids of the associated records, keyed by remote id
            Map resourceRefs = MapsKt.emptyMap();
            // A group with a null type skips the lookup, so its recipients keep empty refs and get
            // no local id or name.
            if (entry.getKey() != null) {
                Object key = entry.getKey();
                Intrinsics.checkNotNull(key);
                String resourceType = (String) key;
                Iterable group = (Iterable) entry.getValue();
                ArrayList resourceIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group, 10));
                for (EmailAssociation association : (Iterable<EmailAssociation>) group) {
                    Long resourceId = association.getResourceId();
                    // Every association in a typed group must carry a resource id; a null one
                    // makes checkNotNull throw NullPointerException.
                    Intrinsics.checkNotNull(resourceId);
                    resourceIds.add(resourceId);
                }
                // One query per resource type; a type other than Deal, Lead or Contact makes
                // loadItemsByType throw IllegalArgumentException.
                Iterable refs = loadItemsByType(resourceType, resourceIds);
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(refs, 10));
                // The map is sized from the ref count but never below 16, so small lookups still
                // get the default table size.
                if (capacity < 16) {
                    capacity = 16;
                }
                resourceRefs = new LinkedHashMap<>(capacity);
                for (Object ref : refs) {
                    // Refs are keyed by remote id, the same server id an association stores as its
                    // resource id; if two refs share an id, the later one wins.
                    resourceRefs.put(((EntityRef) ref).getRemoteId(), ref);
                }
            }
            Iterable group = (Iterable) entry.getValue();
            ArrayList subRecipients = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(group, 10));
            for (EmailAssociation emailAssociation : (Iterable<EmailAssociation>) group) {
                // An association whose record was not found still becomes a recipient, just with
                // null localId and name.
                EntityRef ref = (EntityRef) resourceRefs.get(emailAssociation.getResourceId());
                String emailAddress = emailAssociation.getEmailAddress();
                // A null address throws NullPointerException; kind cannot be null here, because
                // only associations with a kind were grouped.
                Intrinsics.checkNotNull(emailAddress);
                String kind = emailAssociation.getKind();
                Intrinsics.checkNotNull(kind);
                RecipientType recipientType = RecipientType.Companion.fromValue(kind);
                Long localId = ref != null ? ref.getLocalId() : null;
                String name = ref != null ? ref.getName() : null;
                // Case-sensitive exact match against the signed-in user's address; false when no
                // user is signed in.
                Boolean isCurrentUser = userEmail != null && userEmail.equals(emailAssociation.getEmailAddress());
                subRecipients.add(new EmailWithRecipients.Recipient(
                        emailAddress,
                        recipientType,
                        emailAssociation.getDisplayName(),
                        emailAssociation.getResourceType(),
                        emailAssociation.getResourceId(),
                        localId,
                        name,
                        isCurrentUser));
            }
            CollectionsKt.addAll(recipients, subRecipients);
        }

        // Groups are merged before sorting, so the final order comes from the comparator alone,
        // not from the grouping.
        List sortedRecipients = CollectionsKt.sortedWith(recipients, (Comparator) contactSortComparator.getValue());

        ArrayList attachmentUploadIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emailAttachments, 10));
        for (EmailAttachment attachment : (Iterable<EmailAttachment>) emailAttachments) {
            attachmentUploadIds.add(attachment.getUploadId());
        }
        // Attachments without an upload id are left out; when none remain, the uploads query is
        // skipped and the map stays empty.
        List uploadIds = CollectionsKt.filterNotNull(attachmentUploadIds);
        Map attachmentUploads = MapsKt.emptyMap();
        if (!uploadIds.isEmpty()) {
            QueryBuilder uploadQuery = new QueryBuilder(ProviderContract.UploadUris.CONTENT_URI);
            MicroOrm uploadOrm = ModelRegistry.adapters;
            String[] uploadProjection = uploadOrm.getProjection(Upload.class);
            int length = uploadProjection.length;
            // The projection is copied one slot longer to add the server id column "id", which
            // becomes the map key while CursorMapper builds each Upload.
            String[] projectionWithId = Arrays.copyOf(uploadProjection, length + 1);
            projectionWithId[length] = "id";
            uploadQuery.projection(projectionWithId);
            uploadQuery.whereIn("id", uploadIds);
            attachmentUploads = (uploadQuery.perform(context.getContentResolver()))
                    .toMap(new ColumnReader("id", 2), new CursorMapper(uploadOrm, Upload.class));
        }

        Set cachedAttachmentIds;
        // Without attachments there is nothing to match, so the cached-attachment query is skipped
        // and the set is empty.
        if (!CollectionsKt.any(emailAttachments)) {
            cachedAttachmentIds = ImmutableSet.of();
        } else {
            SelectionBuilder cachedSelection = new SelectionBuilder();
            ProjectionBuilder cachedProjection = new ProjectionBuilder();
            Collections.addAll(cachedProjection.columns, new String[]{"attachment_local_id"});
            // Matches rows whose cached_already is 0 or unset and whose status equals the
            // SCHEDULED value; their attachment_local_id values form the set checked for each
            // attachment below.
            cachedSelection.where("cached_already=? OR cached_already IS NULL", new Integer[]{0});
            cachedSelection.where("attachable_id=?",
                    new Long[]{((EmailAttachment) CollectionsKt.first(emailAttachments)).getEmailId()});
            cachedSelection.where("status=?",
                    new String[]{ProviderContract.ScheduledUploadStatus.SCHEDULED.value});
            SafeCursor cachedCursor;
            try {
                Cursor cursor = new QueryExecutor(1, context.getContentResolver()).query(
                        ProviderContract.CachedAttachmentUris.CONTENT_URI, cachedProjection.build(),
                        cachedSelection.getSelection(), cachedSelection.getSelectionArgs(), null);
                cachedCursor = new SafeCursor(cursor);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }
            cachedAttachmentIds = cachedCursor.toFluentIterable(new ColumnReader("attachment_local_id", 2)).toSet();
        }

        ArrayList attachments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(emailAttachments, 10));
        for (EmailAttachment attachment : (Iterable<EmailAttachment>) emailAttachments) {

            Upload uploadToFill;
            // An attachment with an upload id whose upload row is missing gets null upload fields
            // and a false cached flag, the same as one with no upload id.
            if (attachment.getUploadId() != null) {
                uploadToFill = (Upload) attachmentUploads.get(attachment.getUploadId());
            } else {
                uploadToFill = null;
            }

            // The final flag is true when the attachment's local id is in cachedAttachmentIds.
            attachments.add(
                    new EmailWithRecipients.MailboxInfo(
                            attachment.getLocalId(),
                            attachment.getRemoteId(),
                            attachment.getName(),
                            attachment.getSize(),
                            attachment.getUploadId(),
                            uploadToFill != null ? Long.valueOf(uploadToFill.get_id()) : null,
                            uploadToFill != null ? uploadToFill.getUuid() : null,
                            uploadToFill != null ? uploadToFill.getFileName() : null,
                            uploadToFill != null ? uploadToFill.getContentType() : null,
                            uploadToFill != null ? uploadToFill.isCached() : false,
                            cachedAttachmentIds.contains(attachment.getLocalId())));
        }

        // Deals are taken from all associations, including any that also carry a kind and so
        // appear among the recipients.
        ArrayList deals = new ArrayList<>();
        for (Object association : associations) {
            if (Intrinsics.areEqual(((EmailAssociation) association).getResourceType(), "Deal")) {
                deals.add(association);
            }
        }
        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deals, 10));
        for (EmailAssociation association : (ArrayList<EmailAssociation>) deals) {
            ids.add(association.getResourceId());
        }
        // A deal association without a resource id throws IllegalArgumentException, listing the
        // ids, before any deal query runs.
        for (Object id : ids) {
            if (id == null) {
                throw new IllegalArgumentException("null element found in " + ids + ".");
            }
        }
        // With no deal associations, loadItemsByType returns an empty list and no query is made.
        Iterable dealEntityRefs = loadItemsByType("Deal", ids);
        ArrayList threadReferences = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dealEntityRefs, 10));
        for (EntityRef dealEntityRef : (Iterable<EntityRef>) dealEntityRefs) {
            Long localId = dealEntityRef.getLocalId();
            // Every deal ref must have a local id, a remote id and a name; a null in any of them
            // throws NullPointerException.
            Intrinsics.checkNotNull(localId);
            long localIdValue = localId;
            Long remoteId = dealEntityRef.getRemoteId();
            Intrinsics.checkNotNull(remoteId);
            long remoteIdValue = remoteId;
            String name = dealEntityRef.getName();
            Intrinsics.checkNotNull(name);
            threadReferences.add(new EmailWithRecipients.ThreadReference(localIdValue, remoteIdValue, name));
        }
        // References are built from the rows the query returned, so a deal id with no matching row
        // simply has no reference.
        List sortedReferences = CollectionsKt.sortedWith(threadReferences, (Comparator) dealSortComparator.getValue());

        // userEmail is passed through as well, so the result carries the same address used to flag
        // the current user among the recipients.
        return new EmailWithRecipients(email, emailContent, emailMetadata, sortedRecipients, attachments,
                sortedReferences, polarity, feedback, userEmail);
    }

    /**
     * Fetches the local id, server id and display name of the given records of one resource type.
     * The type picks the table: Deal reads the booking table, Lead the leads table and Contact the
     * contacts table. An empty ids list returns an empty list without a query, and any other type
     * throws IllegalArgumentException with the type as its message.
     */
    public final Iterable loadItemsByType(String type, ArrayList ids) {

        if (ids.isEmpty()) {

            return EmptyList.INSTANCE;
        }

        QueryBuilder queryBuilder;

        switch (type) {

            case "Deal":
                queryBuilder = new QueryBuilder(ProviderContract.BookingInsertUri.CONTENT_URI);
                // Columns are aliased to the names that EntityRef's @Column annotations expect, so
                // one model serves all three tables.
                queryBuilder.projection("id AS id");
                queryBuilder.projection("_id AS _id");
                queryBuilder.projection("name AS name");
                break;

            case "Lead":
                queryBuilder = new QueryBuilder(ProviderContract.LeadUris2.CONTENT_URI);
                queryBuilder.projection("id AS id");
                queryBuilder.projection("_id AS _id");
                // The leads table supplies its header column as the name.
                queryBuilder.projection("header AS name");
                break;
            case "Contact":
                queryBuilder = new QueryBuilder(ProviderContract.ContactUris.CONTENT_URI);
                queryBuilder.projection("id AS id");
                queryBuilder.projection("_id AS _id");
                queryBuilder.projection("name AS name");
                break;

            default:

                throw new IllegalArgumentException(type);
        }

        // Server ids with no row in the table produce no EntityRef, so callers may get fewer refs
        // than ids.
        queryBuilder.whereIn("id", ids);

        SafeCursor cursor = queryBuilder.perform(getContext());

        FluentIterable refs;
        try {
            ArrayList rows = new ArrayList<>();
            for (int i = 0; cursor.moveToPosition(i); i++) {
                rows.add(ModelRegistry.adapters.fromCursor(cursor, EntityRef.class));
            }
            refs = FluentIterable.from(rows);
        } finally {
            cursor.close();
        }
        return refs;
    }

    /**
     * Minimal row shared by deals, leads and contacts: local _id, server id and name, filled by
     * MicroOrm from the aliased columns in loadItemsByType.
     */
    public static final class EntityRef {
        @Column("_id")
        private Long localId;
        @Column("id")
        private Long remoteId;
        @Column("name")
        private String name;

        public final Long getLocalId() {
            return localId;
        }

        public final String getName() {
            return name;
        }

        public final Long getRemoteId() {
            return remoteId;
        }
    }

}
