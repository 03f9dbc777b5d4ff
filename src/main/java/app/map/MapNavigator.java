/*
 * Hands coordinates to external map apps through VIEW intents. Two methods build a geo: URI with
 * the coordinates, a label and zoom 16; one starts it and the other only asks whether it can be
 * resolved. The other two do the same with a google.navigation: URI restricted to one package.
 * Coordinates are formatted with Locale.US, so the decimal separator is a dot.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selratia.base.util.CursorReader;
import com.google.android.gms.maps.model.LatLng;


import java.util.Arrays;
import java.util.Locale;

public final class MapNavigator implements LocationCallbacks {
    public final Context context;

    public MapNavigator(final Context context) {
        this.context = context;
    }

    @Override
    public void selectPlace(final String s, final LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "coordinates");
        final Object[] array = new Object[2];
        final Locale us = Locale.US;
        final Object[] array2 = new Object[2];
        // %f prints six decimals, so latitude 52.52 and longitude 13.405 become
        // 52.520000,13.405000. The same text appears both after geo: and as the query position.
        array2[0] = latLng.latitude;
        array2[1] = latLng.longitude;
        array[0] = String.format(us, "%f,%f", Arrays.copyOf(array2, 2));
        array[1] = encodeLabel(s);
        // The label s is percent-encoded, parentheses included, before it is put into the URI.
        this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(us, Intrinsics.stringPlus("geo:".concat(String.format(us, "%f,%f", Arrays.copyOf(array2, 2))), "?q=%s(%s)&z=16"), Arrays.copyOf(array, 2)))));
    }

    /**
     * A null label stays null, and String.format then writes the text null into the query.
     * Uri.encode leaves parentheses as they are, so they are replaced afterwards: "A (B)" becomes
     * A%20%28B%29, which cannot close the (%s) label early.
     */
    private static String encodeLabel(final String s) {
        if (s == null) {
            return null;
        }
        return Uri.encode(s).replace("(", "%28").replace(")", "%29");
    }

    @Override
    public boolean updatePlace(final String s, final LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "coordinates");
        final Object[] array = new Object[2];
        final Locale us = Locale.US;
        final Object[] array2 = new Object[2];
        array2[0] = latLng.latitude;
        array2[1] = latLng.longitude;
        array[0] = String.format(us, "%f,%f", Arrays.copyOf(array2, 2));
        array[1] = s;
        final Uri parse = Uri.parse(String.format(us, Intrinsics.stringPlus("geo:".concat(String.format(us, "%f,%f", Arrays.copyOf(array2, 2))), "?q=%s(%s)&z=16"), Arrays.copyOf(array, 2)));
        // Nothing is started; the method returns the answer of CursorReader.canResolveIntent for
        // this intent.
        return CursorReader.canResolveIntent(context, new Intent("android.intent.action.VIEW", parse));
    }

    @Override
    public boolean isValidLocation(final LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "coordinates");
        // The navigation URI carries only the coordinates, for example
        // google.navigation:q=52.520000,13.405000, with no label.
        final Uri parse = Uri.parse(String.format(Locale.US, "google.navigation:q=%f,%f", Arrays.copyOf(new Object[] { latLng.latitude, latLng.longitude }, 2)));
        final Intent intent = new Intent("android.intent.action.VIEW", parse);
        // With the package fixed, only that app can answer the intent.
        intent.setPackage("com.google.android.apps.maps");
        return CursorReader.canResolveIntent(context, intent);
    }

    @Override
    public void moveCamera(final LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "coordinates");
        final Uri parse = Uri.parse(String.format(Locale.US, "google.navigation:q=%f,%f", Arrays.copyOf(new Object[] { latLng.latitude, latLng.longitude }, 2)));
        final Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.setPackage("com.google.android.apps.maps");
        // Same intent as isValidLocation, but started directly. startActivity throws
        // ActivityNotFoundException when nothing handles it.
        this.context.startActivity(intent);
    }
}
