/*
 * Adapts one wrapped object to several callback interfaces from RxJava 1, RxJava 2 and Guava, so a
 * single instance can be handed to whichever API asks for a mapper, a two-argument function, a
 * consumer or a supplier. Each interface method casts target to the shape it needs and then calls
 * it. The kind code picks a branch in the function-style methods, though every branch shown casts
 * and invokes the same way. accept and get ignore kind entirely.
 */
package app.adapters2

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.common.base.Supplier
import java.math.BigDecimal
import app.database2.ValueProvider

class LambdaAdapter(private val kind: Int, private val target: Any) :
  rx.functions.Func1<Any?, Any?>, io.reactivex.functions.Function<Any?, Any?>, rx.functions.Func2<Any?, Any?, Any?>, io.reactivex.functions.Consumer<Any?>, Supplier<Any?> {

  /**
   * Any kind outside the listed codes falls to the else branch, which treats target as a
   * one-argument function just like the listed ones.
   */
  override fun call(argument: Any?): Any? {
    return when (kind) {
      0 -> {
        target as (Any?) -> Int
        target(argument)
      }
      7 -> {
        target as (Any?) -> String
        target(argument)
      }
      8 -> {
        target as (Any?) -> String
        target(argument)
      }
      10 -> {
        target as (Any?) -> Boolean
        target(argument)
      }
      11 -> {
        target as (Any?) -> String
        target(argument)
      }
      13 -> {
        target as (Any?) -> BigDecimal
        target(argument)
      }
      15 -> {
        target as (Any?) -> Boolean
        target(argument)
      }
      16 -> {
        target as (Any?) -> BigDecimal
        target(argument)
      }
      19 -> {
        target as (Any?) -> String
        target(argument)
      }
      21 -> {
        target as (Any?) -> Boolean
        target(argument)
      }
      else -> {
        target as (Any?) -> String
        target(argument)
      }
    }
  }

  override fun call(arg1: Any?, arg2: Any?): Any? = when (kind) {
    9 -> {
      target as (Any?, Any?) -> Any?
      target(arg1, arg2)
    }
    12 -> {
      target as (Any?, Any?) -> Any?
      target(arg1, arg2)
    }
    14 -> {
      target as (Any?, Any?) -> Any?
      target(arg1, arg2)
    }
    20 -> {
      target as (Any?, Any?) -> Any?
      target(arg1, arg2)
    }
    else -> {
      target as (Any?, Any?) -> Any?
      target(arg1, arg2)
    }
  }


  /**
   * Ignores its argument: makes the target view focusable in touch mode and focused, then hides
   * the soft keyboard for that view's window. Target must be a View or the cast throws.
   */
  override fun accept(t: Any?) {
    target as View
    target.isFocusableInTouchMode = true
    target.requestFocus()
    val manager = target.context.getSystemService("input_method") as InputMethodManager
    manager.hideSoftInputFromWindow(target.windowToken, 0)
  }

  override fun apply(arg: Any): Any? {
    return when (kind) {
      1 -> {
        target as (Any?) -> Any?
        target(arg)
      }
      2 -> {
        target as (Any?) -> Any?
        target(arg)
      }
      3 -> {
        target as (Any?) -> Any?
        target(arg)
      }
      4 -> {
        target as (Any?) -> Any?
        target(arg)
      }
      else -> {
        target as (Any?) -> Any?
        target(arg)
      }
    }
  }

  override fun get(): Any? {
    // kind is not consulted here; target must implement ValueProvider or the cast throws.
    return (target as ValueProvider).provide()
  }
}
