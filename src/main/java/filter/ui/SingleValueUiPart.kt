/*
 * Models a filter part with one chosen value, held in a behavior subject. The subject starts from
 * a restored selection if there is one, otherwise from the definition's default. Reads go through
 * the subject's latest value, and changes reach observers through a read-only stream. The action
 * button clears the value. The part also reacts to sibling parts: an identifier change clears the
 * value unless the new identifier's type is with/without. A with/without selection decides
 * visibility and clears the value unless the mode is WITH.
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

internal class SingleValueUiPart(
    singleSelectListUi: FilterUi.SingleSelectListUi,
    initialSelection: SelectedValues.SelectedValuesSingle?,
    initiallyHidden: Boolean?
) : FilterUiPart(singleSelectListUi.identifier, singleSelectListUi.title) {

    @JvmField val values = singleSelectListUi.possibleValues
    @JvmField val grouping = singleSelectListUi.sectionsBuilder
    @JvmField val identifiersSubject = rx.subjects.PublishSubject.create<SingleFilterUiPartIdentifier>()
    /**
     * A restored selection wins over the definition's selectedValue; holding the latest value lets
     * currentState and actionButtonMode read it synchronously.
     */
    @JvmField val selectionSubject = rx.subjects.BehaviorSubject.create<FilterValues.SingleValue<*>>(
        initialSelection?.let { it.value as FilterValues.SingleValue<*> } ?: FilterValues.SingleValue(singleSelectListUi.selectedValue)
    )
    /**
     * A non-null initiallyHidden argument is used as the visibility value as is; only when it is
     * null is the definition's initiallyHidden flag negated.
     */
    @JvmField var visible = initiallyHidden ?: !singleSelectListUi.initiallyHidden

    override fun identifiers(): rx.Observable<SingleFilterUiPartIdentifier> = identifiersSubject.lift(OperatorAsObservable.instance())

    override fun actionButtonMode() =
        if (values.isEmpty().not() && selectionSubject.getValue().matches().not())
            ActionButtonMode.CLEAR
        else
            ActionButtonMode.NO_OP

    override fun currentState() = SelectedValues.SelectedValuesSingle(selectionSubject.getValue())

    override fun stateStream(): rx.Observable<SelectedValues> = selectionSubject.lift(OperatorAsObservable.instance()).map(SelectedValues::SelectedValuesSingle)

    override fun isEnabled() = visible

    override fun applyActionButtonMode(actionButtonMode: ActionButtonMode) {
        when (actionButtonMode) {
            // Clearing pushes FilterValues.nullValue, which stateStream observers receive; any
            // other mode throws.
            ActionButtonMode.CLEAR -> selectionSubject.onNext(FilterValues.nullValue)
            else -> error("Wrong action button mode: $actionButtonMode")
        }
    }

    override fun onIdentifierChanged(identifier: SingleFilterUiPartIdentifier?) {
        // A null identifier also clears, because null?.type differs from WITH_WITHOUT_VALUE_UI.
        if (identifier?.type != FilterUiType.WITH_WITHOUT_VALUE_UI) {
            selectionSubject.onNext(FilterValues.nullValue)
        }
    }

    override fun onSelectionChanged(list: ArrayList<Pair<SingleFilterUiPartIdentifier, FilterValues>>) {
        // The with/without selection decides whether this part is enabled and clears its value unless it is WITH.
        val ui = list.firstOrNull { it.first.type == FilterUiType.WITH_WITHOUT_VALUE_UI }?.second as FilterValues.WithWithoutValue?

        if (ui != null) {
            val isWithMode = SelectionModeUtils.isWithMode(ui)
            if (visible != isWithMode) {
                visible = isWithMode
            }
            // Only pushes when the value is not already nullValue, so repeated notifications do
            // not emit duplicates.
            if (ui.value != DateFilterMode.WITH && selectionSubject.getValue() != FilterValues.nullValue) {
                selectionSubject.onNext(FilterValues.nullValue)
            }
        }
    }
}
