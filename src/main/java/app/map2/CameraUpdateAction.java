/*
 * Turns an app-level CameraUpdate request into a Google Maps camera update and runs it as the body
 * of an emitter-based Observable. Each call wraps the emitter in a CameraEmitterContext, picks a
 * Maps update by the request's subtype, and then animates the map with that context as the
 * callback, so the stream gets one Finished or Cancelled result. When the padding field is set, it
 * is passed as the animation duration in milliseconds; otherwise the map's default animation is
 * used.
 */
package app.map2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import rx.functions.Action1;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.geo.map.CameraMoveResult;
import app.geo.map.CameraUpdate;
import rx.Emitter;

public final class CameraUpdateAction implements Action1<Emitter<CameraMoveResult>> {
    public final CameraUpdate event;
    public final int height;
    public final GoogleMapWrapper map;
    /**
     * Only ever passed to animateCamera as the duration in milliseconds; null selects the overload
     * without a duration.
     */
    public final Integer padding;
    public final int width;

    public CameraUpdateAction(CameraUpdate event, int width, int height, GoogleMapWrapper googleMapWrapper, Integer padding) {
        this.event = event;
        this.width = width;
        this.height = height;
        this.map = googleMapWrapper;
        this.padding = padding;
    }

    @Override
    public final void call(Emitter<CameraMoveResult> emitter) {
        com.google.android.gms.maps.CameraUpdate cameraUpdate;
        CameraUpdate event = this.event;
        GoogleMapWrapper googleMap = this.map;
        Intrinsics.checkNotNullParameter(googleMap, "$googleMap");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        CameraEmitterContext cameraEmitterContext = new CameraEmitterContext(emitter, googleMap);
        if (event instanceof CameraUpdate.LatLngWithZoomAtLeast) {
            CameraUpdate.LatLngWithZoomAtLeast latLngWithZoomAtLeast = (CameraUpdate.LatLngWithZoomAtLeast) event;
            // Example: at current zoom 10 with zoomAtLeast 14, the camera zooms to 14 at the exact
            // coordinates. At zoom 15 it keeps the zoom and only pans, to the screen-offset
            // position from ScreenOffsetUtil.
            if (googleMap.getCameraPosition().zoom < latLngWithZoomAtLeast.zoomAtLeast) {
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLngWithZoomAtLeast.coordinates, latLngWithZoomAtLeast.zoomAtLeast);
            } else {
                cameraUpdate = CameraUpdateFactory.newLatLng(ScreenOffsetUtil.offsetLatLng(googleMap, this.height, this.width, latLngWithZoomAtLeast.coordinates));
            }
        } else if (event instanceof CameraUpdate.WithLatLngBounds) {
            // Fits the bounds with 20 pixels of padding on each side.
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(((CameraUpdate.WithLatLngBounds) event).bounds, 20);
        } else if (event instanceof CameraUpdate.OnLatLng) {
            cameraUpdate = CameraUpdateFactory.newLatLng(ScreenOffsetUtil.offsetLatLng(googleMap, this.height, this.width, ((CameraUpdate.OnLatLng) event).coordinates));
        } else if (event instanceof CameraUpdate.ScrollYAxis) {
            CameraUpdate.ScrollYAxis scrollYAxis = (CameraUpdate.ScrollYAxis) event;
            // The integer division happens before widening to float, so an odd width such as 1081
            // yields 540.0.
            float halfWidth = this.width / 2;
            // Example: sizeInPixels 300, width 1080 and height 1920 give 300 - 540 + 960 = 720, a
            // 720-pixel scroll on the y axis with no horizontal movement.
            float offset = scrollYAxis.sizeInPixels - halfWidth + this.height / 2;
            cameraUpdate = CameraUpdateFactory.scrollBy(0.0f, offset);
        } else if (event instanceof CameraUpdate.ZoomAtLeast) {
            float zoomAtLeast = ((CameraUpdate.ZoomAtLeast) event).zoomAtLeast;
            if (googleMap.getCameraPosition().zoom < zoomAtLeast) {
                cameraUpdate = CameraUpdateFactory.zoomTo(zoomAtLeast);
            } else {
                // Already at or above the minimum zoom, so no animation starts and the emitter
                // is reported as finished right away.
                cameraUpdate = null;
                cameraEmitterContext.onFinish();
            }
        } else {
            // Any CameraUpdate subtype not handled above throws instead of emitting, so a new
            // subtype needs its own branch here.
            throw new NoWhenBranchMatchedException();
        }
        // Null only in the ZoomAtLeast case, which has already reported Finished; skipping the
        // animation keeps the emitter from being completed twice.
        if (cameraUpdate != null) {
            Integer animationDuration = this.padding;
            GoogleMap mapWrapper = googleMap.map;
            if (animationDuration != null) {
                int intValue = animationDuration.intValue();
                // getClass() here serves only as a null check on the map reference before it is
                // used.
                mapWrapper.getClass();
                mapWrapper.animateCamera(cameraUpdate, intValue, cameraEmitterContext);
                return;
            }
            mapWrapper.getClass();
            mapWrapper.animateCamera(cameraUpdate, cameraEmitterContext);
        }
    }
}
