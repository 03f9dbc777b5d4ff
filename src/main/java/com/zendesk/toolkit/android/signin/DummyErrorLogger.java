package com.zendesk.toolkit.android.signin;

/**
 * An {@link ErrorLogger} that discards everything it is given.
 */
public final class DummyErrorLogger implements ErrorLogger {
    public static final DummyErrorLogger INSTANCE = new DummyErrorLogger();

    private DummyErrorLogger() {
    }

    @Override
    public void logMessage(String tag, String message) {
    }

    @Override
    public void logException(Throwable throwable) {
    }
}
