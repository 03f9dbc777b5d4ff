/*
 * Lets the user pick a pipeline stage and returns it to the caller as a RESULT_OK Intent. That
 * Intent also echoes the original stage, current stage and reason ids from the launch intent. When
 * the picked stage belongs to a different pipeline than the original, a confirmation dialog warns
 * about the change before the activity closes. The activity acts as both the picked-stage listener
 * and the dialog host, and keeps a subscription to cached pipelines that it releases on destroy.
 */
package com.selratia.base.ui.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import rx.Subscription;

import com.selratia.base.R;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.util.CachedValues;

import kotlin.jvm.internal.Intrinsics;

import app.pipelines.picker.PipelineStagePickerPresenter;

import rx.android.schedulers.AndroidSchedulers;

import optional.Optional;

import rx.internal.util.RxRingBuffer;

public class PipelineStagePickerActivity extends BaseActivity implements PipelineStagePickerFragment.OnStagePickedListener, ConfirmationDialogFragment.ConfirmationHost {
    public static final int $stable;
    public PipelineRepository pipelineRepository;
    public Subscription pipelineSubscription;

    static {
        $stable = 0;
    }

    @Override // com.selratia.base.ui.picker.PipelineStagePickerFragment.OnStagePickedListener
    public final void onStagePicked(long stageId) {
        // Missing stage-id extras are echoed back as -1, the same default used when reading them.
        Intent putExtra = new Intent().putExtra("picked_stage_id_extra", stageId).putExtra("original_pipeline_stage_id_extra", getIntent().getLongExtra("original_pipeline_stage_id_extra", -1L)).putExtra("current_pipeline_stage_id_extra", getIntent().getLongExtra("current_pipeline_stage_id_extra", -1L));
        long longExtra = getIntent().getLongExtra("original_loss_reason_id_extra", -1L);
        // Reason ids are passed back as a Long, or as null when the launch intent lacked them
        // (read as -1).
        Intent putExtra2 = putExtra.putExtra("original_loss_reason_id_extra", longExtra == -1 ? null : Long.valueOf(longExtra));
        long longExtra2 = getIntent().getLongExtra("original_unqualified_reason_id_extra", -1L);
        setResult(Activity.RESULT_OK, putExtra2.putExtra("original_unqualified_reason_id_extra", longExtra2 == -1 ? null : Long.valueOf(longExtra2)));
        // The dialog is on by default; only an explicit false finishes right away with the result
        // just set.
        if (!getIntent().getBooleanExtra("show_confirm_pipeline_change_dialog", true)) {
            finish();
            return;
        }
        Optional<PipelineInfo> findPipelineByStageId = this.pipelineRepository.findPipelineByStageId(getIntent().getLongExtra("original_pipeline_stage_id_extra", -1L));
        Optional<PipelineInfo> findPipelineByStageId2 = this.pipelineRepository.findPipelineByStageId(stageId);
        // Example: an original stage in pipeline 4 and a picked stage in pipeline 7 show the
        // dialog; the same pipeline, or either stage not found, finishes without asking.
        if (findPipelineByStageId.isPresent() && findPipelineByStageId2.isPresent() && findPipelineByStageId.get().id != findPipelineByStageId2.get().id) {
            ConfirmationDialogFragment.DialogSpecBuilder dialogSpecBuilder = new ConfirmationDialogFragment.DialogSpecBuilder();
            // The warning names the pipeline of the picked stage.
            Object[] objArr = {this.pipelineRepository.findPipelineByStageId(stageId).get().name};
            String messageString = getString(R.string.history_wiped_out_warning, objArr);
            Intrinsics.checkNotNullParameter(messageString, "messageString");
            dialogSpecBuilder.messageResId = null;
            dialogSpecBuilder.messageString = messageString;
            ConfirmationDialogFragment.ConfirmationDialogFactory.newInstanceForActivity(this, dialogSpecBuilder.build()).show(getSupportFragmentManager(), "CONFIRM_PIPELINE_CHANGE");
            return;
        }
        finish();
    }

    @Override // com.selratia.base.ui.ConfirmationDialogFragment.ConfirmationHost
    public final void onConfirmed(String tag) {
        // The picked stage is already the result, so confirming the pipeline change just closes.
        finish();
    }

    @Override // com.selratia.base.ui.ConfirmationDialogFragment.ConfirmationHost
    public final void onCancelled() {
        // Cancelling replaces the RESULT_OK set in onStagePicked and does not finish, so the user
        // stays on the picker.
        setResult(RESULT_CANCELED);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_picker);
        setContentView(R.layout.pipeline_picker);
        // Pipeline updates arrive on the main thread with a buffer of RxRingBuffer.SIZE and go to
        // the presenter; the subscription is kept so onDestroy can release it.
        this.pipelineSubscription = CachedValues.pipelines.observe().observeOn(AndroidSchedulers.mainThread(), RxRingBuffer.SIZE).subscribe(new PipelineStagePickerPresenter(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Subscription rxSubscription = this.pipelineSubscription;
        // Nothing to release if the subscription was never made or has already ended.
        if (rxSubscription == null || rxSubscription.isUnsubscribed()) {
            return;
        }
        this.pipelineSubscription.unsubscribe();
    }
}
