/*
 * Robolectric shadow of StrictMode whose setVmPolicy does nothing.
 */
package com.cyvelix.nt.start;

import android.os.StrictMode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On this host one JVM runs the app many times over (each test a new instance), and the databases earlier
 * instances leave open are finalized later. The VM policy that the app's screens set (death on a leaked
 * closeable) would then end the whole JVM, so the host keeps its own VM policy.
 */
@Implements(StrictMode.class)
public class HostStrictMode {

    /**
     * Empty body: any VM policy the app passes is dropped, and the one already in force stays.
     */
    @Implementation
    protected static void setVmPolicy(StrictMode.VmPolicy policy) {
    }
}
