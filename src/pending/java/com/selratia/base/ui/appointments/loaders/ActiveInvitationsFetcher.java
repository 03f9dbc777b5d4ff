package com.selratia.base.ui.appointments.loaders;

import android.content.Context;
import android.database.CursorWrapper;
import android.net.Uri;

import com.selratia.base.api.model.Deal;
import com.selratia.base.permissions.inverse.InversePermissionSource;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.DatabaseTypeAdapters;
import com.google.common.collect.r0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

/**
 * For one invitation, loads the undeleted deals related to its entity that belong to the given
 * users.
 */
public final class ActiveInvitationsFetcher extends fv.l_2 implements ev.l_2 {
    public final Set<Long> userIds;
    public final InversePermissionSource resourceHolder;

    public ActiveInvitationsFetcher(Set<Long> contactOwnerIds, InversePermissionSource resourceHolder) {
        super(1);
        this.userIds = contactOwnerIds;
        this.resourceHolder = resourceHolder;
    }

    @Override
    public final Object invoke(Object p1) {
        Invitation invitation = (Invitation) p1;
        fv.k_2.f(invitation, "invitation");
        Uri activeUri = Uri.withAppendedPath(
                ProviderContract.ContactUris.buildRelatedUri(invitation.getEntityUri()), "active");
        al.k_2 query = new al.k_2(activeUri);
        mw.j_2 orm = DatabaseTypeAdapters.adapters;
        String[] projection = orm.b(Deal.class);
        query.i(Arrays.copyOf(projection, projection.length));
        // Only deals owned by the users in userIds are kept, and an empty set matches none.
        query.k("user_id", userIds);
        // Rows marked deleted are excluded.
        query.b.a("deleted_flag=?", new Integer[]{0});
        CursorWrapper cursor = (xk.b_2) query.f(((Context) resourceHolder.context).getContentResolver());
        mw.f_2 dealFunction = orm.a(Deal.class);
        r0_2 deals;
        try {
            ArrayList list = new ArrayList<>();
            for (int i = 0; cursor.moveToPosition(i); i++) {
                list.add(dealFunction.o(cursor, dealFunction.a()));
            }
            deals = r0_2.i(list);
        } finally {
            cursor.close();
        }
        fv.k_2.e(deals, "toFluentIterable(...)");
        // The result is a list built from the iterable, which keeps cursor order.
        return su.q_2.x(deals);
    }
}
