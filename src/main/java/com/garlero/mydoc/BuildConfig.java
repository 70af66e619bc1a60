/**
 * The build's constants, as the Android build would generate them; this Maven build is a debug build.
 */
package com.garlero.mydoc;

public final class BuildConfig {
  public static final String BUILD_TYPE = "debug";
}
