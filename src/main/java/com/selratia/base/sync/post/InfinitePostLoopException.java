/*
 * Carries the ModelChanges of a batch, so PostExecutor can report it as an infinite post loop.
 */
package com.selratia.base.sync.post;

import app.sync.changes.ModelChanges;

class InfinitePostLoopException extends Exception {
    public final ModelChanges post;

    public InfinitePostLoopException(ModelChanges post) {
        this.post = post;
    }
}
