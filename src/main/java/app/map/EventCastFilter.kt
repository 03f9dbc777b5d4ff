/*
 * Rx Func1 type tests and casts for map and location event streams, chosen by an integer kind and
 * exposed as shared companion instances. A test kind returns a Boolean, which suits filter. A cast
 * kind returns the same object narrowed to one subtype, which suits map after the matching test.
 * Cast kinds throw ClassCastException for other types, and a null input fails every cast.
 */
package app.map

import app.geo.map.CameraMoveResult
import app.location.LocationState
import app.location.LocationSettingsState
import com.selratia.base.ui.map.representation.MapItem
import rx.functions.Func1

class EventCastFilter(@JvmField val kind: Int) : Func1<Any?, Any?> {

    /**
     * Most checks are followed by their cast at the next kind, but kind 6 is a cast whose check is
     * kind 21. DetailCardIn is tested at 7, 15 and 19 and Hidden at 9 and 17, each as a separate
     * instance.
     */
    override fun call(o: Any?): Any? = when (kind) {
        0 -> o is LocationSettingsState.SettingsChangeRequired
            1 -> o as LocationSettingsState.SettingsChangeRequired
            2 -> o is LocationState.KnownLocation
            3 -> o as LocationState.KnownLocation
            4 -> o is LocationState.UnknownLocation
            5 -> o as LocationState.UnknownLocation
            6 -> o as MarkerSelection.MarkerDetailInfo
            7 -> o is MarkerDetailState.DetailCardIn
            8 -> o as MarkerDetailState.DetailCardIn
            9 -> o is MarkerDetailState.Hidden
            10 -> o as MarkerDetailState.Hidden
            11 -> o is MapAction.AnimateToLocation
            12 -> o as MapAction.AnimateToLocation
            13 -> o is MapItem.ClusterItem
            14 -> o as MapItem.ClusterItem
            15 -> o is MarkerDetailState.DetailCardIn
            16 -> o as MarkerDetailState.DetailCardIn
            17 -> o is MarkerDetailState.Hidden
            18 -> o as MarkerDetailState.Hidden
            19 -> o is MarkerDetailState.DetailCardIn
            20 -> o as MarkerDetailState.DetailCardIn
            21 -> o is MarkerSelection.MarkerDetailInfo
            // Kind 22 tests for Finished. The else branch below casts for kind 23 and also for any
            // kind not listed, including negative ones.
            22 -> o is CameraMoveResult.Finished
            else -> o as CameraMoveResult.Finished
    }

    /**
     * Each name is bound to a kind number, so renumbering or inserting a when branch changes what
     * an existing name does unless these are updated too.
     */
    companion object {
        @JvmField
        val IS_SETTINGS_CHANGE_REQUIRED = EventCastFilter(0)
        @JvmField
        val TO_SETTINGS_CHANGE_REQUIRED = EventCastFilter(1)
        @JvmField
        val KNOWN_LOCATION_CHECK = EventCastFilter(2)
        @JvmField
        val KNOWN_LOCATION_CAST = EventCastFilter(3)
        @JvmField
        val UNKNOWN_LOCATION_CHECK = EventCastFilter(4)
        @JvmField
        val UNKNOWN_LOCATION_CAST = EventCastFilter(5)
        @JvmField
        val MARKER_DETAIL_INFO_CAST = EventCastFilter(6)
        @JvmField
        val DETAIL_CARD_IN_CHECK = EventCastFilter(7)
        @JvmField
        val DETAIL_CARD_IN_CAST = EventCastFilter(8)
        @JvmField
        val HIDDEN_CHECK = EventCastFilter(9)
        @JvmField
        val HIDDEN_CAST = EventCastFilter(10)
        @JvmField
        val ANIMATE_TO_LOCATION_CHECK = EventCastFilter(11)
        @JvmField
        val ANIMATE_TO_LOCATION_CAST = EventCastFilter(12)
        @JvmField
        val CLUSTER_ITEM_CHECK = EventCastFilter(13)
        @JvmField
        val CLUSTER_ITEM_CAST = EventCastFilter(14)
        @JvmField
        val DETAIL_CARD_IN_CHECK_2 = EventCastFilter(15)
        @JvmField
        val DETAIL_CARD_IN_CAST_2 = EventCastFilter(16)
        @JvmField
        val HIDDEN_CHECK_2 = EventCastFilter(17)
        @JvmField
        val HIDDEN_CAST_2 = EventCastFilter(18)
        @JvmField
        val DETAIL_CARD_IN_CHECK_3 = EventCastFilter(19)
        @JvmField
        val DETAIL_CARD_IN_CAST_3 = EventCastFilter(20)
        @JvmField
        val MARKER_DETAIL_INFO_CHECK = EventCastFilter(21)
        @JvmField
        val IS_CAMERA_MOVE_FINISHED = EventCastFilter(22)
        @JvmField
        val TO_CAMERA_MOVE_FINISHED = EventCastFilter(23)
    }

}
