/*
 * Declares a single transformation from one filter operation tree to another.
 */
package app.garsaria;

import com.selratia.base.telderen.Operation;

public interface OperationRewriter {
    public abstract Operation rewrite(Operation operation1);
}
