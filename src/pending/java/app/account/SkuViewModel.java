package app.account;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selratia.base.auth.sku.LoginResult;

import disposables.DisposeHelper;

import observers.ResultObserver;

public final class SkuViewModel extends ViewModel
{
    public MutableLiveData<LoginResult> skuLiveData;
    public ResultObserver subscription;

    /**
     * Disposes the pending subscription when cleared. A null subscription means none was started.
     */
    @Override
    public final void onCleared()
    {
        ResultObserver subscription = this.subscription;
        if(subscription != null)
        {
            DisposeHelper.dispose(subscription);
        }
    }
}
