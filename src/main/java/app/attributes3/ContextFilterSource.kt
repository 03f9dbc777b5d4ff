/*
 * Turns a geo-distance filter into location filtering data labelled by radius in kilometres, so
 * 2500 meters becomes a label for 2.5.
 */
package app.attributes3

import android.content.Context
import app.attributes3.FilteringData.LocationFilteringData
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.GeoDistance
import com.selratia.base.telderen.Operation
import filtering.RadiusLabels

class ContextFilterSource(private val context: Context) : OperationMapper {
    /**
     * Any Operation that is not a Filter with a GeoDistance parameter throws ClassCastException.
     */
    override fun mapOperation(operation: Operation) = LocationFilteringData(RadiusLabels.getRadiusLabel(context, ((operation as Filter).parameter as GeoDistance).distanceMeters.toFloat() / 1000))
}
