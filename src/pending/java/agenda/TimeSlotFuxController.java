package agenda;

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
        // Stops when the preference says the tutorial was already shown, or when the views are not
        // attached yet.
        if (!appContext.context.getSharedPreferences("categories.FUXSharedPreferencesStore", 0).getBoolean("category_timeslot_picker", true) || activity == null || anchorView == null) {
            return;
        }
        if (usersList == null || !usersLoaded) {
            return;
        }
        // Shows the slide once rows are laid out, or right away if the list is empty; otherwise it
        // waits for the next layout pass.
        if (usersList.getChildCount() > 0 || usersList.getAdapter().getItemCount() == 0) {
            final FullscreenFUXView fux = FuxViewFactory.createFullscreen(this.activity);
            fux.e("category_timeslot_picker", "timeslot_picker_fux_slide_1");
            fux.o = isLandscape() ?FUXView.e_2.LEFT : FUXView.e_2.TOP;
            FuxViewConfig anchorSizer = null;
            // Anchors to the first user's avatar when there is one; otherwise anchorSizer stays
            // null.
            if (usersList.getChildCount() != 0) {
                final RecyclerView holder = (RecyclerView) usersList.getChildAt(0).findViewById(R.id.users);
                if (holder.getChildCount() != 0) {
                    final View avatar = holder.getChildAt(0).findViewById(R.id.user_avatar);
                    anchorSizer = new FuxViewConfig(avatar, FuxViewConfig.AnchorMode.CENTER_MATCH_SIZE, Integer.valueOf(Gravity.BOTTOM));
                }
            }
            fux.n = anchorSizer;
            fux.h(R.id.fux_title, R.string.timeslot_picker_fux1_title);
            fux.h(R.id.fux_text, R.string.timeslot_picker_fux1_text);
            fux.p = R.layout.fux_default_next_layout;
            fux.k();
            fux.i(new FuxViewListener(this));
            fux.b();
        } else {
            // Adapter has items but no children yet, so the attempt is repeated after layout.
            usersList.getViewTreeObserver().addOnGlobalLayoutListener(new OnLayoutReadyListener(this));
        }
    }

    public static void showSecondSlide(TimeSlotFuxController controller) {
        final FullscreenFUXView fux = FuxViewFactory.createFullscreen(controller.activity);
        fux.e("category_timeslot_picker", "timeslot_picker_fux_slide_2");
        fux.o = controller.isLandscape() ?FUXView.e_2.LEFT : FUXView.e_2.BOTTOM;
        fux.n = new FuxAnchorSizer(controller, controller.anchorView);
        fux.h(R.id.fux_title, R.string.timeslot_picker_fux2_title);
        fux.h(R.id.fux_text, R.string.timeslot_picker_fux2_text);
        fux.k();
        fux.b();
    }
}
