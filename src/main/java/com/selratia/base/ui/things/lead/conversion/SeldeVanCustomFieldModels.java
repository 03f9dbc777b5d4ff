/*
 * Groups the person, company and deal custom field models so that a field's visibility can be
 * checked across all three.
 */
package com.selratia.base.ui.things.lead.conversion;

import java.util.List;

import com.selratia.base.ui.things.edit.model.ActionDialogEffectsBase;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import kotlin.collections.CollectionsKt;

public final class SeldeVanCustomFieldModels {

    public final List<ActionDialogEffectsBase<SeldeVanField>> models;

    public SeldeVanCustomFieldModels(
        ContactCustomDateFieldModel personCustomFieldsHelper,
        SeldeVanCustomFieldModel companyCustomFieldsHelper,
        DealCustomDateFieldModel dealCustomFieldsHelper) {
        this.models = CollectionsKt.listOf(new ActionDialogEffectsBase[]{
            personCustomFieldsHelper,
            companyCustomFieldsHelper,
            dealCustomFieldsHelper
        });
    }

    /**
     * Counts the models that show the field: zero gives false and one gives true. Two or three
     * throw IllegalStateException, for example a field shown by both the person and the deal
     * model.
     */
    public final boolean isVisibleInSingleModel(ViewIdentifier<? extends SeldeVanField> field) {
        final int visibleCount = CollectionsKt.count(models, (model) -> model.isFieldVisible(field));
        if (visibleCount != 0 && visibleCount != 1) {
            throw new IllegalStateException();
        }
        return visibleCount == 1;
    }
}
