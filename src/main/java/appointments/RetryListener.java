/*
 * Single callback invoked when a retry is requested.
 */
package appointments;

public interface RetryListener {
  void onRetry();
}
