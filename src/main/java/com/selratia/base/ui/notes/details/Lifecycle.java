/*
 * Contract for components that can be started and later stopped.
 */
package com.selratia.base.ui.notes.details;

public interface Lifecycle {
   void start();

   void stop();
}
