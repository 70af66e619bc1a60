/*
 * Creates a MapViewModelFactory from a map of ViewModel classes to their providers. Each get()
 * reads the current map and builds a new factory, because this class keeps no instance. The static
 * newViewModelFactory lets a caller build one from a map it already holds.
 */
package com.garlero.mydoc.di.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<MapViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  public static ViewModelFactoryProvider create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactoryProvider(creatorsProvider);
  }

  public static MapViewModelFactory newViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new MapViewModelFactory(creators);
  }

  @Override
  public MapViewModelFactory get() {
    return newViewModelFactory(creatorsProvider.get());
  }
}
