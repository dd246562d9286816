/*
 * Keeps a process-wide current instance that maps names to service objects. Each new instance
 * starts with an app manager, an upload service and a view-load service, and more can be
 * registered by name, either as an object or as a class to construct. Services are read back by
 * their class's name, so a service registered under any other name can't be reached through
 * getBioService.
 */
package com.alipay.mobile.security.bio.service;

import android.content.Context;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.ap.drabelio.hot.reload.ViewLoadService;

import java.util.HashMap;
import java.util.Map;

/**
 * The services of the running capture flow, by class name. One instance is current from the
 * start of a flow.
 */
public class BioServiceManager {
    private static BioServiceManager sInstance;

    private final Context context;
    private final Map<String, Object> services = new HashMap<>();

    private BioServiceManager(Context context) {
        // Always the application context, because createInstance passes getApplicationContext().
        this.context = context;
        services.put(BioAppManager.class.getName(), new BioAppManager());
        services.put(BioUploadService.class.getName(), new BioUploadService());
        services.put(ViewLoadService.class.getName(), new ViewLoadService(this.context));
    }

    public static synchronized BioServiceManager createInstance(Context context) {
        // Replaces any current instance. Services registered on the previous one, and the
        // callbacks on its upload service, are no longer reachable through getCurrentInstance.
        sInstance = new BioServiceManager(context.getApplicationContext());
        return sInstance;
    }

    public static synchronized BioServiceManager getCurrentInstance() {
        return sInstance;
    }

    /**
     * The service from the current instance, or from a new one made for the context when no
     * flow has started.
     */
    public static <T> T getLocalService(Context context, Class<T> serviceClass) {
        BioServiceManager manager = getCurrentInstance();
        if (manager == null) {
            manager = createInstance(context);
        }
        // Returns null when nothing was registered under the class's name.
        return manager.getBioService(serviceClass);
    }

    public Context getBioApplicationContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <T> T getBioService(Class<T> serviceClass) {
        // The cast is unchecked: an object of another type stored under this class's name fails
        // with ClassCastException at the caller's assignment.
        return (T) services.get(serviceClass.getName());
    }

    /**
     * Overwrites any service already under the name, including the three defaults.
     */
    public void putBioService(String name, Object service) {
        services.put(name, service);
    }

    /** Registers a service class; a class that can't be made (an interface) is left out. */
    public void putBioService(String name, Class<?> serviceClass) {
        // An existing entry is kept, and the class is not constructed.
        if (services.containsKey(name)) {
            return;
        }
        try {
            // Needs an accessible no-argument constructor; otherwise the failure is logged and
            // nothing is stored.
            services.put(name, serviceClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            BioLog.w(e);
        }
    }

}
