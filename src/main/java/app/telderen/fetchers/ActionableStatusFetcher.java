/*
 * Filter attribute that attaches four counts to each row of a filterable model: unread email,
 * overdue tasks, unread messages and missed calls. addCondition joins actionable_items_counts once
 * per item type, each under its own alias from typeKey, and also selects the model's resource
 * type. getProjection exposes the four value columns. ActionableItemMapper reads them back,
 * together with the resource-type alias, when createResult builds a map keyed by _id. getTable
 * sums the four counts into one expression.
 */
package app.telderen.fetchers;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.ImmutableSet;

import app.filters.EnumAttributeReader;
import app.filters.FilterAttribute;
import app.filters.FilterableModel;
import app.filters.MappedAttribute;
import app.filters.UnreadCountsAttributeData;
import contacts.loader.ItemType;
import agenda.CursorRowMapper;
import cursors.SafeCursor;
import cursors.SortOrder;
import sql.SqlQuery.SelectBuilder;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SqlCompiledQuery;
import sql.SqlQuery;
import sql.WhereClauses.Condition;
import sql.WhereClauses.Expression;
import sql.SqlQuery.Table;

public final class ActionableStatusFetcher extends FilterAttribute {
    /**
     * Each field is the value column under the alias typeKey gives for one ItemType. addTypeFilter
     * creates the same alias, so the two must keep using typeKey.
     */
    public static final Condition missedCallsValueField;
    public static final Condition overdueTaskValueField;
    public static final Condition unreadEmailValueField;
    public static final Condition unreadMessageValueField;

    @Override
    public final QueryResult createResult(SafeCursor safeCursor, ImmutableSet<Uri> notifications, Bundle extras) {
        // Rows are keyed by the _id column, and each row is converted by ActionableItemMapper.
        return new MappedAttribute<>(this.attributeName, notifications, safeCursor.toMap(new SortOrder("_id", 2), new ActionableItemMapper()));
    }

    static {
        unreadEmailValueField = SqlQuery.column(typeKey(ItemType.UNREAD_EMAIL), "value");
        overdueTaskValueField = SqlQuery.column(typeKey(ItemType.OVERDUE_TASK), "value");
        unreadMessageValueField = SqlQuery.column(typeKey(ItemType.UNREAD_MESSAGE), "value");
        missedCallsValueField = SqlQuery.column(typeKey(ItemType.MISSED_CALLS), "value");
    }

    @Override
    public final boolean addCondition(FilterableModel filterableModel, SqlCompiledQuery rootQuery, Condition condition, boolean proto) {
        ((SelectBuilder) rootQuery.selectValue(filterableModel.getResourceType())).as("ActionableStatusFetcher_resource_type");
        // There is one join per type; each gets a distinct alias, so the four joins of the same
        // table do not collide.
        addTypeFilter(rootQuery, filterableModel, ItemType.UNREAD_EMAIL);
        addTypeFilter(rootQuery, filterableModel, ItemType.OVERDUE_TASK);
        addTypeFilter(rootQuery, filterableModel, ItemType.UNREAD_MESSAGE);
        addTypeFilter(rootQuery, filterableModel, ItemType.MISSED_CALLS);
        return false;
    }

    @Override
    public final Expression[] getProjection() {
        return new Expression[]{unreadEmailValueField, overdueTaskValueField, unreadMessageValueField, missedCallsValueField};
    }

    public ActionableStatusFetcher() {
        super("actionable");
    }

    @Override
    public final AttributeValueFactory parseAttribute(Cursor info) {
        return new EnumAttributeReader(UnreadCountsAttributeData.class, this.attributeName);
    }

    @Override
    public final Table getTable() {
        // Each count is combined with constant 0 before being used in a raw SQL sum.
        String unreadEmailClause = SqlQuery.combine(unreadEmailValueField, SqlQuery.constant(0)).sql();
        String unreadMessageClause = SqlQuery.combine(unreadMessageValueField, SqlQuery.constant(0)).sql();
        String overdueTaskClause = SqlQuery.combine(overdueTaskValueField, SqlQuery.constant(0)).sql();
        String missedCallClause = SqlQuery.combine(missedCallsValueField, SqlQuery.constant(0)).sql();
        StringBuilder unread_email_count_and_overdueTaskClause = new StringBuilder();
        // The terms are joined with '+'. Their order differs from the projection order, but that
        // does not change the sum.
        unread_email_count_and_overdueTaskClause.append(unreadEmailClause).append('+').append(unreadMessageClause).append('+').append(overdueTaskClause).append('+').append(missedCallClause);
        return SqlQuery.table(SqlQuery.expression(unread_email_count_and_overdueTaskClause.toString()), SqlQuery.constant(0));
    }

    /**
     * Builds the join alias as a fixed prefix plus the type's table name. For example, a table
     * name of "x" gives "ActionableStatusFetcherx".
     */
    public static String typeKey(ItemType type) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ActionableStatusFetcher");
        stringBuilder.append(type.getTableName());
        return stringBuilder.toString();
    }

    // Joins the counts row of the given actionable type that belongs to the model's resource
    public static void addTypeFilter(SqlCompiledQuery query, FilterableModel model, ItemType type) {
        String key = ActionableStatusFetcher.typeKey(type);
        // Selects alias.value and joins actionable_items_counts under that alias.
        JoinBuilder actionableItemJoin = (JoinBuilder) query.select(key, "value").joins().join("actionable_items_counts");
        Condition actionableTypeCondition = CursorRowMapper.createSlotQueryWithFilter(actionableItemJoin, key, key, "actionable_type", "==");
        // Matches rows whose actionable_type equals the enum constant's name.
        actionableTypeCondition.setValue(type.name());
        actionableItemJoin.where(actionableTypeCondition);
        // Limits the joined counts to the model's own resource type.
        Condition resourceTypeCondition = SqlQuery.column(key, "resource_type");
        resourceTypeCondition.setOperator("==");
        resourceTypeCondition.setValue(model.getResourceType());
        actionableItemJoin.where(resourceTypeCondition);
        // Ties the joined row to the model row: model table id equals alias.resource_id.
        Condition resourceIdCondition = SqlQuery.column(model.getTableName(), "id");
        resourceIdCondition.setOperator("==");
        resourceIdCondition.setReference(key, "resource_id");
        actionableItemJoin.where(resourceIdCondition);
    }
}
