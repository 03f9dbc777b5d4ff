/*
 * Exposes a stream that emits one valueless item each time the watched content changes.
 */
package app.calllog;

public interface ChangeSource {

    rx.Observable<Void> observeChanges();
}
