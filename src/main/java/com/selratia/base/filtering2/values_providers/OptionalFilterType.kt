package com.selratia.base.filtering2.values_providers

/**
 * The user filters that may also be set to "with" or "without" a user: owners, collaborators and
 * visit owners.
 */
enum class OptionalFilterType {
    OWNERS_FILTER,
    COLLABORATORS_FILTER,
    VISIT_OWNERS_FILTER
}
