/*
 * Gives access to two trace handles, a primary and a secondary.
 */
package com.selratia.base.ui.things.edit.model;

import zalvozo.TraceHandle;

public interface PerformanceTracker {

    TraceHandle primaryTrace();

    TraceHandle secondaryTrace();
}
