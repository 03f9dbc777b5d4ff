package com.selratia.base.ui.things.edit.model;

import java.util.List;

/**
 * Carries the List<Long> generic type for JSON parsing of user ids.
 */
public final class UserIdsTypeToken extends as.a_2<List<? extends Long>> {
}
