/*
 * Empty via model with no fields or behaviour of its own.
 */
package com.zendesk.api2.model.via;

public class Via {
}
