/*
 * Renders one instant as text, given the date adapter and the app's resources.
 */
package app.timeformat;

import android.content.res.Resources;

import org.joda.time.Instant;

public interface TimeTextFormatter {
    String format(Instant instant, FormatterFactory.DateAdapter dateAdapter, Resources resources);
}
