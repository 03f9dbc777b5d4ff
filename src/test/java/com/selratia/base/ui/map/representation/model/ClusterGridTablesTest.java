/*
 * Pins the map clustering's grid size for given camera zooms, and the rounding parameters that the
 * zoom table holds, by lookups through its ceiling entries.
 */
package com.selratia.base.ui.map.representation.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.geo.map.ViewPortInfo;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

public class ClusterGridTablesTest {

    /**
     * Builds a camera at 0,0 with no tilt or bearing and passes it as both cameras of the
     * viewport, so only the zoom varies.
     */
    private static double gridAt(float zoom) {
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), zoom, 0, 0);
        return ClusterGridTables.gridSizeForZoom(new ViewPortInfo(camera, camera, null));
    }

    @Test
    public void gridHalvesPerZoomLevelAndNarrowsFromZoomFifteen() {
        // 180/1024 is 180/2^10 at zoom 10. Zoom 10.5 gives 180/2^11, so a fractional zoom takes
        // the next whole level.
        assertEquals(180.0 / 1024, gridAt(10f), 1e-12);
        assertEquals(180.0 / 2048, gridAt(10.5f), 1e-12);
        assertEquals(180.0 / 16384, gridAt(14f), 1e-12);
        // At zoom 15 the numerator drops from 180 to 30, still over 2^15.
        assertEquals(30.0 / 32768, gridAt(15f), 1e-12);
    }

    @Test
    public void roundingIsTakenFromTheFirstZoomLimitAtOrAboveTheZoom() {
        // ceilingEntry returns the entry with the least key at or above the zoom. Zoom 5 therefore
        // falls in the lowest band: rounding 0 and no offset.
        ClusterGridTables.ProcessorParams low = ClusterGridTables.zoomRoundingMap.ceilingEntry(5f).getValue();
        assertEquals(Integer.valueOf(0), low.rounding);
        assertNull(low.offsetInKm);
        ClusterGridTables.ProcessorParams atLimit = ClusterGridTables.zoomRoundingMap.ceilingEntry(9f).getValue();
        assertEquals(Integer.valueOf(1), atLimit.rounding);
        assertEquals(Integer.valueOf(200), atLimit.offsetInKm);
        // Zoom 21 still finds an entry, whose rounding is null and whose offset is 5.
        ClusterGridTables.ProcessorParams beyond = ClusterGridTables.zoomRoundingMap.ceilingEntry(21f).getValue();
        assertNull(beyond.rounding);
        assertEquals(Integer.valueOf(5), beyond.offsetInKm);
    }
}
