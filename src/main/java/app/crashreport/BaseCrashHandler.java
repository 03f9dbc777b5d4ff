/*
 * Abstract uncaught-exception handler base that adds no behavior of its own; subclasses supply
 * uncaughtException.
 */
package app.crashreport;

public abstract class BaseCrashHandler implements Thread.UncaughtExceptionHandler {
}
