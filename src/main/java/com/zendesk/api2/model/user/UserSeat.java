/*
 * One user's seat: the user id, a seat type string and a numeric role, all set once in the
 * constructor and never changed. The constructor takes userId, seatType and role in that order,
 * which differs from the field order.
 */
package com.zendesk.api2.model.user;

public class UserSeat {
    private long role;
    private long userId;
    private String seatType;

    public UserSeat(long userId, String seatType, long role) {
        this.userId = userId;
        this.seatType = seatType;
        this.role = role;
    }

    public long getRole() {
        return this.role;
    }

    public String getSeatType() {
        return this.seatType;
    }

    public long getUserId() {
        return this.userId;
    }
}
