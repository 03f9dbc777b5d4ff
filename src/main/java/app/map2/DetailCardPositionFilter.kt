/*
 * Kinds 0 and 2 test whether a card event is ShowFinished or PositionChanged and return a Boolean.
 * Kinds 1 and 3 cast to the same types and throw on a mismatch. The four shared instances cover
 * each case.
 */
package app.map2

import map.card.MapCardPresenter
import callbacks.Mapper

class DetailCardPositionFilter(val kind: Int) : Mapper<Any?, Any?> {
    override fun map(value: Any?): Any? {
        return when (kind) {
            0 -> value is MapCardPresenter.CardEvent.ShowFinished
            1 -> value as MapCardPresenter.CardEvent.ShowFinished
            2 -> value is MapCardPresenter.CardEvent.PositionChanged
            else -> value as MapCardPresenter.CardEvent.PositionChanged
        }
    }

    companion object {
        @JvmField val IS_FINISHED: DetailCardPositionFilter = DetailCardPositionFilter(0)
        @JvmField val AS_FINISHED: DetailCardPositionFilter = DetailCardPositionFilter(1)
        @JvmField val IS_POSITION_CHANGED: DetailCardPositionFilter = DetailCardPositionFilter(2)
        @JvmField val AS_POSITION_CHANGED: DetailCardPositionFilter = DetailCardPositionFilter(3)
    }
}
