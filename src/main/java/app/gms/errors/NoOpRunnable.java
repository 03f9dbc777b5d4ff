/*
 * A single shared Runnable instance whose run() does nothing.
 */
package app.gms.errors;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
