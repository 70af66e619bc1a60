package com.garlero.mydoc.di.module;

import com.garlero.mydoc.socket.GroupCacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFFactory implements Factory<GroupCacheStore> {
    private final RepositoryModule parent;

    public FeatureFFactory(RepositoryModule parent) {
        this.parent = parent;
    }

    public static FeatureFFactory create(RepositoryModule parent) {
        return new FeatureFFactory(parent);
    }

    /**
     * Throws NullPointerException if provideGroupCacheStore returns null, so no null GroupCacheStore
     * reaches an injection site.
     */
    public static GroupCacheStore provideFeatureF(RepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGroupCacheStore());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public GroupCacheStore get() {
        return provideFeatureF(parent);
    }
}
