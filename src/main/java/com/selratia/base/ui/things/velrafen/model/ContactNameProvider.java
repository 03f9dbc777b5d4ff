/*
 * Supplies a stream of names for an id by passing the id, the loss-reasons content URI and a fixed
 * true flag to the injected loader.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.net.Uri;

import com.selratia.base.provider.ProviderContract;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public final class ContactNameProvider implements NameProvider {

    public final ItemNameLoader repository;

    public ContactNameProvider(ItemNameLoader repository) {
        this.repository = repository;
    }

    @Override
    public Observable<String> observeName(long id) {
        Uri contentUri = ProviderContract.LossReasons.CONTENT_URI;
        // The URI is read on each call and checked here, so a missing constant fails before the
        // loader sees it.
        Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");
        return this.repository.loadName(id, contentUri, true);
    }
}
