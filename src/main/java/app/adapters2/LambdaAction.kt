package app.adapters2

/**
 * The one-argument action role of [LambdaAdapter]: a class can't be both an rx Func1 and an rx
 * Action1, so the callbacks whose result is dropped run here; [kind] names the call site.
 */
class LambdaAction(private val kind: Int, private val target: Any) : rx.functions.Action1<Any?> {
  /**
   * Any result of target is discarded; this overload always returns Unit.
   */
  override fun call(arg1: Any?) {
    when (kind) {
      6 -> {
        target as (Any?) -> Any?
        target(arg1)
      }
      17 -> {
        target as (Any?) -> Any?
        target(arg1)
      }
      18 -> {
        target as (Any?) -> Any?
        target(arg1)
      }
      23 -> {
        target as (Any?) -> Any?
        target(arg1)
      }
      24 -> {
        target as (Any?) -> Any?
        target(arg1)
      }
      25 -> {
        target as (Any?) -> Any?
        target(arg1)
      }
      else -> {
        target as (Any?) -> Any?
        target(arg1)
      }
    }
  }
}
