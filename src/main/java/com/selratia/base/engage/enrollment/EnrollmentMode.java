package com.selratia.base.engage.enrollment;

/**
 * Whether the enrollment screen creates a new enrollment or edits an existing one.
 */
public enum EnrollmentMode {
    CREATE,
    EDIT
}
