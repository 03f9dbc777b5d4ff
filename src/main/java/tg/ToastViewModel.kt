/*
 * Toast state: either Shown with a string-resource message, or the single None.
 */
package tg

import com.selratia.base.ui.things.edit.model.FieldLabel

sealed class ToastViewModel {

    data class Shown(@JvmField val message: FieldLabel.StringResourceLabel) : ToastViewModel()

    object None : ToastViewModel()
}
