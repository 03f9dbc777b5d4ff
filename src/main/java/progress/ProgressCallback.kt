package progress

/**
 * Told the animated fraction on every frame (AnimatorUpdateHandler kind 1).
 */
interface ProgressCallback {
    fun onProgress(progress: Float)
}
