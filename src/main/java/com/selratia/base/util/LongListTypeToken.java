/*
 * Subclasses Gson's TypeToken so that the generic type List<Long>, with its element type, is
 * available to Gson at runtime.
 */
package com.selratia.base.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LongListTypeToken extends TypeToken<List<Long>> {
    public LongListTypeToken() {
    }
}
