/*
 * Supplies a LessonSelection from RepositoryModule.provideStaticRepository, which takes no
 * arguments. Each get() calls the module again, and a null result throws a NullPointerException.
 */
package app.di2;

import selection.LessonSelection;

public final class ProvideLessonSelectionFactory implements dagger.internal.Factory<LessonSelection> {
    private final RepositoryModule module;

    public ProvideLessonSelectionFactory(RepositoryModule module) {
        this.module = module;
    }

    public static ProvideLessonSelectionFactory create(RepositoryModule module) {
        return new ProvideLessonSelectionFactory(module);
    }

    public static LessonSelection provideLessonSelection(RepositoryModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStaticRepository());
    }

    @Override
    public LessonSelection get() {
        // Whether repeated calls share one LessonSelection depends on the module, since nothing is
        // stored here.
        return provideLessonSelection(this.module);
    }
}
