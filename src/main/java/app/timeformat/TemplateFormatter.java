/*
 * Fills a string resource with the texts of its part formatters, each rendered from the same
 * instant, adapter and resources. parts[0] supplies the first format argument, parts[1] the
 * second, and so on.
 */
package app.timeformat;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;

import org.joda.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateFormatter implements TimeTextFormatter {
    public final TimeTextFormatter[] parts;
    public final int resId;

    public TemplateFormatter(int resId, TimeTextFormatter... parts) {
        this.resId = resId;
        this.parts = parts;
    }

    @Override
    public final String format(Instant instant, FormatterFactory.DateAdapter dateAdapter, Resources resources) {
        Intrinsics.checkNotNullParameter(dateAdapter, "adapter");
        Intrinsics.checkNotNullParameter(resources, "resources");
        TimeTextFormatter[] parts = this.parts;
        ArrayList partTexts = new ArrayList(parts.length);
        for (TimeTextFormatter part : parts) {
            partTexts.add(part.format(instant, dateAdapter, resources));
        }
        String[] array = (String[]) partTexts.toArray(new String[0]);
        // Copied into an array for getString's varargs; with zero parts the array is empty, but
        // the resource still goes through formatting.
        Object[] formatArgs = Arrays.copyOf(array, array.length);
        String formattedText = resources.getString(this.resId, formatArgs);
        Intrinsics.checkNotNullExpressionValue(formattedText, "getString(...)");
        return formattedText;
    }
}
