/*
 * A deferred action: invoke runs the held batch against the ProductTable's resolver and returns
 * null. Nothing runs before invoke, and each call hands the same batch to execute again.
 */
package com.selratia.base.api.model;

import kotlin.jvm.functions.Function0;
import android.content.ContentProviderClient;

import contentops.BatchOperations2;

public final class ProviderCleanup implements Function0 {
    public final Product.ProductTable providerHolder;
    public final BatchOperations2 batch;

    public ProviderCleanup(final Product.ProductTable providerHolder, final BatchOperations2 batch) {
        this.providerHolder = providerHolder;
        this.batch = batch;
    }

    @Override
    public final Object invoke() {
        final ContentProviderClient client = providerHolder.resolver;
        batch.execute(client);
        return null;
    }
}
