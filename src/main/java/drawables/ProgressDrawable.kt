package drawables

/**
 * A drawable that draws a fraction of its progress (AnimatorUpdateHandler kind 0).
 */
interface ProgressDrawable {
    fun setProgress(progress: Float)
}
