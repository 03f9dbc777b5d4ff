/*
 * Gathers the values emitted by several Rx sources into one list, casting each to Result<CardData>
 * unchecked, so a value of another type fails only when it is later used.
 */
package app.hybrid.smartlists

import com.selratia.base.telderen.CardData
import rx.functions.FuncN
import app.almetec.Result

object ResultListCollector : FuncN<List<Result<CardData>>> {
    @Suppress("UNCHECKED_CAST")
    override fun call(args: Array<out Any?>): List<Result<CardData>> = args.map { it as Result<CardData> }
}
