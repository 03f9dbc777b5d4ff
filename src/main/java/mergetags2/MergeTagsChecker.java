package mergetags2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.mailmerge.tags.MergeTag;
import app.mailmerge.tags.MergeTagResolver;
import app.query.QuerySource;
import app.validation.Validatable;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.provider.ProviderContract;

import org.chalup.microorm.MicroOrm;

/**
 * Tells whether an entity holds a value for a merge tag: reads the tag's row for the entity from
 * the merge tags provider and asks the row model the tag's query names whether it is valid. The
 * e-mail screens and the engage lead contents fetcher drop the tags that it refuses.
 */
public final class MergeTagsChecker {
    public final MergeTagResolver mergeTagResolver;
    public final ContentResolver contentResolver;
    public final MicroOrm microOrm;

    public MergeTagsChecker(MergeTagResolver mergeTagResolver, ContentResolver contentResolver, MicroOrm microOrm) {
        this.mergeTagResolver = mergeTagResolver;
        this.contentResolver = contentResolver;
        this.microOrm = microOrm;
    }

    public final boolean hasValue(EntityType entityType, long entityId, MergeTag mergeTag) {
        QuerySource querySource = MergeTagResolver.resolveMergeTag(mergeTag, entityType);
        Uri uri = ProviderContract.BASE_CONTENT_URI.buildUpon()
                .appendPath("merge_tags")
                .appendPath(mergeTag.getRepresentation())
                .appendQueryParameter("param_entity_polymorphic_type", EntityTypeKt.toPolymorphicName(entityType))
                .appendQueryParameter("param_entity_remote_id", String.valueOf(entityId))
                .build();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            Validatable row = microOrm.fromCursor(cursor, querySource.entityClass());
            return row != null && row.isValid();
        } finally {
            cursor.close();
        }
    }
}
