/*
 * Supplies MessageTabViewModel objects through Dagger's Factory interface. create always returns
 * one shared factory, and newInstance calls the view model's no-argument constructor.
 */
package com.garlero.mydoc.features.home.episodes;

import dagger.internal.Factory;

public final class ChatFragment_Factory implements Factory<MessageTabViewModel> {
    /**
     * Each call still returns a new MessageTabViewModel.
     */
    @Override
    public MessageTabViewModel get() {
        return newInstance();
    }

    public static ChatFragment_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MessageTabViewModel newInstance() {
        return new MessageTabViewModel();
    }

    /**
     * This holder is initialized on the first create call, so the single factory instance is built
     * lazily and only once.
     */
    private static final class InstanceHolder {
        private static final ChatFragment_Factory INSTANCE = new ChatFragment_Factory();
    }
}
