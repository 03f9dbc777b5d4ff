/*
 * Builds the id query for a tag filter by visiting the parameter with a FilterQueryVisitor. Any
 * and All go through buildTagQuery, which joins the model's table to its live tagging rows and
 * then to tags, filters on tag values and adds a HAVING clause from a distinct count of those
 * values. IsNull instead keeps or drops models whose id is among the live tagging rows of the
 * model's resource type. In both paths, live means deleted_flag equals 0.
 */
package app.filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.Parameter;
import com.selratia.base.util.SelectorFunction;

import app.adapters.DispatchFunction;
import filters.FilterQueryVisitor;
import filters.RangeExpressions.AllAnyValuesVisitor;
import filters.RangeExpressions.DistinctCountVisitor;
import sql.SqlQuery;
import sql.WhereClauses;

@SuppressWarnings("unused")
public final class TagFilter implements FilterQueryFactory {

    @Override
    public final SqlQuery createQuery(final FilterableModel filterableModel, final Filter filter, final SQLiteDatabase database) {
        return (SqlQuery) filter.getParameter().accept(new FilterQueryVisitor(3) {

            // Shared by visitAll and visitAny; the two visitors on the parameter produce the
            // expressions that differ between them, and the joins stay the same.
            public final SqlQuery buildTagQuery(final Parameter parameter) {
                final WhereClauses.Expression existFilter = (WhereClauses.Expression) parameter.accept(new DistinctCountVisitor("tags", "value"));
                final WhereClauses.Expression subfilter = (WhereClauses.Expression) parameter.accept(new AllAnyValuesVisitor("tags", "value"));
                final SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
                final SqlQuery.JoinBuilder taggingJoin = ((SqlQuery.SelectQuery) SelectorFunction.bindAndGet(filterableModel, selectBuilder, "_id")).builder
                        .join("tagging");
                // A tagging row counts only when taggable_id is the model's id, taggable_type is
                // the model's resource type and deleted_flag is 0, with the 0 written straight
                // into the SQL text rather than bound.
                final WhereClauses.Column taggingCondition = WhereClauses.column("tagging", "taggable_id");
                taggingCondition.appendOperator("==");
                taggingCondition.appendColumn(filterableModel.getTable(), "id");
                taggingCondition.appendOperator("AND");
                taggingCondition.appendColumn("tagging", "taggable_type");
                taggingCondition.appendOperator("==");
                taggingCondition.appendValue(filterableModel.getResourceType());
                taggingCondition.appendOperator("AND");
                taggingCondition.appendColumn("tagging", "deleted_flag");
                taggingCondition.appendOperator("==");
                final Integer zero = 0;
                taggingCondition.sql.append(zero.toString());
                final SqlQuery.SelectBuilder.JoinClause taggingClause = (SqlQuery.SelectBuilder.JoinClause) taggingJoin;
                taggingClause.on(taggingCondition, new Object[0]);
                // The second join goes through the clause's parent so it attaches to the same
                // select, and it requires tags.id to equal tagging.tag_id.
                final SqlQuery.JoinBuilder tagsJoin = taggingClause.parent.join("tags");
                final WhereClauses.Column tagsCondition = DispatchFunction.buildQueryWithColumns("tags", "id", "==", "tagging", "tag_id");
                final SqlQuery.SelectBuilder.JoinClause tagsClause = (SqlQuery.SelectBuilder.JoinClause) tagsJoin;
                tagsClause.on(tagsCondition, new Object[0]);
                final SqlQuery.SelectBuilder builder = tagsClause.parent;
                // subfilter narrows the joined rows to the parameter's tag values before the
                // HAVING expression is checked against them.
                builder.filter(subfilter, new Object[0]);
                builder.where(WhereClauses.column(filterableModel.getTable(), "id"));
                return builder.having(existFilter).build();
            }

            @Override
            public final Object visitAll(final All all) {
                return buildTagQuery(all);
            }

            @Override
            public final Object visitIsNull(final IsNull in) {
                final WhereClauses.Column id = WhereClauses.column(filterableModel.getTable(), "id");
                final SqlQuery.SelectBuilder selectBuilder = SqlQuery.select();
                // DISTINCT lists each tagged id once.
                selectBuilder.options.distinct = true;
                selectBuilder.addSelectColumn("tagging", "taggable_id");
                final SqlQuery.ChainedFilteredQuery from = selectBuilder.from("tagging");
                final WhereClauses.Column taggableType = WhereClauses.column("tagging", "taggable_type");
                taggableType.appendOperator("==");
                taggableType.appendValue(filterableModel.getResourceType());
                final SqlQuery.SelectBuilder taggedBuilder = ((SqlQuery.SelectQuery) from).builder;
                taggedBuilder.filter(taggableType, new Object[0]);
                final WhereClauses.Column notDeleted = WhereClauses.column("tagging", "deleted_flag");
                notDeleted.appendOperator("==");
                final Integer zero = 0;
                notDeleted.sql.append(zero.toString());
                // Deleted tagging rows are left out, so a model whose tags are all deleted counts
                // as untagged.
                taggedBuilder.filterBy(notDeleted);
                final SqlQuery.SqlCompiledQuery taggedIds = taggedBuilder.where(WhereClauses.column("tagging", "taggable_id"));
                final SqlQuery.ChainedFilteredQuery modelIds = SelectorFunction.bindAndGet(filterableModel, SqlQuery.select(), "_id");
                // When shouldBeNull is true, NOT IN keeps untagged models; when false, IN keeps
                // models with at least one live tag.
                if (in.shouldBeNull) {
                    id.notIn(taggedIds);
                } else {
                    id.in(taggedIds);
                }
                final SqlQuery.SelectBuilder builder = ((SqlQuery.SelectQuery) modelIds).builder;
                builder.filter(id, new Object[0]);
                return builder.build();
            }

            @Override
            public final Object visitAny(final Any any) {
                return buildTagQuery(any);
            }
        });
    }
}
