/*
 * Holds user seats both as a single userSeat field and as a list, and merges the two on demand.
 */
package com.zendesk.api2.model.internal;

import com.zendesk.api2.model.user.UserSeat;

import java.util.ArrayList;
import java.util.List;

public class UserSeatsWrapper {

	private UserSeat userSeat;
	private List<UserSeat> userSeats = new ArrayList<UserSeat>();

	/**
	 * Copies the given seats into its own list, so later changes to the caller's list do not show
	 * here; a null argument leaves the list empty.
	 */
	public UserSeatsWrapper(final List<UserSeat> userSeats) {
		this.userSeats.clear();
		if(userSeats != null) {
			this.userSeats.addAll(userSeats);
		}
	}

	/**
	 * Returns the single seat, if any, followed by all listed seats.
	 */
	public List<UserSeat> userSeats() {
		// A new list is built on each call; with userSeat A and userSeats [B, C] the result is [A,
		// B, C].
		final List<UserSeat> list = new ArrayList<UserSeat>();
		if(userSeat != null) {
			list.add(userSeat);
		}
		if(userSeats != null) {
			list.addAll(userSeats);
		}
		return list;
	}

}
