/*
 * A value with no state. Every instance equals every other, has the same constant hash and prints
 * the same fixed text, so only its type matters.
 */
package com.selratia.base.ui.things.common;

public final class EmailAddressFillRequest {
    public EmailAddressFillRequest() {
    }

    /**
     * The int argument is ignored, giving the same value as the no-argument constructor.
     */
    public EmailAddressFillRequest(final int i) {
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmailAddressFillRequest)) {
            return false;
        }
        ((EmailAddressFillRequest)o).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return -1930336094;
    }

    @Override
    public final String toString() {
        return "EmailAddressFillRequest(resultExtrasKey=email_address_extra)";
    }
}
