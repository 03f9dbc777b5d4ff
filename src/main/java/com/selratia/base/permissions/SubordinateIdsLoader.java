/*
 * Loads a set of user ids from the current user's direct_visibilities row. The row's
 * encoded_user_ids and subordinates_subset are mapped into SubordinateIds. The ids are then
 * decoded as a running sum, and only the slice that subordinates_subset packs as a start index and
 * a count is kept. VisibleAppointmentsHandler's checker calls this once when it is built.
 */
package com.selratia.base.permissions;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.HasId;
import com.selratia.base.util.IdsArray;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import mapping.CursorMapper;
import app.scan.ScanIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SubordinateIdsLoader {

    /**
     * Only its id is used, to pick the direct_visibilities row.
     */
    public final HasId currentUser;

    public SubordinateIdsLoader(HasId currentUser) {
        this.currentUser = currentUser;
    }

    public final Set<Long> loadSubordinateIds(SQLiteDatabase readableDb) {
        sql.SqlQuery.SelectBuilder query = sql.SqlQuery.select();
        org.chalup.microorm.MicroOrm microOrm = ModelRegistry.adapters;
        // The projection comes from the MicroOrm column annotations on SubordinateIds, so adding a
        // mapped field there also changes this select.
        query.columns(microOrm.getProjection(SubordinateIds.class));
        sql.SqlQuery.FromClause fromQuery = query.from("direct_visibilities");
        sql.WhereClauses.Condition userIdEquals = EngageValueFunction.columnWithOperator("user_id", "==");
        sql.SqlQuery.SelectBuilder inner = ((sql.SqlQuery.SelectQuery) fromQuery).builder;
        inner.where(userIdEquals, new Long[]{currentUser.getId()});

        final SubordinateIds ids = CursorMapper.mapWithCursor(
                microOrm,
                SubordinateIds.class,
                inner.query(readableDb),
                null);

        // A null mapping result yields an empty set instead of reaching the decoding below.
        if (ids == null) {
            return EmptySet.INSTANCE;
        }

        IdsArray encodedUserIds = ids.getEncodedUserIds();
        int subordinatesSubset = ids.getSubordinatesSubset();
        // Each decoded id is the encoded value plus the id decoded before it, so stored deltas
        // turn back into ids; a value of 2 after a decoded 5 gives 7.
        Function2<Long, Long, Long> runningSum = (previous, value) -> value + previous;
        Iterator<Long> iterator = (Iterator) new ScanIterator(CollectionsKt.asSequence(encodedUserIds.asIterable()), runningSum);
        List<Long> allUserIds = new ArrayList<>();
        while (iterator.hasNext()) {
            allUserIds.add(iterator.next());
        }

        // The upper 16 bits hold the first index, the lower 16 bits the number of subordinates.
        int start = subordinatesSubset >> 16;
        // The range runs from start to start plus count. Index 2 with count 3 gives 2..4, and with
        // the + 1 below that is a sub list of three ids.
        kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(start, (subordinatesSubset & 0xffff) + start);
        List subordinateIds = EmptyList.INSTANCE;
        // A count of zero in the low 16 bits gives an empty range and so an empty set; for example
        // 0x00050000 has start 5 and count 0.
        if (!range.isEmpty()) {
            // subList's end is exclusive while getLast is inclusive. Start plus count must not
            // exceed the number of decoded ids, or subList throws IndexOutOfBoundsException.
            subordinateIds = CollectionsKt.toList(allUserIds.subList(range.getFirst(), range.getLast() + 1));
        }
        // Duplicate ids in the slice collapse into one set entry.
        return CollectionsKt.toSet(subordinateIds);
    }

    /**
     * Holds one mapped row. equals compares both fields, and hashCode combines them as the hash of
     * encodedUserIds times 31 plus the hash of subordinatesSubset.
     */
    public static final class SubordinateIds {

        @org.chalup.microorm.annotations.Column("encoded_user_ids")
        private final IdsArray encodedUserIds;
        @org.chalup.microorm.annotations.Column("subordinates_subset")
        private final int subordinatesSubset;

        public SubordinateIds(IdsArray encodedUserIds, int subordinatesSubset) {
            this.encodedUserIds = encodedUserIds;
            this.subordinatesSubset = subordinatesSubset;
        }

        public final IdsArray getEncodedUserIds() {
            return encodedUserIds;
        }

        public final int getSubordinatesSubset() {
            return subordinatesSubset;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof SubordinateIds)) {
                return false;
            } else {
                SubordinateIds other = (SubordinateIds) obj;
                if (!Intrinsics.areEqual(this.encodedUserIds, other.encodedUserIds)) {
                    return false;
                } else {
                    return this.subordinatesSubset == other.subordinatesSubset;
                }
            }
        }

        @Override
        public final int hashCode() {
            int result = this.encodedUserIds.hashCode();
            return result * 31 + Integer.hashCode(this.subordinatesSubset);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("SubordinateIds(encodedUserIds=").append(this.encodedUserIds).append(", subordinatesSubset=");
            return builder.append(this.subordinatesSubset).append(')').toString();
        }
    }
}
