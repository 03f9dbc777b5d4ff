/*
 * Contract to reset a name filter and to report whether name filtering is enabled.
 */
package app.list.filters;

public interface NameFilterController {
   void reset();

   boolean isEnabled();
}
