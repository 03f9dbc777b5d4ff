/*
 * Reads a latitude and longitude stored as integers in two cursor columns, converts each to
 * degrees through GeoMath and builds a map LatLng.
 */
package com.selratia.base.ui.map.representation.model;

import android.database.Cursor;

import app.map.bounds.GeoMath;

import com.google.android.gms.maps.model.LatLng;

public final class CursorLatLngs {
    public static final LatLng readLatLng(Cursor cursor, int latitudeColumn, int longitudeColumn) {
        return new LatLng(GeoMath.toDegrees(cursor.getInt(latitudeColumn)), GeoMath.toDegrees(cursor.getInt(longitudeColumn)));
    }
}
