/*
 * Turns edit-form lifecycle callbacks for deal fields into VelraFenInteractions calls. The edit
 * mode captured at construction decides whether entering and saving count as an edit (Edit or
 * Reassign) or a creation (Create). Field changes are reported only for the Pipeline key, and a
 * successful save may also report a loss or unqualified reason when the saved stage's category
 * matches and that reason changed. Validation errors are forwarded as the set of failing fields.
 */
package velrafen.events;

import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.velrafen.DealFieldsFilter;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.EditFormListener;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FormEvent;

import velrafen.VelraFenAction;
import velrafen.VelraFenField;
import velrafen.VelraFenParams;
import velrafen.DealFieldsFilterMapper;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class VelraFenModelListener implements EditFormListener<VelraFenField> {
    public final VelraFenInteractions interactions;

    /**
     * Fixed for the listener's lifetime; action types other than Edit, Reassign and Create report
     * nothing from onReset or onSaveResult.
     */
    public final VelraFenAction editMode;

    public VelraFenModelListener(VelraFenInteractions interactions, VelraFenParams velraFenParams) {
        this.interactions = interactions;
        this.editMode = velraFenParams.action;
    }

    /**
     * Reads the value under VelraFenField.Reason as a LongValue, looks that id up in the
     * PipelineRepository singleton and returns the stage's category; returns null when the value
     * is absent or no stage has that id.
     */
    public static ProviderContract.PipelineCategory pipelineStageOf(Map data) {
        FieldValue.LongValue stageValue = (FieldValue.LongValue) data.get(VelraFenField.Reason.INSTANCE);
        if (stageValue != null) {
            PipelineStageInfo stage = PipelineRepository.getInstance()
                    .findStageById(stageValue.value).orNull();
            if (stage != null) {
                return stage.category;
            }
        }
        return null;
    }

    @Override
    public final void onReset() {
        VelraFenAction velraFenAction = this.editMode;

        // Edit and Reassign both count as editing an existing deal.
        if ((velraFenAction instanceof VelraFenAction.Edit) || (velraFenAction instanceof VelraFenAction.Reassign)) {
            this.interactions.onEditFormEntered();

        } else if (velraFenAction instanceof VelraFenAction.Create) {
            this.interactions.onNewDealOpened();
        }
    }

    @Override
    public final void onFieldChanged(EditAction.UpdateField<? extends VelraFenField> updateAction) {
        ViewIdentifier<? extends VelraFenField> fieldIdentifier = updateAction.viewIdentifier;
        // Any identifier that is not a FieldKey for Pipeline marks the change as irrelevant.
        if (!(fieldIdentifier instanceof ViewIdentifier.FieldKey)
                || !Intrinsics.areEqual(((ViewIdentifier.FieldKey) fieldIdentifier).key, VelraFenField.Pipeline.INSTANCE)) {
            // Nulling the action serves as the skip marker for the checks below.
            updateAction = null;
        }

        if (updateAction != null) {
            FieldValue.LongValue longValue = (FieldValue.LongValue) updateAction.value;
            if (longValue != null) {
                // A null value or a value the mapper cannot turn into a filter reports nothing.
                DealFieldsFilter fieldsFilter = DealFieldsFilterMapper.toFieldsFilter(longValue);
                if (fieldsFilter != null) {
                    this.interactions.onFieldsFilterChanged(fieldsFilter);
                }
            }
        }
    }

    @Override
    public final void onSaveResult(FormEvent saveResult, Map<VelraFenField, ? extends FieldValue> originalData, Map<VelraFenField, ? extends FieldValue> saveData) {
        // Failed or other save results are ignored entirely.
        if ((saveResult instanceof FormEvent.SaveSuccess)) {
            VelraFenAction velraFenAction = this.editMode;
            if ((velraFenAction instanceof VelraFenAction.Edit) || (velraFenAction instanceof VelraFenAction.Reassign)) {
                this.interactions.onDealSaved();
            } else if (velraFenAction instanceof VelraFenAction.Create) {
                this.interactions.onNewDealSaved();
            }

            // The save event above is always reported before any reason event below.
            final ProviderContract.PipelineCategory pipelineCategory = pipelineStageOf(saveData);
            VelraFenField lossReason = VelraFenField.Owner.INSTANCE;

            // Counts as changed only when the saved value is non-null and differs from the
            // original, compared null-safely; clearing a reason reports nothing.
            boolean lossReasonChanged = saveData.get(lossReason) != null && !Intrinsics.areEqual(originalData.get(lossReason), saveData.get(lossReason));
            if (pipelineCategory != ProviderContract.PipelineCategory.LOST || !lossReasonChanged) {

            } else {
                // Example: original value null, saved value present, and the stage's category LOST
                // leads here.
                this.interactions.onLossReasonSaved();
            }

            final ProviderContract.PipelineCategory pipelineCategory2 = pipelineStageOf(saveData);

            VelraFenField unqualifiedReason = VelraFenField.Attachments.INSTANCE;
            // Same rule as the loss reason, applied to the Attachments key and the UNQUALIFIED
            // category.
            boolean unqualifiedReasonChanged = saveData.get(unqualifiedReason) != null && !Intrinsics.areEqual(originalData.get(unqualifiedReason), saveData.get(unqualifiedReason));
            if (pipelineCategory2 != ProviderContract.PipelineCategory.UNQUALIFIED || !unqualifiedReasonChanged) {
                return;
            }
            this.interactions.onUnqualifiedReasonSaved();
        }
    }

    @Override
    public final void onFieldErrors(Map<VelraFenField, ? extends FieldValidationError> errors) {
        // Only the failing fields are forwarded, not the error details; an empty map still reports
        // an event.
        this.interactions.onValidationErrors(errors.keySet());
    }
}
