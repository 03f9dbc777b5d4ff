package app.handlers;

import android.content.Context;

import kotlin.Unit;
import rx.subjects.PublishSubject;

/**
 * Pairs a Context with its own fresh event subject, one per holder.
 */
public final class EventSubjectHolder {
  public final Context context;
  public final PublishSubject<Unit> subject;

  public EventSubjectHolder(Context context) {
    this.context = context;
    this.subject = PublishSubject.create();
  }

}
