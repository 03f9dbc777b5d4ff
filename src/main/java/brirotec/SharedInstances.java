package brirotec;

import com.squareup.otto.Bus;

/**
 * Holds one Bus, created when the class loads and shared by every caller.
 */
public final class SharedInstances {

    public static final Bus instance;

    static  {
        instance = new Bus();
    }
}
