/*
 * Static helpers that write a fragment injector and a ViewModelProvider.Factory into a
 * MediaPlayerActivity's fields. Each only assigns the field, so both must be called before the
 * activity reads those fields.
 */
package app.media.injection;

import androidx.lifecycle.ViewModelProvider;

import com.evratia.android.mediaplayer.MediaPlayerActivity;

import dagger.android.DispatchingAndroidInjector;

public final class MediaPlayerInjector {

    public static void setFragmentInjector(MediaPlayerActivity mediaPlayerActivity,
                                           DispatchingAndroidInjector<Object> fragmentInjector) {

        mediaPlayerActivity.fragmentInjector = fragmentInjector;
    }

    public static void setViewModelFactory(MediaPlayerActivity mediaPlayerActivity,
                                           ViewModelProvider.Factory viewModelFactory) {
        mediaPlayerActivity.viewModelFactory = viewModelFactory;
    }
}
