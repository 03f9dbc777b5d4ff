/*
 * Requires the top-level filter operation to be an And or a NoOp; any other root, such as Or, Not
 * or a bare Filter, is reported as Unsupported with the operation in the message.
 */
package app.filter.check;

import com.selratia.base.telderen.And;
import com.selratia.base.telderen.NoOp;
import com.selratia.base.telderen.Operation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class OuterOperationCheck implements FilterCheck {
    public final Operation operation;

    public OuterOperationCheck(Operation operation) {
        Intrinsics.checkNotNullParameter(operation, "filteringOperation");
        this.operation = operation;
    }

    @Override // app.filter.check.FilterCheck
    public final FilterCheckResult check() {
        Operation operation = this.operation;
        return (operation instanceof And ? true : operation instanceof NoOp) ? FilterCheckResult.Valid.INSTANCE : new FilterCheckResult.Unsupported(StringsKt.trimIndent("\n        Outer filter incorrect.\n        Filter: " + operation + ".\n        "), null);
    }
}
