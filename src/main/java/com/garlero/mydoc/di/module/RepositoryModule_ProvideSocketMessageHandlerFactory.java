/*
 * Provides a SocketMessageHandler from a RepositoryModule to the dependency graph. Construction
 * only records the module. Each get call forwards to provideSocketMessageHandler, which runs the
 * module method and checks the value is not null before returning it, without caching it between
 * calls.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.socket.SocketMessageHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSocketMessageHandlerFactory implements Factory<SocketMessageHandler> {
    private final RepositoryModule parent;

    public RepositoryModule_ProvideSocketMessageHandlerFactory(RepositoryModule parent) {
        this.parent = parent;
    }

    public static RepositoryModule_ProvideSocketMessageHandlerFactory create(RepositoryModule parent) {
        return new RepositoryModule_ProvideSocketMessageHandlerFactory(parent);
    }

    /**
     * Throws NullPointerException if provideSocketMessageHandler returns null, so no null
     * SocketMessageHandler reaches an injection site.
     */
    public static SocketMessageHandler provideSocketMessageHandler(RepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSocketMessageHandler());

    }

    @Override
    public SocketMessageHandler get() {
        // The module is asked again here every time a handler is requested.
        return provideSocketMessageHandler(parent);
    }
}
