/*
 * ViewModel that keeps a LoginResult LiveData and an Rx single subscription, and disposes the
 * subscription when the ViewModel is cleared so it stops delivering.
 */
package app.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selratia.base.auth.sku.LoginResult;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class SkuViewModel extends ViewModel
{
    public MutableLiveData<LoginResult> skuLiveData;
    public ConsumerSingleObserver subscription;

    @Override
    public final void onCleared()
    {
        ConsumerSingleObserver subscription = this.subscription;
        // The field is null when nothing has been subscribed yet, and then there is nothing to
        // dispose.
        if(subscription != null)
        {
            DisposableHelper.dispose(subscription);
        }
    }
}
