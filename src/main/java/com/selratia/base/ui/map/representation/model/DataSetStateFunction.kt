/*
 * Implements several Rx function shapes in one class, and the constructor index chooses which
 * branch each call takes; the seven shared instances cover indexes 0 to 6. observeItems emits a
 * single null and then completes.
 */
package com.selratia.base.ui.map.representation.model

import app.almetec.HybridContext
import app.dataset.DataSetHolder
import rx.Observable
import rx.functions.Func1
import rx.functions.FuncN

// The index picks which of the shared function bodies is run.
class DataSetStateFunction(private val index: Int) : LeadEntitySource, Func1<Any?, Any?>, FuncN<Any?> {
    override fun observeItems(): Observable<HybridContext?> = Observable.just(null)

    companion object {
        @JvmField
        val ZERO = DataSetStateFunction(0)

        @JvmField
        val ONE = DataSetStateFunction(1)

        @JvmField
        val TWO = DataSetStateFunction(2)

        @JvmField
        val THREE = DataSetStateFunction(3)

        @JvmField
        val FOUR = DataSetStateFunction(4)

        @JvmField
        val FIVE = DataSetStateFunction(5)

        @JvmField
        val SIX = DataSetStateFunction(6)
    }

    /**
     * Casts every argument and returns them as a list: to a nullable MutableList for index 5,
     * otherwise to LocalObjectsInfoPart; an argument that does not match makes the cast throw.
     */
    override fun call(vararg args: Any?): Any? {
        return when (index) {
            5 -> args.map { arg -> arg as MutableList<*>? }
            else -> args.map { arg -> arg as LocalObjectsInfoPart }
        }
    }

    /**
     * Indexes 1 and 3 return a Boolean type test for AvailableQuadeNex; every other index casts
     * the value to that type.
     */
    override fun call(p: Any?): Any? {
        return when (index) {
            1 -> p is DataSetHolder.AvailableQuadeNex
            2 -> p as DataSetHolder.AvailableQuadeNex
            3 -> p is DataSetHolder.AvailableQuadeNex
            else -> p as DataSetHolder.AvailableQuadeNex
        }
    }
}
