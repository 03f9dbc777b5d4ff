// Stands in for RxBinding 3's material TabLayout bindings (rxbinding-material), which the registry
// does not serve: the tab layout's selected tab, first the current one (when there is one), then
// each newly selected tab.
package com.jakewharton.rxbinding3.material;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposables;

public final class RxTabLayout {
    private RxTabLayout() {
    }

    public static Observable<TabLayout.Tab> selections(final TabLayout tabLayout) {
        return new Observable<TabLayout.Tab>() {
            @Override
            protected void subscribeActual(final io.reactivex.Observer<? super TabLayout.Tab> observer) {
                final TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        observer.onNext(tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                };
                observer.onSubscribe(Disposables.fromAction(() -> tabLayout.removeOnTabSelectedListener(listener)));
                tabLayout.addOnTabSelectedListener(listener);
                int selected = tabLayout.getSelectedTabPosition();
                if (selected != -1) {
                    observer.onNext(tabLayout.getTabAt(selected));
                }
            }
        };
    }
}
