package com.garlero.mydoc.di.module;

import com.garlero.mydoc.socket.SocketMessageHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureHFactory implements Factory<SocketMessageHandler> {
    private final RepositoryModule parent;

    public FeatureHFactory(RepositoryModule parent) {
        this.parent = parent;
    }

    public static FeatureHFactory create(RepositoryModule parent) {
        return new FeatureHFactory(parent);
    }

    /**
     * Throws NullPointerException if provideSocketMessageHandler returns null, so no null
     * SocketMessageHandler reaches an injection site.
     */
    public static SocketMessageHandler provideFeatureH(RepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSocketMessageHandler());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public SocketMessageHandler get() {
        return provideFeatureH(parent);
    }
}
