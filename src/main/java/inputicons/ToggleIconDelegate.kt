package inputicons

/**
 * A checkable end icon that follows its field's focus (FocusChangeHandler kind 3): leaving the
 * field unchecks it and clears the dirty flag.
 */
interface ToggleIconDelegate : IconDelegate {
    var editTextFocused: Boolean
    var stateDirty: Boolean

    fun refreshIcon()

    fun setIconChecked(checked: Boolean)
}
