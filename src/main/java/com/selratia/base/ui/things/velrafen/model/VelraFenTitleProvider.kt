/*
 * Builds the toolbar item for the VelraFen edit screen from the form's data and emits it once as a
 * single-value Observable. A non-null title from the dependencies wins. Otherwise, a Pipeline
 * value together with a true hasDeals flag gives a dropdown of field-filter titles, and any other
 * case gives a plain screen title.
 */
package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.ui.things.velrafen.DealFieldsFilter
import com.selratia.base.ui.things.edit.model.DataState
import com.selratia.base.ui.things.edit.model.ViewIdentifier as FieldIdentifier
import com.selratia.base.ui.things.edit.model.FieldStateProvider
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.ToolbarItemField
import velrafen.VelraFenField
import velrafen.DealFieldsFilterMapper.toFieldsFilter
import com.selratia.base.ui.things.velrafen.model.VelraFenModel.titleForFilter
import rx.Observable

class VelraFenTitleProvider(val dependencies: VelraFenModel) : FieldStateProvider<VelraFenField> {
    override fun stateFor(dataState: DataState<VelraFenField>): Observable<ToolbarItemField> {
        // A missing Pipeline entry gives null through the safe cast, which forces the plain-title
        // branch; a value of another FieldValue type would throw ClassCastException.
        val filter = (dataState.currentData[VelraFenField.Pipeline] as FieldValue.LongValue?)
            ?.let { toFieldsFilter(it) }
        // Observable.just builds the item now, so later changes to title or hasDeals do not reach
        // this emission.
        return Observable.just(
            dependencies.run {
                // title is checked first, so a non-null title skips the filter and stage logic
                // entirely.
                title ?: if (filter != null && hasDeals.value) {
                    ToolbarItemField.DropdownToolbarItemField(
                        FieldIdentifier.FieldKey(VelraFenField.Pipeline),
                        screenTitle(),
                        titleForFilter(filter),
                        run {
                            // The cast is not null-safe, so this branch requires a Reason value
                            // whenever a Pipeline value is present.
                            val stage = dataState.currentData[VelraFenField.Reason] as FieldValue.LongValue
                            val hasNextStage = brivaRo.nextStage(stage.value) != null
                            // Compares original and current Reason values, so choosing a stage and
                            // then restoring it counts as unchanged.
                            val stageUnchanged =
                                dataState.originalData[VelraFenField.Reason] == dataState.currentData[VelraFenField.Reason]
                            // The next-stage filter is only offered while the stage is unchanged and a next stage exists
                            val filters = if (hasNextStage && stageUnchanged) {
                                listOf(
                                    DealFieldsFilter.ALL_FIELDS,
                                    DealFieldsFilter.REQUIRED_FIELDS,
                                    DealFieldsFilter.REQUIRED_FIELDS_FOR_NEXT_STAGE
                                )
                            } else {
                                listOf(DealFieldsFilter.ALL_FIELDS, DealFieldsFilter.REQUIRED_FIELDS)
                            }
                            // Titles keep the order of filters, so ALL_FIELDS is always the first
                            // option; ArrayList copies them into a mutable list.
                            ArrayList(filters.map { titleForFilter(it) })
                        }
                    )
                } else {
                    ToolbarItemField.TitleToolbarItemField(screenTitle())
                }
            }
        )
    }
}
