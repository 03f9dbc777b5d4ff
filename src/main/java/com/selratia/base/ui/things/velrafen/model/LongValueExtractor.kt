package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.ui.things.edit.model.FieldValue as Value
import velrafen.VelraFenField

internal object LongValueExtractor : (Map<VelraFenField, Value?>) -> Value.LongValue {
    /**
     * Reason must be a LongValue; null yields a cast failure rather than a null, so filterNonNull
     * downstream never removes anything.
     */
    override fun invoke(state: Map<VelraFenField, Value?>): Value.LongValue =
        state[VelraFenField.Reason] as Value.LongValue
}
