/*
 * Turns a server enrollment into content-provider operations added to a caller's batch. First a
 * delete of every step row for the enrollment is queued. Then each step's action JSON is parsed
 * for execution status and times, and an insert of the updated step row is queued. Email and task
 * steps also get one extra row insert, which takes the new step row's local id by back reference.
 */
package app.sequence.model;

import com.selratia.base.api.model.engage.Enrollment;

import android.content.ContentValues;
import android.net.Uri;

import contentops.BatchOperations;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;

import com.selratia.base.provider.ProviderContract;
import com.google.gson.JsonParseException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import org.chalup.microorm.MicroOrm;

import engage.EngageEmailActionParser;
import engage.EngageEmailStore;

import app.analytics.events.ErrorReport;

public final class EnrollmentWriter {

    public final MicroOrm store;
    /**
     * Parses email action properties, and its gson also reads task properties from a step's action
     * JSON.
     */
    public final EngageEmailActionParser templates;
    /**
     * Supplies the Gson that reads each step's action JSON into StepAction, plus the interactions
     * object that receives a parse error report.
     */
    public final EngageEmailStore parser;

    public EnrollmentWriter(MicroOrm store, EngageEmailActionParser templates, EngageEmailStore parser) {
        this.store = store;
        this.templates = templates;
        this.parser = parser;
    }

    /**
     * The delete is added before any insert, so within the batch the old rows for this enrollment
     * go first. Re-running it for the same enrollment replaces its step rows rather than adding to
     * them. enrollment.serverId must be non-null, or checkNotNullExpressionValue throws before
     * anything is added.
     */
    public final void scheduleSteps(BatchOperations batcher, Enrollment enrollment) {
        Intrinsics.checkNotNullParameter(batcher, "batcher");
        Intrinsics.checkNotNullParameter(enrollment, "enrollment");

        Long[] selectionArgs = new Long[1];
        Number id = enrollment.serverId;
        Intrinsics.checkNotNullExpressionValue(id, "id");
        long enrollmentIdValue = id.longValue();
        Uri stepsUri = ProviderContract.EnrollmentSteps.CONTENT_URI;
        DeleteBuilder deleteBuilder = new DeleteBuilder(stepsUri);
        selectionArgs[0] = enrollmentIdValue;
        // Selects rows by server id. For an enrollment with serverId 42 this is "enrollment_id=?"
        // with argument 42.
        deleteBuilder.selection.where("enrollment_id=?", selectionArgs);
        batcher.add(deleteBuilder);

        for (EnrollmentStep enrollmentStep : enrollment.getEnrollmentSteps()) {
            String action = enrollmentStep.getAction();
            StepAction stepAction;
            try {
                // On a JsonParseException an error report is filed and stepAction becomes null.
                // The checkNotNull below then throws, leaving operations queued for earlier steps
                // already in the batch.
                stepAction = parser.gson.fromJson(action, StepAction.class);
            } catch (JsonParseException e) {
                parser.interactions.buildIssueReport(new ErrorReport(ErrorReport.Kind.ENGAGE_EMAIL_ACTION_PARSE_EXCEPTION, null, e));
                stepAction = null;
            }
            Intrinsics.checkNotNull(stepAction);
            Long enrollmentId = enrollment.serverId;
            Intrinsics.checkNotNull(enrollmentId);
            // Combines the step with the action's status, failure reason, executed and estimated
            // execution times, and the enrollment's server id.
            EnrollmentStep updatedStep = EnrollmentStep.withExecution(
                    enrollmentStep,
                    stepAction.getStatus(),
                    stepAction.getFailureReason(),
                    stepAction.getExecutedAt(),
                    stepAction.getEstimatedExecuteAt(),
                    enrollmentId
            );

            final ContentInsertBuilder enrollmentStepInsert = ContentBuilderFactory.insert(ProviderContract.EnrollmentSteps.CONTENT_URI);
            // putAll comes first, so the two puts after it override whatever toContentValues
            // produced for "_id" and "enrollment_id".
            enrollmentStepInsert.values.putAll(store.toContentValues(updatedStep));
            // Sends no _id value from the model with the insert; the back reference below reads
            // the local id of this insert's row.
            enrollmentStepInsert.values.putNull("_id");
            ContentValuesHelper.put(enrollmentStepInsert.values, enrollment.serverId, "enrollment_id");
            batcher.add(enrollmentStepInsert);

            final ContentInsertBuilder additionalInfoInsert;
            // AUTOMATED_EMAIL reads a template id from the step's action properties. TASK reads
            // task content and id from the action JSON, the same string parsed above as
            // StepAction. UNKNOWN adds no extra row.
            switch (enrollmentStep.getActionType()) {
                case AUTOMATED_EMAIL:
                    final AutoEmailActionProperties properties = templates.parse(enrollmentStep.getActionProperties());
                    // A null result from parse throws here, after the step row insert has already
                    // been added.
                    Intrinsics.checkNotNull(properties);
                    Long emailTemplateId = properties.getEmailTemplateId();
                    additionalInfoInsert = ContentBuilderFactory.insert(ProviderContract.EnrollmentStepEmails.CONTENT_URI);
                    ContentValuesHelper.put(additionalInfoInsert.values, emailTemplateId,
                            "email_template_id");
                    break;
                case UNKNOWN:
                    additionalInfoInsert = null;
                    break;
                case TASK:
                    final Object taskProperties = templates.gson.fromJson(enrollmentStep.getAction(), TaskActionProperties.class);
                    // Gson gives null for some input, such as a JSON null, and that null throws
                    // here.
                    Intrinsics.checkNotNullExpressionValue(taskProperties, "fromJson(...)");
                    TaskActionProperties stepProperties = (TaskActionProperties) taskProperties;
                    String taskContent = stepProperties.getTaskContent();
                    Long taskId = stepProperties.getTaskId();

                    additionalInfoInsert = ContentBuilderFactory.insert(ProviderContract.EnrollmentStepTasks.CONTENT_URI);

                    ContentValues contentValues = additionalInfoInsert.values;
                    ContentValuesHelper.put(contentValues, taskContent, "task_content");
                    ContentValuesHelper.put(contentValues, taskId, "task_id");
                    break;
                // Not reached with the current three constants. A constant added to ActionType
                // without a case here throws NoWhenBranchMatchedException.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Only email and task steps arrive here with a builder.
            if (additionalInfoInsert != null) {
                // Links the extra row to the local id of the step row inserted in this batch
                batcher.add(additionalInfoInsert).withBackReference(enrollmentStepInsert, "enrollment_step_local_id");
            }
        }
    }
}
