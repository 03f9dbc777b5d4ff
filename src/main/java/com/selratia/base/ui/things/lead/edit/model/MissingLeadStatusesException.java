/*
 * Unchecked exception declaring no fields, constructors or methods of its own.
 */
package com.selratia.base.ui.things.lead.edit.model;

public final class MissingLeadStatusesException extends RuntimeException {
}
