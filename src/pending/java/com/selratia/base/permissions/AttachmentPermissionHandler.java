package com.selratia.base.permissions;

import android.database.Cursor;
import android.net.Uri;

import com.selratia.base.provider.handlers.BaseContentProvider;
import outlines.ColumnComparisons;
import outlines.LiteralComparisons;
import outlines.QueryOutlines;
import app.permissions.DirectPermissionsSource;
import provider.SqlCursor;

/**
 * Puts each attachment next to its alias entity type, owner and sales-account flag, so the alias
 * checker can decide per row.
 */
public final class AttachmentPermissionHandler extends BaseContentProvider.QueryHandler {

    public final AttachmentsDatabase attachmentsDatabase;
    public final DirectPermissionsSource permissions;

    public AttachmentPermissionHandler(AttachmentsDatabase attachmentsDatabase, DirectPermissionsSource permissions) {
        this.attachmentsDatabase = attachmentsDatabase;
        this.permissions = permissions;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final yk.e_2.r_2 preliminaryQuery =
                QueryOutlines.selectColumnAs("attachments", "_id", "_id", "attachments", "attachable_type");
        QueryOutlines.aliasThenColumnAs(preliminaryQuery, "alias_entity_type", "contacts", "is_sales_account", "alias_is_sales_account");
        // The owner comes from whichever of the three joined parent tables matched. Deals and
        // contacts give user_id and leads give owner_id.
        preliminaryQuery.w(yk.b_2.b(yk.b_2.d("deals", "user_id"),
                yk.b_2.d("contacts", "user_id"),
                yk.b_2.d("leads", "owner_id")));
        preliminaryQuery.A("alias_owner_id");
        final yk.e_2.r_2 builder = ((yk.e_2.s_2) preliminaryQuery.g("attachments")).a;
        // Each join also compares attachable_type, so an id shared by a deal and a contact joins
        // only to its own type's table.
        builder.j();
        final yk.e_2.r_2.c dealsJoin = (yk.e_2.r_2.c) builder.l("deals");
        dealsJoin.A(ColumnComparisons.compareColumns("attachments", "attachable_id", "==", "deals", "id"), new Object[0]);
        dealsJoin.A(LiteralComparisons.compareToLiteral("attachments", "attachable_type", "==", "Deal"));
        final yk.e_2.r_2 afterDeals = dealsJoin.a;
        afterDeals.j();
        final yk.e_2.r_2.c contactsJoin = (yk.e_2.r_2.c) afterDeals.l("contacts");
        contactsJoin.A(ColumnComparisons.compareColumns("attachments", "attachable_id", "==", "contacts", "id"), new Object[0]);
        contactsJoin.A(LiteralComparisons.compareToLiteral("attachments", "attachable_type", "==", "Contact"));
        final yk.e_2.r_2 afterContacts = contactsJoin.a;
        afterContacts.j();
        final yk.e_2.r_2.c leadsJoin = (yk.e_2.r_2.c) afterContacts.l("leads");
        leadsJoin.A(ColumnComparisons.compareColumns("attachments", "attachable_id", "==", "leads", "id"), new Object[0]);
        leadsJoin.A(LiteralComparisons.compareToLiteral("attachments", "attachable_type", "==", "Lead"));

        // The join is wrapped as a subquery so that the caller's selection can filter on aliased
        // columns such as alias_owner_id.
        final yk.e_2.r_2 inner = ((yk.e_2.s_2) yk.e_2.b().s(leadsJoin.a.a())).a;
        inner.o(selection, selectionArgs);
        final SqlCursor cursor = attachmentsDatabase.queryCursor(inner);
        return new PermissionsCursor(cursor, new AliasPermissionChecker(permissions.getDirectPermissions()));
    }
}
