/*
 * Resolves the e-mail addresses attached to a lead, contact or deal item URI through a
 * ContentResolver. fetchEmailAddresses picks a route from the URI's MIME type. Leads and contacts
 * read a child emails path directly. Deals first load the deal row, then the deal's contact
 * associations, and then query the contacts table for the combined ids. Every query projects the
 * columns named by the MicroOrm annotations on EmailAddress or DealInfo, and rows are mapped back
 * through the same MicroOrm from ModelRegistry.
 */
package com.selratia.base.ui.emails;

import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import cursors.ColumnReader;
import cursors.SafeCursor;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import mapping.CursorMapper;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class EmailAddressesFetcher {

    /**
     * Row mapped by MicroOrm from the annotated columns; the same annotation names form the
     * projection in queryEmailAddresses, so a new annotated field is requested from every URI this
     * class queries.
     */
    public static final class EmailAddress {
        @org.chalup.microorm.annotations.Column("_id")
        private final long localId;
        @org.chalup.microorm.annotations.Column("id")
        private final long resourceId;
        @org.chalup.microorm.annotations.Column("type")
        private final String resourceType;
        @org.chalup.microorm.annotations.Column("email")
        private final String email;
        @org.chalup.microorm.annotations.Column("name")
        private final String resourceName;

        public EmailAddress(final long localId, final long resourceId, final String resourceType,
                            final String email, final String resourceName) {
            this.localId = localId;
            this.resourceId = resourceId;
            this.resourceType = resourceType;
            this.email = email;
            this.resourceName = resourceName;
        }

        public final String getEmail() {
            return email;
        }

        public final long getResourceId() {
            return resourceId;
        }

        public final long getLocalId() {
            return localId;
        }

        public final String getResourceName() {
            return resourceName;
        }

        public final String getResourceType() {
            return resourceType;
        }

        @Override
        public final boolean equals(final Object o) {
            // Reference equality short-circuits to true; otherwise all five fields must match, and
            // two null strings count as equal through Objects.equals.
            if (this != o) {
                if (!(o instanceof EmailAddress)) {
                    return false;
                }
                EmailAddress emailAddress = (EmailAddress) o;
                if (localId != emailAddress.localId) {
                    return false;
                }
                if (resourceId != emailAddress.resourceId) {
                    return false;
                }
                if (!Objects.equals(resourceType, emailAddress.resourceType)) {
                    return false;
                }
                if (!Objects.equals(email, emailAddress.email)) {
                    return false;
                }
                if (!Objects.equals(resourceName, emailAddress.resourceName)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds the fields with a multiplier of 31 in the same order equals compares them, so
            // equal instances hash alike.
            int result = Long.hashCode(localId);
            result = result * 31 + Long.hashCode(resourceId);
            // The string fields may be null, as equals also accepts.
            result = result * 31 + Objects.hashCode(resourceType);
            result = result * 31 + Objects.hashCode(email);
            return result * 31 + Objects.hashCode(resourceName);
        }

        @Override
        public final String toString() {
            // Prints localId under the label resourceLocalId.
            StringBuilder sb2 = new StringBuilder("EmailAddress(resourceLocalId=");
            sb2.append(localId);
            sb2.append(", resourceId=");
            sb2.append(resourceId);
            sb2.append(", resourceType=");
            sb2.append(resourceType);
            sb2.append(", email=");
            sb2.append(email);
            sb2.append(", resourceName=");
            sb2.append(resourceName);
            sb2.append(')');
            return sb2.toString();
        }

        /**
         * Copies every field of emailAddress except email, which is replaced; the original is left
         * unchanged because all its fields are final.
         */
        public static EmailAddress withEmail(EmailAddress emailAddress, String email) {
            long localId = emailAddress.localId;
            long resourceId = emailAddress.resourceId;
            String resourceType = emailAddress.resourceType;
            String resourceName = emailAddress.resourceName;
            return new EmailAddress(localId, resourceId, resourceType, email, resourceName);
        }
    }

    /**
     * Deal row read by loadDealInfo; primaryContactId is filled from the deal_account_id column,
     * not from a contact column.
     */
    public static final class DealInfo {
        @org.chalup.microorm.annotations.Column("id")
        private final long dealId;
        @org.chalup.microorm.annotations.Column("deal_account_id")
        private final long primaryContactId;

        public DealInfo(final long dealId, final long primaryContactId) {
            this.dealId = dealId;
            this.primaryContactId = primaryContactId;
        }

        public final long getDealId() {
            return dealId;
        }

        public final long getPrimaryContactId() {
            return primaryContactId;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this != o) {
                if (!(o instanceof DealInfo)) {
                    return false;
                }
                DealInfo info = (DealInfo) o;
                if (dealId != info.dealId) {
                    return false;
                }
                if (primaryContactId != info.primaryContactId) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Computes dealId's hash times 31 plus primaryContactId's hash, covering the two
            // fields equals compares.
            return Long.hashCode(primaryContactId) + Long.hashCode(dealId) * 31;
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("DealInfo(id=");
            sb2.append(dealId);
            sb2.append(", primaryContactId=");
            sb2.append(primaryContactId);
            sb2.append(')');
            return sb2.toString();
        }
    }

    /**
     * Used for every query in this class; schedulers and queryProvider are not read here, but
     * EmailPickerFragment reads both to drive its reloads.
     */
    public final ContentResolver contentResolver;
    public final DataSourceProvider schedulers;
    public final ContentChangeSource queryProvider;

    public EmailAddressesFetcher(ContentResolver contentResolver, ContentChangeSource queryProvider, DataSourceProvider schedulers) {
        this.contentResolver = contentResolver;
        this.schedulers = schedulers;
        this.queryProvider = queryProvider;
    }

    public List<EmailAddress> fetchEmailAddresses(Uri objectUri) {
        // getType can return null; that case, and any MIME type other than the three below, falls
        // through to the IllegalStateException, with the type as its message.
        String type = contentResolver.getType(objectUri);
        if (type != null) {
            switch (type) {
                case "vnd.android.cursor.item/vnd.pipejump.leads": {
                    // Leads and contacts are queried at a child path of the item itself with no id
                    // filter, so only the path selects the rows.
                    Uri emailAddressesUri = Uri.withAppendedPath(objectUri, "lead_emails_fields");
                    return queryEmailAddresses(emailAddressesUri, null);
                }
                case "vnd.android.cursor.item/vnd.pipejump.contacts": {
                    Uri emailAddressesUri = Uri.withAppendedPath(objectUri, "contact_emails_fields");
                    return queryEmailAddresses(emailAddressesUri, null);
                }
                case "vnd.android.cursor.item/vnd.pipejump.deals": {
                    final DealInfo dealInfo = loadDealInfo(objectUri);
                    // No deal row means there are no contacts to ask for, so an empty list is
                    // returned without querying.
                    if (dealInfo == null) {
                        return Collections.emptyList();
                    }
                    final Uri contactsUri = ProviderContract.ContactUris.CONTENT_URI;
                    final ImmutableList<Long> relatedContactIds = loadRelatedContactIds(dealInfo.getDealId());
                    // Appends the primary contact to the associated ids: for associations [7, 9]
                    // and primary 3 the IN list is [7, 9, 3]. Duplicates are not removed, so a
                    // primary contact that is also associated appears twice.
                    final Collection<Long> contactIds = CollectionsKt.plus(relatedContactIds, dealInfo.getPrimaryContactId());
                    return queryEmailAddresses(contactsUri, contactIds);
                }
            }
        }
        throw new IllegalStateException(type);
    }

    /**
     * Runs one query on uri and maps each row to EmailAddress. A non-null possibleContactIds
     * restricts rows to an IN list on the id column, and null means no filter. An empty cursor
     * yields an empty list.
     */
    public ImmutableList<EmailAddress> queryEmailAddresses(final Uri uri, final Collection possibleContactIds) {
        QueryBuilder query = new QueryBuilder(uri);
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] fields = microOrm.getProjection(EmailAddress.class);
        // Passes a copy of the MicroOrm projection array to the builder.
        query.projection(Arrays.copyOf(fields, fields.length));
        if (possibleContactIds != null) {
            query.whereIn("id", possibleContactIds);
        }
        CursorWrapper cursor = query.perform(contentResolver);
        FluentIterable rows;
        try {
            ArrayList list = new ArrayList<>();
            // Walks rows from position 0 until moveToPosition fails past the last row; the finally
            // block closes the cursor even if mapping throws.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(microOrm.fromCursor(cursor, EmailAddress.class));
            }
            rows = FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        return rows.toList();
    }

    /**
     * Queries the deal item URI with an empty selection, so the URI alone picks the row, and
     * CursorMapper maps it to DealInfo; fetchEmailAddresses treats a null result as a missing
     * deal.
     */
    private DealInfo loadDealInfo(Uri uri) {
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        String[] fields = microOrm.getProjection(DealInfo.class);
        String[] fields2 = Arrays.copyOf(fields, fields.length);
        Collections.addAll(projection.columns, fields2);
        SafeCursor cursor;
        try {
            // the query may throw RemoteException without declaring it
            if (false) {
                throw (RemoteException) null;
            }
            Cursor query = new QueryExecutor(1, contentResolver)
                    .query(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            cursor = new SafeCursor(query);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        return CursorMapper.mapWithCursor(microOrm, DealInfo.class, cursor, null);
    }

    /**
     * Reads contact_id from the deal-contact association table for rows with this deal_id and a
     * deleted_flag of 0, so deleted associations are skipped; no matching rows gives an empty
     * list.
     */
    private ImmutableList<Long> loadRelatedContactIds(final long dealId) {
        final Uri dealContactsUri = ProviderContract.BookingContactAssociations.CONTENT_URI;
        final SelectionBuilder selection = new SelectionBuilder();
        final ProjectionBuilder projection = new ProjectionBuilder();
        Collections.addAll(projection.columns, "contact_id");

        selection.append("deal_id=?", new Long[]{dealId});
        selection.append("deleted_flag=?", new Integer[]{0});
        SafeCursor cursor;
        try {
            // the query may throw RemoteException without declaring it
            if (false) {
                throw (RemoteException) null;
            }
            Cursor query = new QueryExecutor(1, contentResolver)
                    .query(dealContactsUri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null);
            cursor = new SafeCursor(query);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        return cursor.<Long>toFluentIterable(new ColumnReader("contact_id", 2)).toList();
    }
}
