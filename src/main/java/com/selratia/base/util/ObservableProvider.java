/*
 * Supplies a Flowable that drops consecutive duplicate items.
 */
package com.selratia.base.util;

public interface ObservableProvider {
    io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged observable();
}
