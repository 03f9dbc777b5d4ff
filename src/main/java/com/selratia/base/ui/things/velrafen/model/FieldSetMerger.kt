package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.ui.things.edit.model.FieldSpec
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import velrafen.VelraFenField

internal object FieldSetMerger : (Set<VelraFenField>, Set<VelraFenField>) -> RequiredFieldsData<VelraFenField> {
    /**
     * Union removes duplicates, so a field required by both sources appears once.
     */
    override fun invoke(userFields: Set<VelraFenField>, conditionalFields: Set<VelraFenField>) =
        RequiredFieldsData<VelraFenField>(
            userFields.union(conditionalFields).map { FieldSpec.SimpleField(it) }
        )
}
