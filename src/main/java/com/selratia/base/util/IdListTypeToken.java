/*
 * Gson type token carrying the generic List<Long> type for parsing.
 */
package com.selratia.base.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IdListTypeToken extends TypeToken<List<Long>> {
}
