/*
 * Supplies a CrashReporter from AppInitModule.provideInflaterSource, which takes no arguments.
 * Each get() calls it again, and a null return is turned into a NullPointerException.
 */
package app.di2;

import app.feature.CrashReporter;

public final class ProvideCrashReporterFactory implements dagger.internal.Factory<CrashReporter> {
    private final AppInitModule module;

    public ProvideCrashReporterFactory(AppInitModule module) {
        this.module = module;
    }

    public static ProvideCrashReporterFactory create(AppInitModule module) {
        return new ProvideCrashReporterFactory(module);
    }

    public static CrashReporter provideCrashReporter(AppInitModule module) {
        // Only the module is needed, so callers can use this without a factory instance.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInflaterSource());
    }

    @Override
    public CrashReporter get() {
        return provideCrashReporter(this.module);
    }
}
