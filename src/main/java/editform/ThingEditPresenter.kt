package editform

import com.selratia.base.R
import com.selratia.base.ui.things.edit.model.ItemId as DropDownItemId
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.EditViewState as EditActionResult
import com.selratia.base.ui.things.edit.model.EditStateRenderer
import com.selratia.base.ui.things.edit.model.PickLocationEffect as FieldAction
import com.selratia.base.ui.things.edit.model.FieldEnabledState
import com.selratia.base.ui.things.edit.model.FieldGroup
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FocusRequest
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.ItemReference as InputFilter
import com.selratia.base.ui.things.edit.model.MenuItem as MenuItemType
import com.selratia.base.ui.things.edit.model.SnackbarMessage
import com.selratia.base.ui.things.edit.model.ToastEvent
import com.selratia.base.ui.things.edit.model.ToolbarItemField
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter
import com.selratia.base.ui.things.edit.view.ScrollAction
import com.selratia.base.ui.things.edit.view.SnackbarState as SnackbarViewModel
import com.selratia.base.ui.things.edit.view.EditViewEvent as ViewEvent
import com.selratia.base.ui.things.edit.view.EditState as ViewState
import com.selratia.base.util.MinValueInputFilter
import id.ViewPresenter as Presenter
import id.ViewComponent
import java.util.Locale
import tg.DropDownOption as DropDownOptionViewModel
import tg.DropDownEmptyOption as EmptyOptionViewModel
import tg.TextViewSecondaryAction as FieldActionViewModel
import tg.ViewData
import tg.OptionsMenuItem as MenuItemViewModel
import tg.EditEffect
import tg.EditItem as ToolbarViewModel

/**
 * Translates edit results into one flat list of form rows, menu items, a toolbar, a snackbar, a
 * toast and a scroll target, and turns view events back into EditAction values. Rows carry
 * ViewEvent.Click and ViewEvent.ValueCleared events built from the same field identifiers the
 * model uses, and mapEvent unwraps these into EditAction.Click or EditAction.UpdateField. So an
 * identifier goes out in a rendered row and comes back unchanged in the resulting action. Row ids
 * come from mapper.relatedObjectId, dates and times are formatted by mapper.formats, and labels
 * that need resources use mapper.context.resources.
 */
class ThingEditPresenter(
    view: ViewComponent<ViewEvent, ViewState>,
    val mapper: EditValueMapper,
) : Presenter<ViewEvent, ViewState, EditActionResult, EditAction>(view), EditStateRenderer {

    /**
     * Builds one complete ViewState.Ready from a Ready result. The state is stored first and
     * rendered only while a view is attached, so a view that attaches later can be given the
     * latest state.
     */
    override fun onActionResult(actionResult: EditActionResult) {
        // In the Ready branch the field list, menu items, toolbar, snackbar, toast and focus are
        // each derived from the result on their own and only combined into a single ViewState at
        // the end. Because of this, each part can be changed without touching the others.
        when (actionResult) {
            is EditActionResult.Ready<*> -> {
                // Each group maps to a list of rows, and flatten joins them in group order. For
                // example, a labelled regular group with two fields followed by an unlabelled
                // regular group with one field gives header, field, field, field, with no row
                // marking where the second group starts.
                val fieldGroups = actionResult.fieldGroups.map { group ->
                    val focusedField = (actionResult.action as? FocusRequest.FocusOnField<*>)?.viewIdentifier
                    // Each field subtype becomes exactly one row. Where a row takes an enabled
                    // flag, it is true only for FieldEnabledState.ENABLED. Only editable-text,
                    // money and auto-complete rows get a focus flag, and for money the flag is
                    // tested against the scope identifier, not the currency identifier. Date
                    // fields reuse TextViewData with the formatted date as text, a null subtitle,
                    // a fixed clear button that emits ValueCleared, clearOption false and a null
                    // last argument. Date-time fields get two ids, two click events and a list of
                    // two clear events, one each for date and time.
                    val fieldViewModels = group.fields.map { field ->
                        when (field) {
                            is FormFieldData.TextFieldData<*> ->
                                ViewData.TextViewData(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.value,
                                    field.subtitle,
                                    field.caption,
                                    field.hint,
                                    field.required,
                                    ViewEvent.Click(field.viewIdentifier),
                                    field.state == FieldEnabledState.ENABLED,
                                    field.secondaryAction?.let { action ->
                                        when (action) {
                                            is FieldAction.PickLocation<*> ->
                                                FieldActionViewModel(
                                                    ViewEvent.Click(action.viewIdentifier),
                                                    R.drawable.ic_material_map_marker,
                                                )
                                        }
                                    },
                                    field.clearOption,
                                    ViewEvent.ValueCleared(field.viewIdentifier),
                                )
                            is FormFieldData.EditableTextFieldData<*> ->
                                ViewData.EditTextViewData(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.value,
                                    EditValueMapper.toInputType(field.inputType),
                                    field.caption,
                                    field.required,
                                    NumberFieldMapper(field),
                                    field.inputFilters.mapTo(ArrayList()) { filter ->
                                        when (filter) {
                                            is InputFilter.ExistingItem -> MinValueInputFilter(filter.itemId)
                                        }
                                    },
                                    field.state == FieldEnabledState.ENABLED,
                                    field.viewIdentifier == focusedField,
                                )
                            is FormFieldData.SingleSelectFieldData<*> ->
                                ViewData.DropDownViewData(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.value,
                                    field.options.mapTo(ArrayList()) { option ->
                                        DropDownOptionViewModel(
                                            option.id,
                                            ChoiceLabelFormatter.format(option.label, mapper.context.resources),
                                            option.extendedLabel,
                                        )
                                    },
                                    field.emptyOption?.let { empty ->
                                        EmptyOptionViewModel(empty.label, empty.labelHint)
                                    },
                                    field.caption,
                                    field.required,
                                    field.state == FieldEnabledState.ENABLED,
                                    EntityFieldMapper(field),
                                )
                            is FormFieldData.MoneyFieldData<*> ->
                                ViewData.MoneyViewData(
                                    field.label,
                                    mapper.relatedObjectId(field.scopeViewIdentifier),
                                    field.scopeValue,
                                    mapper.relatedObjectId(field.currencyViewIdentifier),
                                    DropDownItemId.StringItemId(field.selectedCurrencyCode),
                                    field.availableCurrencies.mapTo(ArrayList()) { currency ->
                                        DropDownOptionViewModel(
                                            DropDownItemId.StringItemId(currency.currencyCode),
                                            currency.currencyCode.uppercase(Locale.getDefault()),
                                            currency.getDisplayName(mapper.context.resources),
                                        )
                                    },
                                    field.caption,
                                    field.required,
                                    DecimalFieldMapper(field),
                                    EntityListFieldMapper(field),
                                    field.scopeViewIdentifier == focusedField,
                                )
                            is FormFieldData.BooleanFieldData<*> ->
                                ViewData.SwitchViewData(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.value,
                                    BooleanFieldMapper(field),
                                )
                            is FormFieldData.DateFieldData<*> ->
                                ViewData.TextViewData(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.value?.let { date -> mapper.formats.dateFormat.formatDate(date.toDate()) },
                                    null,
                                    field.caption,
                                    field.hint,
                                    field.required,
                                    ViewEvent.Click(field.viewIdentifier),
                                    field.state == FieldEnabledState.ENABLED,
                                    FieldActionViewModel(
                                        ViewEvent.ValueCleared(field.viewIdentifier),
                                        R.drawable.ic_material_clear,
                                    ),
                                    false,
                                    null,
                                )
                            is FormFieldData.DateTimeFieldData<*> ->
                                ViewData.DateTimeViewData(
                                    field.label,
                                    mapper.relatedObjectId(field.dateViewIdentifier),
                                    mapper.relatedObjectId(field.timeViewIdentifier),
                                    field.dateValue?.let { date -> mapper.formats.dateFormat.formatDate(date.toDate()) },
                                    field.dateHint,
                                    field.timeValue?.let { time -> mapper.formats.timeFormat.print(time) },
                                    field.timeHint,
                                    field.caption,
                                    field.required,
                                    ViewEvent.Click(field.dateViewIdentifier),
                                    ViewEvent.Click(field.timeViewIdentifier),
                                    listOf(
                                        ViewEvent.ValueCleared(field.dateViewIdentifier),
                                        ViewEvent.ValueCleared(field.timeViewIdentifier),
                                    ),
                                    field.state == FieldEnabledState.ENABLED,
                                    field.clearOption,
                                )
                            is FormFieldData.AutoCompleteTextFieldData<*> ->
                                ViewData.AutoCompleteTextViewData(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.value,
                                    EditValueMapper.toInputType(field.inputType),
                                    field.suggestions,
                                    field.caption,
                                    field.required,
                                    TextFieldMapper(field),
                                    field.viewIdentifier == focusedField,
                                )
                        }
                    }
                    // The header row depends on the group type. A regular group gets a toggle
                    // header only when it has a label, so an unlabelled group contributes just its
                    // fields. An optional group always gets a header, with both flags true only
                    // when it has at least one field and both false when it has none. Read-only
                    // info and description groups produce their own row type instead of a header.
                    // In every case the row id is the group key's hashCode widened to Long, so two
                    // groups with equal keys get equal ids.
                    val header: ViewData? =
                        when (group) {
                            is FieldGroup.RegularFieldGroup<*> ->
                                group.label?.let { label ->
                                    ViewData.HeaderViewData(
                                        group.viewIdentifier.key.hashCode().toLong(),
                                        label,
                                        null,
                                        true,
                                        ToggleFieldMapper(group),
                                    )
                                }
                            is FieldGroup.OptionalFieldGroup<*> ->
                                ViewData.HeaderViewData(
                                    group.viewIdentifier.key.hashCode().toLong(),
                                    group.label,
                                    group.fields.isNotEmpty(),
                                    group.fields.isNotEmpty(),
                                    AltToggleFieldMapper(group),
                                )
                            is FieldGroup.ReadonlyInfoFieldGroup<*> ->
                                ViewData.ReadonlyInfoViewData(
                                    group.viewIdentifier.key.hashCode().toLong(),
                                    group.label,
                                    group.value,
                                )
                            is FieldGroup.DescriptionFieldGroup<*> ->
                                ViewData.DescriptionViewData(
                                    group.viewIdentifier.key.hashCode().toLong(),
                                    group.label,
                                )
                        }
                    // Each group contributes its optional header followed by its fields.
                    (if (header != null) listOf(header) else emptyList()) + fieldViewModels
                }.flatten()

                // Menu items map one to one onto options-menu rows, in the order given by the
                // result. The icon is chosen by the item kind, with tagged and untagged states
                // using different drawables.
                val menuItems = actionResult.menuItems.map { item ->
                    val icon = when (item.item) {
                        MenuItemType.TAGS -> R.drawable.ic_material_tag_inverse
                        MenuItemType.TAGS_FILLED -> R.drawable.ic_material_tag_filled_inverse
                    }
                    // The menu id is the identifier key's hashCode as an Int, so equal keys give
                    // equal menu ids. Clicking the item sends ViewEvent.Click with the same
                    // identifier, which mapEvent turns into EditAction.Click.
                    MenuItemViewModel(
                        item.viewIdentifier.key.hashCode(),
                        icon,
                        ViewEvent.Click(item.viewIdentifier),
                    )
                }

                // A title toolbar shows only the formatted label. A dropdown toolbar also needs
                // the selected id, and that id must be a NumericItemId, because the cast throws
                // ClassCastException for any other id type. Its options are converted the same way
                // as single-select field options, and ItemSelectionMapper is given the whole
                // toolbar item.
                val toolbar = when (val toolbarItem = actionResult.toolbar) {
                    is ToolbarItemField.TitleToolbarItemField ->
                        ToolbarViewModel.Title(
                            ChoiceLabelFormatter.format(toolbarItem.label, mapper.context.resources),
                        )
                    is ToolbarItemField.DropdownToolbarItemField<*> ->
                        ToolbarViewModel.DropDown(
                            ChoiceLabelFormatter.format(toolbarItem.label, mapper.context.resources),
                            toolbarItem.selected.id as DropDownItemId.NumericItemId,
                            toolbarItem.options.mapTo(ArrayList()) { option ->
                                DropDownOptionViewModel(
                                    option.id,
                                    ChoiceLabelFormatter.format(option.label, mapper.context.resources),
                                    option.extendedLabel,
                                )
                            },
                            ItemSelectionMapper(toolbarItem),
                        )
                }

                // With no snackbar requested, the state holds the shared Hidden instance instead
                // of null. This means a rendered state always says whether a snackbar is shown.
                val snackbar = when (val message = actionResult.snackbar) {
                    is SnackbarMessage.SnackbarData ->
                        SnackbarViewModel.Shown(message.message, message.actionLabel)
                    is SnackbarMessage.NoSnackbar ->
                        SnackbarViewModel.Hidden.INSTANCE
                }

                // The toast follows the same pattern as the snackbar. A requested toast becomes
                // Toast2 carrying the label resource, and otherwise the state carries the shared
                // NO_OP effect.
                val toast = when (val toastEvent = actionResult.toast) {
                    is ToastEvent.ToastData ->
                        EditEffect.Toast2(toastEvent.labelResource)
                    is ToastEvent.NoToast ->
                        EditEffect.NoOp2.NO_OP
                }

                // A focus request becomes a scroll to the row whose id is relatedObjectId of the
                // focused identifier, the same id that row was given above. A cleared focus
                // becomes the shared Idle action.
                val focus = when (val focusRequest = actionResult.action) {
                    is FocusRequest.FocusOnField<*> ->
                        ScrollAction.ToView(mapper.relatedObjectId(focusRequest.viewIdentifier))
                    is FocusRequest.FocusCleared ->
                        ScrollAction.Idle.INSTANCE
                }

                // The java.util.ArrayList constructor copies the field and menu lists into new
                // ArrayList instances, as ViewState.Ready receives them, so later changes to those
                // lists do not reach the state.
                val newState = ViewState.Ready(ArrayList(fieldGroups), ArrayList(menuItems), toolbar, snackbar, toast, focus)
                pendingViewData = newState
                if (started) {
                    view.render(newState)
                }
            }
            EditActionResult.Loading.INSTANCE ->
                TODO()
        }
    }

    /**
     * Each view event becomes one EditAction. Typed input events wrap their value in the matching
     * FieldValue: String, Long, Decimal or Boolean. A cleared value becomes UpdateField with a
     * null value, which is how date, date-time and text clear buttons reset a field. Confirm maps
     * to Save and NavigateBack maps to Cancel. Any event type not listed here falls through to
     * Refresh.
     */
    override fun mapEvent(viewEvent: ViewEvent): EditAction =
        when (viewEvent) {
            is ViewEvent.EditTextInput<*> ->
                EditAction.UpdateField(viewEvent.identifier, FieldValue.StringValue(viewEvent.value))
            is ViewEvent.EditNumberValueInput<*> ->
                EditAction.UpdateField(viewEvent.identifier, FieldValue.LongValue(viewEvent.value))
            is ViewEvent.DropDownValueChange<*> -> {
                // The dropdown id type decides the value kind. For example, choosing
                // NumericItemId(5) gives LongValue(5), and choosing a currency built as
                // StringItemId("EUR") gives StringValue("EUR"). That is why money currency options
                // carry string ids.
                val value: FieldValue = when (val itemId = viewEvent.id) {
                    is DropDownItemId.NumericItemId -> FieldValue.LongValue(itemId.id)
                    is DropDownItemId.StringItemId -> FieldValue.StringValue(itemId.id)
                }
                EditAction.UpdateField(viewEvent.identifier, value)
            }
            is ViewEvent.SwitchValueChange<*> ->
                EditAction.UpdateField(viewEvent.identifier, FieldValue.BooleanValue(viewEvent.value))
            is ViewEvent.Click<*> ->
                EditAction.Click(viewEvent.identifier)
            is ViewEvent.ValueCleared<*> ->
                EditAction.UpdateField(viewEvent.identifier, null)
            is ViewEvent.Confirm ->
                EditAction.Save.INSTANCE
            is ViewEvent.NavigateBack ->
                EditAction.Cancel.INSTANCE
            is ViewEvent.EditDecimalValueInput<*> ->
                EditAction.UpdateField(viewEvent.identifier, FieldValue.DecimalValue(viewEvent.value))
            else ->
                EditAction.Refresh.INSTANCE
        }
}
