package app.sync.handlers;

import app.schema.RelationshipVisitor;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Table;

import query.observe.ModelCollection;

/**
 * The model graph's links as the ordered loader reads them: each model class maps to the model
 * classes it links to (the rows its columns point at), which the sync stores before it.
 */
public final class FilterSource {
    public final ImmutableSetMultimap<Class, Class> dependencies;

    public FilterSource(ModelCollection<?> graph) {
        HashBasedTable<Class, Class, java.util.Set<String>> links = HashBasedTable.create();
        graph.accept(new RelationshipVisitor(3, links));
        ImmutableSetMultimap.Builder<Class, Class> builder = ImmutableSetMultimap.builder();
        for (Table.Cell<Class, Class, java.util.Set<String>> link : links.cellSet()) {
            builder.put(link.getRowKey(), link.getColumnKey());
        }
        this.dependencies = builder.build();
    }
}
