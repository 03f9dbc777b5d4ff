/*
 * Runs the same two-step state machine as BlockCoroutine, but is built on ContinuationImpl, so it
 * carries the given coroutine context. The first resume starts the block with this continuation. A
 * resume after the block has suspended returns its result, and a third resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ellelor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ScopedBlockCoroutine(
        completion: Continuation<Any?>,
        context: CoroutineContext,
        val block: suspend Any?.() -> Any?,
        val receiver: Continuation<Any?>
) : ContinuationImpl(completion, context) {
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
                result.getOrThrow()
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // A failure the block resumes with is rethrown here and reaches completion as a
                // failed result.
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
