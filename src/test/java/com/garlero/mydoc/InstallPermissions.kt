package com.garlero.mydoc

import android.Manifest
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * Android grants the install-time permissions that the manifest asks for (INTERNET,
 * ACCESS_NETWORK_STATE) when the app is installed; Robolectric grants none, and the app's
 * Application can't start without INTERNET (its analytics client checks it). Set for every test
 * in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class InstallPermissions : ShadowContextImpl() {
    @Implementation
    override fun checkCallingOrSelfPermission(permission: String): Int =
        if (permission == Manifest.permission.INTERNET || permission == Manifest.permission.ACCESS_NETWORK_STATE)
            PackageManager.PERMISSION_GRANTED
        else super.checkCallingOrSelfPermission(permission)
}
