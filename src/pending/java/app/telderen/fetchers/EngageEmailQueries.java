package app.telderen.fetchers;

import app.adapters.DispatchFunction;
import columns.ColumnSelections;
import queries.QueryFunctions;
import app.sequence.model.ActionType;
import app.sequence.model.ExecutionStatus;
import yk.e_2$r_2$c;
import yk.e_2$r_2$d;

/**
 * Shared static subqueries for Engage enrollment email steps; they are built once when the class
 * loads.
 */
public final class EngageEmailQueries {

    public static final yk.e_2.q_2 enrollmentEmailQuery;
    public static final yk.e_2.q_2 enrollmentResourceQuery;
    public static final e_2$r_2$c nextEmailQuery;

    static {
        // Step time is the executed time when present, otherwise the estimated time.
        final yk.b_2.b_3 executedAtOrEstimatedExecutedAt = yk.b_2.b(
                yk.b_2.d("engage_enrollment_steps", "executed_at"),
                yk.b_2.d("engage_enrollment_steps", "estimated_executed_at")
        );

        // Pending automated email steps with their template, status, time and sender
        final yk.e_2.r_2 builder = ColumnSelections.selectColumns("email_templates", "title", "email_template_name", "engage_enrollment_steps", "status");
        builder.A("step_status");
        builder.w(executedAtOrEstimatedExecutedAt);
        builder.A("step_time");
        builder.t("engage_enrollments", "actor_id");
        ColumnSelections.addPairs(builder, "email_sender_id", "engage_enrollments", "resource_type", "enrollment_resource_type");

        final e_2$r_2$c stepPropertiesJoin = (e_2$r_2$c) ((yk.e_2.s_2) QueryFunctions.buildSlotQuery(builder, "engage_enrollments", "resource_id",
                "enrollment_resource_id", "engage_enrollment_steps")).a.l("engage_email_step_properties");
        stepPropertiesJoin.A(DispatchFunction.buildQueryWithColumns("engage_enrollment_steps", "_id", "==", "engage_email_step_properties",
                "enrollment_step_local_id"));
        final yk.e_2.r_2 emailStepBuilder = stepPropertiesJoin.a;
        emailStepBuilder.j();
        final e_2$r_2$c templatesJoin = (e_2$r_2$c) emailStepBuilder.l("email_templates");
        templatesJoin.A(DispatchFunction.buildQueryWithColumns("engage_email_step_properties", "email_template_id", "==", "email_templates", "id"));
        final e_2$r_2$c enrollmentsJoin = (e_2$r_2$c) templatesJoin.a.l("engage_enrollments");
        enrollmentsJoin.A(DispatchFunction.buildQueryWithColumns("engage_enrollment_steps", "enrollment_id", "==", "engage_enrollments", "id"));

        // Keeps only automated-email steps that are not yet completed.
        enrollmentEmailQuery = withAutomatedEmailOnly(withIncompleteStatus(enrollmentsJoin));

        // Finds the earliest pending step time for each enrollment resource, grouped by resource
        // type and id.
        final yk.e_2.r_2 resourceBuilder = yk.e_2.b();
        // q() wraps the time expression, and the result is aliased step_time so the next-email
        // join can match on it.
        resourceBuilder.w(yk.b_2.q(executedAtOrEstimatedExecutedAt));
        resourceBuilder.A("step_time");
        resourceBuilder.t("engage_enrollments", "resource_type");
        ColumnSelections.addPairs(resourceBuilder, "enrollment_resource_type", "engage_enrollments", "resource_id", "enrollment_resource_id");
        final e_2$r_2$c resourceEnrollmentsJoin = (e_2$r_2$c) ((yk.e_2.s_2) resourceBuilder.g("engage_enrollment_steps")).a.l("engage_enrollments");
        resourceEnrollmentsJoin.A(DispatchFunction.buildQueryWithColumns("engage_enrollment_steps", "enrollment_id", "==", "engage_enrollments", "id"));

        enrollmentResourceQuery = withAutomatedEmailOnly(withIncompleteStatus(resourceEnrollmentsJoin))
                .n("enrollment_resource_type").n("enrollment_resource_id");

        final yk.e_2.r_2 nextEmailBuilder = ColumnSelections.selectColumns("step_data", "email_template_name", "email_template_name", "step_data", "step_status");
        ColumnSelections.addPairs(nextEmailBuilder, "step_status", "step_data", "step_time", "step_time");
        nextEmailBuilder.t("users", "name");
        ColumnSelections.addPairs(nextEmailBuilder, "email_sender_name", "step_data", "enrollment_resource_type", "enrollment_resource_type");
        nextEmailBuilder.t("step_data", "enrollment_resource_id");
        nextEmailBuilder.A("enrollment_resource_id");

        // Step rows are joined to each resource's earliest time, so only the next step survives;
        // ties on time can give more than one row.
        final e_2$r_2$c nextEnrollmentEmailJoin = (e_2$r_2$c) ((e_2$r_2$d) nextEmailBuilder.c(enrollmentEmailQuery)).z("step_data").k(enrollmentResourceQuery);
        final yk.b_2.b_3 resourceTypeMatch = QueryFunctions.joinColumn(nextEnrollmentEmailJoin, "next_enrollment_email", "next_enrollment_email",
                "enrollment_resource_type", "==");
        resourceTypeMatch.k("step_data", "enrollment_resource_type");
        nextEnrollmentEmailJoin.A(resourceTypeMatch);
        nextEnrollmentEmailJoin.A(DispatchFunction.buildQueryWithColumns("next_enrollment_email", "enrollment_resource_id", "==", "step_data",
                "enrollment_resource_id"));
        // Matching on step_time is what keeps only the next step for each resource.
        nextEnrollmentEmailJoin.A(DispatchFunction.buildQueryWithColumns("next_enrollment_email", "step_time", "==", "step_data", "step_time"));
        final yk.e_2.r_2 stepDataBuilder = nextEnrollmentEmailJoin.a;
        // The users join follows this j() call, the same order used for the templates join.
        stepDataBuilder.j();
        final e_2$r_2$c usersJoin = (e_2$r_2$c) stepDataBuilder.l("users");
        usersJoin.A(DispatchFunction.buildQueryWithColumns("step_data", "email_sender_id", "==", "users", "id"));

        nextEmailQuery = usersJoin;
    }

    /**
     * Adds a filter on action_type and returns the same query object for chaining.
     */
    public static yk.e_2.q_2 withAutomatedEmailOnly(yk.e_2.q_2 baseQuery) {
        final yk.b_2.b_3 actionType = yk.b_2.d("engage_enrollment_steps", "action_type");
        actionType.j("==");
        actionType.w(ActionType.AUTOMATED_EMAIL.getCode());
        return baseQuery.x(actionType);
    }

    /**
     * Adds a status != COMPLETED filter to the builder behind the given join and returns that
     * builder.
     */
    public static yk.e_2.q_2 withIncompleteStatus(e_2$r_2$c columns) {
        final yk.b_2.b_3 status = yk.b_2.d("engage_enrollment_steps", "status");
        status.j("!=");
        status.w(ExecutionStatus.COMPLETED.getCode());
        final yk.e_2.r_2 builder = columns.a;
        builder.x(status);
        return builder;
    }
}
