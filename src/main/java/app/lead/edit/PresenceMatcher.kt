/*
 * Gives four shared `Func1` instances for Rx chains over `Optional` values: two return a `Boolean`
 * test, and two return the value cast to `Present` or `Absent`.
 */
package app.lead.edit

import com.selratia.base.ui.things.utils.LeadData
import com.selratia.base.util.Optional
import rx.functions.Func1

// type 0 and 2 test for Present and Absent, type 1 and 3 cast to them
public class PresenceMatcher(
  private val type: Int
) : Func1<Any?, Any> {
  /**
   * Any type other than 0, 1 or 2 takes the `Absent` cast. Either cast throws `ClassCastException`
   * when the value is the other variant.
   */
  public override fun call(value: Any?): Any = when (type) {
    0 -> value is Optional.Present<*>
    1 -> value as Optional.Present<LeadData>
    2 -> value is Optional.Absent
    else -> value as Optional.Absent
  }

  public companion object {
    @JvmField
    public val presentTest: PresenceMatcher = PresenceMatcher(type = 0)

    @JvmField
    public val presentUnwrap: PresenceMatcher = PresenceMatcher(type = 1)

    @JvmField
    public val absentTest: PresenceMatcher = PresenceMatcher(type = 2)

    @JvmField
    public val absentUnwrap: PresenceMatcher = PresenceMatcher(type = 3)
  }
}
