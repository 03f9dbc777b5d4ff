/*
 * Finds which ComposeEmailSection values are enabled. It reads the key of every feature row whose
 * enabled flag is 1, keeps each section whose getKey() appears among those keys, and returns the
 * kept sections as an EnumSet.
 */
package com.selratia.base.util;

import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableSet;

import cursors.ColumnReader;
import app.api.ComposeEmailSection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import query.QueryBuilder;

import java.util.ArrayList;
import java.util.EnumSet;

public final class EnabledFeaturesLoader extends Lambda implements Function0 {
    public static final EnabledFeaturesLoader INSTANCE = new EnabledFeaturesLoader(0);

    public EnabledFeaturesLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        Uri uri = ProviderContract.Features.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.projection("key");
        Integer[] args = {1};
        queryBuilder.selection.where("enabled=?", args);

        // toSet gathers the keys into an ImmutableSet, so duplicate rows collapse into one key
        // before the lookups below.
        ImmutableSet enabledKeys = (queryBuilder.query(BaseApplication.instance))
                .toFluentIterable(new ColumnReader("key", 0)).toSet();

        ComposeEmailSection[] sections = ComposeEmailSection.values();
        final ArrayList<ComposeEmailSection> enabledSections = new ArrayList<>();
        for (ComposeEmailSection section : sections) {
            // Keys with no matching section are ignored. For example, enabled keys {a, z}, with
            // sections keyed a and b, yield only the a section.
            if (enabledKeys.contains(section.getKey())) {
                enabledSections.add(section);
            }
        }

        // Starting from noneOf avoids EnumSet.copyOf, which throws on an empty collection, so with
        // nothing enabled the result is simply an empty EnumSet.
        EnumSet<ComposeEmailSection> enabledFeatures = EnumSet.noneOf(ComposeEmailSection.class);
        CollectionsKt.addAll(enabledFeatures, enabledSections);

        return enabledFeatures;
    }
}
