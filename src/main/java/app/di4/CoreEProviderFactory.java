package app.di4;

import app.alnoro.LessonContentView;
import authentication.BannerRepository;
import us.e_2;
import us.i_2;

/**
 * Yields a BannerRepository from AppModule.provideTherapyAuthState, which takes the
 * LessonContentView.
 */
public final class CoreEProviderFactory implements e_2<BannerRepository> {
  private final AppModule module;

  private final du.a_2<LessonContentView> firstProvider;

  public CoreEProviderFactory(AppModule module, du.a_2<LessonContentView> firstProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
  }

  public static CoreEProviderFactory create(AppModule module,
      du.a_2<LessonContentView> firstProvider) {
    return new CoreEProviderFactory(module, firstProvider);
  }

  public static BannerRepository provideInstance(AppModule module,
      LessonContentView firstProvider) {
    return i_2.e(module.provideTherapyAuthState(firstProvider));
  }

  @Override
  public BannerRepository get() {
    return provideInstance(module, firstProvider.get());
  }
}
