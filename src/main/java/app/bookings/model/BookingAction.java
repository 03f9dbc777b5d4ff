package app.bookings.model;

public enum BookingAction {
    EDIT,
    DELETE
}
