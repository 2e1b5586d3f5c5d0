/*
 * Turns a source of k.f.f.c_2 results into a stream of parsed T values. f subscribes the source
 * with one of two inner adapters, chosen by whether a scheduler was given. A k.f.f.d_2 result
 * carries a Response, which the parser turns into T for the downstream; any other result goes to
 * the consumer. Adapter b does all of this on the calling thread. Adapter a parses on the calling
 * thread, queues the results and delivers them on a worker. Neither adapter forwards anything
 * after it has seen an error or completion.
 */
package k.f.i;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

public final class m<T> extends g.a.a.b.b<T> {
    private final g.a.a.b.d_2<k.f.f.c_2> b_3;
    private final k.f.j.b<T> a_4;
    private final g.a.a.b.f_2 c;
    private final g.a.a.e.b<k.f.f.c_2> d;

    public m(g.a.a.b.d_2<k.f.f.c_2> source, k.f.j.b<T> parser, g.a.a.b.f_2 scheduler, g.a.a.e.b<k.f.f.c_2> consumer) {
        this.b_3 = source;
        this.a_4 = parser;
        this.c = scheduler;
        this.d = consumer;
    }

    @Override
    protected void f(g.a.a.b.e_2<? super T> observer) {
        // A null scheduler selects b. Otherwise each subscription gets its own worker, which a
        // releases on error, completion or disposal.
        final g.a.a.b.f_2 scheduler = this.c;
        if (scheduler == null) {
            b_3.a(new b<>(observer, a_4, d));
        } else {
            final g.a.a.b.f_2.b worker = scheduler.b();
            b_3.a(new a<>(observer, worker, d, a_4));
        }
    }

    private static final class b<T> implements g.a.a.b.e_2<k.f.f.c_2>, g.a.a.c.b, k.f.c.d_2 {
        private final g.a.a.b.e_2<? super T> c;
        private final k.f.j.b<T> a_4;
        private final g.a.a.e.b<k.f.f.c_2> d;

        private g.a.a.c.b b_3;
        private boolean e;


        b(g.a.a.b.e_2<? super T> downstream, k.f.j.b<T> parser, g.a.a.e.b<k.f.f.c_2> consumer) {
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
        public void b(g.a.a.c.b disposable) {
            // Passes this adapter downstream only when g.a.a.f.a.a.g accepts the new handle.
            if (g.a.a.f.a.a.g(b_3, disposable)) {
                b_3 = disposable;
                c.b(this);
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
         * Releases the upstream handle before reporting through f, which sets e so that later
         * calls are ignored.
         */
        private void h(Throwable throwable) {
            g.a.a.d.b.b(throwable);
            b_3.d();
            f(throwable);
        }

        @Override
        public void f(Throwable throwable) {
            // A second terminal error cannot go downstream, so it is passed to g.a.a.h.a.f.
            if (e) {
                g.a.a.h.a.f(throwable);
                return;
            }
            e = true;
            c.f(throwable);
        }

        @Override
        public void a() {
            if (e) {
                return;
            }
            e = true;
            c.a();
        }

        @Override
        public void d() {
            b_3.d();
        }

        /**
         * Only k.f.f.d_2 results are parsed. For example, if the parser returns null,
         * requireNonNull throws, the request URL and the error go to k.f.m.f_2.g, and the stream
         * ends with that error.
         */
        @Override
        public void g(k.f.f.c_2 result) {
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
                c.g(data);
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
    private static final class a<T> extends AtomicInteger implements g.a.a.b.e_2<k.f.f.c_2>, g.a.a.c.b, k.f.c.d_2, Runnable {
        private final g.a.a.b.e_2<? super T> b_3;
        private final g.a.a.b.f_2.b h;
        private final g.a.a.f.c.c_2<k.f.f.c_2> g_4;
        private final k.f.j.b<T> a_4;
        private final g.a.a.e.b<k.f.f.c_2> i;

        private g.a.a.c.b c;
        private Throwable d;
        private volatile boolean e;
        private volatile boolean f;


        a(g.a.a.b.e_2<? super T> downstream, g.a.a.b.f_2.b worker, g.a.a.e.b<k.f.f.c_2> consumer, k.f.j.b<T> parser) {
            this.b_3 = downstream;
            this.a_4 = parser;
            this.h = worker;
            this.i = consumer;
            this.g_4 = new g.a.a.f.f.a(128);

            if (consumer != null && parser instanceof k.f.j.d_2) {
                ((k.f.j.d_2) parser).b(this);
            }
        }

        @Override
        public void b(g.a.a.c.b disposable) {
            if (g.a.a.f.a.a.g(c, disposable)) {
                c = disposable;
                b_3.b(this);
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

        public boolean i() {
            return f;
        }

        @Override
        public void d() {
            if (f) {
                return;
            }

            // Sets f first so that run and h see the disposal. The queue is cleared here only when
            // no drain is active, and the increment also stops k from scheduling another drain.
            f = true;
            c.d();
            h.d();

            if (getAndIncrement() == 0) {
                g_4.clear();
            }
        }

        @Override
        public void f(Throwable throwable) {
            if (e) {
                g.a.a.h.a.f(throwable);
                return;
            }
            // d is written before the volatile e, so a drain that reads e as true also sees the
            // error.
            d = throwable;
            e = true;
            k();
        }

        @Override
        public void a() {
            if (e) {
                return;
            }
            e = true;
            k();
        }

        @Override
        public void g(k.f.f.c_2 result) {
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
                    f(throwable);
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

            h.a(this);
        }


        // Drains the queue on the worker: parsed results go downstream, all others to the consumer.
        @Override
        public void run() {
            int missed = 1;

            final g.a.a.f.c.c_2<k.f.f.c_2> q = g_4;
            final g.a.a.b.e_2<? super T> downstream = this.b_3;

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
                            downstream.g((T) prs.d());
                        } else {
                            i.accept(v);
                        }

                    } catch (Throwable ex) {
                        g.a.a.d.b.b(ex);
                        f = true;
                        c.d();
                        q.clear();
                        downstream.f(ex);
                        h.d();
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
        boolean h(boolean done, boolean empty, g.a.a.b.e_2<? super T> downstream) {
            if (i()) {
                g_4.clear();
                return true;
            }
            if (done) {
                Throwable error = d;
                if (error != null) {
                    f = true;
                    g_4.clear();
                    downstream.f(error);
                    h.d();
                    return true;
                } else if (empty) {
                    f = true;
                    downstream.a();
                    h.d();
                    return true;
                }
            }
            return false;
        }
    }
}
