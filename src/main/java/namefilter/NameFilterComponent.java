package namefilter;

import rx.Observable;

/**
 * The name filter of a lists screen: its field is shown or hidden, it runs between start and
 * stop, tells the user how many lists it is searching, and emits the text typed into it.
 */
public interface NameFilterComponent {
    void show();

    void hide();

    void start();

    void stop();

    void setSearchLevel(int count);

    Observable<String> getFilterByNameText();
}
