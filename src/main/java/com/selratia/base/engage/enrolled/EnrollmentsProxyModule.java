/*
 * Empty final class with no fields, methods or constructors of its own.
 */
package com.selratia.base.engage.enrolled;

public final class EnrollmentsProxyModule {}
