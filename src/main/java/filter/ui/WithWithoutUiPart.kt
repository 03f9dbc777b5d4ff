/*
 * Models a with/without filter part whose mode is either DateFilterMode.WITH or null. The mode
 * field is the source of truth, and each change is also pushed into a behavior subject that
 * observers watch. The action button sets WITH or clears the mode. When sibling parts report
 * selections, any non-matching value in another part forces WITH. Otherwise the part emits its own
 * identifier while the reported mode is WITH.
 */
package filter.ui

import kotlin.Pair
import app.filter3.DateFilterMode
import app.filter3.FilterUi
import app.filter3.FilterUiType
import app.filter3.FilterValues
import com.selratia.base.filtering2.SingleFilterUiPartIdentifier
import filtering.ui.ActionButtonMode
import rx.internal.operators.OperatorAsObservable

internal class WithWithoutUiPart(
        withWithoutValueUi: FilterUi.WithWithoutValueUi,
        initialSelection: SelectedValues.SelectedValuesSingle?
) : FilterUiPart(withWithoutValueUi.identifier, withWithoutValueUi.title) {

    @JvmField val identifiersSubject = rx.subjects.PublishSubject.create<SingleFilterUiPartIdentifier>()
    /**
     * A restored selection takes precedence even if its mode is null; the definition's
     * selectedWithWithout applies only when nothing was restored.
     */
    @JvmField var withWithout = if (initialSelection != null) (initialSelection.value as FilterValues.WithWithoutValue?)?.value else withWithoutValueUi.selectedWithWithout
    @JvmField val selectionSubject = rx.subjects.BehaviorSubject.create<SelectedValues>(
            SelectedValues.SelectedValuesSingle(FilterValues.WithWithoutValue(withWithout))
    )

    /**
     * Wrapped so callers can observe identifier emissions but cannot push into the subject.
     */
    override fun identifiers(): rx.Observable<SingleFilterUiPartIdentifier> = identifiersSubject.lift(OperatorAsObservable.instance())

    override fun actionButtonMode() = if (withWithout != null) ActionButtonMode.CLEAR else ActionButtonMode.NO_OP

    /**
     * Built from the field rather than the subject; both are updated together on every change.
     */
    override fun currentState() = SelectedValues.SelectedValuesSingle(FilterValues.WithWithoutValue(withWithout))

    override fun stateStream(): rx.Observable<SelectedValues> = selectionSubject.lift(OperatorAsObservable.instance())

    /**
     * Always enabled, unlike SingleValueUiPart, whose enabled state follows the with/without mode.
     */
    override fun isEnabled() = true

    override fun applyActionButtonMode(actionButtonMode: ActionButtonMode) {
        when (actionButtonMode) {
            ActionButtonMode.SELECT_ALL -> {
                withWithout = DateFilterMode.WITH
                selectionSubject.onNext(SelectedValues.SelectedValuesSingle(FilterValues.WithWithoutValue(withWithout)))
            }
            ActionButtonMode.CLEAR -> {
                withWithout = null
                selectionSubject.onNext(SelectedValues.SelectedValuesSingle(FilterValues.WithWithoutValue(withWithout)))
            }
            else -> error("Wrong action button mode: $actionButtonMode")
        }
    }

    override fun onIdentifierChanged(identifier: SingleFilterUiPartIdentifier?) {

    }

    override fun onSelectionChanged(list: ArrayList<Pair<SingleFilterUiPartIdentifier, FilterValues>>) {
        // A value in any other filter forces WITH; otherwise a WITH selection emits this part's identifier.
        val selectedValues = list.filterNot { it.first.type == FilterUiType.WITH_WITHOUT_VALUE_UI }.map { it.second }
        // Example: a list holding this part's entry and a SingleValue whose matches() is false
        // forces WITH.
        val isOtherFilterWithValues = selectedValues.isNotEmpty() && selectedValues.any { it.matches().not() }

        if (isOtherFilterWithValues) {
            // Emits only when the mode actually changes, so repeated notifications with other
            // values set stay silent.
            if (withWithout != DateFilterMode.WITH) {
                withWithout = DateFilterMode.WITH
                selectionSubject.onNext(SelectedValues.SelectedValuesSingle(FilterValues.WithWithoutValue(DateFilterMode.WITH)))
            }
        } else {
            // Requires the list to hold a WITH_WITHOUT_VALUE_UI entry; first throws
            // NoSuchElementException otherwise.
            if ((list.first { it.first.type == FilterUiType.WITH_WITHOUT_VALUE_UI }.second as FilterValues.WithWithoutValue).value == DateFilterMode.WITH) {
                // Emits the identifier passed to the FilterUiPart constructor.
                identifiersSubject.onNext(identifier)
            }
        }
    }
}
