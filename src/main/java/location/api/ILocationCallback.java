package location.api;

import android.os.IInterface;

/**
 * Interface to allow getting callbacks for location
 */
public interface ILocationCallback extends IInterface {
}
