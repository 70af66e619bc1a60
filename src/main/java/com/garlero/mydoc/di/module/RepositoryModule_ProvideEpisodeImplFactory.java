/*
 * Provides EpisodeImpl, as returned by a RepositoryModule, to injection sites. create and the
 * constructor both just store the module. get forwards to the static provideEpisodeImpl, which
 * calls the module and throws NullPointerException on a null result.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.database.episode.EpisodeImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideEpisodeImplFactory implements Factory<EpisodeImpl> {
    private final RepositoryModule parent;

    public RepositoryModule_ProvideEpisodeImplFactory(RepositoryModule parent) {
        this.parent = parent;
    }

    public static RepositoryModule_ProvideEpisodeImplFactory create(RepositoryModule parent) {
        return new RepositoryModule_ProvideEpisodeImplFactory(parent);
    }

    /**
     * Throws NullPointerException if provideEpisodeImpl returns null, so no null EpisodeImpl
     * reaches an injection site.
     */
    public static EpisodeImpl provideEpisodeImpl(RepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideEpisodeImpl());

    }

    @Override
    public EpisodeImpl get() {
        // A new module call on each get; nothing here keeps an earlier result.
        return provideEpisodeImpl(parent);
    }
}
