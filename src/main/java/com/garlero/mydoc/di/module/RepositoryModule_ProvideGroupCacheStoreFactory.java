/*
 * Makes a GroupCacheStore injectable by delegating to a RepositoryModule. The factory holds only
 * that module. get calls provideGroupCacheStore on it every time and null-checks the answer, so
 * whether a single store is shared depends on the module method.
 */
package com.garlero.mydoc.di.module;

import com.garlero.mydoc.socket.GroupCacheStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideGroupCacheStoreFactory implements Factory<GroupCacheStore> {
    private final RepositoryModule parent;

    public RepositoryModule_ProvideGroupCacheStoreFactory(RepositoryModule parent) {
        this.parent = parent;
    }

    public static RepositoryModule_ProvideGroupCacheStoreFactory create(RepositoryModule parent) {
        return new RepositoryModule_ProvideGroupCacheStoreFactory(parent);
    }

    /**
     * Throws NullPointerException if provideGroupCacheStore returns null, so no null GroupCacheStore
     * reaches an injection site.
     */
    public static GroupCacheStore provideGroupCacheStore(RepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGroupCacheStore());

    }

    @Override
    public GroupCacheStore get() {
        // Same path as calling the static method with the stored parent.
        return provideGroupCacheStore(parent);
    }
}
