/*
 * Converts a Guava FluentIterable of strings into a list through its toList call.
 */
package com.selratia.base.ui.things.common

import com.google.common.collect.FluentIterable

object ImmutableListAsList : (FluentIterable<String>) -> List<String> {
    override fun invoke(p1: FluentIterable<String>): List<String> {
        return p1.toList() as List<String>
    }
}
