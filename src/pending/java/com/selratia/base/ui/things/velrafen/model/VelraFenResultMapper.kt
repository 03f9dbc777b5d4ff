package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.ui.things.edit.model.FormEvent

internal object VelraFenResultMapper : (StagePickerFactory.StagePickerResult) -> FormEvent {
    override fun invoke(dialogResult: StagePickerFactory.StagePickerResult): FormEvent =
        when (dialogResult) {
            // Proceed continues saving; Picked feeds the chosen value back into the form as a
            // field change.
            StagePickerFactory.StagePickerResult.Proceed -> FormEvent.Saving.INSTANCE
            is StagePickerFactory.StagePickerResult.Picked -> FormEvent.FieldChanged(dialogResult.field, dialogResult.value)
        }
}
