/*
 * Wraps a suspend block and its receiver as a restricted continuation. The first resume invokes
 * the block with this object as its continuation. If the block suspends, a later resume hands its
 * result on to completion, and any further resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellelor

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class BlockCoroutine(
        val block: suspend Any?.() -> Any?,
        completion: Continuation<Any?>,
        val receiver: Continuation<Any?>
) : RestrictedContinuationImpl(completion) {
    /**
     * 0 before the block runs, 1 while it is suspended, 2 once finished.
     */
    var label = 0

    // Runs the block on the first resume and passes the result through on the second.
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failure passed to the first resume, before the block starts.
                result.getOrThrow()
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
