/*
 * Enumerates four product status codes, with DEFAULT as the first.
 */
package com.selratia.base.ui.bookings.edit.presenter

enum class ProductStatusCode {
    DEFAULT,
    NEW,
    ASSIGNED,
    REMOVED
}
