package com.selratia.base.provider.phonelookup

/**
 * The entries that branch 0 of ValueComparator and of ConversionFieldComparator order: by the
 * value a map holds for the key, then by the priority of the kind. Those two branches are all
 * that name it, and nothing in the code builds either comparator for branch 0.
 */
object ContextHolder {
    class AttributeFilterConfig(@JvmField val key: Any?, @JvmField val kind: Int)

    @JvmStatic
    fun priority(kind: Int): Int = kind
}
