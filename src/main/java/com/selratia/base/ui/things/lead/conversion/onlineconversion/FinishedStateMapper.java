/*
 * Shared one-argument function that wraps a non-null search result in ConversionState.Finished.
 * ConvertLeadFunction maps the post-conversion search through its single instance.
 */
package com.selratia.base.ui.things.lead.conversion.onlineconversion;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import app.seeker.SearchResult;

public final class FinishedStateMapper extends Lambda<ConversionState> implements Function1<SearchResult, ConversionState> {

    public static final FinishedStateMapper instance = new FinishedStateMapper(1);

    @Override // kotlin.jvm.functions.Function1
    public final ConversionState invoke(SearchResult result) {
        SearchResult syncOnSearchResult = result;
        Intrinsics.checkNotNullParameter(syncOnSearchResult, "it");
        return new ConversionState.Finished(syncOnSearchResult);
    }

    /**
     * The arity goes to the Lambda base; the shared instance passes 1 to match invoke's single
     * parameter.
     */
    public FinishedStateMapper(int arity) {
        super(arity);
    }
}
