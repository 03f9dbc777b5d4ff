/*
 * An RxJava 2 contract with two calls: request sends a PUT or POST with a body to a url, and fetch
 * looks something up by id. Both return untyped Singles.
 */
package app.postpone;

import io.reactivex.Single;

public interface PostponeService {

    Single request(String url, HttpMethod method, String body);

    Single fetch(String id);

    enum HttpMethod {
        PUT,
        POST
    }

    /**
     * The result kinds. Finished and Failed each carry the response text. Rescheduled carries a
     * wait time and an id instead.
     */
    abstract class Outcome {

        public static final class Finished extends Outcome {
            public final String response;

            public Finished(String response) {
                this.response = response;
            }
        }

        public static final class Failed extends Outcome {
            public final String response;

            public Failed(String response) {
                this.response = response;
            }
        }

        public static final class Rescheduled extends Outcome {
            public final int waitTime;
            public final String id;

            public Rescheduled(int waitTime, String id) {
                this.waitTime = waitTime;
                this.id = id;
            }
        }
    }
}
