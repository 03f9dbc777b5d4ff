/*
 * Drives the two-slide tutorial on the time-slot picker. The activity, anchor view, users list and
 * loaded flag are assigned from outside. showFirstSlide checks them and the stored preference,
 * then shows slide one aimed at the first user avatar, or waits for a layout pass through
 * OnLayoutReadyListener. FuxViewListener then shows slide two, aimed at the anchor view through
 * FuxAnchorSizer.
 */
package agenda;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.ui.appointments.pickers.timeslotpicker.TimeSlotPickActivity;
import com.getbase.fuxview.FUXView;
import com.getbase.fuxview.fullscreen.FullscreenFUXView;

import fux.FuxPreferencesStore;
import ui.fux.FuxViewConfig;
import ui.fux.FuxViewFactory;

public final class TimeSlotFuxController {
    public final FuxPreferencesStore appContext;
    public TimeSlotPickActivity activity;
    public View anchorView;
    public RecyclerView usersList;
    public boolean usersLoaded;

    public TimeSlotFuxController(FuxPreferencesStore appContext) {
        this.appContext = appContext;
    }

    public boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void showFirstSlide() {
        // Stops when the category_timeslot_picker preference is false (a missing value counts as
        // true) or when the activity or anchor is not yet set.
        if (!appContext.context.getSharedPreferences("categories.FUXSharedPreferencesStore", Context.MODE_PRIVATE).getBoolean("category_timeslot_picker", true) || activity == null || anchorView == null) {
            return;
        }
        // No slide until the list exists and users have been marked loaded.
        if (usersList == null || !usersLoaded) {
            return;
        }
        // Shows now if rows are laid out or the adapter is empty; items with no child views yet
        // mean layout has not happened, so the check is repeated after the next global layout.
        if (usersList.getChildCount() > 0 || usersList.getAdapter().getItemCount() == 0) {
            final FullscreenFUXView fux = FuxViewFactory.createFullscreen(this.activity);
            fux.setKey("category_timeslot_picker", "timeslot_picker_fux_slide_1");
            // Landscape places slide one on the left, portrait at the top.
            fux.position = isLandscape() ?FUXView.Position.LEFT : FUXView.Position.TOP;
            FuxViewConfig anchorSizer = null;
            // The target is the first user's avatar inside the first row's nested users list; with
            // no rows, or no users in that list, target stays null.
            if (usersList.getChildCount() != 0) {
                final RecyclerView holder = (RecyclerView) usersList.getChildAt(0).findViewById(R.id.users);
                if (holder.getChildCount() != 0) {
                    final View avatar = holder.getChildAt(0).findViewById(R.id.user_avatar);
                    anchorSizer = new FuxViewConfig(avatar, FuxViewConfig.AnchorMode.CENTER_MATCH_SIZE, Integer.valueOf(Gravity.BOTTOM));
                }
            }
            fux.target = anchorSizer;
            fux.setText(R.id.fux_title, R.string.timeslot_picker_fux1_title);
            fux.setText(R.id.fux_text, R.string.timeslot_picker_fux1_text);
            fux.layoutResId = R.layout.fux_default_next_layout;
            fux.prepare();
            fux.addListener(new FuxViewListener(this));
            fux.show();
        } else {
            usersList.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutReadyListener(this));
        }
    }

    /**
     * Static so the listener can call it with its controller; it adds no listener, so nothing
     * follows this slide.
     */
    public static void showSecondSlide(TimeSlotFuxController controller) {
        final FullscreenFUXView fux = FuxViewFactory.createFullscreen(controller.activity);
        fux.setKey("category_timeslot_picker", "timeslot_picker_fux_slide_2");
        // Portrait puts slide two at the bottom, unlike slide one at the top.
        fux.position = controller.isLandscape() ?FUXView.Position.LEFT : FUXView.Position.BOTTOM;
        fux.target = new FuxAnchorSizer(controller, controller.anchorView);
        fux.setText(R.id.fux_title, R.string.timeslot_picker_fux2_title);
        fux.setText(R.id.fux_text, R.string.timeslot_picker_fux2_text);
        fux.prepare();
        fux.show();
    }
}
