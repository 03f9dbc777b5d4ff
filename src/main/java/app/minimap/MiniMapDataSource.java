package app.minimap;

import java.util.Set;

import rx.Observable;

/**
 * Source of the mini map's data and its marker sets, each supplied as a stream.
 */
public interface MiniMapDataSource {
    Observable<MiniMapData> observeMiniMapData();

    Observable<Set<MiniMapAction>> observeMarkers();
}
