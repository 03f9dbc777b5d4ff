/*
 * Search source for leads. queryItems loads the non-deleted lead rows whose local ids are in the
 * given set, and maps each row through LeadCursorMapper into a LocalSearchResult. The mapper keys
 * the result by local id, tags it with a token holding the lead's server id, and points its VIEW
 * action at the lead's local Uri.
 */
package app.seeker;

import android.content.Context;
import android.database.Cursor;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.selratia.base.R;
import com.selratia.base.api.model.Lead;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;

import java.util.List;
import java.util.Set;

import query.QueryBuilder;

/**
 * Lead rows by local id, mapped into search results the way the contact source maps contacts: the
 * lead's name as title, its company as subtitle, opening the lead.
 */
public final class LeadResultsGenerator extends SeekerSource {
    public LeadResultsGenerator() {
        super("leads", "lead");
    }

    @Override
    public final List queryItems(Context context, Set<Long> set) {
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.LeadUris.CONTENT_URI);
        queryBuilder.columns("_id", "id", "first_name", "last_name", "company_name");
        // Rows flagged deleted are left out, so an id in the set may yield no result.
        queryBuilder.where.add("deleted_flag=?", new Integer[]{0});
        queryBuilder.whereIn("_id", set);
        return queryBuilder.execute(context.getContentResolver()).mapRows(new LeadCursorMapper()).toList();
    }

    public static final class LeadCursorMapper implements Function {
        @Override
        public final Object apply(Object o) {
            Cursor cursor = (Cursor) o;
            long localId = CursorHelpers.getNullableLong(cursor, "_id");
            long serverId = CursorHelpers.getNullableLong(cursor, "id");
            // The result's id is the local row id and its type is "lead", the same pair that
            // LocalSearchResult.Key holds.
            LocalSearchResult result = new LocalSearchResult(localId, "lead");
            // Only the token uses the server id; the result id and data Uri both use the local row
            // id.
            result.token = new UniqueSearchToken(Lead.class, serverId);
            result.icon = R.drawable.ic_material_leads_inverse;
            // First and last name, either of which may be missing.
            result.title = Joiner.on(' ').skipNulls().join(CursorHelpers.getNullableString(cursor, "first_name"), CursorHelpers.getNullableString(cursor, "last_name"));
            result.subtitle = CursorHelpers.getNullableString(cursor, "company_name");
            result.action = "android.intent.action.VIEW";
            // Opens the lead by its local row id.
            result.dataUri = ProviderContract.LeadUris.forId(localId);
            return result;
        }
    }
}
