/*
 * Tests MessageActor and MappingCollector. MessageActor runs a handler for each enqueued message
 * in a given scope; MappingCollector passes Data values on and rethrows the exceptions held by
 * ReadException and WriteException. The first test floods the actor from four coroutines at once.
 * It checks that handling never overlaps, runs under the scope's name and keeps each sender's
 * order, and that the actor reports its cause and refuses messages once the scope's job is
 * cancelled.
 */
package datastore.core

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.IOException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MessageActorTest {
    @Test
    fun handlesOneAtATimeInOrderThenRefusesAfterCancel() = runBlocking<Unit> {
        val job = Job()
        val handled = Collections.synchronizedList(mutableListOf<Int>())
        val names = Collections.synchronizedSet(mutableSetOf<String?>())
        val active = AtomicInteger()
        val overlaps = AtomicInteger()
        val done = CompletableDeferred<Unit>()
        // Set by the actor's second argument; after cancelAndJoin it must hold a
        // CancellationException.
        var cause: Throwable? = null
        val scope = CoroutineScope(job + Dispatchers.Default + CoroutineName("actor"))
        val actor = MessageActor<Int>(scope, { cause = it }) { msg ->
            if (active.incrementAndGet() != 1) overlaps.incrementAndGet()
            names += currentCoroutineContext()[CoroutineName]?.name
            yield()
            handled += msg
            active.decrementAndGet()
            if (handled.size == 100) done.complete(Unit)
        }
        (0 until 4).map { s ->
            launch(Dispatchers.Default) { repeat(25) { actor.enqueue(s * 100 + it) } }
        }.joinAll()
        // joinAll only proves that all 100 messages were enqueued; done completes when the
        // hundredth has been handled, with a 10 second cap.
        withTimeout(10_000) { done.await() }
        assertEquals(0, overlaps.get())
        assertEquals(setOf("actor"), names)
        // Senders interleave, so only the order within each sender is checked. Sender s sends
        // s*100 up to s*100+24, for example 200..224 for s = 2.
        for (s in 0 until 4) {
            assertEquals((0 until 25).map { s * 100 + it }, handled.filter { it / 100 == s })
        }

        job.cancelAndJoin()
        assertTrue(cause is CancellationException)
        // Once the scope's job is cancelled, enqueue throws instead of taking the message.
        assertThrows(CancellationException::class.java) { actor.enqueue(1) }
    }

    @Test
    fun mappingCollectorPassesDataAndRethrowsFailures() = runBlocking {
        val got = mutableListOf<String>()
        val collector = MappingCollector(FlowCollector<String> { got += it })
        collector.emit(Data("a"))
        assertEquals(listOf("a"), got)
        val read = IOException("read")
        val write = IOException("write")
        // The very exception objects held by ReadException and WriteException are rethrown, not
        // wrapped.
        assertSame(read, runCatching { collector.emit(ReadException(read)) }.exceptionOrNull())
        assertSame(write, runCatching { collector.emit(WriteException(write)) }.exceptionOrNull())
    }
}
