/*
 * One step of a plan: its action type, a delay from the previous step with its unit, raw action
 * properties, its position, and the owning sequence id. Gson reads the SerializedName keys, and
 * MicroOrm maps every field to a column.
 */
package app.sequence.model;

import com.selratia.base.api.model.BaseModel;
import com.selratia.base.util.gson.JsonStringTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.annotations.Column;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public final class PlanStep extends BaseModel {

    @Column("action_type")
    @SerializedName("action_type")
    private final ActionType actionType;

    @Column("delay_from_previous_step")
    @SerializedName("delay_from_previous_step")
    private final int delayFromPreviousStep;

    @Column("delay_from_previous_step_unit")
    @SerializedName("delay_from_previous_step_unit")
    private final DelayUnit delayUnit;

    /**
     * Read through JsonStringTypeAdapter rather than Gson's default String handling. It may be
     * null, because the constructor does not check it.
     */
    @Column("action_properties")
    @SerializedName("action_properties")
    @JsonAdapter(JsonStringTypeAdapter.class)
    private final String actionProperties;

    @Column("position")
    @SerializedName("position")
    private final int position;

    /**
     * Has no SerializedName, so Gson matches it by field name under the naming policy of the Gson
     * instance in use. MicroOrm still maps it to "sequence_id".
     */
    @Column("sequence_id")
    private final long sequenceId;

    /**
     * Only actionType and delayUnit are checked for null; the integer fields take any value,
     * including zero or negatives.
     */
    public PlanStep(ActionType actionType, int delayFromPreviousStep, DelayUnit delayUnit, String actionProperties, int position, long sequenceId) {
        super();
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(delayUnit, "delayUnit");
        this.actionType = actionType;
        this.delayFromPreviousStep = delayFromPreviousStep;
        this.delayUnit = delayUnit;
        this.actionProperties = actionProperties;
        this.position = position;
        this.sequenceId = sequenceId;
    }
}
