package com.garlero.mydoc.features.home.episodes;

import dagger.internal.Factory;

public final class ChatFragment_Factory implements Factory<ChatFragment> {
    /**
     * Each call still returns a new ChatFragment.
     */
    @Override
    public ChatFragment get() {
        return newInstance();
    }

    public static ChatFragment_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    /**
     * create() always returns this one factory, built lazily and thread-safely by class
     * initialization.
     */
    private static final class InstanceHolder {
        private static final ChatFragment_Factory INSTANCE = new ChatFragment_Factory();
    }
}
