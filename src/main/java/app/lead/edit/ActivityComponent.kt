/*
 * fromValue picks by ordinal: 0 gives ALL_FIELDS, 1 REQUIRED_FIELDS, any other index throws.
 */
package app.lead.edit

import com.selratia.base.ui.things.edit.model.FieldValue

enum class ActivityComponent {
    ALL_FIELDS,
    REQUIRED_FIELDS;

    companion object {
        fun fromValue(value: FieldValue.LongValue): ActivityComponent = entries[value.value.toInt()]
    }
}
