/*
 * Callback that receives any Throwable a pipeline stage throws.
 */
package app.sync.pipeline;

public interface ErrorHandler
{
    void onError(Throwable e);
}
