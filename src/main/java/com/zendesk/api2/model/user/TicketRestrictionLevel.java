package com.zendesk.api2.model.user;

import com.zendesk.api2.model.enums.ApiEnum;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents the ticket restriction options available to users.
 *
 */
public enum TicketRestrictionLevel implements ApiEnum {

	ORGANIZATION("organization"),
	GROUPS("groups"),
	ASSIGNED("assigned"),
	REQUESTED("requested");


	private String apiValue;

	/**
	 * Filled once in the static block below, keyed by the exact lowercase API value.
	 */
	private static final Map<String, TicketRestrictionLevel> lookup = new HashMap<>();

	static {
		for (TicketRestrictionLevel level : EnumSet.allOf(TicketRestrictionLevel.class)) {
			lookup.put(level.getApiValue(), level);
		}
	}

	private TicketRestrictionLevel(String apiValue) {
		this.apiValue = apiValue;
	}

	/**
	 * Returns the {@link TicketRestrictionLevel} constant whose attribute equals
	 * the given {@code String}
	 *
	 * @param key
	 *            the attribute of the TicketRestrictionLevel constant
	 * @return the matching TicketRestrictionLevel or null if there is no such
	 *         TicketRestrictionLevel.
	 */
	public static TicketRestrictionLevel get(String key) {
		// Guards against a null key before the map lookup.
		if (key == null) {
			return null;
		}
		// Case-sensitive: "Organization" finds nothing and yields null.
		return lookup.get(key);
	}

	/**
	 * Returns the lowercased {@code String} representation of this {@link TicketRestrictionLevel} constant
	 *
	 * @return the lowercased representation of the default string constant
	 */
	@Override
	public String getApiValue() {
		return this.apiValue;
	}

    @Override
    public boolean shouldLowerCase() {
        return true;
    }
}
