/*
 * Declares an empty class with no fields or methods.
 */
package com.selratia.base.engage.enrollment;

public final class EnrollmentProxyModule {
}
