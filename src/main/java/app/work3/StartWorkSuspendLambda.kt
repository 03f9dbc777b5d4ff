/*
 * Runs the worker's doWork and completes its future with the result, or with any Throwable thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.work3

import androidx.work.CoroutineWorker

class StartWorkSuspendLambda(private val worker: CoroutineWorker) {
    suspend fun invoke() {
        try {
            val result = worker.doWork()
            worker.future.set(result)
        } catch (t: Throwable) {
            worker.future.setException(t)
        }
    }
}
