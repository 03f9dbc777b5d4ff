package app.filters;

/**
 * Which enrollments count: the unfinished ones (active or on hold) or only the finished ones.
 */
public enum EnrollmentScope {
    ACTIVE_ONLY,
    FINISHED_ONLY
}
