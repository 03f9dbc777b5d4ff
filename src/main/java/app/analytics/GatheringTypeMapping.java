/*
 * Holds a table from each InteractionType ordinal to a fixed case number, from UI as 1 through
 * SUMMARY as 7. Each entry is set in its own try block, so a constant missing from the enum at run
 * time raises NoSuchFieldError, is skipped, and leaves no entry.
 */
package app.analytics;

import com.selratia.base.gathering.GatheringContext;

public final class GatheringTypeMapping {
    public static final int[] $SwitchMap$com$selratia$base$gathering$GatheringContext$InteractionType;

    static {
        // Sized from the enum's runtime values; any ordinal not assigned below stays 0, which
        // matches none of the numbered cases.
        int[] mapping = new int[GatheringContext.InteractionType.values().length];
        try {
            mapping[GatheringContext.InteractionType.UI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GatheringContext.InteractionType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GatheringContext.InteractionType.SYSTEM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GatheringContext.InteractionType.ISSUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GatheringContext.InteractionType.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GatheringContext.InteractionType.PERF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GatheringContext.InteractionType.SUMMARY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$selratia$base$gathering$GatheringContext$InteractionType = mapping;
    }
}
