package app.mirolix;

import android.content.res.Resources;

import com.selratia.base.R;

import org.joda.time.DateTime;

/**
 * The overview screen's greeting for the time of day.
 */
public final class GreetingFormatter {
    public final Resources resources;

    public GreetingFormatter(Resources resources) {
        this.resources = resources;
    }

    /**
     * The greeting without a name, such as "Good morning".
     */
    public final String formatGreeting(TimeOfDay timeOfDay) {
        switch (timeOfDay) {
            case MORNING:
                return resources.getString(R.string.good_morning);
            case AFTERNOON:
                return resources.getString(R.string.good_afternoon);
            default:
                return resources.getString(R.string.good_evening);
        }
    }

    public enum TimeOfDay {
        MORNING,
        AFTERNOON,
        EVENING;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            /**
             * Morning until noon, afternoon until six in the evening, evening after that.
             */
            public final TimeOfDay fromTime(DateTime time) {
                int hour = time.getHourOfDay();
                if (hour < 12) {
                    return MORNING;
                }
                return hour < 18 ? AFTERNOON : EVENING;
            }
        }
    }
}
