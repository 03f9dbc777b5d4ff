/*
 * Holds a context plus static data for smart filter date ranges. allRanges lists every
 * DynamicDateRange constant in declaration order, Period names the historical, current and future
 * groups, and FeatureEvent bundles the chosen period groups, the selected range and a callback for
 * range changes.
 */
package app.filtering.nextemail;

import android.content.Context;

import com.selratia.base.telderen.values.DynamicDateRange;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SmartFilterStateDefaults {
    public static final Companion Companion = new Companion();
    /**
     * Built once when the class loads, from the enum's values() in declaration order.
     */
    public static final List<DynamicDateRange> allRanges = ArraysKt.toList(DynamicDateRange.values());
    public final Context context;

    public enum Period {
        HISTORICAL, CURRENT, FUTURE
    }

    public static final class Companion {
    }

    public static final class FeatureEvent {
        public final Set<Period> groups;
        public final DynamicDateRange selectedRange;
        public final Function1<DynamicDateRange, Unit> onChanged;

        public FeatureEvent(Set<Period> groups, DynamicDateRange selectedRange, Function1<DynamicDateRange, Unit> onChanged) {
            // groups and onChanged must be non-null; selectedRange is not checked and may be null.
            Intrinsics.checkNotNullParameter(groups, "groups");
            Intrinsics.checkNotNullParameter(onChanged, "onChanged");
            this.groups = groups;
            this.selectedRange = selectedRange;
            this.onChanged = onChanged;
        }
    }

    public SmartFilterStateDefaults(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
