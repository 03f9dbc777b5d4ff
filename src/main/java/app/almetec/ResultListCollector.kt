/*
 * Gathers the arguments of a FuncN call into a list, each cast to Result; erasure means elements
 * aren't checked.
 */
package app.almetec

import app.filters.FilterAttribute
import rx.functions.FuncN

class ResultListCollector<R : Any> : FuncN<Any?> {
    override fun call(vararg args: Any?): Any? {
        return args.map { it as Result<FilterAttribute.Visitable> }
    }

    companion object {
        val instance = ResultListCollector<Any>()
    }
}
