package minimap

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import activitylog.gathering.LogActivityFragment
import com.google.android.gms.maps.model.LatLng

/**
 * Keeps the log-a-visit offer of a details screen in its child fragment manager: the offer is
 * added once the record has a location and the user may update it, and it is handed the
 * record's coordinates.
 */
class MiniMapHolder(private val fragmentManager: FragmentManager, private val uri: Uri) {

    var location: LatLng? = null
        set(value) {
            field = value
            update()
        }

    var hasUpdatePermission: Boolean = false
        set(value) {
            field = value
            update()
        }

    val miniMapFragment: LogActivityFragment?
        get() = fragmentManager.findFragmentByTag(LogActivityFragment::class.java.name) as LogActivityFragment?

    private fun update() {
        val coordinates = location
        val fragment = miniMapFragment
        if (fragment != null) {
            fragment.coordinates = coordinates
        } else if (coordinates != null && hasUpdatePermission && !fragmentManager.isStateSaved) {
            val offer = LogActivityFragment()
            offer.arguments = Bundle().apply { putParcelable("key_arg_uri", uri) }
            offer.coordinates = coordinates
            fragmentManager.beginTransaction().add(offer, LogActivityFragment::class.java.name).commit()
        }
    }
}
