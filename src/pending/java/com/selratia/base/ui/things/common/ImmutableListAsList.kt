package com.selratia.base.ui.things.common

import com.google.common.collect.r0_2

/**
 * Adapts the immutable list into a plain List for the following steps.
 */
object ImmutableListAsList : (r0_2<String>) -> List<String> {
    override fun invoke(p1: r0_2<String>): List<String> {
        return p1.p() as List<String>
    }
}
