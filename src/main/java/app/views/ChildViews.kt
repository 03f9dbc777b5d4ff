/*
 * Copies a ViewGroup's children, in index order, into a new list.
 */
package app.views

import android.view.View
import android.view.ViewGroup

fun childViews(viewGroup: ViewGroup): List<View> =
    List(viewGroup.childCount) { index -> viewGroup.getChildAt(index) }
