package app.operations;

import com.google.common.base.Function;
import com.selratia.base.api.model.Currency;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.UriQueryUtils;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;

/**
 * The sync writers' row functions, picked by kind; kind 5 turns a synced currency into its insert
 * (not synced back, as the currency sync writes every row).
 */
public final class ParcelReader implements Function {
    public final int kind;

    public ParcelReader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        ContentInsertBuilder insert = ContentBuilderFactory.insert(UriQueryUtils.withDontSync(ProviderContract.Currencies.CONTENT_URI));
        insert.values.putAll(ModelRegistry.adapters.toContentValues((Currency) input));
        return insert;
    }
}
