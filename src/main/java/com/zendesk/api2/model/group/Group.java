/*
 * Empty group model with no fields or behaviour of its own.
 */
package com.zendesk.api2.model.group;

public class Group {
}
