/*
 * Loads every step of one sequence and turns each row into a SequenceStep subclass. Called with
 * Unit as a one-argument function, it queries the steps provider for rows whose sequence_id
 * matches, ordered by position. It maps each row to a StepRecord through MicroOrm, then decodes
 * the row's JSON action properties according to its action type. The content resolver, column
 * mapper and JSON parser come from the StepFetcher passed in. The result is a new ArrayList in
 * cursor order.
 */
package com.selratia.base.engage.fetcher;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.provider.ProviderContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;
import app.error.AppUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.onboarding.MultiCallback;
import org.chalup.microorm.MicroOrm;
import app.sequence.model.ActionType;
import app.sequence.model.AutoEmailActionProperties;
import app.sequence.model.DelayUnit;
import app.sequence.model.TaskActionProperties;
import cursors.SafeCursor;

public final class SequenceStepsQuery extends Lambda implements Function1 {
    public final long sequenceId;
    public final StepFetcher stepFetcher;

    public SequenceStepsQuery(StepFetcher stepFetcher, long sequenceId) {
        // Arity 1 tells Kotlin's Lambda base class that invoke takes one argument.
        super(1);
        this.stepFetcher = stepFetcher;
        this.sequenceId = sequenceId;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a non-null Unit; any other type fails the cast, and beyond that
        // check its value is ignored.
        Intrinsics.checkNotNullParameter((Unit) p0, "it");
        StepFetcher stepFetcher = this.stepFetcher;
        Uri uri = ProviderContract.SequenceSteps.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        // The id is bound as a selection argument rather than joined into the SQL text.
        selectionBuilder.where("sequence_id=?", new Long[]{this.sequenceId});
        MicroOrm microOrm = stepFetcher.columnMapper;
        // The projection lists exactly the columns that StepRecord's @Column fields name, so the
        // cursor carries what the mapper needs to build each record.
        String[] projection = microOrm.getProjection(StepRecord.class);
        String[] projectionCopy = Arrays.copyOf(projection, projection.length);
        Collections.addAll(projectionBuilder.columns, projectionCopy);
        ContentResolver contentResolver = stepFetcher.contentResolver;
        SafeCursor safeCursor;
        try {
            // the query does not declare RemoteException; this keeps the handler below legal
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "position");
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchecked, so the failure reaches the caller of invoke
            // instead of being swallowed.
            throw new RuntimeException("Unexpected exception: ", e);
        }
        Iterable iterable = AppUtils.toList(safeCursor, new MultiCallback(microOrm, StepRecord.class));
        ArrayList arrayList = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            StepRecord stepRecord = (StepRecord) iterator.next();
            ActionType actionType = stepRecord.getActionType();
            int ordinal = actionType.ordinal();
            SequenceStep step;
            // ordinals: 0 automated email, 1 task, 2 unknown
            if (ordinal == 0) {
                int position = stepRecord.getPosition();
                DelayUnit unit = stepRecord.getDelayUnit();
                // If the parser returns null, the step is still built, with a null template id.
                AutoEmailActionProperties autoEmailActionProperties = stepFetcher.jsonConverters.parse(stepRecord.getActionProperties());
                Long templateId = autoEmailActionProperties != null ? Long.valueOf(autoEmailActionProperties.getEmailTemplateId()) : null;
                int delayFromPreviousStep = stepRecord.getDelayFromPreviousStep();
                step = new SequenceStep.EmailStep(unit, delayFromPreviousStep, position, templateId);
            } else if (ordinal == 1) {
                int position = stepRecord.getPosition();
                DelayUnit unit = stepRecord.getDelayUnit();
                int delayFromPreviousStep = stepRecord.getDelayFromPreviousStep();
                Object properties = stepFetcher.jsonConverters.gson.fromJson(stepRecord.getActionProperties(), TaskActionProperties.class);
                // Gson returns null for null JSON text, and this check then throws, so a task row
                // without action properties fails the whole load.
                Intrinsics.checkNotNullExpressionValue(properties, "fromJson(...)");
                String taskContent = ((TaskActionProperties) properties).getTaskContent();
                step = new SequenceStep.TaskStep(delayFromPreviousStep, position, taskContent, unit);
            } else {
                // An ordinal outside 0 to 2 ends the whole load with NoWhenBranchMatchedException
                // rather than skipping the row.
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                int position = stepRecord.getPosition();
                DelayUnit unit = stepRecord.getDelayUnit();
                int delayFromPreviousStep = stepRecord.getDelayFromPreviousStep();
                step = new SequenceStep.UnknownStep(delayFromPreviousStep, position, unit);
            }
            arrayList.add(step);
        }
        return arrayList;
    }
}
