/*
 * Defines the node types of the hybrid filter tree that HybridFilterConverter builds. HybridAnd
 * and HybridOr hold lists of children and HybridNot wraps one child. HybridFilter is a leaf that
 * pairs a HybridAttribute with a Parameter, and HybridNoOp is a single shared instance. The list
 * and wrapper nodes compare and hash through their contents, so two trees built from the same
 * input are structurally equal. Only HybridFilter carries Gson field names.
 */
package app.hybrid;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;
import com.google.gson.annotations.SerializedName;

import com.selratia.base.telderen.Parameter;

import java.util.ArrayList;
import java.util.List;

public abstract class HybridOperation {

    public static final class HybridAnd extends HybridOperation {
        /**
         * The given list is stored as is, so later changes to it show through this node.
         */
        public final List<HybridOperation> operations;

        public HybridAnd(List<? extends HybridOperation> operations) {
            this.operations = (List) operations;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HybridAnd)) {
                return false;
            } else {
                HybridAnd and = (HybridAnd) other;
                // List equality is element-wise and order-sensitive, so And(a, b) and And(b, a)
                // differ.
                return Intrinsics.areEqual(operations, and.operations);
            }
        }

        @Override
        public final int hashCode() {
            return operations.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("HybridAnd(operations="), operations, ')');
        }
    }

    public static final class HybridFilter extends HybridOperation {
        @SerializedName("attribute")
        private final HybridAttribute attribute;
        @SerializedName("parameter")
        private final Parameter parameter;

        public HybridFilter(HybridAttribute attribute, Parameter parameter) {
            super();
            Intrinsics.checkNotNullParameter(parameter, "parameter");
            this.attribute = attribute;
            this.parameter = parameter;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HybridFilter)) {
                return false;
            } else {
                HybridFilter filter = (HybridFilter) other;
                if (!Intrinsics.areEqual(attribute, filter.attribute)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(parameter, filter.parameter);
                }
            }
        }

        @Override
        public final int hashCode() {
            int result = attribute.hashCode();
            // The hash is 31 times the attribute hash plus the parameter hash, which matches the
            // two fields that equals compares.
            return parameter.hashCode() + result * 31;
        }

        @Override
        public final String toString() {
            return "HybridFilter(attribute=" + attribute + ", parameter=" + parameter + ")";
        }
    }

    public static final class HybridNoOp extends HybridOperation {
        /**
         * There is no equals or hashCode override, so HybridNoOp nodes compare by identity. The
         * converter always uses this instance.
         */
        public static final HybridNoOp INSTANCE = new HybridNoOp();
    }

    public static final class HybridNot extends HybridOperation {
        public final HybridOperation operation;

        public HybridNot(HybridOperation operation) {
            super();
            // Null operations are rejected, so a HybridNot always has a child.
            Intrinsics.checkNotNullParameter(operation, "operation");
            this.operation = operation;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HybridNot)) {
                return false;
            } else {
                HybridNot not = (HybridNot) other;
                return Intrinsics.areEqual(operation, not.operation);
            }
        }

        @Override
        public final int hashCode() {
            // The hash is the child's hash, so a HybridNot and its child hash alike even though
            // they are not equal.
            return operation.hashCode();
        }

        @Override
        public final String toString() {
            return "HybridNot(operation=" + operation + ")";
        }
    }

    public static final class HybridOr extends HybridOperation {
        /**
         * Typed as ArrayList, which matches the list the converter builds for Or children.
         */
        public final ArrayList operations;

        public HybridOr(ArrayList operations) {
            this.operations = operations;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HybridOr)) {
                return false;
            } else {
                HybridOr or = (HybridOr) other;
                // As in HybridAnd, equality follows list order.
                return Intrinsics.areEqual(operations, or.operations);
            }
        }

        @Override
        public final int hashCode() {
            return operations.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("HybridOr(operations="), operations, ')');
        }
    }
}
