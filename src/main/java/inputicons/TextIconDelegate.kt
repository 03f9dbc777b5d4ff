package inputicons

/**
 * An end icon shown only while its field says so (FocusChangeHandler kind 2).
 */
interface TextIconDelegate {
    fun shouldShowIcon(): Boolean

    fun setIconVisible(visible: Boolean)
}
