/*
 * Four two-argument functions share one class, selected by mode; each constant fixes one mode.
 * Mode 0 copies the statistics card with its first flag set to true. Modes 1, 2 and 3 ignore the
 * first argument and return the second unchanged.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import app.geo.map.MapTrackingState;
import app.geo.map.StatisticsCard;
import app.geo.map.ViewPortInfo;
import app.locationpicker.CameraEvent;
import app.permission.MapEvent;
import com.selratia.base.ui.map.representation.MarkerData;

public final class MarkerStateReducer extends Lambda implements Function2 {
    public static final MarkerStateReducer STATISTICS_LOADING = new MarkerStateReducer(2, 0);
    public static final MarkerStateReducer VIEW_PORT_FROM_MARKER = new MarkerStateReducer(2, 1);
    public static final MarkerStateReducer MARKER_DETAIL = new MarkerStateReducer(2, 2);
    public static final MarkerStateReducer VIEW_PORT_FROM_EVENT = new MarkerStateReducer(2, 3);

    public final int mode;

    public MarkerStateReducer(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any mode above 2 takes the default branch, which behaves like VIEW_PORT_FROM_EVENT.
        switch (mode) {
            case 0: {
                CameraEvent event = (CameraEvent) p1;
                StatisticsCard card = (StatisticsCard) p2;
                Intrinsics.checkNotNull(card);
                // Example: a card (false, header, data) becomes (true, header, data); the event
                // argument is not read.
                return new StatisticsCard(true, card.showVisitOutcomesBreakdownHeader, card.data);
            }
            case 1: {
                MarkerData marker = (MarkerData) p1;
                ViewPortInfo viewPort = (ViewPortInfo) p2;
                return viewPort;
            }
            case 2: {
                MapTrackingState trackingState = (MapTrackingState) p1;
                MarkerDetailState detailState = (MarkerDetailState) p2;
                return detailState;
            }
            default: {
                MapEvent event = (MapEvent) p1;
                ViewPortInfo viewPort = (ViewPortInfo) p2;
                return viewPort;
            }
        }
    }
}
