package editform

import com.selratia.base.R
import com.selratia.base.ui.things.edit.model.DropDownItemId
import com.selratia.base.ui.things.edit.model.EditAction
import com.selratia.base.ui.things.edit.model.EditActionResult
import com.selratia.base.ui.things.edit.model.EditStateRenderer
import com.selratia.base.ui.things.edit.model.FieldAction
import com.selratia.base.ui.things.edit.model.FieldEnabledState
import com.selratia.base.ui.things.edit.model.FieldGroup
import com.selratia.base.ui.things.edit.model.FieldValue
import com.selratia.base.ui.things.edit.model.FocusRequest
import com.selratia.base.ui.things.edit.model.FormFieldData
import com.selratia.base.ui.things.edit.model.InputFilter
import com.selratia.base.ui.things.edit.model.MenuItemType
import com.selratia.base.ui.things.edit.model.SnackbarMessage
import com.selratia.base.ui.things.edit.model.ToastEvent
import com.selratia.base.ui.things.edit.model.ToolbarItemField
import com.selratia.base.ui.things.edit.view.ChoiceLabelFormatter
import com.selratia.base.ui.things.edit.view.FocusViewModel
import com.selratia.base.ui.things.edit.view.SnackbarViewModel
import com.selratia.base.ui.things.edit.view.ViewEvent
import com.selratia.base.ui.things.edit.view.ViewState
import com.selratia.base.util.MinValueInputFilter
import id.Presenter
import id.ViewComponent
import java.util.Locale
import tg.DropDownOptionViewModel
import tg.EmptyOptionViewModel
import tg.FieldActionViewModel
import tg.FieldViewModel
import tg.MenuItemViewModel
import tg.ToastViewModel
import tg.ToolbarViewModel

class ThingEditPresenter(
    view: ViewComponent<ViewEvent, ViewState>,
    val mapper: EditValueMapper,
) : Presenter<ViewEvent, ViewState, EditActionResult, EditAction>(view), EditStateRenderer {

    /**
     * Builds one complete ViewState.Content from a Ready result. The state is stored first and
     * rendered only while a view is attached, so a view that attaches later can be given the
     * latest state.
     */
    override fun onActionResult(actionResult: EditActionResult) {
        when (actionResult) {
            is EditActionResult.Ready -> {
                // Field groups are flattened into one list in group order, each group's header
                // first and then its fields, so the view gets a single list of rows.
                val fieldGroups = actionResult.fieldGroups.map { group ->
                    val focusedField = (actionResult.focus as? FocusRequest.FocusOnField)?.viewIdentifier
                    // Each field is mapped to its view model by type. An editable field is flagged
                    // as focused only when the result's focus request names that exact field, and
                    // a money field compares only its amount identifier, so focus on the currency
                    // part never sets the flag.
                    val fieldViewModels = group.fields.map { field ->
                        when (field) {
                            is FormFieldData.TextFieldData ->
                                FieldViewModel.Text(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.value,
                                    field.hint,
                                    field.error,
                                    field.caption,
                                    field.isRequired,
                                    ViewEvent.Click(field.viewIdentifier),
                                    field.state == FieldEnabledState.ENABLED,
                                    field.action?.let { action ->
                                        when (action) {
                                            is FieldAction.PickLocation ->
                                                FieldActionViewModel(
                                                    ViewEvent.Click(action.viewIdentifier),
                                                    R.drawable.ic_material_map_marker,
                                                )
                                        }
                                    },
                                    field.isClearable,
                                    ViewEvent.Clear(field.viewIdentifier),
                                )
                            is FormFieldData.EditableTextFieldData ->
                                FieldViewModel.EditableText(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.value,
                                    mapper.toInputType(field.inputType),
                                    field.error,
                                    field.isRequired,
                                    EditableTextHolder(field),
                                    field.inputFilters.map { filter ->
                                        when (filter) {
                                            is InputFilter.MinValue -> MinValueInputFilter(filter.value)
                                        }
                                    },
                                    field.state == FieldEnabledState.ENABLED,
                                    field.viewIdentifier == focusedField,
                                )
                            is FormFieldData.SingleSelectFieldData ->
                                FieldViewModel.DropDown(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.selectedId,
                                    field.options.map { option ->
                                        DropDownOptionViewModel(
                                            option.id,
                                            ChoiceLabelFormatter.format(option.label, mapper.context.resources),
                                            option.extendedLabel,
                                        )
                                    },
                                    field.emptyOption?.let { empty ->
                                        EmptyOptionViewModel(empty.label, empty.hint)
                                    },
                                    field.error,
                                    field.isRequired,
                                    field.state == FieldEnabledState.ENABLED,
                                    SingleSelectHolder(field),
                                )
                            is FormFieldData.MoneyFieldData ->
                                FieldViewModel.Money(
                                    field.label,
                                    mapper.relatedObjectId(field.amountViewIdentifier),
                                    field.amount,
                                    mapper.relatedObjectId(field.currencyViewIdentifier),
                                    DropDownItemId.StringItemId(field.currencyCode),
                                    field.availableCurrencies.map { currency ->
                                        DropDownOptionViewModel(
                                            DropDownItemId.StringItemId(currency.code),
                                            currency.code.uppercase(Locale.getDefault()),
                                            currency.getDisplayName(mapper.context.resources),
                                        )
                                    },
                                    field.error,
                                    field.isRequired,
                                    AmountHolder(field),
                                    CurrencyHolder(field),
                                    field.amountViewIdentifier == focusedField,
                                )
                            is FormFieldData.BooleanFieldData ->
                                FieldViewModel.Checkbox(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.isChecked,
                                    CheckboxHolder(field),
                                )
                            is FormFieldData.DateFieldData ->
                                FieldViewModel.Text(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.value?.let { date -> mapper.formats.dateFormat.format(date.toDate()) },
                                    null,
                                    field.error,
                                    field.caption,
                                    field.isRequired,
                                    ViewEvent.Click(field.viewIdentifier),
                                    field.state == FieldEnabledState.ENABLED,
                                    FieldActionViewModel(
                                        ViewEvent.Clear(field.viewIdentifier),
                                        R.drawable.ic_material_clear,
                                    ),
                                    false,
                                    null,
                                )
                            is FormFieldData.DateTimeFieldData ->
                                FieldViewModel.DateTime(
                                    field.label,
                                    mapper.relatedObjectId(field.dateViewIdentifier),
                                    mapper.relatedObjectId(field.timeViewIdentifier),
                                    field.date?.let { date -> mapper.formats.dateFormat.format(date.toDate()) },
                                    field.dateCaption,
                                    field.time?.let { time -> mapper.formats.timeFormat.print(time) },
                                    field.timeCaption,
                                    field.error,
                                    field.isRequired,
                                    ViewEvent.Click(field.dateViewIdentifier),
                                    ViewEvent.Click(field.timeViewIdentifier),
                                    listOf(
                                        ViewEvent.Clear(field.dateViewIdentifier),
                                        ViewEvent.Clear(field.timeViewIdentifier),
                                    ),
                                    field.state == FieldEnabledState.ENABLED,
                                    field.isClearable,
                                )
                            is FormFieldData.AutoCompleteFieldData ->
                                FieldViewModel.AutoCompleteText(
                                    mapper.relatedObjectId(field.viewIdentifier),
                                    field.label,
                                    field.value,
                                    mapper.toInputType(field.inputType),
                                    field.suggestions,
                                    field.error,
                                    field.isRequired,
                                    AutoCompleteHolder(field),
                                    field.viewIdentifier == focusedField,
                                )
                        }
                    }
                    // Group headers use the hash of the group's string id as a stable Long id, so
                    // two groups whose ids hash alike would share an item id. A description group
                    // with no label contributes no header at all, only its fields.
                    val header: FieldViewModel? =
                        when (group) {
                            is FieldGroup.DescriptionFieldGroup ->
                                group.label?.let { label ->
                                    FieldViewModel.GroupHeader(
                                        group.viewIdentifier.id.hashCode().toLong(),
                                        label,
                                        null,
                                        true,
                                        FieldGroupHolder(group),
                                    )
                                }
                            is FieldGroup.OptionalFieldGroup ->
                                FieldViewModel.GroupHeader(
                                    group.viewIdentifier.id.hashCode().toLong(),
                                    group.label,
                                    group.fields.isNotEmpty(),
                                    group.fields.isNotEmpty(),
                                    FieldsHolder(group),
                                )
                            is FieldGroup.ReadonlyInfoFieldGroup ->
                                FieldViewModel.ReadOnlyInfo(
                                    group.viewIdentifier.id.hashCode().toLong(),
                                    group.label,
                                    group.value,
                                )
                            is FieldGroup.RegularFieldGroup ->
                                FieldViewModel.SectionTitle(
                                    group.viewIdentifier.id.hashCode().toLong(),
                                    group.label,
                                )
                        }
                    // Each group contributes its optional header followed by its fields.
                    (if (header != null) listOf(header) else emptyList()) + fieldViewModels
                }.flatten()

                // Menu item ids use the Int hash of the identifier's id, so they are only as
                // distinct as those hashes.
                val menuItems = actionResult.menuItems.map { item ->
                    val icon = when (item.type) {
                        // Every menu item type maps to a drawable; adding a new MenuItemType makes
                        // this when non-exhaustive and fails compilation until an icon is chosen.
                        MenuItemType.TAG -> R.drawable.ic_material_tag_inverse
                        MenuItemType.TAG_FILLED -> R.drawable.ic_material_tag_filled_inverse
                    }
                    // The hashed id, icon and a Click event carrying the item's identifier are all
                    // the view needs to show the item and report taps.
                    MenuItemViewModel(
                        item.viewIdentifier.id.hashCode(),
                        icon,
                        ViewEvent.Click(item.viewIdentifier),
                    )
                }

                // The dropdown toolbar casts the selected id to NumericItemId; a toolbar whose
                // selected item carries a StringItemId throws ClassCastException here.
                val toolbar = when (val toolbarItem = actionResult.toolbar) {
                    is ToolbarItemField.TitleToolbarItemField ->
                        ToolbarViewModel.Title(
                            ChoiceLabelFormatter.format(toolbarItem.label, mapper.context.resources),
                        )
                    is ToolbarItemField.DropdownToolbarItemField ->
                        ToolbarViewModel.Dropdown(
                            ChoiceLabelFormatter.format(toolbarItem.label, mapper.context.resources),
                            toolbarItem.selected.id as DropDownItemId.NumericItemId,
                            toolbarItem.options.map { option ->
                                DropDownOptionViewModel(
                                    option.id,
                                    ChoiceLabelFormatter.format(option.label, mapper.context.resources),
                                    option.extendedLabel,
                                )
                            },
                            DropdownHolder(toolbarItem),
                        )
                }

                // NoSnackbar maps to Hidden, so every Ready result explicitly hides a snackbar the
                // previous state showed.
                val snackbar = when (val message = actionResult.snackbar) {
                    is SnackbarMessage.Snackbar ->
                        SnackbarViewModel.Shown(message.message, message.actionLabel)
                    SnackbarMessage.NoSnackbar ->
                        SnackbarViewModel.Hidden
                }

                // NoToast maps to None, so a toast appears only for the result that carries it and
                // is not repeated by later states.
                val toast = when (val toastEvent = actionResult.toast) {
                    is ToastEvent.ToastData ->
                        ToastViewModel.Shown(toastEvent.message)
                    ToastEvent.NoToast ->
                        ToastViewModel.None
                }

                // Focus is resolved through the same relatedObjectId mapping used for the field
                // ids, so the focused id matches the id on the field's view model.
                val focus = when (val focusRequest = actionResult.focus) {
                    is FocusRequest.FocusOnField ->
                        FocusViewModel.Focused(mapper.relatedObjectId(focusRequest.viewIdentifier))
                    FocusRequest.FocusCleared ->
                        FocusViewModel.None
                }

                // All parts are built before the state is created, so the view never sees a partly
                // updated form.
                val newState = ViewState.Content(fieldGroups, menuItems, toolbar, snackbar, toast, focus)
                // Storing the state before the attached check keeps it even when no view is
                // present to render it now.
                viewState = newState
                if (isViewAttached) {
                    view.render(newState)
                }
            }
            EditActionResult.Failed ->
                TODO()
        }
    }

    /**
     * Turns view events into edit actions. Text, number, decimal, checkbox and dropdown changes
     * all become UpdateField with a typed value.
     */
    override fun mapViewEvent(viewEvent: ViewEvent): EditAction =
        when (viewEvent) {
            is ViewEvent.TextChanged ->
                EditAction.UpdateField(viewEvent.viewIdentifier, FieldValue.StringValue(viewEvent.text))
            is ViewEvent.NumberChanged ->
                EditAction.UpdateField(viewEvent.viewIdentifier, FieldValue.LongValue(viewEvent.value))
            is ViewEvent.ItemSelected -> {
                // A dropdown id keeps its kind: a numeric id becomes a LongValue and a string id,
                // such as a currency code, becomes a StringValue.
                val value: FieldValue = when (val itemId = viewEvent.itemId) {
                    is DropDownItemId.NumericItemId -> FieldValue.LongValue(itemId.id)
                    is DropDownItemId.StringItemId -> FieldValue.StringValue(itemId.id)
                }
                // The value is typed by the selected item's id, not by the field, so a field's
                // options must all use one id kind for its value type to stay consistent.
                EditAction.UpdateField(viewEvent.viewIdentifier, value)
            }
            is ViewEvent.CheckedChanged ->
                EditAction.UpdateField(viewEvent.viewIdentifier, FieldValue.BooleanValue(viewEvent.isChecked))
            is ViewEvent.Click ->
                EditAction.Click(viewEvent.viewIdentifier)
            is ViewEvent.Clear ->
                EditAction.UpdateField(viewEvent.viewIdentifier, null)
            // Save and back carry no field identifier and map straight to form-level actions.
            ViewEvent.SaveClicked ->
                EditAction.Save
            // Back maps to Cancel, not to a save or a field update.
            ViewEvent.BackClicked ->
                EditAction.Cancel
            is ViewEvent.DecimalChanged ->
                EditAction.UpdateField(viewEvent.viewIdentifier, FieldValue.DecimalValue(viewEvent.value))
            // Retry maps to Refresh, which asks for the form data to be loaded again.
            ViewEvent.RetryClicked ->
                EditAction.Refresh
        }
}
