/*
 * Computes a vertical pixel offset once a card finishes showing, from the item's on-screen
 * position and the card's position in the cards container. It reads the map projection and the
 * container from the view captured at construction.
 */
package com.selratia.base.ui.map.representation.view;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.Projection;

import com.selratia.base.ui.map.representation.MapItem;
import com.google.android.gms.maps.model.LatLng;


import kotlin.jvm.functions.Function1;

import app.map2.GoogleMapWrapper;

import map.card.MapCardPresenter;



import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarkerYOffsetFunction extends Lambda implements Function1 {
    public final MapItem item;
    public final MapRepresentationView view;

    public MarkerYOffsetFunction(MapRepresentationView view, MapItem item) {
        super(1);
        this.view = view;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o) {
        MapCardPresenter.CardEvent.ShowFinished showFinished = (MapCardPresenter.CardEvent.ShowFinished) o;
        MapRepresentationView view = this.view;
        GoogleMapWrapper googleMap = view.googleMap;
        // Reading googleMap before it is set throws Kotlin's uninitialized-property exception.
        if (googleMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            throw null;
        }
        Projection projection = googleMap.getProjection();
        LatLng latLon = this.item.getLatLon();
        Intrinsics.checkNotNull(latLon);
        // The served Projection rethrows a remote failure unchecked.
        Point point = projection.toScreenLocation(latLon);
        int markerY = point.y;
        View cardView = view.cardsContainer.findViewById(com.selratia.base.R.id.info_card_root);
        ViewGroup cardsContainer = view.cardsContainer;
        if (cardsContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardsContainer");
            throw null;
        }
        // Card position in the coordinates of the cards container.
        Rect rect = new Rect();
        cardView.getDrawingRect(rect);
        // getDrawingRect gives the card's local coordinates, so this call is what puts rect.top in
        // container space.
        cardsContainer.offsetDescendantRectToMyCoords(cardView, rect);
        // Example: a marker at screen y 800, a card top of 400 in the container and an event
        // cardTop of 350 give 800 + 400 - 350 = 850.
        return markerY + rect.top - showFinished.cardTop;
    }
}
