/*
 * Supplies an EpisodeCountUpdater to the dependency graph from a RepositoryModule. The module,
 * stored as parent, is fixed at creation. Each get call runs provideEpisodeCountUpdater on it and
 * returns the result only after Preconditions confirms it is not null.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.socket.EpisodeCountUpdater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideEpisodeCountUpdaterFactory implements Factory<EpisodeCountUpdater> {
    /**
     * The RepositoryModule whose provide method creates each value; this class references it but
     * does not build it.
     */
    private final RepositoryModule parent;

    public RepositoryModule_ProvideEpisodeCountUpdaterFactory(RepositoryModule parent) {
        this.parent = parent;
    }

    public static RepositoryModule_ProvideEpisodeCountUpdaterFactory create(RepositoryModule parent) {
        return new RepositoryModule_ProvideEpisodeCountUpdaterFactory(parent);
    }

    /**
     * Throws NullPointerException if provideEpisodeCountUpdater returns null, so no null
     * EpisodeCountUpdater reaches an injection site.
     */
    public static EpisodeCountUpdater provideEpisodeCountUpdater(RepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideEpisodeCountUpdater());

    }

    @Override
    public EpisodeCountUpdater get() {
        return provideEpisodeCountUpdater(parent);
    }
}
