/*
 * Builds an intersection of UPDATE permission queries covering the owners of the selected
 * invitees. Lead owners come from the lead table's owner_id column. Contact owners are read as
 * ContactOwnerId rows: sales accounts map to the SALES_ACCOUNTS item type and other contacts to
 * CONTACTS. Each branch is skipped when its id set is empty, so with no leads and no contacts the
 * intersection has no leaves.
 */
package com.selratia.base.ui.appointments.loaders;

import kotlin.collections.CollectionsKt;
import android.database.CursorWrapper;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.inverse.InversePermissionQueryParams;
import com.selratia.base.permissions.inverse.PermissionQuery;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import cursors.SortOrder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

public final class InviteesAccessLoader extends Lambda<PermissionQuery.Intersection> implements Function0<PermissionQuery.Intersection> {

    public final PotentialOwnerResolver loader;
    public final UsersFilter.UsersWithUpdateAccessToInvitees invitees;

    public InviteesAccessLoader(final UsersFilter.UsersWithUpdateAccessToInvitees invitees, final PotentialOwnerResolver loader) {
        super(0);
        this.invitees = invitees;
        this.loader = loader;
    }

    @Override
    public PermissionQuery.Intersection invoke() {
        final ArrayList leaves = new ArrayList<>();
        // Lead and contact leaves go into one list, so each distinct owner in either group becomes
        // a separate operand of the intersection.
        if (!invitees.getLeadLocalIds().isEmpty()) {
            final ContentResolverHolder resolver = loader.resolver;
            final Set<Long> leadLocalIds = invitees.getLeadLocalIds();
            final QueryBuilder builder = new QueryBuilder(ProviderContract.LeadTable.CONTENT_URI);
            builder.projection("owner_id");
            builder.whereIn("_id", leadLocalIds);
            final Iterable leadOwners = (builder.query(resolver.contentResolver))
                    .toFluentIterable(new SortOrder("owner_id", 2)).toSet();
            final ArrayList actual = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(leadOwners, 10));
            for (Number number : (Iterable<Number>) leadOwners) {
                final long ownerId = number.longValue();
                actual.add(new PermissionQuery.Query(new InversePermissionQueryParams(PermissionAction.UPDATE,
                        PermissionItemType.LEADS, ownerId)));
            }
            CollectionsKt.addAll(leaves, actual);
        }
        if (!invitees.getContactLocalIds().isEmpty()) {
            final ContentResolverHolder resolver = loader.resolver;
            final Set<Long> contactLocalIds = invitees.getContactLocalIds();
            final QueryBuilder builder = new QueryBuilder(ProviderContract.ContactUris.CONTENT_URI);
            final MicroOrm microOrm = ModelRegistry.adapters;
            // The projection comes from the ContactOwnerId mapping, so the query selects the
            // columns that fromCursor reads back for that class.
            final String[] projection = microOrm.getProjection(ContactOwnerId.class);
            // Arrays.copyOf hands the builder its own copy of the projection array.
            builder.projection(Arrays.copyOf(projection, projection.length));
            builder.whereIn("_id", contactLocalIds);
            final CursorWrapper cursor = builder.query(resolver.contentResolver);
            final FluentIterable rows;
            try {
                final ArrayList list = new ArrayList<>();
                // moveToPosition returns false past the last row, which ends the loop; an empty
                // cursor yields an empty list.
                for (int i = 0; cursor.moveToPosition(i); i++) {
                    list.add(microOrm.fromCursor(cursor, ContactOwnerId.class));
                }
                rows = FluentIterable.from(list);
            } finally {
                cursor.close();
            }
            final Iterable contactOwners = rows.toSet();
            final ArrayList actual = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contactOwners, 10));
            for (ContactOwnerId contactOwner : (Iterable<ContactOwnerId>) contactOwners) {
                final long ownerId = contactOwner.getUserId();
                // For example, a sales account owned by user 5 gives an UPDATE query on
                // SALES_ACCOUNTS for 5, while a plain contact owned by 5 gives one on CONTACTS.
                final PermissionItemType itemType = contactOwner.isSalesAccount() ? PermissionItemType.SALES_ACCOUNTS
                        : PermissionItemType.CONTACTS;
                actual.add(new PermissionQuery.Query(new InversePermissionQueryParams(PermissionAction.UPDATE,
                        itemType, ownerId)));
            }
            // Contact leaves are appended after any lead leaves.
            CollectionsKt.addAll(leaves, actual);
        }
        return new PermissionQuery.Intersection(leaves);
    }
}
