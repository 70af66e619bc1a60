package com.garlero.mydoc.di.module;

import com.garlero.mydoc.socket.MemberDetailsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureLFactory implements Factory<MemberDetailsRepository> {
    private final RepositoryModule parent;

    public FeatureLFactory(RepositoryModule parent) {
        this.parent = parent;
    }

    public static FeatureLFactory create(RepositoryModule parent) {
        return new FeatureLFactory(parent);
    }

    /**
     * Throws NullPointerException if provideMemberDetailsRepository returns null, so no null
     * MemberDetailsRepository reaches an injection site.
     */
    public static MemberDetailsRepository provideFeatureL(RepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMemberDetailsRepository());

    }

    /**
     * Nothing is cached here; every call re-invokes the module.
     */
    @Override
    public MemberDetailsRepository get() {
        return provideFeatureL(parent);
    }
}
