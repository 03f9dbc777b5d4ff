/*
 * Returns a copy of the list in natural order, keeping any duplicates.
 */
package com.selratia.base.ui.things.common

object ListToSetFunction : (List<String>) -> List<String> {
    override fun invoke(p1: List<String>): List<String> {
        return p1.sorted()
    }
}
