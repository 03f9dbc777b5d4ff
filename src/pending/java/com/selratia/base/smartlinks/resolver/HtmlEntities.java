package com.selratia.base.smartlinks.resolver;

import collections.ListFactory;

import java.util.List;

import tuples.Pair2;

/**
 * Pairs are escaped text first, plain character second.
 */
public final class HtmlEntities {

    /* Escaped HTML entities paired with the characters they stand for. */
    public static final List<Pair2<String, String>> ENTITIES = ListFactory.listOf(new Pair2[]{new Pair2("&amp;", "&"), new Pair2("&lt;", "<"), new Pair2("&gt;", ">")});
}
