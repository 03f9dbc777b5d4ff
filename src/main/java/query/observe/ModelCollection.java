/*
 * Holds a set of models with the conditions that select them, and builds those conditions through
 * a fluent chain. Builder owns the shared tables and conditions collections, plus an observer
 * Visitor that records each node passed to it. A chain starts at WhereStep.forTable, whose
 * ColumnSelector column defaults to the Builder's id column; byName or byId may change it, and a
 * finder then builds a condition node. Terminal finder calls hand the node to the observer and
 * return the WhereStep, while OnConditionFinder and PolymorphicConditionFinder park it in a
 * ConditionBuilder for a later JoinClause.
 */
package query.observe;

import com.selratia.base.provider.ProviderTables.SimpleTable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ModelCollection<TModel> implements handlers.ChangeHandler {
    /**
     * Models walked by forEachModel.
     */
    public final Set<? extends TModel> models;
    /**
     * Conditions replayed by accept, in list order.
     */
    public final ArrayList<Visitable<TModel>> queries;

    /**
     * Entry point of a query chain; create returns a new BuilderFactory on each call.
     */
    public final static class Starter<TModel> {
        public static BuilderFactory create() {
            return new BuilderFactory();
        }
    }

    public ModelCollection(Set<? extends TModel> models, ArrayList<Visitable<TModel>> queries) {
        this.models = models;
        this.queries = queries;
    }

    /**
     * Passes every model to action; an exception thrown by action stops the loop and leaves the
     * remaining models unvisited.
     */
    public void forEachModel(Consumer<? super TModel> action) {
        for (TModel model: models) {
            action.accept(model);
        }
    }

    /**
     * Each query calls the visit method for its own class on the same visitor, in list order.
     */
    public void accept(Visitor<? super TModel> visitor) {
        for (Visitable<TModel> query: queries) {
            query.accept(visitor);
        }
    }

    public final static class Builder<TModel> {
        /**
         * Every table that any recorded condition touches; the HashSet drops repeats, so a table
         * joined twice appears once.
         */
        public final HashSet<SimpleTable> tables;
        /**
         * Recorded conditions in visit order, with repeats kept, unlike tables.
         */
        public final ArrayList<Visitable<? extends TModel>> conditions;
        /**
         * Default column for new selectors and ConditionBuilders; byId and withId use "_id"
         * instead.
         */
        public final String idColumn;
        /**
         * Records each node it visits into conditions and that node's tables into tables; finders
         * reach it through WhereStep.builder.observer.
         */
        public final Visitor<TModel> observer = new Visitor<TModel>() {
            @Override
            public void visitJoin(JoinClause<? extends TModel> clause) {
                conditions.add(clause);
                tables.add(clause.table);
                // Recursion records the nested parts too, right before left. Example:
                // JoinPolymorphicFinder.by builds a clause whose left is a pending JoinOn and
                // whose right is a new PolymorphicJoin, so three entries are added: the clause,
                // the PolymorphicJoin, then the JoinOn.
                clause.right.accept(this);
                clause.left.accept(this);
            }

            @Override
            public void visitSelection(Selection<? extends TModel> selection) {
                conditions.add(selection);
                tables.add(selection.table);
            }

            @Override
            public void visitPolymorphic(PolymorphicJoin<? extends TModel> join) {
                conditions.add(join);
                tables.add(join.table);
                // Also adds every entity table type from the column map, so each candidate target
                // table is listed.
                tables.addAll(join.values.values());
            }

            @Override
            public void visitReference(ReferenceJoin<? extends TModel> join) {
                conditions.add(join);
                tables.add(join.table);
                tables.add(join.referenceTable);
            }

            @Override
            public void visitOn(JoinOn<? extends TModel> join) {
                conditions.add(join);
                tables.add(join.table);
                tables.add(join.referenceTable);
            }
        };

        public Builder() {
            this.tables = new HashSet<>();
            this.conditions = new ArrayList<>();
            this.idColumn = "id";
        }

        /**
         * Registers a table without adding any condition.
         */
        public void addTable(SimpleTable table) {
            this.tables.add(table);
        }

        public final static class WhereStep<TModel> {
            /**
             * The Builder that each chain writes into and returns to after a terminal finder call.
             */
            public final Builder<TModel> builder;

            public WhereStep(Builder<TModel> builder) {
                this.builder = builder;
            }

            public WhereStep() {
                throw null;
            }

            /**
             * Each call makes a new ColumnSelector, so a column chosen in one chain does not carry
             * into another.
             */
            public ColumnSelector forTable(SimpleTable table) {
                return new ColumnSelector(this, table);
            }

            /**
             * Picks the column of the selected table before a finder is chosen; byName and byId
             * set the shared column field and return a step that offers only forTable.
             */
            public final static class ColumnSelector<TModel> extends TableStep<TModel> {
                public ColumnSelector(WhereStep builder, SimpleTable table) {
                    super(builder, table);
                }

                /**
                 * Starts a polymorphic condition that is kept in a ConditionBuilder instead of
                 * being recorded.
                 */
                public PolymorphicConditionFinder byList(ImmutableList<? extends ColumnArg<?>> table) {
                    return new PolymorphicConditionFinder(this, table);
                }

                public ValueStep byName(String column) {
                    // Changes this selector's column, so any later finder from the same selector
                    // also uses it.
                    this.column = column;
                    return new ValueStep(this);
                }

                /**
                 * Unlike byName, whose ValueStep leads to byColumn and records at once, the
                 * ColumnStep here leads to byTable, the pending-condition route.
                 */
                public ColumnStep byId() {
                    this.column = "_id";
                    return new ColumnStep(this);
                }

                /**
                 * The OnFinder records a JoinOn straight away.
                 */
                public OnFinder byColumn(SimpleTable table) {
                    return new OnFinder(this, table);
                }

                /**
                 * The OnConditionFinder keeps its JoinOn pending in a ConditionBuilder.
                 */
                public OnConditionFinder byTable(SimpleTable table) {
                    return new OnConditionFinder(this, table);
                }

                /**
                 * The PolymorphicFinder records a PolymorphicJoin straight away.
                 */
                public PolymorphicFinder byIds(ImmutableList<? extends ColumnArg<?>> table) {
                    return new PolymorphicFinder(this, table);
                }

                public final static class ColumnStep<TModel> {
                    public final ColumnSelector<TModel> column;

                    public ColumnStep(ColumnSelector column) {
                        this.column = column;
                    }

                    public OnConditionFinder forTable(SimpleTable table) {
                        return column.byTable(table);
                    }
                }

                public final static class ValueStep<TModel> {
                    public final ColumnSelector<TModel> selector;

                    public ValueStep(ColumnSelector selector) {
                        this.selector = selector;
                    }

                    public OnFinder forTable(SimpleTable table) {
                        return selector.byColumn(table);
                    }
                }

                /**
                 * Holds a condition not yet given to the observer, with the selected table and its
                 * own column, which starts again at the Builder's id column rather than at the
                 * selector's column.
                 */
                public final static class ConditionBuilder<TModel> {
                    public final WhereStep<TModel> builder;
                    /**
                     * Becomes the left side of the JoinClause that JoinFinder or
                     * JoinPolymorphicFinder builds.
                     */
                    public final Visitable<TModel> where;
                    public final SimpleTable table;
                    public String column;

                    public ConditionBuilder(SimpleTable table, WhereStep<TModel> builder, Visitable<TModel> where) {
                        this.table = table;
                        this.builder = builder;
                        this.where = where;
                        this.column = builder.builder.idColumn;
                    }

                    public ConditionBuilder() {
                        throw null;
                    }

                    public JoinFinder withTable(SimpleTable table) {
                        return new JoinFinder(this, table);
                    }

                    public JoinPolymorphicFinder withList(ImmutableList<? extends ColumnArg<?>> table) {
                        return new JoinPolymorphicFinder(this, table);
                    }

                    /**
                     * Makes the later JoinFinder's JoinOn use "_id".
                     */
                    public ConditionStep withId() {
                        column = "_id";
                        return new ConditionStep(this);
                    }

                    public final static class ConditionStep<TModel> {
                        public final ConditionBuilder<TModel> condition;

                        public ConditionStep(ConditionBuilder condition) {
                            this.condition = condition;
                        }

                        public JoinFinder forTable(SimpleTable table) {
                            return condition.withTable(table);
                        }
                    }
                }
            }

            public static class TableStep<TModel> extends ColumnSpec<TModel> {
                public TableStep(WhereStep builder, SimpleTable table) {
                    super(builder, table);
                }
            }

            /**
             * Table and column choice shared by ColumnSelector; column is "id" until byName or
             * byId changes it.
             */
            public static class ColumnSpec<TModel> {
                public final WhereStep<TModel> builder;
                public final SimpleTable table;
                public String column;

                public ColumnSpec(WhereStep builder, SimpleTable table) {
                    this.builder = builder;
                    this.table = table;
                    this.column = builder.builder.idColumn;
                }

                /**
                 * Copies the current column now, so a later byName or byId on this spec does not
                 * change the returned FinderBuilder.
                 */
                public FinderBuilder forTable(SimpleTable table) {
                    return new FinderBuilder(this, table, column);
                }

                public final class FinderBuilder {
                    /**
                     * Finder reads this spec's table and WhereStep through owner.
                     */
                    public final ColumnSpec owner;
                    public final SimpleTable table;
                    public final String column;

                    public FinderBuilder(ColumnSpec owner, SimpleTable table, String column) {
                        this.owner = owner;
                        this.table = table;
                        this.column = column;
                    }

                    public Finder toFinder() {
                        return new Finder(this);
                    }
                }
            }
        }
    }
}
