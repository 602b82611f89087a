/*
 * Puts each super property into the Properties, replacing any existing keys.
 */
package app.analytics.providers

import com.segment.analytics.Properties

fun Properties.addSuperProperties(superProps: Map<String, Any>) {
  superProps.forEach {
    put(it.key, it.value)
  }
}
