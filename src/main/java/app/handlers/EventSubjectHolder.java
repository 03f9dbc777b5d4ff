package app.handlers;

import android.content.Context;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Flowable;
import kotlin.Unit;
import rx.subjects.PublishSubject;

/**
 * Pairs a Context with its own fresh event subject, one per holder.
 */
public final class EventSubjectHolder {
  public final Context context;
  public final PublishSubject<Unit> subject;
  /** The subject's events as an RxJava 2 stream, for the Bluetooth headset state. */
  public final Flowable<Unit> events;

  public EventSubjectHolder(Context context) {
    this.context = context;
    this.subject = PublishSubject.create();
    this.events = RxJavaInterop.toV2Flowable(subject);
  }

}
