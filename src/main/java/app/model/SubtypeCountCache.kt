package app.model

import app.activity2.ModuleType
import reactive.Observable

/**
 * Not a data class, so instances compare by reference, not content.
 */
class SubtypeCountCache(
    val subType: ModuleType,
    val countObservable: Observable<Int>
)
