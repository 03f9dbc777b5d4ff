/*
 * Callback that receives a CallsActivity through visit so that code can act on it.
 */
package com.selratia.base.ui.voice;

public interface CallsActivityVisitor {
    void visit(final CallsActivity callsActivity);
}
