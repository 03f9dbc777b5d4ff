/*
 * Casts every combined argument to AttributeWithReadableValues and returns them as a list in
 * argument order.
 */
package app.obletor.resolvers

import app.attributes2.AttributeWithReadableValues
import rx.functions.FuncN

object AttributeValuesCollector : FuncN<Any> {
    override fun call(vararg args: Any?): Any {
        return args.map {
            it as AttributeWithReadableValues
        }
    }
}
