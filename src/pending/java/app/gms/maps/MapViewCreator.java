/*
 * Creates the Play services map view delegate for a MapView on demand and hands it to a listener.
 * createDelegate does this only while no lifecycle delegate exists. It initializes
 * ActionableItemsInsertHandler and asks the Maps creator for a MapViewDelegate built from the
 * wrapped context and options. It then wraps that delegate in a MapViewLifecycleDelegate for the
 * listener, registers the map-ready callbacks queued in pendingCallbacks, and empties the list.
 */
package app.gms.maps;

import android.content.Context;
import android.os.RemoteException;

import cn.DeferredDelegateHelper;
import cn.WrappedObject;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;

import nm.CompanyRelations;

import tn.MapViewDelegate;
import tn.MapsServiceLoader;

public final class MapViewCreator extends DeferredDelegateHelper {
    public final Context context;
    public CompanyRelations delegateListener;
    public final GoogleMapOptions options;
    public final MapView mapView;
    /**
     * Holds MapReadyListener instances added before the delegate existed; they are registered on
     * the delegate and then cleared.
     */
    public final ArrayList pendingCallbacks = new ArrayList<>();

    public MapViewCreator(MapView mapView, Context context, GoogleMapOptions googleMapOptions) {
        this.mapView = mapView;
        this.context = context;
        this.options = googleMapOptions;
    }

    @Override // cn.DeferredDelegateHelper
    public final void createDelegate(CompanyRelations companyRelations) {
        this.delegateListener = companyRelations;
        Context context = this.context;
        // A later call, made once a delegate is set, only replaces delegateListener and creates
        // nothing.
        if (this.lifecycleDelegate == null) {
            try {
                boolean z = ActionableItemsInsertHandler.expectAnnotation;
                // Initialization runs under the class lock, so concurrent creators do not
                // initialize at the same time.
                synchronized (ActionableItemsInsertHandler.class) {
                    ActionableItemsInsertHandler.initialize(context);
                }
                MapViewDelegate createDelegate = MapsServiceLoader.getCreator(context).createMapViewDelegate(new WrappedObject<>(context), this.options);
                if (createDelegate != null) {
                    this.delegateListener.onDelegateCreated(new MapViewLifecycleDelegate(this.mapView, createDelegate));
                    ArrayList arrayList = this.pendingCallbacks;
                    // hand over map-ready callbacks registered before the delegate existed
                    for (MapReadyListener mapReadyListener : (ArrayList<MapReadyListener>) arrayList) {
                        // The cast needs lifecycleDelegate to hold a MapViewLifecycleDelegate by
                        // this point, which is why the listener call comes first.
                        MapViewLifecycleDelegate googleMapDelegateAdapter = (MapViewLifecycleDelegate) this.lifecycleDelegate;
                        googleMapDelegateAdapter.getClass();
                        try {
                            googleMapDelegateAdapter.delegate.addMapReadyCallback(new CallbackStub(mapReadyListener));
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }
                    // Clearing after the loop means each queued listener is registered once. If a
                    // RemoteException escapes mid-loop, the list is not cleared.
                    arrayList.clear();
                }
            } catch (RemoteException e2) {
                // Binder failures become an unchecked RuntimeRemoteException. A
                // GooglePlayServicesNotAvailableException, by contrast, is caught and leaves no
                // delegate, with the queued callbacks still in the list.
                throw new RuntimeRemoteException(e2);
            } catch (GooglePlayServicesNotAvailableException unused) {
            }
        }
    }
}
