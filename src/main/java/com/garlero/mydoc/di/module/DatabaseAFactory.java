package com.garlero.mydoc.di.module;

import com.garlero.mydoc.database.episode.EpisodeImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseAFactory implements Factory<EpisodeImpl> {
    private final RepositoryModule parent;

    public DatabaseAFactory(RepositoryModule parent) {
        this.parent = parent;
    }

    public static DatabaseAFactory create(RepositoryModule parent) {
        return new DatabaseAFactory(parent);
    }

    /**
     * Throws NullPointerException if provideEpisodeImpl returns null, so no null EpisodeImpl
     * reaches an injection site.
     */
    public static EpisodeImpl provideDatabaseA(RepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideEpisodeImpl());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public EpisodeImpl get() {
        return provideDatabaseA(parent);
    }
}
