/*
 * Emits the milliseconds left on a repeating timer until the value reaches zero or below. The
 * DateTime overload turns two instants into a duration and hands it to the millisecond overload.
 * If the first instant is already after the second, it instead emits a single 0 and completes.
 */
package ag.sportradar.avvplayer.util

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class CountdownObservable {
    fun start(
        millisUntilFinish: Long,
        intervalMs: Long = 1000,
        scheduler: Scheduler = Schedulers.computation()
    ): Observable<Long> {
        return Observable
            .interval(0, intervalMs, TimeUnit.MILLISECONDS, scheduler)
            .map { millisUntilFinish - (it * intervalMs) }
            .takeUntil { it <= 0 }
    }

    fun start(
        now: DateTime,
        then: DateTime = DateTime.now(),
        intervalMs: Long = 1000,
        scheduler: Scheduler = Schedulers.computation()
    ): Observable<Long> {
        // Equal instants take the else branch: a countdown from 0, which emits 0 and then
        // completes.
        return if (now.isAfter(then))
            Observable.create {
                if (!it.isDisposed) {
                    it.onNext(0)
                    it.onComplete()
                }
            }
        else
            start(
                then.millis - now.millis,
                intervalMs,
                scheduler
            )
    }
}
