/*
 * Opens the stage picker with the extras that the deal form passes for stage 22, and polls until
 * the synced pipeline's stages are visible. It then finds the resumed stage fragment that holds
 * five rows, clicks its first row and checks that stage id 21 comes back with RESULT_OK.
 */
package com.selratia.base.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.SignedIn;
import com.selratia.base.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * J12: the stage picker, opened as the deal form opens it for a deal in the synced "Proposal" stage, shows the
 * synced pipeline's stages and hands back the one picked.
 */
@RunWith(RobolectricTestRunner.class)
public class PipelineStagePickerTest {
    @Test
    public void showsThePipelinesStagesAndHandsBackThePickedOne() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        SignedIn.signIn(application);
        // Current and original stage are both 22, and the confirm-pipeline-change dialog is off,
        // so a pick returns at once.
        FragmentActivity picker = (FragmentActivity) StartApp.launch(new Intent(Intent.ACTION_PICK)
                .putExtra("current_pipeline_stage_id_extra", 22L).putExtra("original_pipeline_stage_id_extra", 22L)
                .putExtra("show_confirm_pipeline_change_dialog", false)
                .setClass(application, PipelineStagePickerActivity.class));
        List<String> texts = StartApp.visibleTexts(picker.getWindow().getDecorView());
        // Polls up to 100 times, 50 ms apart, running the main looper each pass, until "Qualified"
        // appears.
        for (int i = 0; i < 100 && !texts.contains("Qualified"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            texts = StartApp.visibleTexts(picker.getWindow().getDecorView());
        }
        // "SALES" is the pipeline's name, shown above its stages.
        assertTrue(texts.toString(), texts.contains("SALES"));
        assertTrue(texts.toString(), texts.contains("Qualified") && texts.contains("Proposal"));
        ListView stages = null;
        // Several picker fragments can be present. The one used is a resumed fragment whose
        // adapter holds five stages; if more than one matches, the last one wins.
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PipelineStagePickerFragment && fragment.isResumed() && ((PipelineStagePickerFragment) fragment).adapter.getCount() == 5) {
                stages = ((PipelineStagePickerFragment) fragment).getListView();
            }
        }
        // Row 0 is clicked with its own item id.
        stages.performItemClick(null, 0, stages.getItemIdAtPosition(0));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The default of -1 makes a missing extra fail. Row 0 is expected to be stage 21, not the
        // current stage 22.
        assertEquals(21L, shadowOf(picker).getResultIntent().getLongExtra("picked_stage_id_extra", -1L));
    }
}
