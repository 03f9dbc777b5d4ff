package app.http;

/**
 * Base decorator created without a context
 */
public final class NullContextRequestDecorator extends BaseRequestDecorator {

    /**
     * With a null context, decorate fails when it reads resources for the client type header.
     */
    protected NullContextRequestDecorator() {
        super(null);
    }
}
