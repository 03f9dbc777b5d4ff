/*
 * Builds the secondary line for a contact row read from a cursor. For an organisation it is a
 * pluralised count of the people linked to it, otherwise the person's title and company joined
 * together.
 */
package app.calllog;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import checks.Preconditions;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import query.QueryBuilder;
import query.SelectionBuilder;
import com.google.common.base.Strings;

public final class CallLogSubtitleFormatter {

    public final Context context;

    public CallLogSubtitleFormatter(Context context) {
        this.context = context;
    }

    public String buildSubtitle(Cursor cursor) {
        // A null is_organisation value counts as not an organisation and falls through to the
        // title and company branch.
        if (Preconditions.equal(CursorHelpers.getNullableBoolean(cursor, "is_organisation"), Boolean.TRUE)) {
            final Uri contactsUri = ProviderContract.ContactUris.CONTENT_URI;
            final QueryBuilder contactsQueryBuilder = new QueryBuilder(contactsUri);
            final Long[] contactIds = {CursorHelpers.getNullableLong(cursor, "id")};
            final SelectionBuilder selection = contactsQueryBuilder.selection;
            selection.whereWithArgs("contact_id=?", contactIds);
            selection.whereWithArgs("is_organisation=?", new Integer[]{0});
            // Runs one content query per call, counting contacts whose contact_id is this row's id
            // and that are not organisations; a count of zero yields null.
            int persons = CursorHelpers.countRowsCtx(context, contactsQueryBuilder);
            return persons > 0 ? context.getResources().getQuantityString(R.plurals.employee_count, persons, Integer.valueOf(persons)) : null;
        } else {
            final String title = Strings.emptyToNull(CursorHelpers.getNullableString(cursor, "title"));
            final String company = Strings.emptyToNull(CursorHelpers.getNullableString(cursor, "company_name"));
            com.google.common.base.Joiner joiner = com.google.common.base.Joiner.on(", ");
            // Empty strings were already turned into null, so they are skipped; title Manager with
            // no company gives Manager, and with neither value the empty join becomes null.
            return Strings.emptyToNull(joiner.skipNulls().join(title, company));
        }
    }
}
