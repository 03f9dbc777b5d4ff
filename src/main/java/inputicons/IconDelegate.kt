package inputicons

import android.view.View

/**
 * An input field's end icon: the icon view that AnimatorUpdateHandler fades (its kind 3).
 */
interface IconDelegate {
    val iconView: View
}
