/*
 * A process-wide singleton list of service objects, guarded by the instance lock. register ignores
 * null and duplicates by equals. getServices hands out a copy, so callers can iterate while others
 * register or unregister.
 */
package lib.service.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of app-wide service objects. An object with no handlers is simply kept.
 */
public class ServiceHub {

    private static final ServiceHub INSTANCE = new ServiceHub();

    private final List<Object> mServices = new ArrayList<>();

    public static ServiceHub get() {
        return INSTANCE;
    }

    public synchronized void register(Object service) {
        if (service != null && !mServices.contains(service)) mServices.add(service);
    }

    public synchronized void unregister(Object service) {
        mServices.remove(service);
    }

    public synchronized List<Object> getServices() {
        return new ArrayList<>(mServices);
    }
}
