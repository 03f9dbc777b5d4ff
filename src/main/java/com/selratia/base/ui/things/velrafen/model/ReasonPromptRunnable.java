/*
 * Shows a reason picker when run: it looks up a stage by the stored id, chooses the reason list
 * and prompt text from the stage's category, and hands the dialog to the host's activity result
 * helper. Only the unqualified and lost categories are supported.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.net.Uri;

import com.selratia.base.R;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderContract;

import app.contacts.dialog.SelectionListDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonPromptRunnable implements Runnable {

    public final StagePickerFactory host;
    public final long dealId;

    public ReasonPromptRunnable(StagePickerFactory host, long dealId) {
        this.host = host;
        this.dealId = dealId;
    }

    @Override
    public final void run() {
        StagePickerFactory host = this.host;
        long dealId = this.dealId;
        // The stored id goes to findStageById and the result is unwrapped with get, so the lookup
        // must yield a stage.
        PipelineStageInfo stage = PipelineRepository.getInstance().findStageById(dealId).get();
        Uri contentUri;
        SelectionListDialogFragment dialog;
        switch (stage.category) {
            case UNQUALIFIED:
                contentUri = ProviderContract.UnqualifiedReasons.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
                dialog = StagePickerFactory.newStagePicker(dealId, contentUri, 9, R.string.unqualified_reason_prompt);
                break;
            case LOST:
                contentUri = ProviderContract.LossReasons.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
                dialog = StagePickerFactory.newStagePicker(dealId, contentUri, 8, R.string.loss_reason_prompt);
                break;
            default:
                // Any other category throws before a dialog is built or shown.
                throw new UnsupportedOperationException();
        }

        host.activityResultHelper.showDialog(dialog);
    }
}
