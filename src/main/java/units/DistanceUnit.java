/*
 * Defines two distance units, each with a string resource id and a stored type name. fromLocale
 * picks IMPERIAL only when the default locale's country is in a fixed three-code set and METRIC
 * otherwise. fromType and parse map a stored name back to a unit; when nothing matches, fromType
 * throws and parse returns null.
 */
package units;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.selratia.base.R;
import com.google.common.collect.ImmutableSet;

import java.util.Locale;
import java.util.Set;

public enum DistanceUnit {
    IMPERIAL(R.string.distance_unit_imperial, "imperial"),
    METRIC(R.string.distance_unit_metric, "metric");

    static private Set<String> weirdosUsingImperial = ImmutableSet.of(
            "US",
            "LR",
            "MM"
    );

    public static DistanceUnit fromLocale() {
        @NonNull String country = Locale.getDefault().getCountry();
        // Country codes are compared exactly as Locale returns them, so a locale with no country
        // gives METRIC.
        return weirdosUsingImperial.contains(country) ? IMPERIAL : METRIC;
    }

    private final int resId;

    private final String type;

    DistanceUnit(@StringRes int resId, String type) {
        this.type = type;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public String getType() {
        return type;
    }

    public static DistanceUnit fromType(String type) {
        for (DistanceUnit unit : DistanceUnit.values()) {
            if (unit.type.equals(type)) {
                return unit;
            }
        }
        throw new IllegalArgumentException("Can not match type: ".concat(type));
    }

    /**
     * Like fromType, but an unknown or null stored value gives null, so the caller can fall back.
     */
    public static DistanceUnit parse(String type) {
        for (DistanceUnit unit : DistanceUnit.values()) {
            if (unit.type.equals(type)) {
                return unit;
            }
        }
        return null;
    }

    /**
     * The storage's name for fromLocale.
     */
    public static DistanceUnit forDefaultLocale() {
        return fromLocale();
    }
}
