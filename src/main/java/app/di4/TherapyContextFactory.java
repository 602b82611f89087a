/*
 * Supplies a ContentModelLocator by resolving a LessonContentView and passing it to
 * AppModule.provideTherapyContext; a null result becomes a NullPointerException.
 */
package app.di4;

import app.alnoro.LessonContentView;
import therapy.context.ContentModelLocator;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TherapyContextFactory implements Factory<ContentModelLocator> {
   private final AppModule module;

   private final Provider<LessonContentView> lessonContentViewProvider;

   /**
    * Stores references only; the lesson view is resolved in get().
    */
   public TherapyContextFactory(AppModule module, Provider<LessonContentView> lessonContentViewProvider) {
      this.module = module;
      this.lessonContentViewProvider = lessonContentViewProvider;
   }

   /**
    * Each call looks up the LessonContentView again and reruns the module; no locator is kept.
    */
   @Override
   public ContentModelLocator get() {
      return Preconditions.checkNotNullFromProvides(module.provideTherapyContext(lessonContentViewProvider.get()));
   }

   public static TherapyContextFactory create(AppModule module, Provider<LessonContentView> lessonContentViewProvider) {
      return new TherapyContextFactory(module, lessonContentViewProvider);
   }

   /**
    * Uses a lesson view the caller already holds.
    */
   public static ContentModelLocator proxyProvide(AppModule module, LessonContentView lessonContentView) {
      return Preconditions.checkNotNullFromProvides(module.provideTherapyContext(lessonContentView));
   }
}
