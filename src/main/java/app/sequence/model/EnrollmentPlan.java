/*
 * Plan model carrying a name, a step count and a list of PlanStep objects. Gson fills it using the
 * SerializedName keys, and MicroOrm maps the annotated fields to columns.
 */
package app.sequence.model;

import com.selratia.base.api.model.BaseModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.chalup.microorm.annotations.Column;

import com.google.gson.annotations.SerializedName;

public final class EnrollmentPlan extends BaseModel {

    @Column("name")
    @SerializedName("name")
    private final String name;

    /**
     * The JSON key and the column name differ: "steps_total" in JSON fills this field, which
     * MicroOrm stores as "total_steps".
     */
    @Column("total_steps")
    @SerializedName("steps_total")
    private final int totalSteps;

    /**
     * Has no Column annotation, so steps are read from JSON but are not part of the API field
     * mapping.
     */
    @SerializedName("steps")
    private final List<PlanStep> steps;

    /**
     * Name and steps must be non-null. totalSteps is taken as given and not compared with
     * steps.size().
     */
    public EnrollmentPlan(String name, int totalSteps, List<PlanStep> steps) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(steps, "steps");
        this.name = name;
        this.totalSteps = totalSteps;
        this.steps = steps;
    }

    public final List<PlanStep> getSteps() {
        return steps;
    }

    public final String getName() {
        return name;
    }
}
