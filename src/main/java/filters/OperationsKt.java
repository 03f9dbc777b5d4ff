/*
 * Provides helpers over boolean operation trees: checking whether a tree filters on a given
 * attribute, removing no-op nodes, and listing the operands of a top-level And. simplifyOperation
 * recurses through a fresh anonymous visitor on each call. The rebuilt tree therefore reuses the
 * input's Filter leaves unchanged. getOperands accepts only the two shapes it can list.
 */
package filters;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Not;
import com.selratia.base.telderen.Operation;
import com.selratia.base.telderen.Or;
import com.selratia.base.telderen.SmartAttributesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class OperationsKt {
    /**
     * Searches one level only: a bare Filter is compared directly, and an And is searched among
     * its direct operands. Or, Not and deeper nodes are not entered. Example: And([Filter(a),
     * Or([Filter(b)])]) with attribute b gives false.
     */
    public static final boolean containsAttribute(Operation operation, Attribute attribute) {
        Intrinsics.checkNotNullParameter(operation, "<this>");
        if (operation instanceof And) {
            Iterable iterable = (Iterable) ((And) operation).getOperations();
            // An empty And short-circuits to false, as does an And none of whose operands matches.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (matchesAttribute((Operation) it.next(), attribute)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return matchesAttribute(operation, attribute);
    }

    // Compares the filter's attribute JSON with the JSON of the given attribute
    public static final boolean matchesAttribute(Operation operation, Attribute attribute) {
        Intrinsics.checkNotNullParameter(operation, "<this>");
        // A non-Filter operation, such as a nested And, never matches.
        return (operation instanceof Filter) && Intrinsics.areEqual(((Filter) operation).getAttributeJson(), SmartAttributesKt.toAttributeJson(attribute));
    }

    /**
     * Returns the same tree minus NoOp nodes. An And or Or left with one operand becomes that
     * operand, one left with none becomes NoOp, and a Not around NoOp becomes NoOp. Example:
     * Or([NoOp, Not(And([]))]) gives NoOp.
     */
    public static final Operation simplifyOperation(Operation operation) {
        Intrinsics.checkNotNullParameter(operation, "<this>");
        return (Operation) operation.accept(new OperationVisitor() {
            // Simplifies every operand, drops the no-ops and rebuilds the rest with the given constructor
            public static Operation combineOperations(List operandList, Function1 combine) {
                Iterable iterable = (Iterable) operandList;
                ArrayList simplifiedOperands = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object rawOperand : iterable) {
                    simplifiedOperands.add(simplifyOperation((Operation) rawOperand));
                }
                ArrayList remainingOperands = new ArrayList();
                for (Object simplifiedOperand : simplifiedOperands) {
                    if (!Intrinsics.areEqual((Operation) simplifiedOperand, NoOp.INSTANCE)) {
                        remainingOperands.add(simplifiedOperand);
                    }
                }
                int size = remainingOperands.size();
                // Example: operands [f, NoOp, g] keep [f, g] and are rebuilt into a new And or Or;
                // [f, NoOp] returns f itself.
                return size != 0 ? size != 1 ? (Operation) combine.invoke(remainingOperands) : (Operation) CollectionsKt.single(remainingOperands) : NoOp.INSTANCE;
            }

            @Override
            public Object visitNoOp(NoOp noOp) {
                Intrinsics.checkNotNullParameter(noOp, "noOp");
                return noOp;
            }

            @Override
            public Object visitFilter(Filter filter) {
                Intrinsics.checkNotNullParameter(filter, "filter");
                return filter;
            }

            @Override
            public Object visitNot(Not not) {
                Intrinsics.checkNotNullParameter(not, "operation");
                Operation simplifyOperation = simplifyOperation(not.getOperation());
                return !Intrinsics.areEqual(simplifyOperation, NoOp.INSTANCE) ? new Not(simplifyOperation) : NoOp.INSTANCE;
            }

            @Override
            public Object visitOr(Or or) {
                Intrinsics.checkNotNullParameter(or, "operation");
                return combineOperations(or.getOperations(), OrListConstructorRef.orListConstructor);
            }

            @Override
            public Object visitAnd(And and) {
                Intrinsics.checkNotNullParameter(and, "operation");
                return combineOperations(and.getOperations(), AndListConstructorRef.andListConstructor);
            }
        });
    }

    /**
     * Treats a tree as a conjunction list: an And yields its own operand list and NoOp yields an
     * empty list. A Filter, Or or Not throws IllegalStateException, so a single top-level filter
     * must be wrapped in an And first.
     */
    public static final List<Operation> getOperands(Operation operation) {
        Intrinsics.checkNotNullParameter(operation, "<this>");
        if (operation instanceof And) {
            return ((And) operation).getOperations();
        }
        if (operation.equals(NoOp.INSTANCE)) {
            return EmptyList.INSTANCE;
        }
        throw new IllegalStateException("Unsupported operation: " + operation);
    }
}
