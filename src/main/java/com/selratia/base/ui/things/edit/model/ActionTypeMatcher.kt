/*
 * Provides RxJava function objects that either test an action's type or cast it to that type, with
 * the behaviour chosen by an integer kind. It also holds a boolean parser that accepts numeric and
 * textual forms.
 */
package com.selratia.base.ui.things.edit.model

import rx.functions.Func1
import rx.functions.FuncN
import java.util.Locale

class ActionTypeMatcher(val kind: Int) : Func1<Any?, Any?>, FuncN<Any> {
    /**
     * Casts every argument to Pair and returns them as a list, so any non-Pair argument throws
     * ClassCastException.
     */
    override fun call(vararg args: Any?): Any {
        return (args.map { it as Pair<*, *> })
    }

    /**
     * Kinds 0 and the even kinds 2 to 10 cast, returning the argument or throwing
     * ClassCastException. Odd kinds 1 to 9 return a Boolean type test, and any other kind falls to
     * the Click test.
     */
    override fun call(arg: Any?): Any =
        when (kind) {
            0 -> arg as EditAction.Click<*>
            1 -> arg is EditAction.Cancel
            2 -> arg as EditAction.Cancel
            3 -> arg is EditAction.UpdateField<*>
            4 -> arg as EditAction.UpdateField<*>
            5 -> arg is EditAction.Refresh
            6 -> arg as EditAction.Refresh
            7 -> arg is FormEvent.Validating
            8 -> arg as FormEvent.Validating
            9 -> arg is EditAction.Save
            10 -> arg as EditAction.Save
            else -> arg is EditAction.Click<*>
        }

    companion object {
        val CLICK_CAST = ActionTypeMatcher(0)
        val CLOSE_CHECK = ActionTypeMatcher(1)
        val CLOSE_CAST = ActionTypeMatcher(2)
        val UPDATE_FIELD_CHECK = ActionTypeMatcher(3)
        val UPDATE_FIELD_CAST = ActionTypeMatcher(4)
        val SNACKBAR_CLICK_CHECK = ActionTypeMatcher(5)
        val SNACKBAR_CLICK_CAST = ActionTypeMatcher(6)
        val NO_ACCESS_CHECK = ActionTypeMatcher(7)
        val NO_ACCESS_CAST = ActionTypeMatcher(8)
        val SAVE_CHECK = ActionTypeMatcher(9)
        val SAVE_CAST = ActionTypeMatcher(10)

        /**
         * Kinds 11 and 12 both reach the else branch, so these two instances behave identically.
         */
        val CLICK_CHECK = ActionTypeMatcher(11)
        @JvmField
        val CLICK_CHECK_FALLBACK = ActionTypeMatcher(12)

        /**
         * Case-insensitive through US-locale lowercasing: "TRUE" or "1" give true, "False" or "0"
         * give false, and anything else, such as "yes", gives null.
         */
        @JvmStatic
        fun parseBooleanOrNull(value: String): Boolean? = when (value.lowercase(Locale.US)) {
            "true", "1" -> true
            "false", "0" -> false
            else -> null
        }
    }
}
