/*
 * Collects small conversion functions chosen by kind, usable as an RxJava Function, an RxJava
 * BiFunction or a Guava Function. It also has static helpers that chain SqlQuery builder calls,
 * build WHERE conditions and strings, and create lists after a null check. Both apply methods
 * switch on the same kind, so one value means different things in the one- and two-argument forms.
 * For example, kind 0 is a boolean AND for two arguments but reads a HybridId for one.
 */
package com.selratia.base.engage;

import android.content.Context;
import android.database.Cursor;

import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.inverse.InverseQueryResult;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRecord;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.Optional;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import notifications.model.TaskNotification;
import notifications.model.ObjectNotification;
import notifications.model.ReminderNotification;
import io.reactivex.functions.BiFunction;
import sql.SqlQuery;
import sql.WhereClauses;

public final class EngageValueFunction implements BiFunction, Function, io.reactivex.functions.Function {
    public final int kind;

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Kinds 5 and 21 both parse a decimal string to a long; a non-numeric string throws
            // NumberFormatException.
            case 5:
                return Long.valueOf((String) obj);
            // Kinds 8 and 10 read the value column of the cursor's current row and throw if the
            // cursor or that value is null.
            case 8: {
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNull(cursor);
                String value = CursorHelpers.getString(cursor, "value");
                Intrinsics.checkNotNull(value);
                return value;
            }
            case 10: {
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNull(cursor);
                String value = CursorHelpers.getString(cursor, "value");
                Intrinsics.checkNotNull(value);
                return value;
            }
            case 11:
                return ((TaskNotification) obj).id;
            case 12:
                return ((ObjectNotification) obj).id;
            case 13:
                return ((ReminderNotification) obj).id;
            case 14:
                // Kind 14 turns any error into a Failure with no payload; the throwable is dropped
                // after its null check.
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return new InverseQueryResult.Failure(null);
            case 15:
                return ((PipelineInfo) obj).localId;
            case 16:
                return ((PipelineStageInfo) obj).pipelineId;
            case 17:
                return (Iterable) ((PipelineInfo) obj).stages;
            case 18:
                return ((PipelineInfo) obj).id;
            case 19:
                return ((PipelineInfo) obj).name;
            case 20: {
                // Kind 20 builds a PipelineInfo from one map entry, using the entry's key as the
                // record and its value as the collection.
                Map.Entry entry = (Map.Entry) obj;
                return new PipelineInfo((PipelineRecord) entry.getKey(), (Collection) entry.getValue());
            }
            case 21:
                return Long.parseLong((String) obj);
            case 22:
                return ((PermissionItemType) obj).getItemType();
            case 23:
                return PermissionItemType.fromItemType((String) obj);
            default:
                // Any kind without its own case (0 to 4, 6, 7, 9, or above 23) reads the local id
                // of a HybridId.
                return ((HybridId) obj).getLocalId();
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                Boolean bool2 = (Boolean) obj2;
                Intrinsics.checkNotNullParameter(bool, "featureEnabled");
                Intrinsics.checkNotNullParameter(bool2, "canExecuteAction");
                // Kind 0 is true only when both the feature flag and the action permission are
                // true.
                return Boolean.valueOf(bool && bool2);
            default:
                // Any other kind returns the optional unchanged; the Unit argument is checked for
                // null and otherwise ignored.
                Optional optional = (Optional) obj;
                Unit unit = (Unit) obj2;
                Intrinsics.checkNotNullParameter(optional, "optionalRemoteId");
                Intrinsics.checkNotNullParameter(unit, "<anonymous parameter 1>");
                return optional;
        }
    }

    public EngageValueFunction(int i) {
        this.kind = i;
    }

    /**
     * Chains select, from and where on the given builder, in that order, and returns the final
     * call's result.
     */
    public static Object selectFromWhere(SqlQuery.SelectBuilder.Join start, Object table,
            Object otherTable, String selection) {
        return start.select(table).from(otherTable).where(selection);
    }

    public static Object selectFromFieldWhere(SqlQuery.SelectBuilder.Join start, Object table,
            Object field, String selection) {
        return start.select(table).from(field).where(selection);
    }

    public static Object selectFromAllWhere(SqlQuery.SelectBuilder.Join start, Object table, ImmutableSet set,
            String selection, String argument) {
        // Works like selectFromWhere but binds one argument to the selection.
        return start.select(table).from(set).where(selection, argument);
    }

    public static Object selectJoinWhere(SqlQuery.SelectBuilder.Join start, Object table, String join,
            Object otherTable, String selection) {
        // Joins the named table on otherTable instead of adding a from clause.
        return start.select(table).join(join).on(otherTable).where(selection);
    }

    public static Object selectFieldFromWhere(SqlQuery.SelectBuilder.Join start, Object field,
            Object table, String selection) {
        return start.select(field).from(table).where(selection);
    }

    /**
     * For example, appendToString("id=", 7) gives "id=7".
     */
    public static String appendToString(String prefix, Object part) {
        return new StringBuilder(prefix).append(part).toString();
    }

    public static ArrayList createList(Context context, String parameterName) {
        // parameterName is only the name reported when context is null; each call returns a new,
        // empty list.
        Intrinsics.checkNotNullParameter(context, parameterName);
        return new ArrayList<>();
    }


    public static SqlQuery.SelectBuilder.Join selectColumnFrom(String column, String table) {
        // Starts a select of one column and returns the builder after its from clause, ready for a
        // where.
        SqlQuery.Builder builder = SqlQuery.select();
        builder.column(column);
        return builder.from(table);
    }

    /**
     * Appends the four strings in argument order, with no separators.
     */
    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static WhereClauses.Condition condition(String column, String operator) {
        WhereClauses.Condition condition = new WhereClauses.Condition();
        // Builds a placeholder condition: for example, condition("age", ">") gives the SQL "age >
        // ?", and the value is bound separately.
        condition.sql.append(column + " " + operator + " ?");
        return condition;
    }

    /**
     * The callers' names for selectColumnFrom, condition and createList.
     */
    public static SqlQuery.FromClause selectFrom(String column, String table) {
        return selectColumnFrom(column, table);
    }

    public static WhereClauses.Condition columnWithOperator(String column, String operator) {
        return condition(column, operator);
    }

    public static ArrayList checkNotNullAndNewList(Context context, String parameterName) {
        return createList(context, parameterName);
    }

    public static ArrayList newArrayList(Context context, String parameterName) {
        return createList(context, parameterName);
    }
}
