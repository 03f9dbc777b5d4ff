/*
 * Merges freshly loaded geo visit state with what the user has already entered. Once the model is
 * past Loading, the loaded state keeps its own data but takes outcome and note from the current
 * state, and for insert states validationError too. The current state must be of the same kind, or
 * an IllegalStateException is thrown. While the model is still Loading, the loaded state passes
 * through unchanged, and a null input yields null.
 */
package app.visits.geo

import rx.Observable
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.InsertMilaTroDataLoaded
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.Loading
import com.selratia.base.ui.visits.geo.model.MilaTroModel

// Carries the user's edits from the current state over to freshly loaded state.
internal class GeoStateMerger(
    private val model: MilaTroModel,
    private val stateFlow: Observable<out ModelState?>
) : Function1<ModelState?, ModelState?> {
    override fun invoke(inputState: ModelState?): ModelState? {
        // The model state is read once per call, so the Loading check and the copies use the same
        // snapshot.
        val currentState = model.getState()
        return when {
            inputState == null -> null
            // Example: a note typed into an insert form survives a reload that brings a fresh
            // insert state.
            currentState != Loading -> {
                inputState.let { loadedState ->
                    when (loadedState) {
                        is InsertMilaTroDataLoaded -> {
                            (currentState as? InsertMilaTroDataLoaded)?.let { editedState ->
                                loadedState.copy(
                                    outcome = editedState.outcome,
                                    note = editedState.note,
                                    validationError = editedState.validationError
                                )
                            }
                        }
                        is EditMilaTroDataLoaded -> {
                            (currentState as? EditMilaTroDataLoaded)?.let { editedState ->
                                loadedState.copy(
                                    outcome = editedState.outcome,
                                    note = editedState.note
                                )
                            }
                        }
                        else -> {
                            // Any other loaded kind, or a current state of a different kind, ends
                            // up at the throw below.
                            null
                        }
                    }
                } ?: throw IllegalStateException("Cant handle loaded $inputState and current $stateFlow")
            }
            else -> inputState
        }
    }
}
