package com.selratia.base.smartlinks.resolver;


import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlin.Pair;

/**
 * Pairs are escaped text first, plain character second.
 */
public final class HtmlEntities {

    /* Escaped HTML entities paired with the characters they stand for. */
    public static final List<Pair<String, String>> ENTITIES = CollectionsKt.listOf(new Pair[]{new Pair("&amp;", "&"), new Pair("&lt;", "<"), new Pair("&gt;", ">")});
}
