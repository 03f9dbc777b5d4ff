/*
 * Empty type whose shared instance FilterQueryVisitor hands to CompanyRelations.
 */
package filters;

public final class EmptyMarker {
}
