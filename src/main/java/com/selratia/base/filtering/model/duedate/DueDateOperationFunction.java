package com.selratia.base.filtering.model.duedate;

import com.selratia.base.telderen.Operation;
import com.google.common.base.Function;

/**
 * Maps one child operation of a due-date Or to its value string, for use in Guava list transforms.
 */
public final class DueDateOperationFunction implements Function<Operation, String> {
    @Override
    public String apply(Operation operation) {
        return (String) operation.accept(new DueDateFilterVisitor(2));
    }
}
