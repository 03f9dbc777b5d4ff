package app.callbacks

import app.adapters2.PairCreator
import app.currency2.CurrencyActionFunction

/**
 * The one-argument callback role of [CallbackDispatcher]: a class can't be both an rx Func1 and an
 * rx Action1, so the actions that return nothing are run here; [kind] selects the wrapped
 * function as it does there.
 */
class CallbackAction(val kind: Int, val target: Any) : rx.functions.Action1<Any?> {
    /**
     * Kinds with no explicit branch fall to PairCreator.
     */
    override fun call(o: Any?) {
        when (kind) {
            1 -> (target as Function1<Any?, Any?>).invoke(o)
            4 -> (target as Function1<Any?, Any?>).invoke(o)
            6 -> (target as Function1<Any?, Any?>).invoke(o)
            7 -> (target as Function1<Any?, Any?>).invoke(o)
            8 -> (target as Function1<Any?, Any?>).invoke(o)
            16 -> (target as CurrencyActionFunction).invoke(o)
            20 -> (target as Function1<Any?, Any?>).invoke(o)
            else -> (target as PairCreator).invoke(o)
        }
    }
}
