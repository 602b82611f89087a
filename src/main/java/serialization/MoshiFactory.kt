package serialization

import app.rx.buildProfileMoshi
import com.squareup.moshi.Moshi

/** Builds the app's Moshi: its polymorphic adapters, the data-to-string adapter and Kotlin reflection. */
object MoshiFactory {
    fun create(builder: Moshi.Builder): Moshi = builder.buildProfileMoshi()
}
