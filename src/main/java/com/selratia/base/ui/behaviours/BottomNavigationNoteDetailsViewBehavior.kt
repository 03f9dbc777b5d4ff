/*
 * Slides a bottom navigation view off the bottom of the screen in step with the app bar it depends
 * on. CoordinatorLayout calls onDependentViewChanged whenever the AppBarLayout moves. The distance
 * to hide is the view's bottom margin plus its height.
 */
package com.selratia.base.ui.behaviours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.selratia.base.ui.navigation.bottomnavigation.view.BottomNavigationView
import com.google.android.material.appbar.AppBarLayout
import app.theme.ThemeUtils

class BottomNavigationNoteDetailsViewBehavior(context: Context, attributeSet: AttributeSet) : CoordinatorLayout.Behavior<BottomNavigationView>() {
    override fun layoutDependsOn(parent: CoordinatorLayout, child: BottomNavigationView, dependency: View) = dependency is AppBarLayout
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: BottomNavigationView, dependency: View): Boolean {
        val bottomMargin = (child.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin
        val toHide = bottomMargin + child.height
        // The app bar's y turns negative as it scrolls up, so this is a negative fraction of the
        // action bar height: y -28 over a height of 56 gives -0.5.
        val pathProgress = dependency.y / ThemeUtils.getActionBarSize(parent.context)
        // Slides the navigation out twice as fast as the app bar collapses
        child.translationY = -toHide * pathProgress * 2
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
