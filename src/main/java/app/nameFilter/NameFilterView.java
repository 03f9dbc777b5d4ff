/*
 * View side of the name filter. It creates and restores its UI, receives view lifecycle callbacks
 * and exposes the entered text as an RxJava 1 observable of strings.
 */
package app.nameFilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;

public interface NameFilterView {
    void onViewCreated(View view, Bundle savedInstanceState);
    void onDestroyView();
    void onDestroy();
    Observable<String> nameFilterChanges();
    View createView(LayoutInflater inflater, ViewGroup container);
    void restoreState(Bundle savedInstanceState);
}
