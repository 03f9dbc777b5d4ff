/*
 * Emits the fields the deal form must fill, recomputed as the form state changes. combineLatest
 * pairs two streams. One holds the required identifiers loaded for the current Reason value. The
 * other holds the fields that were empty in the original data, but only while Reason is unchanged
 * during Edit. FieldSetMerger subtracts the second set from the first. Nothing is emitted until
 * both streams have produced a value.
 */
package com.selratia.base.ui.things.velrafen.model

import com.selratia.base.maps.PostalAddress
import com.selratia.base.ui.things.edit.model.DataState
import com.selratia.base.ui.things.edit.model.RequiredFieldsData
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider
import com.selratia.base.ui.things.edit.model.FieldValue as Value
import velrafen.VelraFenAction
import velrafen.VelraFenField
import velrafen.VelraFenParams
import app.reactive.filterNonNull
import rx.Observable

internal class VelraFenRequiredFieldsProvider(
    private val resolver: DealFieldIdentifierLoader,
    private val velraFenParams: VelraFenParams
) : RequiredFieldsProvider<VelraFenField> {

    override fun requiredFields(dataState: Observable<DataState<VelraFenField>>): Observable<RequiredFieldsData<VelraFenField>> {
        if (velraFenParams.action is VelraFenAction.Reassign) {
            // Reassign requires no fields and emits this once, without observing dataState.
            return Observable.just(RequiredFieldsData(emptyList()))
        }
        // The fields required for the current stage, less the fields that were empty in the
        // original data.
        return Observable.combineLatest(
            dataState
                .map(CurrentDataSelector)
                .map(LongValueExtractor)
                .filterNonNull()
                .distinctUntilChanged()
                .switchMap {
                    // switchMap drops the load for a previous Reason, so only the latest stage's
                    // identifiers reach combineLatest. distinctUntilChanged avoids reloading for a
                    // repeated value.
                    resolver.loadRequiredIdentifiers(it.value)
                },
            when (velraFenParams.action) {
                is VelraFenAction.Edit -> {
                    // Runs on every state update; distinctUntilChanged below suppresses repeated
                    // identical sets.
                    dataState.map {
                        val originalData = it.originalData
                        // Originally empty fields are only exempt while the stage is unchanged;
                        // changing stage requires them again.
                        if (it.currentData.getValue(VelraFenField.Reason) == originalData.getValue(VelraFenField.Reason)) {
                            // Fields left empty; an address counts as empty when it has no street
                            originalData.filter { (key, value) ->
                                val parcelable = (value as? Value.ParcelableValue)?.value
                                // Example: a custom field holding a PostalAddress with an empty
                                // street is exempt even though its value is non-null. Any other
                                // field is exempt only when null.
                                if (key is VelraFenField.CustomField && parcelable is PostalAddress) {
                                    parcelable.street.isNullOrEmpty()
                                } else {
                                    value == null
                                }
                            }.keys
                        } else {
                            // With a changed stage the exemption set is empty, so every loaded
                            // field stays required.
                            emptySet()
                        }
                    }.distinctUntilChanged()
                }
                is VelraFenAction.Create -> Observable.just(emptySet<VelraFenField>())
                is VelraFenAction.Reassign -> throw IllegalStateException()
            },
            FieldSetMerger
        ).distinctUntilChanged()
    }
}
