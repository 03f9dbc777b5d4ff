/*
 * A table handler for enrollments that adds one extra route, engage_enrollments/list, served by
 * EnrollmentsQuery, and registers it with the EngageEnrollments content URI. It also provides
 * applyResourceFilter, the shared step that EnrollmentsQuery and EnrollmentsOrderedByStateQuery
 * use to narrow enrollment rows to one resource by type and id.
 */
package app.engage.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.database.sqlite.SQLiteOpenHelper;

import agenda.CursorRowMapper;

import com.selratia.base.provider.handlers.BaseTableHandler;

import com.selratia.base.provider.ProviderContract;

import sql.SqlQuery;
import sql.WhereClauses;

import provider.ChangeUriResolver;

public final class EnrollmentTableHandler extends BaseTableHandler {

    /**
     * Adds two conditions in turn: resource_type equal to the given type (built through
     * CursorRowMapper.createSlotQuery), then resource_id equal to the id written as digits. For
     * example, type "contact" and id 7 add resource_id == 7.
     */
    public static final SqlQuery.SqlCompiledQuery applyResourceFilter(EnrollmentTableHandler handler, SqlQuery.SqlCompiledQuery query, String resourceType, long resourceId) {
        SqlQuery.WhereResult filtered = query.where(CursorRowMapper.createSlotQuery("engage_enrollments", "resource_type", "==", resourceType));
        WhereClauses.Condition resourceIdCondition = WhereClauses.column("engage_enrollments", "resource_id");
        resourceIdCondition.operator("==");
        resourceIdCondition.sql.append(String.valueOf(resourceId));
        return filtered.where(resourceIdCondition);
    }

    public EnrollmentTableHandler(SQLiteOpenHelper sqLiteOpenHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(sqLiteOpenHelper, contentResolver, changeUriResolver);
        // A resource's enrollments with their sequence names (engage_enrollments/list?resource_type=&resource_id=).
        int code = handlers.size();
        uriMatcher.addURI(authority, "engage_enrollments/list", code);
        handlers.put(code, new Route(contentResolver, new EnrollmentsQuery(this), null, null, null, null, new Uri[]{ProviderContract.EngageEnrollments.CONTENT_URI}));
    }
}
