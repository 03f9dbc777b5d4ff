/*
 * Two booking actions: view the bookings or pick one booking.
 */
package bookings;

public enum BookingAction {
    ACTION_VIEW_BOOKINGS,
    ACTION_PICK_BOOKING
}
