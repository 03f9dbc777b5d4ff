package app.map.bounds;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class GeoMath {

    /**
     * @param origin point of the box's center
     * @param width  extent of the box in meters used for the north and south bounds
     * @param height extent of the box in meters used for the east and west bounds
     * @return box's boundaries
     */
    public static LatLngBounds boundsAround(final LatLng origin, final float width, final float height) {
        final float halfWidth = width / 2;
        final float halfHeight = height / 2;

        LatLngBounds.Builder builder = LatLngBounds.builder();

        float res[] = new float[1];

        //east
        double boundEast = 1;
        // The last offset that fell short of the target; the next halving step is measured from
        // here.
        double interval = 0;
        boolean downTrend = false;
        do {
            Location.distanceBetween(origin.latitude, origin.longitude, origin.latitude, origin.longitude + boundEast, res);
            // Longitude is searched against half the height, matching the doc comment that height
            // sets east and west.
            float diff = res[0] - halfHeight;
            double measuredEast = boundEast;

            if (diff < 0) {
                if (!downTrend) {
                    interval = boundEast;
                    boundEast += boundEast; //increase exponentially as we are far from the goal
                } else {
                    double increment = (boundEast - interval) / 2; //go up half the distance to the previous bound
                    interval = boundEast;
                    boundEast += increment;
                }
            } else {
                downTrend = true;
                double decrement = (boundEast - interval) / 2; //step back half the distance to the previous bound
                boundEast -= decrement;
            }

            double err = Math.abs(diff);
            // The loop has no other exit. A target the offset can never reach, such as one past
            // the pole, or a zero extent, where the tolerance is zero, may never satisfy this.
            if (err <= (halfHeight * 0.01F)) {
                builder.include(new LatLng(origin.latitude, origin.longitude + measuredEast));
                // The west edge mirrors the east offset instead of being searched on its own.
                builder.include(new LatLng(origin.latitude, origin.longitude - measuredEast));
                break;
            }

        } while (true);

        // The search state has to be reset, or the north search would start in the halving phase
        // and measure from the east result.
        downTrend = false;
        interval = 0;
        //north
        double boundNorth = 1;
        do {
            Location.distanceBetween(origin.latitude, origin.longitude, origin.latitude + boundNorth, origin.longitude, res);
            float diff = res[0] - halfWidth;
            double measuredNorth = boundNorth;

            if (diff < 0) {
                if (!downTrend) {
                    interval = boundNorth;
                    boundNorth += boundNorth; //increase exponentially as we are far from the goal
                } else {
                    double increment = (boundNorth - interval) / 2; //go up half the distance to the previous bound
                    interval = boundNorth;
                    boundNorth += increment;
                }
            } else {
                downTrend = true;
                double decrement = (boundNorth - interval) / 2; //step back half the distance to the previous bound
                boundNorth -= decrement;
            }

            double err = Math.abs(diff);
            if (err <= (halfWidth * 0.01F)) {
                builder.include(new LatLng(origin.latitude + measuredNorth, origin.longitude));
                break;
            }

        } while (true);

        downTrend = false;
        interval = 0;
        //south
        double boundSouth = 1;
        do {
            // The south search is separate from the north one because a meridian distance measured
            // from a non-equatorial origin is not the same going north and going south.
            Location.distanceBetween(origin.latitude, origin.longitude, origin.latitude - boundSouth, origin.longitude, res);
            float diff = res[0] - halfWidth;
            double measuredSouth = boundSouth;

            if (diff < 0) {
                if (!downTrend) {
                    interval = boundSouth;
                    boundSouth += boundSouth; //increase exponentially as we are far from the goal
                } else {
                    double increment = (boundSouth - interval) / 2; //go up half the distance to the previous bound
                    interval = boundSouth;
                    boundSouth += increment;
                }
            } else {
                downTrend = true;
                double decrement = (boundSouth - interval) / 2; //step back half the distance to the previous bound
                boundSouth -= decrement;
            }

            double err = Math.abs(diff);
            if (err <= (halfWidth * 0.01F)) {
                builder.include(new LatLng(origin.latitude - measuredSouth, origin.longitude));
                break;
            }

        } while (true);

        return builder.build();
    }

    public static double toDegrees(int microDegrees) {
        // Reads the int as a value with six decimal places: 52229676 becomes 52.229676.
        return BigDecimal.valueOf(microDegrees, 6).doubleValue();
    }

    public static int toMicroDegrees(double degrees) {
        // Rounds half up to six decimals and keeps the unscaled digits: 52.2296756 becomes
        // 52229676. Magnitudes past about 2147 degrees overflow the int, since intValue keeps only
        // the low bits.
        return BigDecimal.valueOf(degrees)
                .setScale(6, RoundingMode.HALF_UP).unscaledValue().intValue();
    }

}
