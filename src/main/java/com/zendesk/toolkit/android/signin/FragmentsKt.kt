/*
 * Extension helpers that read and write fragment arguments and show BaseFragment screens inside a
 * BaseActivity container. showFragment looks up the given tag: if a fragment with that tag exists,
 * the new one replaces the container's content with animations and a back-stack entry; otherwise
 * it is added without either. Each BaseFragment decides the window's soft-input mode and whether
 * the keyboard stays visible. Every commit allows state loss.
 */
@file:JvmName("FragmentsKt")

package com.zendesk.toolkit.android.signin

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.zendesk.toolkit.android.signin.flow.BaseFragment
import java.io.Serializable

fun <T : Fragment> T.withArgs(block: Bundle.() -> Unit): T = apply {
    // Copying the existing arguments keeps keys set earlier, so repeated withArgs calls add to
    // them rather than wipe them.
    val bundle = Bundle(arguments ?: Bundle.EMPTY)
    block(bundle)
    this.arguments = bundle
}

fun <T : Serializable> Fragment.fromArgsSerializable(key: String): T {
    // Throws if the fragment has no arguments bundle at all.
    return arguments!!.getSerializable(key) as T
}

fun <T : Serializable> Fragment.fromArgsSerializableNullable(key: String): T? {
    // Yields null for a missing key, but still throws when arguments are absent.
    return arguments!!.getSerializable(key) as T?
}

fun BaseActivity.showFragment(fragment: BaseFragment, containerRes: Int, tag: String) {
    val hasFragment = hasFragment(tag)
    if (hasFragment) {
        replaceFragment(this, fragment, containerRes, tag)
    } else {
        addFragment(this, fragment, containerRes, tag)
    }
}

fun BaseActivity.adjustScreenLayoutOnKeyboardVisible(tag: String) {
    val fragment = supportFragmentManager.findFragmentByTag(tag)
    if (fragment is BaseFragment) {
        this.adjustScreenOnKeyboardVisible(fragment.shouldResizeScreenOnKeyboardVisible())
    }
}

private fun addFragment(activity: BaseActivity, fragment: BaseFragment, containerRes: Int, tag: String) {
    activity.adjustScreenOnKeyboardVisible(fragment.shouldResizeScreenOnKeyboardVisible())

    activity.supportFragmentManager.commit(allowStateLoss = true) {
        add(containerRes, fragment, tag)
    }
}

private fun replaceFragment(activity: BaseActivity, fragment: BaseFragment, containerRes: Int, tag: String) {
    if (!fragment.shouldShowTheKeyboardWhenAttached()) {
        activity.hideKeyboard()
    }

    activity.supportFragmentManager.commit(allowStateLoss = true) {
        setCustomAnimations(
            R.anim.toolkit_android_signin_enter,
            R.anim.toolkit_android_signin_exit,
            R.anim.toolkit_android_signin_pop_enter,
            R.anim.toolkit_android_signin_pop_exit
        )

        replace(containerRes, fragment, tag)
        // A null name lets Back pop this transaction, which plays the pop animations.
        addToBackStack(null)
    }
}

private fun BaseActivity.adjustScreenOnKeyboardVisible(resize: Boolean) {
    // Resize shrinks the window so content stays above the keyboard; nothing leaves the layout
    // untouched.
    val mode = if (resize) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    window.setSoftInputMode(mode)
}

fun BaseActivity.hasFragment(tag: String): Boolean {
    return supportFragmentManager.findFragmentByTag(tag) != null
}
