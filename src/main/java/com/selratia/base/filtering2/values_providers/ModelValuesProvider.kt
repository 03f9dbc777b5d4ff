/*
 * Builds display labels for groups chosen in a filter. valuesFor registers a loader with the
 * shared LoaderObservable that queries group id and name rows for the chosen ids, scoped by the
 * permission type tied to the model. It passes the rows to buildSelectionLabels and drops repeated
 * equal label lists.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import rx.Observable
import com.selratia.base.R
import com.selratia.base.permissions.PermissionItemType
import com.selratia.base.provider.ProviderContract
import com.selratia.base.util.LoaderObservable
import com.selratia.base.util.ModelRegistry
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import com.selratia.base.util.RowListFunction
import app.filters.FilterableModel
import app.filter5.SelectionLabels.buildSelectionLabels
import loaders.QueryLoader
import org.chalup.microorm.annotations.Column
import mapping.CursorMapper
import query.QueryBuilder
import rx.internal.operators.OperatorDistinctUntilChanged
import app.filter3.FilterValues as SelectedValues

class ModelValuesProvider(
          private val context: Context,
          private val cache: LoaderObservable,
          private val model: FilterableModel)
  : ValuesProvider {

  override fun valuesFor(selectedValues: SelectedValues): Observable<List<CharSequence>> {
    val cacheKey = ModelValuesProvider::class.hashCode()
    val sourceLoaderObservable = cache.observeLoader(cacheKey, true) { loaderContext: Context ->
      val permissionItems = arrayOf(permissionsByModel[model])
      val uri = ProviderContract.Groups.forPermissions(Lists.newArrayList(permissionItems))
      val typeAdapters = ArrayList<Any>()
      val query = QueryBuilder(uri)
      typeAdapters.add(ProviderContract.Groups.CONTENT_URI)
      query.projection("id", "name")
      // selectedValues must be AnyAllValues, or the cast throws; its values become the ids in the
      // where-in clause.
      query.whereIn("id", (selectedValues as SelectedValues.AnyAllValues<*>).values)
      val orm = ModelRegistry.adapters
      val idTextMapper = CursorMapper(orm, IdText::class.java)
      QueryLoader(query.build(), ImmutableList.copyOf(typeAdapters), RowListFunction(idTextMapper)).load(loaderContext)
    }
    val anyAll = selectedValues as SelectedValues.AnyAllValues<*>
    return buildSelectionLabels(context, sourceLoaderObservable, anyAll,
        { value: IdText, candidate: Any? -> candidate is Long && value.id == candidate },
        { value: IdText -> value.name }) {
      // The trailing lambda supplies the filter_removed_group string; buildSelectionLabels decides
      // when to use it.
      context.getString(R.string.filter_removed_group)
    }.lift(OperatorDistinctUntilChanged.instance())
  }

  /**
   * Row shape that CursorMapper fills from the id and name columns named in the Column
   * annotations.
   */
  data class IdText(@Column("id") val id: Long,
                    @Column("name") val name: String)

  companion object {
    val permissionsByModel = mapOf(FilterableModel.CONTACT to PermissionItemType.SALES_ACCOUNTS,
                                   FilterableModel.DEAL to PermissionItemType.DEALS,
                                   FilterableModel.LEAD to PermissionItemType.LEADS)
  }
}
