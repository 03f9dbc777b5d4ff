/*
 * Given an invitation, this function reads the active deals related to that invitation's entity
 * from the content provider. It keeps only rows whose user id is in the set captured at
 * construction and whose deleted flag is zero. The rows are read eagerly into a list while the
 * cursor is open, the cursor is then closed, and the list is returned as a lazy Kotlin sequence.
 * The id set and the permission source are reused unchanged on every call; the permission source
 * only supplies the context for the content resolver.
 */
package com.selratia.base.ui.appointments.loaders;

import query.QueryBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.api.model.Deal;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public final class ActiveInvitationsFetcher extends Lambda implements Function1 {
    public final Set<Long> userIds;
    public final InversePermissionSource resourceHolder;

    public ActiveInvitationsFetcher(Set<Long> contactOwnerIds, InversePermissionSource resourceHolder) {
        // The arity of one matches the single argument that invoke accepts.
        super(1);
        this.userIds = contactOwnerIds;
        this.resourceHolder = resourceHolder;
    }

    @Override
    public final Object invoke(Object p1) {
        Invitation invitation = (Invitation) p1;
        Intrinsics.checkNotNullParameter(invitation, "invitation");
        Uri activeUri = Uri.withAppendedPath(
                ProviderContract.ContactUris.buildRelatedUri(invitation.getEntityUri()), "active");
        QueryBuilder query = new QueryBuilder(activeUri);
        org.chalup.microorm.MicroOrm orm = ModelRegistry.adapters;
        String[] projection = orm.getProjection(Deal.class);
        query.projection(Arrays.copyOf(projection, projection.length));
        query.whereIn("user_id", userIds);
        query.selection.where("deleted_flag=?", new Integer[]{0});
        // The permission source's context field is cast to Context to reach its content resolver.
        CursorWrapper cursor = query.query(((Context) resourceHolder.context).getContentResolver());
        FluentIterable deals;
        try {
            ArrayList list = new ArrayList<>();
            // Positions are walked from 0 until moveToPosition returns false, so an empty result
            // yields an empty sequence rather than an error.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(orm.fromCursor(cursor, Deal.class));
            }
            deals = FluentIterable.from(list);
        } finally {
            cursor.close();
        }
        Intrinsics.checkNotNullExpressionValue(deals, "toFluentIterable(...)");
        return CollectionsKt.asSequence(deals);
    }
}
