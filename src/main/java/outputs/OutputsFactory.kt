/*
 * Each call builds a new BannerRepositoryImpl over the given source, typed as BannerRepository.
 */
package outputs

import app.banner2.BannerRepository
import app.banner2.BannerRepositoryImpl
import authentication.BannerRepository as CalveLinSource

class OutputsFactory {
    fun createOutputs(calveLinSource: CalveLinSource): BannerRepository {
        return BannerRepositoryImpl(calveLinSource)

    }
}
