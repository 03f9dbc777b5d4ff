package bindings;

import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * The text of a view as it changes, starting with the current text; RxBinding's own observable
 * of this is not public, so this one hands each subscriber to it.
 */
public final class TextChangeObservable extends Observable<CharSequence> {
    public final TextView view;

    public TextChangeObservable(TextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super CharSequence> observer) {
        RxTextView.textChanges(view).subscribe(observer);
    }
}
