package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;

import conditions.Conditions;
import yk.e_2$r_2$c;

public final class ReassignmentErrorsHandler extends BaseTableHandler {

    /**
     * Joins users onto reassignment_errors by owner id; the caller's query gains the join and is
     * returned as the join builder.
     */
    public static final e_2$r_2$c addOwnerJoin(final ReassignmentErrorsHandler reassignmentErrorsHandler, final yk.e_2.q_2 sqlCompiledQuery) {
        final yk.e_2.j_2 usersJoin = sqlCompiledQuery.l("users");
        final yk.b_2.b_3 ownerCondition = Conditions.buildQueryWithColumns("reassignment_errors", "owner_id", "==", "users", "id");
        final e_2$r_2$c join = (e_2$r_2$c) usersJoin;
        join.A(ownerCondition, new Object[0]);
        return join;
    }

    public ReassignmentErrorsHandler(SQLiteOpenHelper openHelper, ContentResolver resolver, uk.a_2 changeUriResolver) {
        super(openHelper, resolver, changeUriResolver);

    }
}
