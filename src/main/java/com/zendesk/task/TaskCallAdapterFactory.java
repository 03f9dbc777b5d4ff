/*
 * Lets Retrofit service methods return ZendeskTask<T> or ZendeskTask<Response<T>> instead of a
 * plain Call. get() inspects the declared return type and picks a TaskCallAdapter, which wraps
 * each Call in one of two task classes. Both task classes register a CallRunnable on the caller's
 * CancellationSignal, so cancelling the signal cancels the HTTP call. The async paths also check
 * the signal again when the result arrives and drop the reply if it was cancelled in the meantime.
 */
package com.zendesk.task;

import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.TaskRunnables;
import com.zendesk.api2.task.ZendeskTask;
import com.zendesk.service.RetrofitErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.service.ZendeskException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

// handles cancellation
public final class TaskCallAdapterFactory extends CallAdapter.Factory {

    /**
     * The factory holds no state, so create() hands out this one shared instance.
     */
    private static final TaskCallAdapterFactory TASK_CALL_ADAPTER_FACTORY = new TaskCallAdapterFactory();

    private TaskCallAdapterFactory() {}

    public static TaskCallAdapterFactory create() {
        return TASK_CALL_ADAPTER_FACTORY;
    }

    @Override
    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so it moves on to
        // other registered adapter factories.
        if (CallAdapter.Factory.getRawType(returnType) != ZendeskTask.class) {
            return null;
        }

        // A raw ZendeskTask has no type argument to take the body type from.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("ZendeskTask<T> return type must be parameterized as "
                    + "ZendeskTask<Foo> or ZendeskTask<? extends Foo>");
        }

        boolean isResponse = false;

        // For ZendeskTask<? extends List<Foo>> this yields List<Foo>.
        final Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);

        final Type retrofitSafeResponseType;

        // For ZendeskTask<Response<Foo>>, Retrofit must still be given Foo as the body type to
        // convert. The flag remembers that the caller wants the whole Response.
        if (CallAdapter.Factory.getRawType(responseType) == Response.class) {
            if (!(responseType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized"
                        + " as Response<Foo> or Response<? extends Foo>");
            }
            retrofitSafeResponseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) responseType);
            isResponse = true;
        } else {
            retrofitSafeResponseType = responseType;
        }

        return new TaskCallAdapter<>(retrofitSafeResponseType, isResponse);
    }

    /**
     * Carries the body type that Retrofit converts and the choice of which task wrapper adapt()
     * builds.
     */
    public static final class TaskCallAdapter<T> implements CallAdapter<T, Object> {

        private final Type responseType;
        private final boolean isResponse;

        public TaskCallAdapter(final Type responseType, final boolean isResponse) {
            this.responseType = responseType;
            this.isResponse = isResponse;
        }

        @Override
        public Object adapt(final Call<T> call) {

            // With the flag set, the caller receives the raw Response, HTTP error statuses
            // included. Otherwise only the body is delivered, and non-2xx statuses become errors.
            if (isResponse) {
                return new ZendeskTaskResponse<>(call);
            } else {
                return new ZendeskTaskRetrofit<>(call);
            }
        }

        @Override
        public Type responseType() {
            return responseType;
        }
    }

    /**
     * Registered with a CancellationSignal so that cancelling the signal cancels the wrapped
     * Retrofit call.
     */
    public static final class CallRunnable implements Runnable {

        private final Call call;

        private CallRunnable(final Call call) {
            this.call = call;
        }

        @Override
        public void run() {
            call.cancel();
        }
    }

    /**
     * The task result is the full Response, so an HTTP error status still counts as success. Only
     * transport failures become errors.
     */
    public static final class ZendeskTaskResponse<T> extends ZendeskTask<Response<T>> {

        private final Call<T> call;

        private ZendeskTaskResponse(final Call<T> call) {
            this.call = call;
        }

        @Override
        public Response<T> internalExecute(final CancellationSignal signal) throws ZendeskException {
            try {
                // Registered before the blocking execute, so a cancel during the request aborts
                // it. The resulting IOException is wrapped below.
                signal.addOnCancel(new CallRunnable(call));
                return call.execute();
            } catch (IOException e) {
                throw new ZendeskException(e);
            }
        }

        @Override
        public void internalEnqueue(
                final CancellationSignal cancellationSignal,
                final ZendeskCallback<Response<T>> zendeskCallback) {

            // If the signal was cancelled before enqueueing, the request is never sent and the
            // callback is never called.
            if (cancellationSignal.isCancelled()) {
                call.cancel();

                // do not reply
                return;
            }

            cancellationSignal.addOnCancel(new CallRunnable(call));

            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(final Call<T> call, final Response<T> response) {
                    // Cancellation can land after the request completes, so the signal is checked
                    // again before delivering.
                    if (cancellationSignal.isCancelled()) {

                        // do not reply
                        return;
                    }

                    // Passed through even for a non-2xx status such as 404.
                    zendeskCallback.onSuccess(response);
                }

                @Override
                public void onFailure(final Call<T> call, final Throwable throwable) {
                    // don't reply if cancelled
                    TaskRunnables.errorCallback(zendeskCallback,
                            cancellationSignal,
                            RetrofitErrorResponse.throwable(throwable)).run();
                }
            });
        }
    }

    /**
     * Delivers only the response body and turns HTTP error statuses into errors.
     */
    public static final class ZendeskTaskRetrofit<T> extends ZendeskTask<T> {

        private final Call<T> call;

        private ZendeskTaskRetrofit(final Call<T> call) {
            this.call = call;
        }


        @Override
        public void internalEnqueue(final CancellationSignal cancellationSignal, final ZendeskCallback<T> zendeskCallback) {
            if (cancellationSignal.isCancelled()) {
                call.cancel();

                // do not reply
                return;
            }

            cancellationSignal.addOnCancel(new CallRunnable(call));

            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(final Call<T> call, final Response<T> response) {
                    if (cancellationSignal.isCancelled()) {

                        // do not reply
                        return;
                    }

                    // isSuccessful covers 2xx codes. A 500, for example, reaches onError with an
                    // error built from that response.
                    if (response.isSuccessful()) {
                        zendeskCallback.onSuccess(response.body());
                    } else {
                        zendeskCallback.onError(RetrofitErrorResponse.response(response));
                    }
                }

                @Override
                public void onFailure(final Call<T> call, final Throwable throwable) {
                    // don't reply if cancelled
                    TaskRunnables.errorCallback(zendeskCallback,
                            cancellationSignal,
                            RetrofitErrorResponse.throwable(throwable)).run();
                }
            });
        }

        @Override
        public T internalExecute(final CancellationSignal signal) throws ZendeskException {
            try {
                signal.addOnCancel(new CallRunnable(call));
                Response<T> response = call.execute();

                if (response.isSuccessful()) {
                    return response.body();
                } else {
                    // Mirrors the async path, so a non-2xx status fails in both modes, carrying
                    // the response in the exception.
                    throw new ZendeskException(response);
                }

            } catch (IOException e) {
                throw new ZendeskException(e);
            }
        }
    }
}
