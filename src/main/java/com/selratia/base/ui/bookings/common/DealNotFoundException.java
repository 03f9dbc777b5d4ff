/*
 * Unchecked exception type adding nothing to RuntimeException, so it is told apart only by its
 * type.
 */
package com.selratia.base.ui.bookings.common;

public final class DealNotFoundException extends RuntimeException {
}
