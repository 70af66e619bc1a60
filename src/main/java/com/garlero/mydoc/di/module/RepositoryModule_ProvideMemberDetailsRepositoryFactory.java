/*
 * Supplies a MemberDetailsRepository obtained from a RepositoryModule. The factory keeps the
 * module given at creation. On each get it calls the static provideMemberDetailsRepository, which
 * asks the module for a repository and fails with NullPointerException before a null one can reach
 * the caller.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.socket.MemberDetailsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideMemberDetailsRepositoryFactory implements Factory<MemberDetailsRepository> {
    /**
     * Final reference to the module; the factory neither creates nor replaces it.
     */
    private final RepositoryModule parent;

    public RepositoryModule_ProvideMemberDetailsRepositoryFactory(RepositoryModule parent) {
        this.parent = parent;
    }

    public static RepositoryModule_ProvideMemberDetailsRepositoryFactory create(RepositoryModule parent) {
        return new RepositoryModule_ProvideMemberDetailsRepositoryFactory(parent);
    }

    /**
     * Throws NullPointerException if provideMemberDetailsRepository returns null, so no null
     * MemberDetailsRepository reaches an injection site.
     */
    public static MemberDetailsRepository provideMemberDetailsRepository(RepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMemberDetailsRepository());

    }

    @Override
    public MemberDetailsRepository get() {
        return provideMemberDetailsRepository(parent);
    }
}
