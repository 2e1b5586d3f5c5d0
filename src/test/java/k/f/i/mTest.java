/*
 * Robolectric tests for m, which is fed an Observable of c_2 values. They check that a d_2
 * carrying an OkHttp response comes out as the parser's result and that a c_2's progress reaches
 * the consumer, both with and without a scheduler. They check that a parser that throws or returns
 * null ends the stream with that error and leaves two entries under log tag "k.f". They also check
 * that after dispose the source loses its observer and nothing more arrives. Responses are built
 * in memory for a local URL.
 */
package k.f.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import k.f.f.c_2;
import k.f.f.d_2;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class mTest {

    private static final String URL = "http://127.0.0.1/skin";

    /**
     * doOnNext appends the thread names from both runs of the first test. A copy-on-write list is
     * used because the worker thread writes to it while the test thread reads it.
     */
    private final List<String> threads = new CopyOnWriteArrayList<>();
    private final List<c_2> progress = new CopyOnWriteArrayList<>();

    @Test
    public void theResultIsParsedAndProgressGoesToTheConsumer() {
        Scheduler worker = Schedulers.from(Executors.newSingleThreadExecutor(r -> new Thread(r, "worker")));
        // null runs first, so threads.get(0) comes from the run without a scheduler and
        // threads.get(1) comes from the worker run.
        for (Scheduler scheduler : new Scheduler[]{null, worker}) {
            progress.clear();
            Observable<c_2> source = Observable.just(new c_2(40), new d_2<>(response()));
            new m<>(source, r -> r.body().string(), scheduler, progress::add)
                    .doOnNext(value -> threads.add(Thread.currentThread().getName()))
                    .test().awaitDone(5, TimeUnit.SECONDS)
                    .assertResult("skin body");
            assertEquals(40, progress.get(0).progress);
        }
        // Without a scheduler, the value must reach the subscriber on the test's own thread.
        assertEquals(Thread.currentThread().getName(), threads.get(0));
        assertEquals("worker", threads.get(1));
    }

    @Test
    public void aParserThatThrowsOrGivesNullEndsTheStreamAndIsLogged() {
        // trampoline runs work on the calling thread, so the scheduler path is exercised without
        // threads.
        for (Scheduler scheduler : new Scheduler[]{null, Schedulers.trampoline()}) {
            ShadowLog.clear();
            source(r -> {
                throw new IOException("bad skin");
            }, scheduler).assertError(IOException.class);
            // The stream must fail with NullPointerException when the parser gives null.
            source(r -> null, scheduler).assertError(NullPointerException.class);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("k.f");
            // The two failing parsers leave two entries in all: the first has the request URL as
            // its message and the second is logged at error level.
            assertEquals(2, logs.size());
            assertEquals(URL, logs.get(0).msg);
            assertEquals(Log.ERROR, logs.get(1).type);
        }
    }

    @Test
    public void nothingArrivesAfterDispose() {
        for (Scheduler scheduler : new Scheduler[]{null, Schedulers.trampoline()}) {
            PublishSubject<c_2> source = PublishSubject.create();
            TestObserver<String> observer = new m<>(source, r -> "parsed", scheduler, progress::add).test();
            observer.dispose();
            assertTrue(observer.isDisposed());
            // The subject has no observers left, which shows that dispose reached the upstream
            // subscription.
            assertFalse(source.hasObservers());
            // These events come after dispose, and neither the observer nor the progress consumer
            // may see them.
            source.onNext(new d_2<>(response()));
            source.onNext(new c_2(10));
            observer.assertEmpty();
            assertTrue(progress.isEmpty());
        }
    }

    /**
     * Runs a single d_2 through m with a consumer that does nothing, and waits up to five seconds
     * for the end of the stream.
     */
    private static TestObserver<String> source(k.f.j.b<String> parser, Scheduler scheduler) {
        return new m<>(Observable.just(new d_2<>(response())), parser, scheduler, p -> { })
                .test().awaitDone(5, TimeUnit.SECONDS);
    }

    /**
     * A new 200 response is built on each call because an OkHttp body can be read only once. Its
     * request URL is the one the log check compares against.
     */
    private static Response response() {
        return new Response.Builder()
                .request(new Request.Builder().url(URL).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("skin body", null))
                .build();
    }
}
