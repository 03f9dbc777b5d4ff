package brirotec;

import common.InstanceHolder;

/**
 * Holds one InstanceHolder, created when the class loads and shared by every caller.
 */
public final class SharedInstances {

    public static final InstanceHolder instance;

    static  {
        instance = new InstanceHolder();
    }
}
