/*
 * Turns a source of k.f.f.c_2 results into a stream of parsed T values. subscribeActual subscribes the source
 * with one of two inner adapters, chosen by whether a scheduler was given. A k.f.f.d_2 result
 * carries a Response, which the parser turns into T for the downstream; any other result goes to
 * the consumer. Adapter b does all of this on the calling thread. Adapter a parses on the calling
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
    private final ObservableSource<k.f.f.c_2> b_3;
    private final k.f.j.b<T> a_4;
    private final Scheduler c;
    private final Consumer<k.f.f.c_2> d;

    public m(ObservableSource<k.f.f.c_2> source, k.f.j.b<T> parser, Scheduler scheduler, Consumer<k.f.f.c_2> consumer) {
        this.b_3 = source;
        this.a_4 = parser;
        this.c = scheduler;
        this.d = consumer;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // A null scheduler selects b. Otherwise each subscription gets its own worker, which a
        // releases on error, completion or disposal.
        final Scheduler scheduler = this.c;
        if (scheduler == null) {
            b_3.subscribe(new b<>(observer, a_4, d));
        } else {
            final Scheduler.Worker worker = scheduler.createWorker();
            b_3.subscribe(new a<>(observer, worker, d, a_4));
        }
    }

    private static final class b<T> implements Observer<k.f.f.c_2>, Disposable, k.f.c.d_2 {
        private final Observer<? super T> c;
        private final k.f.j.b<T> a_4;
        private final Consumer<k.f.f.c_2> d;

        private Disposable b_3;
        private boolean e;


        b(Observer<? super T> downstream, k.f.j.b<T> parser, Consumer<k.f.f.c_2> consumer) {
            this.c = downstream;
            this.a_4 = parser;
            this.d = consumer;

            // Hands this adapter to the parser only when a consumer exists and the parser is a
            // k.f.j.d_2.
            if (consumer != null && parser instanceof k.f.j.d_2) {
                ((k.f.j.d_2) parser).b(this);
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Passes this adapter downstream only when DisposableHelper.validate accepts the new handle.
            if (DisposableHelper.validate(b_3, disposable)) {
                b_3 = disposable;
                c.onSubscribe(this);
            }
        }

        /**
         * Results arriving here are not parsed and go only to the consumer; a consumer failure
         * ends the stream through h.
         */
        @Override
        public void e(k.f.f.c_2 result) {
            if (e) {
                return;
            }
            //Consumer
            try {
                d.accept(result);
            } catch (Throwable throwable) {
                h(throwable);
            }
        }

        /**
         * Releases the upstream handle before reporting through onError, which sets e so that later
         * calls are ignored.
         */
        private void h(Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            b_3.dispose();
            onError(throwable);
        }

        @Override
        public void onError(Throwable throwable) {
            // A second terminal error cannot go downstream, so it is passed to RxJavaPlugins.onError.
            if (e) {
                RxJavaPlugins.onError(throwable);
                return;
            }
            e = true;
            c.onError(throwable);
        }

        @Override
        public void onComplete() {
            if (e) {
                return;
            }
            e = true;
            c.onComplete();
        }

        @Override
        public void dispose() {
            b_3.dispose();
        }

        @Override
        public boolean isDisposed() {
            return b_3.isDisposed();
        }

        /**
         * Only k.f.f.d_2 results are parsed. For example, if the parser returns null,
         * requireNonNull throws, the request URL and the error go to k.f.m.f_2.g, and the stream
         * ends with that error.
         */
        @Override
        public void onNext(k.f.f.c_2 result) {
            if (e) {
                return;
            }
            if (result instanceof k.f.f.d_2) {
                k.f.f.d_2 prs = (k.f.f.d_2) result;
                final T data;
                try {
                    data = a_4.a((Response) prs.d());
                    Objects.requireNonNull(data, "The onParse function returned a null value.");
                } catch (Throwable throwable) {
                    k.f.m.f_2.g(((Response) prs.d()).request().url().toString(), throwable);
                    h(throwable);
                    return;
                }
                c.onNext(data);
            } else {
                try {
                    d.accept(result);
                } catch (Throwable throwable) {
                    h(throwable);
                }
            }
        }
    }


    /**
     * e marks done and f marks disposed. The AtomicInteger value counts drain requests, so only
     * the caller that raises it from 0 schedules run on the worker.
     */
    private static final class a<T> extends AtomicInteger implements Observer<k.f.f.c_2>, Disposable, k.f.c.d_2, Runnable {
        private final Observer<? super T> b_3;
        private final Scheduler.Worker h;
        private final SimplePlainQueue<k.f.f.c_2> g_4;
        private final k.f.j.b<T> a_4;
        private final Consumer<k.f.f.c_2> i;

        private Disposable c;
        private Throwable d;
        private volatile boolean e;
        private volatile boolean f;


        a(Observer<? super T> downstream, Scheduler.Worker worker, Consumer<k.f.f.c_2> consumer, k.f.j.b<T> parser) {
            this.b_3 = downstream;
            this.a_4 = parser;
            this.h = worker;
            this.i = consumer;
            this.g_4 = new SpscLinkedArrayQueue<>(128);

            if (consumer != null && parser instanceof k.f.j.d_2) {
                ((k.f.j.d_2) parser).b(this);
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(c, disposable)) {
                c = disposable;
                b_3.onSubscribe(this);
            }
        }

        @Override
        public void e(k.f.f.c_2 result) {
            if (e) {
                return;
            }
            g_4.offer(result);
            k();
        }

        @Override
        public boolean isDisposed() {
            return f;
        }

        @Override
        public void dispose() {
            if (f) {
                return;
            }

            // Sets f first so that run and h see the disposal. The queue is cleared here only when
            // no drain is active, and the increment also stops k from scheduling another drain.
            f = true;
            c.dispose();
            h.dispose();

            if (getAndIncrement() == 0) {
                g_4.clear();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (e) {
                RxJavaPlugins.onError(throwable);
                return;
            }
            // d is written before the volatile e, so a drain that reads e as true also sees the
            // error.
            d = throwable;
            e = true;
            k();
        }

        @Override
        public void onComplete() {
            if (e) {
                return;
            }
            e = true;
            k();
        }

        @Override
        public void onNext(k.f.f.c_2 result) {
            if (e) {
                return;
            }

            k.f.f.d_2 parsedResult = null;
            if (result instanceof k.f.f.d_2) {
                k.f.f.d_2 prs = (k.f.f.d_2) result;
                try {
                    T data = a_4.a((Response) prs.d());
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
                g_4.offer(parsedResult);
            } else {
                g_4.offer(result);
            }

            k();
        }

        void k() {
            // Calls made while a drain runs only raise the count. For example, three calls during
            // a drain leave the count at 4, so addAndGet(-1) returns 3, the loop runs once more,
            // and then addAndGet(-3) returns 0.
            if (getAndIncrement() != 0) {
                return;
            }

            h.schedule(this);
        }


        // Drains the queue on the worker: parsed results go downstream, all others to the consumer.
        @Override
        public void run() {
            int missed = 1;

            final SimplePlainQueue<k.f.f.c_2> q = g_4;
            final Observer<? super T> downstream = this.b_3;

            // done is read before polling, so completion is reported only once the same pass finds
            // the queue empty.
            while (true) {
                boolean done = e;
                boolean empty = q.isEmpty();
                if (h(done, empty, downstream)) {
                    return;
                }

                while (true) {
                    done = e;
                    final k.f.f.c_2 v;
                    try {
                        v = q.poll();
                        empty = v == null;

                        if (h(done, empty, downstream)) {
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        if (v instanceof k.f.f.d_2) {
                            k.f.f.d_2 prs = (k.f.f.d_2) v;
                            downstream.onNext((T) prs.d());
                        } else {
                            i.accept(v);
                        }

                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        f = true;
                        c.dispose();
                        q.clear();
                        downstream.onError(ex);
                        h.dispose();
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
        boolean h(boolean done, boolean empty, Observer<? super T> downstream) {
            if (isDisposed()) {
                g_4.clear();
                return true;
            }
            if (done) {
                Throwable error = d;
                if (error != null) {
                    f = true;
                    g_4.clear();
                    downstream.onError(error);
                    h.dispose();
                    return true;
                } else if (empty) {
                    f = true;
                    downstream.onComplete();
                    h.dispose();
                    return true;
                }
            }
            return false;
        }
    }
}
