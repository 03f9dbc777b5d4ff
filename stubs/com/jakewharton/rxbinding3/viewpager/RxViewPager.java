// Stands in for RxBinding 3's ViewPager bindings (rxbinding-viewpager, for androidx's ViewPager), which
// the registry does not serve: the pager's selected page, first the current one, then each new one.
package com.jakewharton.rxbinding3.viewpager;

import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding2.InitialValueObservable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public final class RxViewPager {
    private RxViewPager() {
    }

    public static InitialValueObservable<Integer> pageSelections(final ViewPager viewPager) {
        return new InitialValueObservable<Integer>() {
            @Override
            protected Integer getInitialValue() {
                return viewPager.getCurrentItem();
            }

            @Override
            protected void subscribeListener(final Observer<? super Integer> observer) {
                final ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        observer.onNext(position);
                    }
                };
                observer.onSubscribe(Disposables.fromAction(() -> viewPager.removeOnPageChangeListener(listener)));
                viewPager.addOnPageChangeListener(listener);
            }
        };
    }
}
