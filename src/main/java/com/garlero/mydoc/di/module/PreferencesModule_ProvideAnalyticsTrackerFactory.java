package com.garlero.mydoc.di.module;

import com.garlero.mydoc.logging.ImageCodec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ImageCodec returned by PreferencesModule.provideImageCodec. It needs no other
 * dependency.
 */
public final class PreferencesModule_ProvideAnalyticsTrackerFactory implements Factory<ImageCodec> {
  private final PreferencesModule module;

  public PreferencesModule_ProvideAnalyticsTrackerFactory(PreferencesModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again. Nothing is cached in this class.
   */
  @Override
  public ImageCodec get() {
    return provideAnalyticsTracker(module);
  }

  public static PreferencesModule_ProvideAnalyticsTrackerFactory create(PreferencesModule module) {
    return new PreferencesModule_ProvideAnalyticsTrackerFactory(module);
  }

  public static ImageCodec provideAnalyticsTracker(PreferencesModule instance) {
    ImageCodec imageCodec = instance.provideImageCodec();
    Preconditions.checkNotNullFromProvides(imageCodec);
    return imageCodec;
  }
}
