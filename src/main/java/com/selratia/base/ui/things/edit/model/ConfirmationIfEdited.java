/*
 * Decides whether leaving an edit form needs confirmation. Unchanged data emits OK at once;
 * changed data attaches a secondary screen, whose answer comes back through accept, which detaches
 * it and emits OK or CANCEL. Every outcome goes out only on results, a PublishSubject that replays
 * nothing, so a caller must subscribe before calling confirmIfEdited.
 */
package com.selratia.base.ui.things.edit.model;

import app.confirmation.ConfirmationResult;
import app.confirmation.ResultSink;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import rx.subjects.PublishSubject;

import velrafen.VelraFenLifecycle;

public final class ConfirmationIfEdited<FieldIdentifier> implements ResultSink {
    public final VelraFenLifecycle childThingManager;
    public final PublishSubject<Result> results = PublishSubject.create();

    public ConfirmationIfEdited(VelraFenLifecycle childThingManager) {
        Intrinsics.checkNotNullParameter(childThingManager, "childThingManager");
        this.childThingManager = childThingManager;
    }

    public final void confirmIfEdited(Map<FieldIdentifier, ? extends FieldValue> originalData, Map<FieldIdentifier, ? extends FieldValue> currentData) {
        Intrinsics.checkNotNullParameter(originalData, "originalData");
        Intrinsics.checkNotNullParameter(currentData, "currentData");
        // Map.equals ignores entry order but compares each FieldValue with equals, so the
        // FieldValue types decide what counts as an edit.
        if (Intrinsics.areEqual(originalData, currentData)) {
            this.results.onNext(Result.OK);
        } else {
            this.childThingManager.attachSecondary();
        }
    }

    @Override
    public final void accept(ConfirmationResult confirmationResult) {
        Intrinsics.checkNotNullParameter(confirmationResult, "confirmationResult");
        this.childThingManager.detachSecondary();
        // Any result other than Accepted counts as CANCEL.
        this.results.onNext(confirmationResult instanceof ConfirmationResult.Accepted ? Result.OK : Result.CANCEL);
    }

    public enum Result {
        OK,
        CANCEL
    }
}
