/*
 * Unchecked exception type with no fields, message or constructors of its own.
 */
package com.selratia.base.ui.bookings.common;

public final class BookingNotFoundException extends RuntimeException {
}
