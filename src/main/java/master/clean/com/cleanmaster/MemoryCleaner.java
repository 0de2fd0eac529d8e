package master.clean.com.cleanmaster;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * Wraps the package manager to free the cached storage of all apps.
 */
public class MemoryCleaner {
    final PackageManager packageManager;

    public MemoryCleaner(Context context) {
        packageManager = context.getPackageManager();
    }

    /**
     * The package manager's hidden freeStorageAndNotify(long, IPackageDataObserver), or null where
     * the platform lacks it.
     */
    public static Method findFreeStorageMethod() {
        try {
            return PackageManager.class.getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
        } catch (NoSuchMethodException e) {
            // Null tells callers that the platform has no such method.
            return null;
        }
    }

    /**
     * Asks for as much storage as there is, so every cache that can go is freed.
     */
    public void clean() throws Exception {
        // A null observer means no completion callback. Reflection errors reach the caller, and so
        // does whatever the target throws, wrapped in InvocationTargetException.
        findFreeStorageMethod().invoke(packageManager, Long.MAX_VALUE, null);
    }
}
