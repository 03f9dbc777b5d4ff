/*
 * Collects three action-dialog models into one list and reports whether any of them treats a given
 * field as visible; handles is false only when none does.
 */
package com.selratia.base.ui.things.lead.conversion

import com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase
import com.selratia.base.ui.things.edit.model.ViewIdentifier

class ActionableItemsInsertHandler(
    contactDateModel: ActionDialogEffectsBase<SeldeVanField>,
    leadCustomFieldModel: ActionDialogEffectsBase<SeldeVanField>,
    dealDateModel: ActionDialogEffectsBase<SeldeVanField>,
) {

    val actions: List<ActionDialogEffectsBase<SeldeVanField>> = listOf(contactDateModel, leadCustomFieldModel, dealDateModel)

    fun handles(field: ViewIdentifier<SeldeVanField>): Boolean = actions.any { it.isFieldVisible(field) }
}
