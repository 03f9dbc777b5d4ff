/*
 * Turns a data state and a form event into the persister's save calculation. It diffs original
 * data against current data plus any just-changed field, timed by a secondary trace and logged.
 */
package com.selratia.base.ui.things.edit.model

internal class EditModelUpdater(
        private val processor: EditPresenter<Any, Any>
) : (Pair<DataState<Any>, FormEvent>) -> FormEvent {

    override fun invoke(pair: Pair<DataState<Any>, FormEvent>): FormEvent {
        val (dataState, formEvent) = pair

        // Only field changes and saving are handled; any other event throws IllegalStateException.
        val data = when (formEvent) {
            is FormEvent.FieldChanged<*> -> dataState.currentData + (formEvent.identifier to formEvent.value)
            is FormEvent.Saving -> dataState.currentData
            else -> throw IllegalStateException()
        }

        val result = with(processor) {
            val traceToken = performance.secondaryTrace()

            val result = valuesPersister.calculate(dataState.originalData, data)
            logger.onSaveResult(result, dataState.originalData, data)

            traceToken.stop()

            result
        }

        return result
    }
}
