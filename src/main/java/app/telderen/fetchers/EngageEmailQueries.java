/*
 * Builds three shared queries once, in a static initialiser, to find each enrolled record's next
 * automated email. enrollmentEmailQuery lists every incomplete automated-email step with its
 * template name, status, time, sender and enrolled resource. enrollmentResourceQuery takes the
 * earliest such time per resource type and id. nextEmailQuery joins the two on resource and time
 * so that only steps at that earliest time remain, then adds the sender's name from users.
 * withIncompleteStatus and withAutomatedEmailOnly add the shared WHERE filters to both step
 * queries.
 */
package app.telderen.fetchers;

import app.adapters.DispatchFunction;
import app.content.sources.QueryHelpers;
import agenda.CursorRowMapper;
import app.sequence.model.ActionType;
import app.sequence.model.ExecutionStatus;
import sql.SqlQuery.SelectBuilder.JoinBuilder;
import sql.SqlQuery.SelectBuilder.JoinAliasBuilder;

public final class EngageEmailQueries {

    public static final sql.SqlQuery.SqlCompiledQuery enrollmentEmailQuery;
    public static final sql.SqlQuery.SqlCompiledQuery enrollmentResourceQuery;
    public static final JoinBuilder nextEmailQuery;

    static {
        // The step time is executed_at, else estimated_executed_at. The per-step query and the MIN
        // in the resource query use this same expression, which is what lets the later step_time
        // equality match.
        final sql.WhereClauses.Condition executedAtOrEstimatedExecutedAt = sql.WhereClauses.coalesce(
                sql.WhereClauses.column("engage_enrollment_steps", "executed_at"),
                sql.WhereClauses.column("engage_enrollment_steps", "estimated_executed_at")
        );

        // Pending automated email steps with their template, status, time and sender
        final sql.SqlQuery.SelectBuilder builder = QueryHelpers.selectColumns("email_templates", "title", "email_template_name", "engage_enrollment_steps", "status");
        builder.as("step_status");
        builder.expr(executedAtOrEstimatedExecutedAt);
        builder.as("step_time");
        builder.column("engage_enrollments", "actor_id");
        // actor_id is exposed as email_sender_id, which the users join at the end reads.
        QueryHelpers.asThenColumnAs(builder, "email_sender_id", "engage_enrollments", "resource_type", "enrollment_resource_type");

        final JoinBuilder stepPropertiesJoin = (JoinBuilder) ((sql.SqlQuery.SelectQuery) CursorRowMapper.buildSlotQuery(builder, "engage_enrollments", "resource_id",
                "enrollment_resource_id", "engage_enrollment_steps")).builder.join("engage_email_step_properties");
        // Steps reach their email properties through the step's local _id, then the template and
        // enrollment tables.
        stepPropertiesJoin.onWithArgs(DispatchFunction.buildQueryWithColumns("engage_enrollment_steps", "_id", "==", "engage_email_step_properties",
                "enrollment_step_local_id"));
        final sql.SqlQuery.SelectBuilder emailStepBuilder = stepPropertiesJoin.builder;
        emailStepBuilder.startJoins();
        final JoinBuilder templatesJoin = (JoinBuilder) emailStepBuilder.join("email_templates");
        templatesJoin.onWithArgs(DispatchFunction.buildQueryWithColumns("engage_email_step_properties", "email_template_id", "==", "email_templates", "id"));
        final JoinBuilder enrollmentsJoin = (JoinBuilder) templatesJoin.builder.join("engage_enrollments");
        enrollmentsJoin.onWithArgs(DispatchFunction.buildQueryWithColumns("engage_enrollment_steps", "enrollment_id", "==", "engage_enrollments", "id"));

        // Both filters land on the same builder, so only steps that are not COMPLETED and whose
        // action type is AUTOMATED_EMAIL remain.
        enrollmentEmailQuery = withAutomatedEmailOnly(withIncompleteStatus(enrollmentsJoin));

        final sql.SqlQuery.SelectBuilder resourceBuilder = sql.SqlQuery.select();
        // Per resource the earliest pending time wins; e.g. steps at 500 and 1000 give step_time
        // 500.
        resourceBuilder.expr(sql.WhereClauses.min(executedAtOrEstimatedExecutedAt));
        resourceBuilder.as("step_time");
        resourceBuilder.column("engage_enrollments", "resource_type");
        QueryHelpers.asThenColumnAs(resourceBuilder, "enrollment_resource_type", "engage_enrollments", "resource_id", "enrollment_resource_id");
        final JoinBuilder resourceEnrollmentsJoin = (JoinBuilder) ((sql.SqlQuery.SelectQuery) resourceBuilder.from("engage_enrollment_steps")).builder.join("engage_enrollments");
        resourceEnrollmentsJoin.onWithArgs(DispatchFunction.buildQueryWithColumns("engage_enrollment_steps", "enrollment_id", "==", "engage_enrollments", "id"));

        // Grouping by the two aliases gives one row per enrolled record type and id.
        enrollmentResourceQuery = withAutomatedEmailOnly(withIncompleteStatus(resourceEnrollmentsJoin))
                .groupBy("enrollment_resource_type").groupBy("enrollment_resource_id");

        final sql.SqlQuery.SelectBuilder nextEmailBuilder = QueryHelpers.selectColumns("step_data", "email_template_name", "email_template_name", "step_data", "step_status");
        QueryHelpers.asThenColumnAs(nextEmailBuilder, "step_status", "step_data", "step_time", "step_time");
        nextEmailBuilder.column("users", "name");
        QueryHelpers.asThenColumnAs(nextEmailBuilder, "email_sender_name", "step_data", "enrollment_resource_type", "enrollment_resource_type");
        nextEmailBuilder.column("step_data", "enrollment_resource_id");
        nextEmailBuilder.as("enrollment_resource_id");

        // enrollmentEmailQuery is joined as step_data and enrollmentResourceQuery as
        // next_enrollment_email. Matching type, id and step_time keeps only the steps at each
        // record's earliest time, so two steps sharing that time both remain.
        final JoinBuilder nextEnrollmentEmailJoin = (JoinBuilder) ((JoinAliasBuilder) nextEmailBuilder.joinQuery(enrollmentEmailQuery)).as("step_data").joinSubquery(enrollmentResourceQuery);
        final sql.WhereClauses.Condition resourceTypeMatch = CursorRowMapper.createSlotQueryWithFilter(nextEnrollmentEmailJoin, "next_enrollment_email", "next_enrollment_email",
                "enrollment_resource_type", "==");
        resourceTypeMatch.setRight("step_data", "enrollment_resource_type");
        nextEnrollmentEmailJoin.onWithArgs(resourceTypeMatch);
        nextEnrollmentEmailJoin.onWithArgs(DispatchFunction.buildQueryWithColumns("next_enrollment_email", "enrollment_resource_id", "==", "step_data",
                "enrollment_resource_id"));
        nextEnrollmentEmailJoin.onWithArgs(DispatchFunction.buildQueryWithColumns("next_enrollment_email", "step_time", "==", "step_data", "step_time"));
        final sql.SqlQuery.SelectBuilder stepDataBuilder = nextEnrollmentEmailJoin.builder;
        stepDataBuilder.startJoins();
        final JoinBuilder usersJoin = (JoinBuilder) stepDataBuilder.join("users");
        // The sender's users.name becomes email_sender_name.
        usersJoin.onWithArgs(DispatchFunction.buildQueryWithColumns("step_data", "email_sender_id", "==", "users", "id"));

        // nextEmailQuery holds the last join step of this chain, and NextEmailDataFetcher hands it
        // to joinSubquery.
        nextEmailQuery = usersJoin;
    }

    /**
     * Adds action_type equal to the AUTOMATED_EMAIL code to the query's WHERE and returns the
     * result of where.
     */
    public static sql.SqlQuery.SqlCompiledQuery withAutomatedEmailOnly(sql.SqlQuery.SqlCompiledQuery baseQuery) {
        final sql.WhereClauses.Condition actionType = sql.WhereClauses.column("engage_enrollment_steps", "action_type");
        actionType.operator("==");
        actionType.value(ActionType.AUTOMATED_EMAIL.getCode());
        return baseQuery.where(actionType);
    }

    /**
     * Adds status not equal to the COMPLETED code to the builder that owns the given join step and
     * returns that builder, so the filter applies to the whole query, not just the join.
     */
    public static sql.SqlQuery.SqlCompiledQuery withIncompleteStatus(JoinBuilder columns) {
        final sql.WhereClauses.Condition status = sql.WhereClauses.column("engage_enrollment_steps", "status");
        status.operator("!=");
        status.value(ExecutionStatus.COMPLETED.getCode());
        final sql.SqlQuery.SelectBuilder builder = columns.builder;
        builder.where(status);
        return builder;
    }
}
