/*
 * Round-trips a map box through DealUriHelper's appendBounds and parseBounds on the deals content
 * URI. It checks that the corners come back rounded to the nearest microdegree, and that a URI
 * missing the edges gives no box.
 */
package app.map.bounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deals map asks the provider for the deals inside the visible box, carried on the URI in microdegrees. */
@RunWith(RobolectricTestRunner.class)
public class DealUriHelperTest {
    private static final Uri DEALS = Uri.parse("content://com.selratia.base.provider.PjProvider/deals");

    @Test
    public void theVisibleBoxSurvivesTheTripThroughTheUri() {
        // Each corner has a seventh decimal so the rounding shows: 20.9000006 reads back as
        // 20.900001 rather than being truncated to 20.9, and 52.1000004 reads back as 52.1.
        LatLngBounds box = new LatLngBounds(new LatLng(52.1000004, 20.9000006), new LatLng(52.3672221, 21.2000015));
        LatLngBounds read = DealUriHelper.parseBounds(DealUriHelper.appendBounds(DEALS, box));
        assertEquals(52.1, read.southwest.latitude, 1e-9);
        assertEquals(20.900001, read.southwest.longitude, 1e-9);
        assertEquals(52.367222, read.northeast.latitude, 1e-9);
        assertEquals(21.200002, read.northeast.longitude, 1e-9);
    }

    @Test
    public void aUriWithoutAllFourEdgesHasNoBox() {
        assertNull(DealUriHelper.parseBounds(DEALS));
        // A URI with only an unrelated query parameter still gives null, and appending a null box
        // returns a URI equal to the one passed in.
        assertNull(DealUriHelper.parseBounds(DEALS.buildUpon().appendQueryParameter("unused", "1").build()));
        assertEquals(DEALS, DealUriHelper.appendBounds(DEALS, null));
    }
}
