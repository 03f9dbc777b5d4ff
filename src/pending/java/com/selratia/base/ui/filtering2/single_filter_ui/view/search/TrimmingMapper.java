package com.selratia.base.ui.filtering2.single_filter_ui.view.search;

import js.m_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

/**
 * Maps a text change event to its text with surrounding whitespace removed, so "  ab " becomes
 * "ab". It is stateless, so the single INSTANCE is shared.
 */
public final class TrimmingMapper extends Lambda<String> implements Function1<m_2, String> {
    public static final TrimmingMapper INSTANCE = new TrimmingMapper(1);

    public TrimmingMapper(int arity) {
        super(arity);
    }

    @Override
    public final String invoke(m_2 textChangeEvent) {
        return StringsKt.trim(textChangeEvent.d().toString()).toString();
    }
}
