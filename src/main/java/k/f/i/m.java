/*
 * Turns a source of k.f.f.c_2 results into a stream of parsed T values. subscribeActual subscribes the source
 * with one of two inner adapters, chosen by whether a scheduler was given. A k.f.f.d_2 result
 * carries a Response, which the parser turns into T for the downstream; any other result goes to
 * the consumer. SyncObserver works on the calling thread. AsyncObserver parses on the calling
 * thread, queues the results and delivers them on a worker. Neither adapter forwards anything
 * after it has seen an error or completion.
 */
package k.f.i;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.operators.SimplePlainQueue;
import io.reactivex.rxjava3.operators.SpscLinkedArrayQueue;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import okhttp3.Response;

public final class m<T> extends Observable<T> {
    private final ObservableSource<k.f.f.c_2> source;
    private final k.f.j.b<T> parser;
    private final Scheduler scheduler;
    private final Consumer<k.f.f.c_2> consumer;

    public m(ObservableSource<k.f.f.c_2> source, k.f.j.b<T> parser, Scheduler scheduler, Consumer<k.f.f.c_2> consumer) {
        this.source = source;
        this.parser = parser;
        this.scheduler = scheduler;
        this.consumer = consumer;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // No scheduler selects SyncObserver; otherwise AsyncObserver gets its own worker, which it
        // releases on error, completion or disposal.
        if (scheduler == null) {
            source.subscribe(new SyncObserver<>(observer, parser, consumer));
        } else {
            final Scheduler.Worker worker = scheduler.createWorker();
            source.subscribe(new AsyncObserver<>(observer, worker, consumer, parser));
        }
    }

    private static final class SyncObserver<T> implements Observer<k.f.f.c_2>, Disposable, k.f.c.d_2 {
        private final Observer<? super T> downstream;
        private final k.f.j.b<T> parser;
        private final Consumer<k.f.f.c_2> consumer;

        private Disposable upstream;
        private boolean done;


        SyncObserver(Observer<? super T> downstream, k.f.j.b<T> parser, Consumer<k.f.f.c_2> consumer) {
            this.downstream = downstream;
            this.parser = parser;
            this.consumer = consumer;

            // Hands this adapter to the parser only when a consumer exists and the parser is a
            // k.f.j.d_2.
            if (consumer != null && parser instanceof k.f.j.d_2) {
                ((k.f.j.d_2) parser).b(this);
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Passes this adapter downstream only when DisposableHelper.validate accepts the new handle.
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        /**
         * Results arriving here are not parsed and go only to the consumer; a consumer failure
         * ends the stream through fail.
         */
        @Override
        public void e(k.f.f.c_2 result) {
            if (done) {
                return;
            }
            //Consumer
            try {
                consumer.accept(result);
            } catch (Throwable throwable) {
                fail(throwable);
            }
        }

        /**
         * Releases the upstream handle before reporting through onError, which sets done, so later
         * calls are ignored.
         */
        private void fail(Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            upstream.dispose();
            onError(throwable);
        }

        @Override
        public void onError(Throwable throwable) {
            // A second terminal error cannot go downstream, so it is passed to RxJavaPlugins.onError.
            if (done) {
                RxJavaPlugins.onError(throwable);
                return;
            }
            done = true;
            downstream.onError(throwable);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        /**
         * Only k.f.f.d_2 results are parsed. For example, if the parser returns null,
         * requireNonNull throws, the request URL and the error go to k.f.m.f_2.g, and the stream
         * ends with that error.
         */
        @Override
        public void onNext(k.f.f.c_2 result) {
            if (done) {
                return;
            }
            if (result instanceof k.f.f.d_2) {
                k.f.f.d_2 prs = (k.f.f.d_2) result;
                final T data;
                try {
                    data = parser.a((Response) prs.d());
                    Objects.requireNonNull(data, "The onParse function returned a null value.");
                } catch (Throwable throwable) {
                    k.f.m.f_2.g(((Response) prs.d()).request().url().toString(), throwable);
                    fail(throwable);
                    return;
                }
                downstream.onNext(data);
            } else {
                try {
                    consumer.accept(result);
                } catch (Throwable throwable) {
                    fail(throwable);
                }
            }
        }
    }


    /**
     * The AtomicInteger value counts drain requests, so only
     * the caller that raises it from 0 schedules run on the worker.
     */
    private static final class AsyncObserver<T> extends AtomicInteger implements Observer<k.f.f.c_2>, Disposable, k.f.c.d_2, Runnable {
        private final Observer<? super T> downstream;
        private final Scheduler.Worker worker;
        private final SimplePlainQueue<k.f.f.c_2> queue;
        private final k.f.j.b<T> parser;
        private final Consumer<k.f.f.c_2> consumer;

        private Disposable upstream;
        private Throwable error;
        private volatile boolean done;
        private volatile boolean disposed;


        AsyncObserver(Observer<? super T> downstream, Scheduler.Worker worker, Consumer<k.f.f.c_2> consumer, k.f.j.b<T> parser) {
            this.downstream = downstream;
            this.parser = parser;
            this.worker = worker;
            this.consumer = consumer;
            this.queue = new SpscLinkedArrayQueue<>(128);

            if (consumer != null && parser instanceof k.f.j.d_2) {
                ((k.f.j.d_2) parser).b(this);
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(upstream, disposable)) {
                upstream = disposable;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void e(k.f.f.c_2 result) {
            if (done) {
                return;
            }
            queue.offer(result);
            schedule();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            if (disposed) {
                return;
            }

            // Sets disposed first, for run and checkTerminated. The queue is cleared here only when
            // no drain is active; the increment also stops schedule from starting another drain.
            disposed = true;
            upstream.dispose();
            worker.dispose();

            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (done) {
                RxJavaPlugins.onError(throwable);
                return;
            }
            // error is set before volatile done, so a drain that reads done as true also sees the
            // error.
            error = throwable;
            done = true;
            schedule();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            schedule();
        }

        @Override
        public void onNext(k.f.f.c_2 result) {
            if (done) {
                return;
            }

            k.f.f.d_2 parsedResult = null;
            if (result instanceof k.f.f.d_2) {
                k.f.f.d_2 prs = (k.f.f.d_2) result;
                try {
                    T data = parser.a((Response) prs.d());
                    Objects.requireNonNull(data, "The onParse function returned a null value.");
                    parsedResult = new k.f.f.d_2<>(data);
                } catch (Throwable throwable) {
                    k.f.m.f_2.g(((Response) prs.d()).request().url().toString(), throwable);
                    // Parse failures end the stream like upstream errors; results still queued are
                    // dropped when the drain sees the error.
                    onError(throwable);
                    return;
                }
            }

            if (parsedResult != null) {
                queue.offer(parsedResult);
            } else {
                queue.offer(result);
            }

            schedule();
        }

        void schedule() {
            // Calls made while a drain runs only raise the count. For example, three calls during
            // a drain leave the count at 4, so addAndGet(-1) returns 3, the loop runs once more,
            // and then addAndGet(-3) returns 0.
            if (getAndIncrement() != 0) {
                return;
            }

            worker.schedule(this);
        }


        // Drains the queue on the worker: parsed results go downstream, all others to the consumer.
        @Override
        public void run() {
            int missed = 1;

            final SimplePlainQueue<k.f.f.c_2> q = queue;
            final Observer<? super T> downstream = this.downstream;

            // done is read before polling, so completion is reported only once the same pass finds
            // the queue empty.
            while (true) {
                boolean done = this.done;
                boolean empty = q.isEmpty();
                if (checkTerminated(done, empty, downstream)) {
                    return;
                }

                while (true) {
                    done = this.done;
                    final k.f.f.c_2 v;
                    try {
                        v = q.poll();
                        empty = v == null;

                        if (checkTerminated(done, empty, downstream)) {
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        if (v instanceof k.f.f.d_2) {
                            k.f.f.d_2 prs = (k.f.f.d_2) v;
                            downstream.onNext((T) prs.d());
                        } else {
                            consumer.accept(v);
                        }

                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        disposed = true;
                        upstream.dispose();
                        q.clear();
                        downstream.onError(ex);
                        worker.dispose();
                        return;
                    }
                }
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        /**
         * Returns true when the drain must stop. After disposal it drops the queue and delivers
         * nothing. A stored error is delivered at once, even with items queued. Completion is
         * reported only when the queue is empty; if done is set but items remain, it returns false
         * so they are drained first.
         */
        boolean checkTerminated(boolean done, boolean empty, Observer<? super T> downstream) {
            if (isDisposed()) {
                queue.clear();
                return true;
            }
            if (done) {
                Throwable error = this.error;
                if (error != null) {
                    disposed = true;
                    queue.clear();
                    downstream.onError(error);
                    worker.dispose();
                    return true;
                } else if (empty) {
                    disposed = true;
                    downstream.onComplete();
                    worker.dispose();
                    return true;
                }
            }
            return false;
        }
    }
}
