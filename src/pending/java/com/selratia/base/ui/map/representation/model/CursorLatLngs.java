package com.selratia.base.ui.map.representation.model;

import android.database.Cursor;

import geometry.CoordinateConverter;

import com.google.android.gms.maps.model.LatLng;

public final class CursorLatLngs {
    /**
     * Coordinates are stored as integers and converted to degrees before the LatLng is built. Both
     * columns must hold integer values.
     */
    public static final LatLng readLatLng(Cursor cursor, int latitudeColumn, int longitudeColumn) {
        return new LatLng(CoordinateConverter.toDegrees(cursor.getInt(latitudeColumn)), CoordinateConverter.toDegrees(cursor.getInt(longitudeColumn)));
    }
}
