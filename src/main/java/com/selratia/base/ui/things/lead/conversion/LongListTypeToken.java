/*
 * A Gson type token that keeps the List<? extends Long> element type for deserialization.
 */
package com.selratia.base.ui.things.lead.conversion;

import java.util.List;

public final class LongListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends Long>> {
}
