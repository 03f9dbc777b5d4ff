package com.selratia.base.filtering2.values_providers

import android.content.Context
import bx.m_2
import com.selratia.base.R
import rx.internal.util.f_2
import app.filter3.DateFilterMode
import selection.SelectedValues

class ValueLabelProvider(private val context: Context) : ValuesProvider {
  override fun valuesFor(selectedValues: SelectedValues): m_2<out List<CharSequence>> {
    return when (selectedValues) {
      is SelectedValues.SingleValue<*> -> f_2(listOf(selectedValues.value as String))
      is SelectedValues.WithWithoutValue -> {
        // A null mode reaches the error branch.
        when (selectedValues.value) {
          DateFilterMode.WITH -> f_2(listOf(context.getString(R.string.with_value)))
          DateFilterMode.WITHOUT -> f_2(listOf(context.getString(R.string.without_value)))
          else -> error("Trying to get readable value of not supported value: ${selectedValues.value}")
        }
      }
      else -> error("Unsupported selectedValues: $selectedValues")
    }
  }
}
