/*
 * Wraps PreferencesModule.provideImageCodec as a Factory: get delegates to the static method,
 * which calls the module with no arguments.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.logging.ImageCodec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ImageCodec returned by PreferencesModule.provideImageCodec. It needs no other
 * dependency.
 */
public final class PreferencesModule_ProvideImageCodecFactory implements Factory<ImageCodec> {
  private final PreferencesModule module;

  public PreferencesModule_ProvideImageCodecFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public ImageCodec get() {
    // No instance is kept, so each get calls the module method again.
    return provideImageCodec(module);
  }

  public static PreferencesModule_ProvideImageCodecFactory create(PreferencesModule module) {
    return new PreferencesModule_ProvideImageCodecFactory(module);
  }

  public static ImageCodec provideImageCodec(PreferencesModule instance) {
    // Throws a NullPointerException if the module's codec is null.
    return Preconditions.checkNotNullFromProvides(instance.provideImageCodec());
  }
}
