// Stand-in for androidx.room.RxRoom of room-rxjava2 (not served): RxJava 2 streams that follow
// the database's InvalidationTracker.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {
    /** What createFlowable(RoomDatabase, String...) emits: only the moment counts. */
    private static final Object NOTHING = new Object();

    private RxRoom() {
    }

    /** Emits once on subscription and again each time one of the tables changes. */
    public static Flowable<Object> createFlowable(final RoomDatabase database, final String... tableNames) {
        return Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(NOTHING);
                    }
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            emitter.onNext(NOTHING);
        }, BackpressureStrategy.LATEST);
    }

    /**
     * Runs callable on the database's executor on subscription and after each change of the
     * tables, and emits each result that is not null.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction
                ? database.getTransactionExecutor() : database.getQueryExecutor());
        Callable<T> query = inTransaction ? () -> database.runInTransaction(callable) : callable;
        return createFlowable(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(change -> Maybe.fromCallable(query));
    }
}
