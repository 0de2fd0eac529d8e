/*
 * Hands a bound client the CleanerService; service stays null until code in the same package
 * assigns it.
 */
package com.lorvono;

import android.os.Binder;

public class CleanerBinder extends Binder {
    CleanerService service;

    public CleanerService getService() {
        return service;
    }
}
