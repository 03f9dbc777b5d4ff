/*
 * Turns the stage picker's dialog result into a form event: a cancel still proceeds as Saving,
 * while a selection becomes a FieldChanged carrying the picked identifier and value.
 */
package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.ui.things.edit.model.FormEvent

internal object VelraFenResultMapper : (StagePickerFactory.Result) -> FormEvent {
    override fun invoke(dialogResult: StagePickerFactory.Result): FormEvent =
        when (dialogResult) {
            is StagePickerFactory.Result.Cancelled -> FormEvent.Saving.INSTANCE
            is StagePickerFactory.Result.Selected -> FormEvent.FieldChanged<Any>(dialogResult.identifier, dialogResult.selection)
        }
}
