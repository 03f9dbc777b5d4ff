/*
 * Resolves group filters in two steps. First it queries the users table for the ids of users whose
 * group_id matches a condition. Then it returns a condition on the model's user id column, IN or
 * NOT IN, with those ids written in as literals. The user lookup runs while the query is being
 * built, so the literal list reflects group membership at that moment.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.IsNull;
import filters.FilterQueryVisitor;
import sql.SqlQuery;
import sql.WhereClauses;

public final class GroupMembershipVisitor extends FilterQueryVisitor {

    public final SQLiteDatabase database;
    public final FilterableModel model;

    public GroupMembershipVisitor(SQLiteDatabase database, FilterableModel model) {
        super(3);
        this.model = model;
        this.database = database;
    }

    /**
     * Selects users.id where the given expression holds and reads the id of each row into a Long
     * array. For example, users 1 and 2 in group 5 give [1, 2].
     */
    public final Long[] queryUserIds(WhereClauses.Expression expression) {
        final SqlQuery.FromStep select = EngageValueFunction.selectColumnFrom("id", "users");
        final SqlQuery.SelectBuilder query = ((SqlQuery.FromStepImpl) select).builder;
        query.where(expression, new Object[0]);
        return (Long[]) query.perform(database).mapRows(new cursors.SortOrder("id", 2))
                .toArray(Long.class);
    }

    @Override
    public Object visitIsNull(IsNull isNull) {
        // First finds every user that belongs to some group (group_id IS NOT NULL).
        final WhereClauses.Condition isNullCondition  = WhereClauses.rawColumn("group_id");
        isNullCondition.op("IS");
        isNullCondition.not();
        isNullCondition.nullLiteral();
        Long[] ids = queryUserIds(isNullCondition);
        final WhereClauses.Condition condition;
        // For a null test, records whose user is outside that list are kept, that is users with no
        // group. Otherwise records of grouped users are kept.
        if (isNull.shouldBeNull) {
            condition = model.userIdColumn();
            final WhereClauses.Expression[] literals = WhereClauses.literals(ids);
            // The keyword is appended to the condition's raw SQL right before in(), so the clause
            // reads as NOT IN over the list.
            condition.sql.append(" NOT");
            condition.in(literals);
        } else {
            condition = model.userIdColumn();
            condition.in(WhereClauses.literals(ids));
        }
        return condition;
    }

    @Override
    public Object visitEquals(Equals equals) {
        final WhereClauses.Condition equalsCondition = WhereClauses.rawColumn("group_id");
        // This finds users in exactly the requested group, and records owned by them are kept.
        equalsCondition.eq(equals.getValue().asExpression());
        Long[] ids = queryUserIds(equalsCondition);

        final WhereClauses.Condition condition = model.userIdColumn();
        condition.in(WhereClauses.literals(ids));
        return condition;
    }

    @Override
    public Object visitAny(Any any) {
        // The value set builds its own expression over users.group_id, covering users in any of
        // the listed groups.
        final Long[] ids = queryUserIds(any.getValues().buildExpression("users","group_id"));
        final WhereClauses.Condition condition = model.userIdColumn();
        condition.in(WhereClauses.literals(ids));
        return condition;
    }
}
