/*
 * Turns a StageOutcome into a ColorData of resolved color ints for the toolbar background, the
 * status bar and the tab selector. Each outcome has its own Lazy. On the first getColorData call
 * for that outcome, the Lazy resolves two color resources through the stored Context, and it
 * returns that cached ColorData on every later call. The tab selector color is white for every
 * outcome.
 */
package app.adapters2;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.selratia.base.R;

import daldetia.StageOutcome;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class StageColors {

    public final Context context;
    /**
     * Kotlin's lazy without a mode argument is synchronized. Each initializer therefore runs at
     * most once per StageColors, even across threads, and the cached result is never recomputed.
     */
    public final Lazy<ColorData> lostColors;
    public final Lazy<ColorData> unqualifiedColors;
    public final Lazy<ColorData> wonColors;
    public final Lazy<ColorData> defaultColors;

    public StageColors(Context context) {
        this.context = context;
        lostColors = LazyKt.lazy(() -> createColorData(this, R.color.stage_view_lost_toolbar_background,
                R.color.stage_view_lost_status_bar_background));
        unqualifiedColors = LazyKt.lazy(() -> createColorData(this, R.color.stage_view_unqualified_toolbar_background,
                R.color.stage_view_unqualified_status_bar_background));
        wonColors = LazyKt.lazy(() -> createColorData(this, R.color.stage_view_won_toolbar_background,
                R.color.stage_view_won_status_bar_background));
        // DEFAULT uses the app's primary color pair instead of a stage-specific pair.
        defaultColors = LazyKt.lazy(() -> createColorData(this, R.color.primary_color,
                R.color.primary_color_dark));
    }

    /**
     * Resolves both resource ids through the given instance's Context and adds white as the third
     * color. ContextCompat.getColor throws Resources.NotFoundException for an id that does not
     * exist.
     */
    public static final ColorData createColorData(StageColors stageColors, int actionBarColorRes, int statusBarColorRes) {
        Context context = stageColors.context;
        return new ColorData(ContextCompat.getColor(context, actionBarColorRes), ContextCompat.getColor(context, statusBarColorRes), ContextCompat.getColor(context, R.color.white));
    }

    public final ColorData getColorData(StageOutcome color) {
        // Null is rejected here, because switching on a null enum would otherwise fail inside the
        // switch.
        Intrinsics.checkNotNullParameter(color, "color");
        ColorData value;
        switch (color) {
            case LOST:
                value = lostColors.getValue();
                break;
            case UNQUALIFIED:
                value = unqualifiedColors.getValue();
                break;
            case WON:
                value = wonColors.getValue();
                break;
            case DEFAULT:
                value = defaultColors.getValue();
                break;
            // Reached only by a StageOutcome constant not listed above. It throws rather than
            // return a null ColorData.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return value;
    }

    /**
     * Immutable value holding three resolved color ints. Equality and hashing compare all three.
     */
    public static final class ColorData {
        public final int actionBarColor;
        public final int statusBarColor;
        public final int tabSelectorColor;

        public ColorData(int actionBarColor, int statusBarColor, int tabSelectorColor) {
            this.actionBarColor = actionBarColor;
            this.statusBarColor = statusBarColor;
            this.tabSelectorColor = tabSelectorColor;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ColorData)) {
                return false;
            }
            ColorData colorData = (ColorData) obj;
            if (this.actionBarColor != colorData.actionBarColor) {
                return false;
            }
            if (this.statusBarColor != colorData.statusBarColor) {
                return false;
            }
            return this.tabSelectorColor == colorData.tabSelectorColor;
        }

        @Override
        public final int hashCode() {
            // Computes 31*(31*action + status) + tab, and int overflow wraps. For colors 1, 2 and
            // 3 this gives (2 + 31)*31 + 3 = 1026.
            int result = Integer.hashCode(this.actionBarColor) * 31;
            result = (Integer.hashCode(this.statusBarColor) + result) * 31;
            return Integer.hashCode(this.tabSelectorColor) + result;
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("ColorData(actionBarColor=");
            sb2.append(this.actionBarColor);
            sb2.append(", statusBarColor=");
            sb2.append(this.statusBarColor);
            sb2.append(", tabSelectorColor=");
            sb2.append(this.tabSelectorColor);
            sb2.append(')');
            return sb2.toString();
        }
    }
}
