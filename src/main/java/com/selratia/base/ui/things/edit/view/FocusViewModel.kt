/*
 * Holds either the id of the focused item or no focus.
 */
package com.selratia.base.ui.things.edit.view

sealed class FocusViewModel {

    data class Focused(@JvmField val id: Long) : FocusViewModel()

    object None : FocusViewModel()
}
