/*
 * Runs one of three actions on a MapSettingsViewAnimator, chosen by a fixed number; each takes a
 * Unit argument and ignores it. Two of the actions show or hide the settings view and set its
 * clickability. The third computes how large the settings button is relative to the settings view,
 * places the view's pivot from that ratio and builds the hide and show animations from the same
 * ratios. Because the third action divides by the settings view's width and height, a view that
 * has not been measured yet gives Infinity or NaN scales.
 */
package app.permissions.callsandtext;

import android.view.View;

import com.selratia.base.ui.map.settings.view.MapSettingsViewAnimator;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapSettingsVisibilityAction extends Lambda implements Function1 {
    /**
     * 0 shows the view, 1 hides it, and any other value sets up the pivot and animations.
     */
    public final int $arity;
    public final MapSettingsViewAnimator $onTabReselectedConsumer;

    public MapSettingsVisibilityAction(MapSettingsViewAnimator mapSettingsViewAnimator, int i) {
        super(1);
        this.$arity = i;
        this.$onTabReselectedConsumer = mapSettingsViewAnimator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 0:
                Unit unit = (Unit) obj;
                this.$onTabReselectedConsumer.getSettingsView().setVisibility(View.VISIBLE);
                this.$onTabReselectedConsumer.getSettingsView().setClickable(true);
                return Unit.INSTANCE;
            case 1:
                Unit unit2 = (Unit) obj;
                // INVISIBLE keeps the view's layout space, unlike GONE, and clickability is turned
                // off along with it.
                this.$onTabReselectedConsumer.getSettingsView().setVisibility(View.INVISIBLE);
                this.$onTabReselectedConsumer.getSettingsView().setClickable(false);
                return Unit.INSTANCE;
            default:
                Unit unit3 = (Unit) obj;
                MapSettingsViewAnimator mapSettingsViewAnimator = this.$onTabReselectedConsumer;
                View view = mapSettingsViewAnimator.settingsButton;
                // settingsButton is a lateinit property. Reading it before it is assigned throws
                // UninitializedPropertyAccessException naming the property.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsButton");
                    throw null;
                }
                // The ratio is computed in float, for example a 48 px button over a 480 px view
                // gives 0.1. The height ratio below works the same way.
                float width = ((float) view.getWidth()) / mapSettingsViewAnimator.getSettingsView().getWidth();
                View view2 = mapSettingsViewAnimator.settingsButton;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsButton");
                    throw null;
                }
                float height = ((float) view2.getHeight()) / mapSettingsViewAnimator.getSettingsView().getHeight();
                View settingsView = mapSettingsViewAnimator.getSettingsView();
                int width2 = mapSettingsViewAnimator.getSettingsView().getWidth();
                View view3 = mapSettingsViewAnimator.settingsButton;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsButton");
                    throw null;
                }
                // view3.getWidth() / 2 is integer division and happens before the subtraction.
                // With a view 480 wide and a button 48 wide this gives 480 - 24 = 456.
                float width3 = width2 - view3.getWidth() / 2;
                float width4 = mapSettingsViewAnimator.getSettingsView().getWidth() * width;
                float f = 2;
                // width4 equals the button width, so pivotX comes out at about the view's right
                // edge. For example, 456 + 48 / 2 = 480, and with a 49 px button, 480 - 24 + 24.5
                // = 480.5.
                settingsView.setPivotX((width4 / f) + width3);
                View settingsView2 = mapSettingsViewAnimator.getSettingsView();
                View view4 = mapSettingsViewAnimator.settingsButton;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsButton");
                    throw null;
                }
                // This mirrors the X case: the button's half-height in integers minus its
                // half-height in floats puts pivotY near the top edge. For example, 24 - 24 = 0
                // for a 48 px button, or 24 - 24.5 = -0.5 for 49 px.
                settingsView2.setPivotY(view4.getHeight() / 2 - mapSettingsViewAnimator.getSettingsView().getHeight() * height / f);
                // Both animations are built after the pivot is set and use the same two ratios.
                mapSettingsViewAnimator.createHideAnimation(width, height);
                mapSettingsViewAnimator.createShowAnimation(width, height);
                return Unit.INSTANCE;
        }
    }
}
