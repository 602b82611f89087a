/*
 * Pairs a ModuleType with an RxJava observable of integer counts.
 */
package app.model

import app.activity2.ModuleType
import io.reactivex.rxjava3.core.Observable

class SubtypeCountCache(
    val subType: ModuleType,
    val countObservable: Observable<Int>
)
