/*
 * Assigns the given AppConfig to the appConfig field of a BaseAppViewModel instance.
 */
package app.core.base;

import app.config.AppConfig;

public final class FieldInjector {

    public static void injectField(BaseAppViewModel baseAppViewModel, AppConfig appConfig) {
        baseAppViewModel.appConfig = appConfig;
    }
}
