/*
 * Turns the set of tables a query read into the content URIs to watch for changes. Each table name
 * expands into its dependent tables through the schema manager, and names that no model maps to
 * are dropped. Each remaining table becomes its model's base URI from the registry, with
 * duplicates collapsing in the resulting set. The three function and predicate fields all read the
 * schema manager, table map and registry held here.
 */
package provider;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.deals.stages.ServiceAdapter;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import model.ChangeEvent;
import model.ModelMetadata;

public final class ChangeUriResolver<TModel extends ChangeEvent & ModelMetadata> {

    public final Function tableFunction = new Function() {
        @Override
        public final Object apply(Object input) {
            String table = (String) input;
            // Returns the dependency set stored for the table; transformAndConcat flattens these
            // sets, so one table expands into every dependent listed for it.
            return (ImmutableSet) ChangeUriResolver.this.schemaManager.dependencies.get(table);
        }
    };
    public final Function uriFunction = new Function() {
        @Override
        public final Object apply(Object input) {
            String table = (String) input;
            ChangeUriResolver<TModel> resolver = ChangeUriResolver.this;
            return resolver.modelRegistry.builderFor(resolver.tableMap.modelClassFor(table)).build();
        }
    };
    public final Predicate knownTablePredicate = new Predicate() {
        @Override
        public final boolean apply(Object input) {
            String table = (String) input;
            // Keeps a name only if the table map has a model for it, and because this filter runs
            // before the transform, uriFunction is never asked for an unmapped table.
            return ChangeUriResolver.this.tableMap.tables.containsValue(table);
        }
    };
    public final SchemaManager schemaManager;
    public final ServiceAdapter statements;
    public final ContentResolver resolver;
    public final UriTableMap<TModel> tableMap;
    public final ModelRegistry<TModel> modelRegistry;

    public ChangeUriResolver(SQLiteOpenHelper openHelper, ContentResolver resolver, ModelRegistry<TModel> modelRegistry, UriTableMap<TModel> tableMap) {
        super();
        // One adapter over the open helper is shared by the schema manager and the statement
        // adapter.
        SqliteHelperAdapter helperAdapter = new SqliteHelperAdapter(openHelper);
        this.schemaManager = new SchemaManager(helperAdapter);
        this.statements = new ServiceAdapter(helperAdapter);
        this.resolver = resolver;
        this.tableMap = tableMap;
        this.modelRegistry = modelRegistry;
    }

    // Maps the given table names to the content URIs of the models behind them.
    public final ImmutableSet<Uri> resolveUris(Set<String> tableNames) {
        return FluentIterable.from(tableNames).transformAndConcat(this.tableFunction).filter(this.knownTablePredicate).transform(this.uriFunction).toSet();
    }
}
