/*
 * Collects outcomes of an operation as a list of results: an error result wraps an exception, and
 * a class result is built from a model class. addError appends to this list in place. merge leaves
 * both lists untouched and returns a new list with this list's results followed by the other's.
 */
package com.selratia.base.api.model;

import java.util.ArrayList;
import java.util.List;

public final class ResultList {
    public abstract static class Result {

        public static final class ErrorResult extends Result {

            public final Exception ex;

            public ErrorResult(Exception ex) {
                this.ex = ex;
            }
        }

        public static final class ClassResult extends Result {

            public ClassResult(Class modelClass) {
            }
        }
    }

    public final List<Result> results;

    public ResultList() {
        this(0);
    }

    // The argument is not used.
    public ResultList(int i) {
        this(new ArrayList<Result>());
    }

    public ResultList(List<Result> results) {
        this.results = results;
    }

    public final void addError(Exception ex) {
        results.add(new Result.ErrorResult(ex));
    }

    /**
     * Merging a list of two errors with one of one error yields a new list of three in that order.
     */
    public final ResultList merge(ResultList other) {
        List<Result> result = new ArrayList<>();
        result.addAll(results);
        result.addAll(other.results);
        return new ResultList(result);
    }
}
