/*
 * Unchecked exception type carrying no message, cause or fields.
 */
package com.selratia.base.ui.appointments.loaders;

public class UnsupportedInvitableTypeException extends RuntimeException {
}
