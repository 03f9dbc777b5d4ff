/*
 * Moves a floating action button in response to both the app bar and a TwoActionsSnackbar. Each
 * dependency writes its own stored offset. updateFabTranslation then applies one of them, so
 * whichever dependency moved last does not simply overwrite the other. Removing the snackbar
 * clears its offset so the app-bar offset applies again.
 */
package com.selratia.base.ui.behaviours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.selratia.base.widget.snackbar.TwoActionsSnackbar
import com.getbase.floatingactionbutton.FloatingActionButton
import com.google.android.material.appbar.AppBarLayout
import app.theme.ThemeUtils
import kotlin.math.min

class HideFabOnScrollBehavior() : CoordinatorLayout.Behavior<FloatingActionButton>() {
    /**
     * This is the last offset worked out from the app bar. It is 0 until the bar first reports a
     * move.
     */
    private var appBarTranslationY: Float = 0f
    /**
     * This is null while no snackbar is attached.
     */
    private var snackbarTranslationY: Float? = null

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior when it is
     * declared in layout XML.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this()

    // The snackbar offset wins once it moves the FAB by at least one pixel
    fun updateFabTranslation(child: FloatingActionButton) {
        val snackTransY = snackbarTranslationY
        // Sub-pixel offsets such as -0.4 count as no snackbar, so the button goes back to the
        // app-bar offset.
        if (snackTransY == null || Math.abs(snackTransY) < 1) {
            child.translationY = appBarTranslationY
        } else {
            child.translationY = snackTransY
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        return dependency is AppBarLayout || dependency is TwoActionsSnackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            val bottomMargin = (child.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin
            val toHide = bottomMargin + child.height
            val pathProgress = dependency.y / ThemeUtils.getActionBarSize(parent.context)
            // Unlike the navigation behavior, the factor here is 1: with toHide 100, y -28 and a
            // bar height of 56, the button moves 50 px down.
            appBarTranslationY = -toHide * pathProgress
            updateFabTranslation(child)
            return true
        }
        if (dependency is TwoActionsSnackbar.SnackbarLayout) {
            // A fully shown 48 px snackbar with translation 0 gives -48 and lifts the button above
            // it. While it slides in from translation 48, the value reaches 0, and min keeps it
            // from ever pushing the button down.
            snackbarTranslationY = min(0.0f, dependency.translationY - dependency.height)
            updateFabTranslation(child)
            return true
        }
        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View) {
        if (dependency is TwoActionsSnackbar.SnackbarLayout) {
            snackbarTranslationY = null
            updateFabTranslation(child)
        }
    }
}
