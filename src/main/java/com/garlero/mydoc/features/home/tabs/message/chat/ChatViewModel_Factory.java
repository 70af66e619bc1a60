/*
 * Supplies ChatViewModel objects through Dagger's Factory interface. create always returns one
 * shared factory, while get and newInstance build a new view model on every call.
 */
package com.garlero.mydoc.features.home.tabs.message.chat;

import dagger.internal.Factory;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
    @Override
    public ChatViewModel get() {
        return newInstance();
    }

    public static ChatViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ChatViewModel newInstance() {
        return new ChatViewModel();
    }

    /**
     * The JVM initializes this holder on the first create call, so the shared factory is made
     * lazily and once.
     */
    private static final class InstanceHolder {
        private static final ChatViewModel_Factory INSTANCE = new ChatViewModel_Factory();
    }
}
