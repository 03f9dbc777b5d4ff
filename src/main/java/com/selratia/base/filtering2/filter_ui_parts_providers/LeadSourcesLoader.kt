/*
 * Builds a query on the provider URI of the Named model and projects the columns mapped by
 * SourceFilterPartsProvider.IdText. It runs that query with no arguments through QueryLoader and
 * turns each cursor row into an IdText via CursorMapper.
 */
package com.selratia.base.filtering2.filter_ui_parts_providers

import android.content.Context
import androidx.loader.content.Loader
import com.google.common.collect.ImmutableList
import com.selratia.base.api.model.Named
import com.selratia.base.provider.ProviderContract
import com.selratia.base.util.ModelRegistry
import com.selratia.base.util.RowListFunction
import loaders.QueryLoader
import mapping.CursorMapper
import query.QueryBuilder

/**
 * Loads every lead source (the Named rows of lead_sources) as id and name, sorted by localized
 * name, for the source filter.
 */
object LeadSourcesLoader : (Context) -> Loader<List<SourceFilterPartsProvider.IdText>> {
    override fun invoke(context: Context): Loader<List<SourceFilterPartsProvider.IdText>> {
        val orm = ModelRegistry.adapters
        return QueryLoader(
                QueryBuilder(ProviderContract.forModel(Named::class.java)).apply {
                    // The projection comes from IdText's column mappings, so it changes whenever
                    // those annotations change.
                    columns(*orm.getProjection(SourceFilterPartsProvider.IdText::class.java))
                    // Sorts by name using the localized collation rather than raw byte order.
                    orderBy = "name COLLATE LOCALIZED"
                }.build(),
                ImmutableList.of<Any>(),
                RowListFunction(CursorMapper(orm, SourceFilterPartsProvider.IdText::class.java))).load(context)
    }
}
