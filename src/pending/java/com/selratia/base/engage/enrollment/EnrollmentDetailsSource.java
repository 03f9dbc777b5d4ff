package com.selratia.base.engage.enrollment;

/**
 * Source of enrollment details for one screen, chosen by mode.
 */
public interface EnrollmentDetailsSource {

    zt.i_2 observeDetails();
}
