/*
 * Folds each field change into a new full data state that holds upstream, original and current
 * field maps plus a conflict flag. Processor supplies the merge logic for user edits and for
 * unavailable related objects. Original data is the baseline the user started editing from, and
 * current data is the edited copy. Comparing the two per key tells whether a field has a local
 * edit.
 */
package com.selratia.base.ui.things.edit.model

internal class ChangeReducer(
        private val processor: FieldsModelInputs<Any>
) : (FieldsModelInputs.FullDataState<Any>, FieldsModelInputs.FieldsChange) -> FieldsModelInputs.FullDataState<Any> {

    override fun invoke(
            dataState: FieldsModelInputs.FullDataState<Any>,
            change: FieldsModelInputs.FieldsChange
    ): FieldsModelInputs.FullDataState<Any> {
        // A NoChange resets original and current to upstream and clears the flag, which drops all
        // local edits. User and unavailable-object changes only replace current data through
        // processor and carry the old flag forward.
        return when (change) {
            is FieldsModelInputs.FieldsChange.InitialChange<*> ->
                change.run {
                    // Adopts all three maps as given, with unchecked casts, and clears the
                    // conflict flag.
                    FieldsModelInputs.FullDataState(upstreamData as Map<Any, FieldValue>, originalData as Map<Any, FieldValue>, currentData as Map<Any, FieldValue>, false)
                }
            is FieldsModelInputs.FieldsChange.DataSourceChange<*> -> {
                val originalData = dataState.originalData
                val currentData = dataState.currentData
                val newData = change.data as Map<Any, FieldValue>

                // New values the user has not edited locally are taken over.
                val acceptedChanges = newData.filter { (key, value) ->
                    val originalValue = originalData[key]
                    // Example: original a=1, current a=1 and incoming a=2 is accepted. A key
                    // absent from both original and current is accepted too, since both lookups
                    // give null.
                    !(originalData.containsKey(key) && originalValue == value) && originalValue == currentData[key]
                }
                // New values that collide with a local edit.
                val conflictingChanges = newData.filter { (key, value) ->
                    val originalValue = originalData[key]
                    // Example: original a=1, current a=3 and incoming a=2 is a conflict. It is
                    // neither applied nor stored, only reported through the flag.
                    !(originalData.containsKey(key) && originalValue == value) && originalValue != currentData[key]
                }

                // Keys the source dropped are removed from both original and current, which
                // discards any local edit on them.
                val removedKeys = originalData.keys subtract newData.keys

                val updatedOriginalData = (dataState.originalData + acceptedChanges).toMutableMap()
                updatedOriginalData.keys.removeAll(removedKeys)
                val updatedCurrentData = (currentData + acceptedChanges).toMutableMap()
                updatedCurrentData.keys.removeAll(removedKeys)

                // The flag reflects only this update, so a later update without conflicts clears
                // an earlier one.
                val backendModified = conflictingChanges.isNotEmpty()
                // Upstream always becomes the full incoming map, conflicting keys included.
                FieldsModelInputs.FullDataState(
                        newData,
                        updatedOriginalData.toMap(),
                        updatedCurrentData.toMap(),
                        backendModified
                )
            }
            is FieldsModelInputs.FieldsChange.UserUpdatedFieldChange<*> ->
                FieldsModelInputs.FullDataState(dataState.upstreamData, dataState.originalData,
                        processor.userUpdateProcessor.merge(
                                dataState.currentData,
                                (change.identifier as ViewIdentifier<Any>) to change.value
                        ), dataState.hasConflictingChanges
                )
            is FieldsModelInputs.FieldsChange.UnavailableFieldRelatedObjectChange<*> ->
                FieldsModelInputs.FullDataState(dataState.upstreamData, dataState.originalData,
                        processor.unavailableFieldRelatedObjectProcessor.applyChanges(
                                change.identifier to change.value,
                                dataState.originalData,
                                dataState.currentData
                        ), dataState.hasConflictingChanges
                )
            is FieldsModelInputs.FieldsChange.NoChange ->
                FieldsModelInputs.FullDataState(
                        dataState.upstreamData,
                        dataState.upstreamData,
                        dataState.upstreamData,
                        false
                )
        }
    }
}
