/*
 * Shadows RxJava's PlatformDependent so that its Android API-level lookup reads
 * Build.VERSION.SDK_INT from the Robolectric sandbox, which gives the SDK level the test runs
 * under.
 */
package com.teldetra.hixgo;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava asks the system class loader for android.os.Build, which under Robolectric holds the
 * framework uninstrumented; the sandbox's own Build answers instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
