/*
 * Comment subtype with no members of its own; because Comment.equals compares getClass, it never
 * equals a plain Comment.
 */
package com.zendesk.api2.model.ticket;

public class StandardComment extends Comment { }
