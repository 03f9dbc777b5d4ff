package com.selratia.base.ui.things.lead.conversion;

import java.util.List;

/**
 * This is a type token that keeps the generic List of Long type at runtime.
 */
public final class LongListTypeToken extends as.a_2<List<? extends Long>> {
}
