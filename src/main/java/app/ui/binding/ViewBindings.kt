/*
 * Shortcuts that read a binding's Context and Resources through its root view.
 */
package app.ui.binding

import android.content.Context
import android.content.res.Resources
import androidx.viewbinding.ViewBinding

val ViewBinding.context: Context
    get() = root.context

val ViewBinding.resources: Resources
    get() = root.resources
