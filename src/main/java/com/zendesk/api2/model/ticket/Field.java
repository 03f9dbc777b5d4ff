/*
 * Empty ticket field model with no fields or behaviour of its own.
 */
package com.zendesk.api2.model.ticket;

public class Field {
}
