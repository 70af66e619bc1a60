package com.garlero.mydoc.di.module;

import com.garlero.mydoc.socket.EpisodeCountUpdater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureJFactory implements Factory<EpisodeCountUpdater> {
    private final RepositoryModule parent;

    public FeatureJFactory(RepositoryModule parent) {
        this.parent = parent;
    }

    public static FeatureJFactory create(RepositoryModule parent) {
        return new FeatureJFactory(parent);
    }

    /**
     * Throws NullPointerException if provideEpisodeCountUpdater returns null, so no null
     * EpisodeCountUpdater reaches an injection site.
     */
    public static EpisodeCountUpdater provideFeatureJ(RepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideEpisodeCountUpdater());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public EpisodeCountUpdater get() {
        return provideFeatureJ(parent);
    }
}
