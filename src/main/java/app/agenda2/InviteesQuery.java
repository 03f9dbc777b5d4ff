/*
 * Runs the invitables query for one InviteeParams and returns its rows as an immutable list. It
 * queries baseUri through the owner's ContentResolver and adds a header LIKE filter when
 * filterValue is set. Every row is mapped to an InviteeListItem through the owner's MicroOrm
 * before the cursor is closed, and the params' offline flag is passed on.
 */
package app.agenda2;

import app.appointments.ui.InviteeListItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import cursors.SafeCursor;
import kotlin.jvm.functions.Function1;
import query.QueryBuilder;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class InviteesQuery extends Lambda<InvitablesResult> implements Function1<InviteeQuery.InviteeParams, InvitablesResult> {

    public final InviteeQuery owner;

    public InviteesQuery(InviteeQuery inviteeQuery) {
        super(1);
        this.owner = inviteeQuery;
    }

    @Override
    public InvitablesResult invoke(InviteeQuery.InviteeParams params) {
        Intrinsics.checkNotNullParameter(params, "params");
        QueryBuilder builder = new QueryBuilder(params.baseUri);
        {
            String filterValue = params.filterValue;
            QueryBuilder filterBuilder = null;
            if (filterValue != null) {
                // Wrapping in % gives a substring match, e.g. "ann" matches "Joanna". The value is
                // a bound argument, but % or _ typed into it still act as wildcards.
                String[] filters = new String[]{"%" + filterValue + "%"};
                builder.selection.append("header LIKE ?", filters);
                filterBuilder = builder;
            }
            // When set, filterBuilder is the same object as builder, so the one query carries the
            // selection only when a filter was given.
            SafeCursor cursor = (filterBuilder != null ? filterBuilder : builder).query(this.owner.resolver);
            FluentIterable<InviteeListItem> inviteeList;
            try {
                ArrayList<InviteeListItem> list = new ArrayList<>();
                // The loop ends once moveToPosition fails past the last row, so an empty cursor
                // gives an empty list.
                for (int i = 0; cursor.moveToPosition(i); i++) {
                    list.add(this.owner.provider.fromCursor(cursor, InviteeListItem.class));
                }
                inviteeList = FluentIterable.from(list);
            } finally {
                // The cursor is closed even if mapping a row throws.
                cursor.close();
            }
            ImmutableList<InviteeListItem> inviteeListImmutable = inviteeList.toList();
            Intrinsics.checkNotNull(inviteeListImmutable);
            return new InvitablesResult(inviteeListImmutable, params.offlineFallbackData);
        }
    }
}
