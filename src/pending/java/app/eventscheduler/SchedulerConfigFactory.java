/*
 * Builds the scheduler configuration by mapping each delivery Priority to a BackoffConfig, then
 * wraps that map, together with a new Preconditions, in a SchedulerConfigImpl. DEFAULT, HIGHEST
 * and VERY_LOW each get an entry, and only VERY_LOW carries a flag, DEVICE_IDLE.
 */
package app.eventscheduler;

import perflog.Preconditions;
import dagger.internal.Factory;
import scheduling.BackoffConfig;
import scheduling.SchedulerConfigImpl;
import scheduling.SchedulerFlag;
import delivery.Priority;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SchedulerConfigFactory implements Factory {

    @Override
    public final Object get() {
        Preconditions preconditions = new Preconditions();
        HashMap hashMap = new HashMap();

        Priority priority = Priority.DEFAULT;
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(priority, new BackoffConfig(30000L, 86400000L, emptySet));

        Priority priority2 = Priority.HIGHEST;
        Set emptySet2 = Collections.emptySet();
        if (emptySet2 == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(priority2, new BackoffConfig(1000L, 86400000L, emptySet2));

        Priority priority3 = Priority.VERY_LOW;
        Set emptySet3 = Collections.emptySet();
        if (emptySet3 == null) {
            throw new NullPointerException("Null flags");
        }

        SchedulerFlag.Option[] options = new SchedulerFlag.Option[]{
                SchedulerFlag.Option.DEVICE_IDLE
        };

        // The options are copied into a new HashSet wrapped as unmodifiable, so later changes to
        // the options array do not reach the config.
        Set s = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(options)));

        if (s == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(priority3, new BackoffConfig(86400000L, 86400000L, s));
        // The map must hold a key for every Priority constant. Adding a constant without a
        // matching entry above makes get throw IllegalStateException.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerConfigImpl(preconditions, hashMap);

    }
}
