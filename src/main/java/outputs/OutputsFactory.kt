package outputs

import app.banner2.BannerRepository
import app.banner2.BannerRepositoryImpl
import app.calvelin.CalveLin

class OutputsFactory {
    /**
     * Creates a new instance on each call. Callers see only the BannerRepository interface.
     */
    fun createOutputs(calveLinSource:CalveLin): BannerRepository {
        return BannerRepositoryImpl(calveLinSource)

    }
}
