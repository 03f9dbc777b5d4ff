/*
 * Unchecked exception type with no message or fields of its own, so callers can only tell it apart
 * by its class.
 */
package com.selratia.base.maps.location;

public final class ResolutionUnavailableException extends RuntimeException {
}
