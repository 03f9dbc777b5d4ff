package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.ui.things.edit.model.FieldSpec
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import velrafen.VelraFenField

internal object FieldSetMerger : (Set<VelraFenField>, Set<VelraFenField>) -> RequiredFieldsData<VelraFenField> {
    /**
     * The stage's required fields less those left empty in the stored deal, as the contact and lead forms subtract them.
     */
    override fun invoke(userFields: Set<VelraFenField>, conditionalFields: Set<VelraFenField>) =
        RequiredFieldsData<VelraFenField>(
            userFields.minus(conditionalFields).map { FieldSpec.SimpleField(it) }
        )
}
