/*
 * Implements filter-tree visits, value visits and SQL query building in one class. Its behaviour
 * for And, Or, Not, Filter and NoOp depends on the mode fixed at construction. Mode 1 answers with
 * a Boolean combined upward, and mode 2 throws on each of those visits. Every other mode,
 * including 3, 5 and 6, returns a rebuilt tree through the default branches. Every value and
 * extended-operation visit throws in any mode, and createQuery ignores the mode and works from the
 * filter's parameter alone.
 */
package filters;

import android.database.sqlite.SQLiteDatabase;

import com.selratia.base.telderen.All;
import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Contains;
import com.selratia.base.telderen.Equals;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.GeoDistance;
import com.selratia.base.telderen.GraphExpression;
import com.selratia.base.telderen.InRange;
import com.selratia.base.telderen.IsNull;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.selratia.base.telderen.StartsWith;
import com.selratia.base.telderen.values.DynamicRelativeTimeValue;
import com.selratia.base.telderen.values.PermissionsMapValue;
import com.selratia.base.telderen.values.StringLiteral;

import app.filters.ColumnIdFilter;
import app.filters.FilterQueryFactory;
import app.filters.FilterableModel;
import notification.CompanyRelations;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import sql.SqlQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Mode 1 reports whether an operation tree holds any filter, mode 6 drops no-ops from it
public class FilterQueryVisitor implements OperationVisitor, ExtendedOperationVisitor, ValueVisitor, FilterQueryFactory {

    /**
     * Shared by every subtree query that createQuery builds.
     */
    public static final SubtreeRelationProvider subtreeHelper = new SubtreeRelationProvider();

    /**
     * Shared marker handed to CompanyRelations for each ancestors query.
     */
    public static final EmptyMarker ancestorsHelper = new EmptyMarker();

    /**
     * Shared mode-1 instance; it keeps no state besides mode, so isConstantTrue reuses it for
     * every tree.
     */
    public static final FilterQueryVisitor booleanEvaluator = new FilterQueryVisitor(1);
    /**
     * Read by each tree visit's switch; a value without its own case falls to the default,
     * rebuilding branch.
     */
    public final int mode;

    public FilterQueryVisitor(int i) {
        this.mode = i;
    }

    /**
     * For the value visitors that override only the visits they map; they get mode 3, as the
     * value visitors beside them pass (AnyStringOperationVisitor(3) and the rest).
     */
    public FilterQueryVisitor() {
        this(3);
    }

    /**
     * The argument is ignored; the result always has mode 5, which the switches treat like mode 6.
     */
    public FilterQueryVisitor(FilterQueryVisitor other) {
        this.mode = 5;
    }

    /**
     * Answers true when some Filter is reachable through any chain of And, Or and Not, and false
     * when only NoOp nodes remain. Examples: Not(Filter) gives true, And([]) gives false and
     * Or([NoOp, Filter]) gives true.
     */
    public static final boolean isConstantTrue(Operation operation) {
        Intrinsics.checkNotNullParameter(operation, "<this>");
        return (Boolean) operation.accept(booleanEvaluator);
    }

    // Simplifies every operand, drops the no-ops and rebuilds the rest with the given constructor
    public static Operation combineOperations(List operandList, Function1 combine) {
        Iterable iterable = (Iterable) operandList;
        ArrayList simplifiedOperands = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object rawOperand : iterable) {
            Intrinsics.checkNotNullParameter((Operation) rawOperand, "<this>");
            // A fresh mode-6 visitor per operand recurses through nested And, Or and Not.
            simplifiedOperands.add((Operation) ((Operation) rawOperand).accept(new FilterQueryVisitor(6)));
        }
        ArrayList remainingOperands = new ArrayList();
        for (Object simplifiedOperand : simplifiedOperands) {
            // Removes operands that simplified to NoOp, including an And, Or or Not that was
            // emptied.
            if (!Intrinsics.areEqual((Operation) simplifiedOperand, NoOp.INSTANCE)) {
                remainingOperands.add(simplifiedOperand);
            }
        }
        int size = remainingOperands.size();
        // Example: [f, NoOp] returns f itself with no And or Or wrapper; [f, g] calls combine with
        // [f, g]; an empty or all-NoOp list returns NoOp.
        return size != 0 ? size != 1 ? (Operation) combine.invoke(remainingOperands) : (Operation) CollectionsKt.single(remainingOperands) : NoOp.INSTANCE;
    }

    /**
     * This visit and the other condition and value visits below throw
     * UnsupportedOperationException in every mode.
     */
    @Override
    public Object visitInRange(InRange inRange) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both branches throw, so no mode provides an empty result.
     */
    @Override
    public Object getEmptyResult() {
        switch (this.mode) {
            case 3:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Chooses a query factory from the filter's parameter and delegates to it. A GraphExpression
     * picks one by its association name, and anything else filters on the id column. Example:
     * association "children" builds a ChildCompanyQuery.
     */
    @Override
    public SqlQuery createQuery(FilterableModel filterableModel, Filter filter, SQLiteDatabase sQLiteDatabase) {
        FilterQueryFactory columnIdFilter;
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "database");
        if (filter.getParameter() instanceof GraphExpression) {
            GraphExpression graphExpression = (GraphExpression) filter.getParameter();
            Intrinsics.checkNotNullParameter(graphExpression, "graphExpression");
            String association = graphExpression.getValue().getAssociation();
            // The switch on hashCode only narrows the branch; equals decides, and a case whose
            // name does not match sets null like an unknown name.
            switch (association.hashCode()) {
                case -1867574818:
                    if (association.equals("subtree")) {
                        columnIdFilter = new SubtreeCompanyQuery(subtreeHelper);
                        break;
                    }
                    columnIdFilter = null;
                    break;
                case -123948800:
                    if (association.equals("ancestors")) {
                        // Each ancestors query gets a new CompanyRelations over the shared marker.
                        columnIdFilter = new AncestorCompanyQuery(new CompanyRelations(ancestorsHelper));
                        break;
                    }
                    columnIdFilter = null;
                    break;
                case 1659526655:
                    if (association.equals("children")) {
                        columnIdFilter = new ChildCompanyQuery();
                        break;
                    }
                    columnIdFilter = null;
                    break;
                default:
                    columnIdFilter = null;
                    break;
            }
            // Any association other than subtree, ancestors or children ends here with
            // UnsupportedOperationException naming it.
            if (columnIdFilter == null) {
                throw new UnsupportedOperationException("Unknown association type: " + graphExpression.getValue().getAssociation());
            }
        } else {
            // Non-graph parameters, whatever their kind, use a ColumnIdFilter on "id".
            columnIdFilter = new ColumnIdFilter("id");
        }
        return columnIdFilter.createQuery(filterableModel, filter, sQLiteDatabase);
    }

    @Override
    public Object visitEmpty() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitNumber() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitBoolean() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitDate() {
        throw new UnsupportedOperationException();
    }

    /**
     * Mode 1 counts a NoOp as holding no filter; the rebuilding modes return the same instance,
     * which combineOperations then drops.
     */
    @Override
    public Object visitNoOp(NoOp noOp) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(noOp, "noOp");
                return Boolean.FALSE;
            case 2:
                throw new UnsupportedOperationException();
            default:
                Intrinsics.checkNotNullParameter(noOp, "noOp");
                return noOp;
        }
    }

    /**
     * Mode 1 reports true for any leaf filter; the rebuilding modes keep the filter object
     * unchanged.
     */
    @Override
    public Object visitFilter(Filter filter) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(filter, "filter");
                return Boolean.TRUE;
            case 2:
                throw new UnsupportedOperationException();
            default:
                Intrinsics.checkNotNullParameter(filter, "filter");
                return filter;
        }
    }

    @Override
    public Object visitAll(All all) {
        throw new UnsupportedOperationException();
    }

    /**
     * Mode 1 returns true as soon as one operand holds a filter, and false for an empty Or. The
     * rebuilding modes simplify the operands and rebuild an Or through orConstructor.
     */
    @Override
    public Object visitOr(Or or) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(or, "operation");
                Iterable iterable = (Iterable) or.getOperations();
                // The Collection test only skips building an iterator for an empty list; both
                // paths give false when nothing matches.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        if (isConstantTrue((Operation) it.next())) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            case 2:
                throw new UnsupportedOperationException();
            default:
                Intrinsics.checkNotNullParameter(or, "operation");
                return combineOperations(or.getOperations(), OrConstructorRef.orConstructor);
        }
    }

    @Override
    public Object visitIsNull(IsNull isNull) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitContains(Contains contains) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitAny(Any any) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitList() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitEquals(Equals equals) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitGeoDistance(GeoDistance geoDistance) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitPermissions(PermissionsMapValue permissionsMapValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitStartsWith(StartsWith startsWith) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitStringLiteral(StringLiteral stringLiteral) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitDynamicRelativeTime(DynamicRelativeTimeValue dynamicRelativeTimeValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object visitGraphExpression(GraphExpression graphExpression) {
        throw new UnsupportedOperationException();
    }

    /**
     * Mode 1 ignores the negation and reports the operand's answer, so Not(Filter) gives true.
     */
    @Override
    public Object visitNot(Not not) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(not, "operation");
                return isConstantTrue(not.getOperation());
            case 2:
                throw new UnsupportedOperationException();
            default:
                Intrinsics.checkNotNullParameter(not, "operation");
                Operation operation = not.getOperation();
                Intrinsics.checkNotNullParameter(operation, "<this>");
                // Simplifies the operand with a fresh mode-6 visitor. If it reduces to NoOp, the
                // Not is dropped too, so Not(Or([])) gives NoOp rather than Not(NoOp).
                Operation op = (Operation) operation.accept(new FilterQueryVisitor(6));
                return !Intrinsics.areEqual(op, NoOp.INSTANCE) ? new Not(op) : NoOp.INSTANCE;
        }
    }

    /**
     * Mode 1 gives true when any single operand holds a filter and false for an empty And. The
     * rebuilding modes simplify through andConstructor, so And([f]) becomes f.
     */
    @Override
    public Object visitAnd(And and) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(and, "operation");
                Iterable iterable = (Iterable) and.getOperations();
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        if (isConstantTrue((Operation) it.next())) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            case 2:
                throw new UnsupportedOperationException();
            default:
                Intrinsics.checkNotNullParameter(and, "operation");
                return combineOperations(and.getOperations(), AndConstructorRef.andConstructor);
        }
    }
}
