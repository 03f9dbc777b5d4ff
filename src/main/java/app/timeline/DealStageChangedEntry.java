/*
 * Deal stage change entry reading the deal name, local deal id and target stage name from the row.
 */
package app.timeline;

import android.database.Cursor;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CursorHelpers;
import java.util.Objects;

public abstract class DealStageChangedEntry extends FeedEntry {

    public final String name;
    public final long localDealId;
    public final String toStageName;

    public DealStageChangedEntry(Cursor cursor) {
        super(cursor);
        // The name and target stage name may be null.
        this.name = CursorHelpers.getNullableString(cursor, "name");
        // local_deal_id must be non-null: the boxed value is unboxed into a long, and a null would
        // throw.
        this.localDealId = CursorHelpers.getNullableLong(cursor, "local_deal_id");
        this.toStageName = CursorHelpers.getNullableString(cursor, "to_stage_name");
        // These columns are required to be present, but their values are not kept.
        Objects.requireNonNull(CursorHelpers.getNullableLong(cursor, "to_pipeline_stage_id"));
        ProviderContract.PipelineCategory.fromCode(CursorHelpers.getNullableString(cursor, "to_stage_category"));
        Objects.requireNonNull(CursorHelpers.getNullableLong(cursor, "to_pipeline_local_id"));
    }
}
