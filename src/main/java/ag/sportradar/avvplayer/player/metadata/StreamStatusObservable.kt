/*
 * Polls a stream's status over HTTP at a fixed interval and emits each parsed StreamStatus, ending
 * after the stream reaches POST.
 */
package ag.sportradar.avvplayer.player.metadata

import ag.sportradar.avvplayer.task.http.AVVHttpRequest
import ag.sportradar.avvplayer.task.http.AVVRequestDef

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class StreamStatusObservable(private val intervalMs: Long,
                             private val statusUpdateRequest: AVVRequestDef) {

  fun start(scheduler: Scheduler = Schedulers.computation()): Observable<StreamStatus> {
    // An initial delay of 0 fires the first request at once. flatMap lets slow responses overlap
    // and arrive out of order, and takeUntil emits POST before completing.
    return Observable.interval(0, intervalMs, TimeUnit.MILLISECONDS, scheduler)
        .flatMap { AVVHttpRequest(statusUpdateRequest).loadObs() }
        .flatMap { it.parseBodyObs(AVVStreamStatusParser()) }
        .takeUntil { it == StreamStatus.POST }
  }

}
