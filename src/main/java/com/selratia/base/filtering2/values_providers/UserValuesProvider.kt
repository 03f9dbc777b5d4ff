/*
 * Builds readable labels for a user filter. For id selections it reloads users whenever the
 * UriProvider emits a uri, names each selected id through buildSelectionLabels, and drops repeated
 * equal lists. For with/without selections it emits one label from the configured
 * WithWithoutLabels. Other types raise IllegalStateException through error.
 */
package com.selratia.base.filtering2.values_providers

import android.content.Context
import androidx.loader.content.Loader
import rx.Observable
import com.selratia.base.util.LoaderObservable
import filtering.UriProvider
import app.filter5.SelectionLabels.buildSelectionLabels
import org.chalup.microorm.annotations.Column
import rx.internal.operators.OperatorDistinctUntilChanged
import rx.internal.util.ScalarSynchronousObservable
import app.filter3.DateFilterMode
import app.filter3.FilterValues as SelectedValues

class UserValuesProvider @JvmOverloads constructor(
                         @JvmField val context: Context,
                         private val cache: LoaderObservable,
                         private val source: UriProvider,
                         private val filter: OptionalFilterType?,
                         private val labels: WithWithoutLabels = WithWithoutLabels.DEFAULT_LABELS) : ValuesProvider {

  override fun valuesFor(selectedValues: SelectedValues): Observable<List<CharSequence>> {
    return when (selectedValues) {
      is SelectedValues.AnyAllValues<*> ->
        source.uris
            .switchMap { uri ->
              val cacheKey = UserValuesProvider::class.hashCode() * 31 + filter.hashCode()
              val userLoaderObservable = cache.observeLoader(cacheKey, true, SortedValuesQuery(uri, selectedValues) as (Context) -> Loader<List<IdText>>)
              buildSelectionLabels(context, userLoaderObservable, selectedValues, UserIdMatcher.INSTANCE as (IdText, Any?) -> Boolean, UserNameSelector.INSTANCE as (IdText) -> String,
                  RemovedUserLabel(this@UserValuesProvider) as (Any?) -> String)
            }
            .lift(OperatorDistinctUntilChanged.instance())
      is SelectedValues.WithWithoutValue -> {
        // The !! throws NullPointerException when the mode is null.
        val lbl = when (selectedValues.value!!) {
          DateFilterMode.WITH -> labels.withLabel
          DateFilterMode.WITHOUT -> labels.withoutLabel
        }
        ScalarSynchronousObservable.create(listOf<CharSequence>(context.getString(lbl)))
      }
      else -> error("Unsupported selectedValues: $selectedValues")
    }
  }

  data class IdText(@Column("id") val id: Long,
                    @Column("name") val name: String)
}
