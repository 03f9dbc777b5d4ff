/*
 * Kotlin one-argument function object that turns a cursor row into a
 * VisitGeoverificationStatusAttribute. It reads the verification status column and returns null
 * when that column is null. Otherwise it parses the code and pairs it with the row's resource_type
 * converted to an EntityType.
 */
package app.telderen.fetchers;

import android.database.Cursor;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.Visit;
import com.selratia.base.util.CursorHelpers;

import app.filters.VisitGeoverificationStatusAttribute;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VerificationStatusReader extends Lambda implements Function1 {
    public static final VerificationStatusReader INSTANCE = new VerificationStatusReader(1);

    public VerificationStatusReader(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Cursor cursor = (Cursor) o;
        Intrinsics.checkNotNull(cursor);
        // Columns are looked up by the raw SQL text of the fetcher's column constants, so the
        // cursor must expose them under exactly those names.
        String rawVerificationStatus = CursorHelpers.getString(cursor, LastVisitVerificationFetcher.verificationStatusColumn.toRawSql());

        if (rawVerificationStatus != null) {
            Visit.VisitLocationStatus parsedStatus = Visit.VisitLocationStatus.fromCode(rawVerificationStatus);
            String resourceType = CursorHelpers.getString(cursor, LastVisitVerificationFetcher.resourceTypeColumn.toRawSql());
            // resource_type is required once a status exists; a null value throws here.
            Intrinsics.checkNotNull(resourceType);
            EntityType polymorphicType = EntityTypeKt.fromPolymorphicType(EntityType.Companion, resourceType);
            return new VisitGeoverificationStatusAttribute(parsedStatus, polymorphicType);
        }
        return null;
    }
}
