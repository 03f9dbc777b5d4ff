/*
 * Gathers small static builders for strings and SQL query fragments, plus one object whose integer
 * kind picks the behavior of several unrelated callbacks: data set mapping, value transforms,
 * combining two values, bottom window insets and the current user id. The kind is fixed at
 * construction. Each method checks it on its own, and kinds a method does not name take that
 * method's last branch. getId and the insets listener ignore kind.
 */
package app.content.sources;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import app.dataset.DataSetHolder;
import app.deals.stages.DealCounts;
import app.deals.stages.StageCounts;
import app.documentsettings.DocumentsSettingsData;
import app.filter3.DateFilterMode;
import callbacks.Mapper;
import io.reactivex.functions.BiFunction;
import app.hybrid2.ApiResponse;
import app.hybrid2.SourcedData;
import bl.Migrations;
import sql.SqlQuery;
import sql.WhereClauses;
import app.sync.changes.ChangedEntity;
import app.sync.changes.ColumnDefinition;
import com.selratia.base.api.model.AbstractResourceSync;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.ui.list.blueprints.HierarchyTabBlueprint;
import com.selratia.base.ui.list.blueprints.HybridDataSetFactory;
import com.selratia.base.ui.list.blueprints.PeopleTabItemFactory;
import com.selratia.base.util.HasId;
import com.selratia.base.util.Optional;
import com.google.common.base.Function;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchFunction implements Mapper, Function, OnApplyWindowInsetsListener, BiFunction, HasId {
    public final int kind;
    public static String concat(String a11, String b11) {
        return a11 + b11;
    }
    public static String concat3(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }
    /**
     * Appends the mode through StringBuilder.append(Object), so its toString() text follows the
     * prefix.
     */
    public static String appendTo(String prefix, DateFilterMode suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(suffix);
        return builder.toString();
    }
    /**
     * Builds a column-to-column equality: the first column reference, an equals operator, then the
     * second reference, in that call order.
     */
    public static WhereClauses.Condition buildMessage(String firstName, String secondName, String emailName, String emailValue) {
        WhereClauses.Condition condition = WhereClauses.column(firstName, secondName);
        condition.eq();
        condition.column(emailName, emailValue);
        return condition;
    }
    /**
     * Selects col1.col2 named by the condition's alias, then col3.col4, which the caller names next.
     */
    public static SqlQuery.SelectBuilder buildQuery(String col1, String col2, String condition, String col3, String col4) {
        SqlQuery.SelectBuilder builder = SqlQuery.builder();
        builder.column(col1, col2);
        builder.as(condition);
        builder.column(col3, col4);
        return builder;
    }
    /**
     * Adds the integer as a literal value to the condition; the operator must already be in place.
     */
    public static void addLimit(int limit, WhereClauses.Condition where) {
        where.value(WhereClauses.value(limit));
    }
    /**
     * Completes the criterion as "column = value", e.g. deleted = 0.
     */
    public static void appendEquals(int value, WhereClauses.Criterion criterion) {
        criterion.eq();
        criterion.value(WhereClauses.value(value));
    }
    /**
     * Commits the columns gathered so far before starting the next one, then adds table.column
     * under the alias given as condition.
     */
    public static void addPair(SqlQuery.SelectBuilder query, String table, String column, String condition) {
        query.commitColumns();
        query.column(table, column);
        query.as(condition);
    }
    /**
     * Uses the first string as the alias of the column already pending, then adds
     * toTable.fromColumn aliased as toColumn.
     */
    public static void addPairs(SqlQuery.SelectBuilder query, String table, String toTable, String fromColumn, String toColumn) {
        query.as(table);
        query.column(toTable, fromColumn);
        query.as(toColumn);
    }
    @Override
    public long getId() {
        // Reads the signed-in user id from SessionPreferences on each call, whatever kind is.
        long currentUserId;
        currentUserId = SessionPreferences.getCurrentUserId();
        return currentUserId;
    }
    @Override
    public Object apply(Object p0, Object p1) {
        // Kind 14 builds documents settings; every other kind adds two Longs.
        switch (kind) {
            case 14:
                Optional spaceUsed = (Optional) p0;
                Boolean hasOngoingUploads = (Boolean) p1;
                Intrinsics.checkNotNullParameter(spaceUsed, "spaceUsed");
                Intrinsics.checkNotNullParameter(hasOngoingUploads, "hasOngoingUploads");
                // Used bytes come only from a present Optional and an absent one gives null, e.g.
                // Present(2048) with true yields (2048, true).
                Optional.Present present = spaceUsed instanceof Optional.Present ? (Optional.Present) spaceUsed : null;
                Long usedBytes = present != null ? (Long) present.value : null;
                return new DocumentsSettingsData(usedBytes, hasOngoingUploads.booleanValue());
            default:
                Long first = (Long) p0;
                Long second = (Long) p1;
                Intrinsics.checkNotNullParameter(first, "a");
                Intrinsics.checkNotNullParameter(second, "b");
                // Sums as long, so 3 and 4 give 7; overflow wraps as Java long arithmetic does.
                long firstValue = first;
                return second + firstValue;
        }
    }
    @Override
    public Object map(Object p1) {
        // Kinds other than 7, 8 and 9 fall through to the people tab mapper; each wraps the spec as
        // an available data set.
        if (kind == 7) {
            return (DataSetHolder) HybridDataSetFactory.MAPPER.invoke(p1);
        }
        if (kind == 8) {
            return (DataSetHolder) HierarchyTabBlueprint.HierarchySourceProvider.AvailableSpecConstructor.INSTANCE.invoke(p1);
        }
        if (kind == 9) {
            return (DataSetHolder) HybridDataSetFactory.MAPPER.invoke(p1);
        }
        return (DataSetHolder) PeopleTabItemFactory.MAPPER.invoke(p1);
    }
    @Override
    public Object apply(Object value) {
        // Kind 6 turns a list of ids into per-id counts; a null list counts as empty and gives no
        // entries.
        if (kind == 6) {
            List list = (List) value;
            Iterable iterable;
            if (list != null) {
                iterable = list;
            } else {
                iterable = EmptyList.INSTANCE;
            }
            // Count how often each id occurs
            HashMultiset multiset = HashMultiset.create(iterable);
            Set set = multiset.entrySet();
            int capacity = CollectionsKt.collectionSizeOrDefault(set, 10);
            ArrayList<StageCounts> counts = new ArrayList<>(capacity);
            // Each distinct id yields one StageCounts of count then id: [5, 5, 9] gives (2, 5) and
            // (1, 9), in the multiset's iteration order, which is not the list order.
            for (Multiset.Entry entry : (Set<Multiset.Entry>) set) {
                Object element = entry.getElement();
                Intrinsics.checkNotNullExpressionValue(element, "getElement(...)");
                long id = ((Number) element).longValue();
                int count = entry.getCount();
                counts.add(new StageCounts(count, id));
            }
            DealCounts dealCounts = new DealCounts(counts);
            ApiResponse.UnknownApiResponse origin = ApiResponse.UnknownApiResponse.INSTANCE;
            // Results are marked as coming from no API response, as locally counted data is.
            return new SourcedData<>(origin, dealCounts, null);
        }
        if (kind == 13) {
            return ((AbstractResourceSync) value).getModelClass();
        }

        // Kinds 21 and 22 each pull the entity field out of their own input type.
        if (kind == 21) {
            return ((ChangedEntity) value).entity;
        }

        if (kind == 22) {
            return ((ColumnDefinition) value).entity;
        }

        // Any other kind expects a String and wraps it as a named migration.
        String name = (String) value;
        return new Migrations.NamedMigration(name);
    }
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Keeps the left, top and right padding and sets the bottom to the system window inset, so
        // content clears that inset; the insets are returned unchanged.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), windowInsets.getSystemWindowInsetBottom());
        return windowInsets;
    }
    /**
     * kind chooses the branch in apply, map and the two-argument apply.
     */
    public SwitchFunction(int kind) { this.kind = kind; }
}
