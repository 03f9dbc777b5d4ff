/*
 * Builds deal search results from seeker hits: queryItems reads undeleted deal rows by local id
 * and maps each with DealCursorMapper. The mapper reads the scope column as a BigDecimal through
 * an adapter fetched once at construction. It formats that amount in the row's currency and joins
 * it with the pipeline name and entity name into the subtitle.
 */
package app.seeker;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;

import org.chalup.microorm.MicroOrm;
import query.QueryBuilder;

import com.selratia.base.R;
import com.selratia.base.api.model.Deal;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.LocalizedNumberFormatter;
import com.selratia.base.util.PipelineNames;

import com.google.common.base.Function;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class DealSeekerSource extends SeekerSource {

    public DealSeekerSource() {
        super("deals", "deal");
    }

    @Override
    public final List queryItems(Context context, Set<Long> set) {
        QueryBuilder queryBuilder = new QueryBuilder(ProviderContract.BookingInsertUri.CONTENT_URI);
        queryBuilder.columns("_id", "id", "name", "entity_name", "scope", "pipeline_stage_id", "currency");
        Integer[] notDeleted = new Integer[]{0};
        queryBuilder.where.add("deleted_flag=?", notDeleted);
        // The filter column is prefixed with view_deals so it names the local _id of the deals
        // view.
        queryBuilder.whereIn("view_deals._id", set);
        return queryBuilder.execute(context.getContentResolver()).mapRows(new DealCursorMapper(context)).toList();
    }

    public static final class DealCursorMapper implements Function {

        public final Function scopeFormatter;

        public final Context context;

        public DealCursorMapper(Context context) {
            // The adapter registry must be set before a mapper is created; if it is not,
            // requireNonNull makes construction fail with a NullPointerException.
            MicroOrm orm = ModelRegistry.adapters;
            Objects.requireNonNull(orm);
            this.scopeFormatter = orm.getColumn("scope").as(BigDecimal.class);
            this.context = context;
        }

        @Override
        public final Object apply(Object o) {
            Cursor cursor = (Cursor) o;
            Long localId = CursorHelpers.getNullableLong(cursor, "_id");
            long longValue = localId.longValue();
            long serverId = CursorHelpers.getNullableLong(cursor, "id");
            LocalSearchResult searchResultBuilder = new LocalSearchResult(longValue, "deal");
            searchResultBuilder.token = new UniqueSearchToken(Deal.class, serverId);
            searchResultBuilder.icon = R.drawable.ic_material_deals_inverse;
            searchResultBuilder.action = "android.intent.action.VIEW";
            // The data URI is built from the local id, while the token uses the server id.
            searchResultBuilder.dataUri = ProviderContract.BookingInsertUri.forId(localId);

            searchResultBuilder.title = CursorHelpers.getNullableString(cursor, "name");
            Resources resources = this.context.getResources();
            // The formatter is chosen per row from that row's currency code, so deals in different
            // currencies are formatted differently within one result list.
            LocalizedNumberFormatter currencyFormatter = CurrencyFormats.currencyFormat(cursor.getString(cursor.getColumnIndex("currency")));

            searchResultBuilder.subtitle = resources.getString(R.string.deal_list_item_subtitle, new Object[]{
                    ((NumberFormat) currencyFormatter.formatter).format((BigDecimal) this.scopeFormatter.apply(cursor)),
                    PipelineNames.getPipelineName(CursorHelpers.getNullableLong(cursor, "pipeline_stage_id")).or(""),
                    CursorHelpers.getNullableString(cursor, "entity_name")});
            return searchResultBuilder;
        }
    }
}
