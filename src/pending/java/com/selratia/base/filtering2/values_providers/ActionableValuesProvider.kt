package com.selratia.base.filtering2.values_providers

import android.content.Context
import bx.m_2
import com.selratia.base.R
import app.filter3.FilterValues

/**
 * Shows a single label for the actionable filter.
 */
class ActionableValuesProvider(private val context: Context) : ValuesProvider {
    override fun valuesFor(selectedValues: FilterValues): m_2<List<String>> {
        val singleValue = selectedValues as FilterValues.SingleValue
        // Throws unless the selection is a single Boolean value; true picks the "with" label.
        val stringRes = if((singleValue.value) as Boolean) {
            R.string.actionable_filter_with
        } else {
            R.string.actionable_filter_without
        }
        
        return rx.internal.util.f_2(listOf(context.getString(stringRes)))
    }
}
