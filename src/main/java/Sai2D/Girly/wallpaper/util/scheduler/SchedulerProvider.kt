/*
 * Runs Rx work on a background scheduler and delivers its results on the main thread. The
 * interface lets tests swap both schedulers, and the four extension functions apply the same
 * subscribeOn and observeOn pair to each Rx type.
 */
package Sai2D.Girly.wallpaper.util.scheduler

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Where work runs (io) and where its results are delivered (ui).
 */
interface SchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}

class AppSchedulerProvider : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}

/**
 * subscribeOn picks where the upstream subscription, and so the source work, runs; observeOn then
 * hands each item, error and completion to ui(), so subscribers may touch views.
 */
fun <T> Single<T>.applySchedulersSingle(schedulers: SchedulerProvider): Single<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun <T> Flowable<T>.applySchedulersFlowable(schedulers: SchedulerProvider): Flowable<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun <T> Observable<T>.applySchedulersObservable(schedulers: SchedulerProvider): Observable<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())

fun Completable.applySchedulersCompletable(schedulers: SchedulerProvider): Completable =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())
