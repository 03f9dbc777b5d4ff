package com.selratia.base.engage.enrollment

/**
 * Holds what runs when an enrollment flow finishes. Only SwitchTask's branch 3 names it and
 * nothing in the code creates one, so it carries just that action.
 */
class EnrollmentCoordinator(@JvmField val onFinished: () -> Unit)
