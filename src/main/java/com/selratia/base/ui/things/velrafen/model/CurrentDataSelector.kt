/*
 * Projects a form DataState onto its current field values; it is the first map step when required
 * fields are derived from state updates.
 */
package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.ui.things.edit.model.DataState
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import velrafen.VelraFenField

internal object CurrentDataSelector : (DataState<VelraFenField>) -> Map<VelraFenField, Value?> {
    override fun invoke(state: DataState<VelraFenField>): Map<VelraFenField, Value?> =
        state.currentData
}
