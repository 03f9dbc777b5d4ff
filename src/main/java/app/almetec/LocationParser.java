/*
 * Reads the "location" member of a JSON record and emits one immediate successful result. A
 * JSON-null location yields NoEnrollmentAttributeData. Otherwise its "lat" and "lon" numbers
 * become a BaseLatLng wrapped in LocationAttributeData. The parser is stateless and shared through
 * INSTANCE.
 */
package app.almetec;

import com.selratia.base.telderen.sql.BaseLatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.filters.FilterAttribute;
import filters.LocationAttributeData;
import app.filters.NoEnrollmentAttributeData;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public final class LocationParser extends AbstractHybridParser {
    public static final LocationParser INSTANCE = new LocationParser();

    @Override
    public Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        JsonElement locationElement = JsonExtensionsKt.requireMember(json, "location");
        // Mapping JSON null to a Java null keeps getAsJsonObject from throwing and selects the
        // no-enrollment branch below.
        JsonObject jsonLocation = locationElement instanceof JsonNull ? null : locationElement.getAsJsonObject();

        FilterAttribute.Visitable visitable;
        if (jsonLocation == null) {
            visitable = NoEnrollmentAttributeData.INSTANCE;
        } else {
            // These coordinates are read with Gson's get, not requireMember. A location object
            // lacking "lat" or "lon" makes get return null, and getAsDouble then throws a
            // NullPointerException.
            double latitude = jsonLocation.get("lat").getAsDouble();
            double longitude = jsonLocation.get("lon").getAsDouble();
            visitable = new LocationAttributeData(new BaseLatLng(latitude, longitude));
        }

        return ScalarSynchronousObservable.create(new Result.Success<>(visitable));
    }
}
