package com.zendesk.api2.model.user

/**
 * Class representing entitlements assigned to specific user.
 */
data class Entitlements(
        val entries: Map<Product, UserRole>
)
