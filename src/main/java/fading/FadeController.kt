package fading

import android.graphics.drawable.Drawable

/**
 * Fades a drawable: AnimatorUpdateHandler kind 4 sets its alpha (0 to 255) and keeps the fraction.
 */
interface FadeController {
    val alphaTarget: Drawable
    var alphaFraction: Float
}
