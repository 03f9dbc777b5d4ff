/*
 * Gson type token that captures the generic type List<? extends Long> for deserializing lists of
 * ids.
 */
package com.selratia.base.ui.things.edit.model;

import java.util.List;

public final class UserIdsTypeToken extends com.google.gson.reflect.TypeToken<List<? extends Long>> {
}
