/*
 * Supplies the therapy data source, which is always a new EmotionRecordExampleProvider.
 */
package app.factory

import app.therapy.TherapyDataSource
import emotions.examples.provider.EmotionRecordExampleProvider

class ProviderFactory {
  fun create(): TherapyDataSource {
    return EmotionRecordExampleProvider()
  }
}
