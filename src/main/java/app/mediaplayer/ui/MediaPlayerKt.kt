/*
 * Shows a media player inside a modal bottom sheet layout whose sheet holds the transcript.
 * MediaWithBottomSheet observes the view model's LiveData and passes plain values down to
 * MediaPlayerScreen, along with lambdas that show or hide the sheet. MediaPlayerScreen builds one
 * ExoPlayer for the URL and hosts it in a PlayerView. It pauses and resumes the player with the
 * lifecycle. On playback end, back or close, it reports the watched fraction through
 * trackDurationViewed and then calls finishActivity.
 */
package app.mediaplayer.ui

import android.net.Uri

import androidx.activity.compose.BackHandler
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.evratia.android.mediaplayer.viewmodel.MediaPlayerViewModel

import kotlinx.coroutines.launch

import app.typography.withBaseFont
import app.resources.SpacingDp
import app.ui.TranscriptWithHeader
import transcript.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MediaWithBottomSheet(
    mediaPlayerViewModel: MediaPlayerViewModel,
    closeAction: () -> Unit
) {
    // The sheet starts hidden; only the openTranscript lambda shows it and the transcript header's
    // close lambda hides it.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    val coroutineScope = rememberCoroutineScope()
    // Observed here only to decide whether the transcript button appears; null becomes an empty
    // string below, which hides the button.
    val transcriptOf by mediaPlayerViewModel.transcript.observeAsState()
    val isVideo by mediaPlayerViewModel.isAudio.observeAsState()
    // A null id becomes 0 below, which MediaPlayerScreen treats as no artwork.
    val transcriptResId by mediaPlayerViewModel.audioCategoryId.observeAsState()
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            val transcript by mediaPlayerViewModel.transcript.observeAsState()
            TranscriptWithHeader(
                stringResource(id = R.string.transcript),
                transcript,
                {
                    // show and hide are suspend functions that animate the sheet, so they run in
                    // the scope remembered with this composition instead of directly in the click
                    // callback.
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                }
            )
        },
        content = {
            MediaPlayerScreen(
                viewModel = mediaPlayerViewModel,
                transcriptCopy = transcriptOf?.toString() ?: "",
                isVideo = isVideo ?: false,
                fallbackTranscriptResId = transcriptResId ?: 0,
                finishActivity = closeAction,
                openTranscript = {
                    coroutineScope.launch {
                        sheetState.show()
                    }
                }
            )
        }
    )
}

/**
 * Only the URL is observed here; every other input arrives as a plain value or callback from the
 * caller.
 */
@Composable
fun MediaPlayerScreen(
    viewModel: MediaPlayerViewModel,
    transcriptCopy: String,
    isVideo: Boolean,
    fallbackTranscriptResId: Int,
    finishActivity: () -> Unit,
    openTranscript: () -> Unit
) {
    val mediaUrl by viewModel.url.observeAsState()
    // Nothing is composed, and no player is created, until the URL is set: the url LiveData starts with the view
    // model's "" (asLiveData of a StateFlow), and the player below keeps the first URL it is built with.
    if (mediaUrl.isNullOrEmpty()) return

    Box(modifier = Modifier.fillMaxWidth()) {
        val mContext = LocalContext.current

        // Keyed only on the context, so recomposition reuses the same player; playWhenReady is set
        // before prepare, so playback starts once the media is ready.
        val mExoPlayer = remember(mContext) {
            SimpleExoPlayer.Builder(mContext).build().apply {
                val mediaItem = MediaItem.Builder()
                    .setUri(Uri.parse(mediaUrl))
                    .build()

                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)

                        if (playbackState == Player.STATE_ENDED) {
                            // The watched fraction is position over duration, for example 30000 ms
                            // of 120000 ms gives 0.25; on STATE_ENDED it is close to 1.
                            val position = currentPosition.toDouble() / duration.toDouble()
                            viewModel.trackDurationViewed(position)
                            finishActivity()
                        }
                    }
                })

                setMediaItem(mediaItem)
                playWhenReady = true
                prepare()
            }
        }

        // Enabled unconditionally, so while this screen is composed back reports progress and
        // closes instead of using the default back behaviour.
        BackHandler(true) {
            // Store the playback progress as a fraction of the duration before leaving.
            val position = mExoPlayer.currentPosition.toDouble() / mExoPlayer.duration
            viewModel.trackDurationViewed(position)
            finishActivity()
        }

        val lifecycleOwner = LocalLifecycleOwner.current

        AndroidView(
            modifier = Modifier.fillMaxWidth(),
            factory = { context ->
                PlayerView(context).apply {
                    player = mExoPlayer
                    // Artwork is set only when the flag is true and an id was given; the caller's
                    // default of 0 skips it.
                    if (isVideo && fallbackTranscriptResId > 0) {
                        setUseArtwork(true)
                        defaultArtwork = AppCompatResources.getDrawable(context, fallbackTranscriptResId)
                    }
                    // Shows the playback controls at once instead of waiting for a touch.
                    showController()
                }
            }
        )

        // Keyed on Unit, so the observer is added once when the screen enters composition; on
        // leaving, the player is released and the observer removed.
        DisposableEffect(Unit) {
            val lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_PAUSE) {
                    mExoPlayer.pause()
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    // On resume, playback restarts only if it is not already running.
                    if (!mExoPlayer.isPlaying)
                        mExoPlayer.play()
                }
            }

            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

            onDispose {
                mExoPlayer.release()
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            }
        }

        // Unlike back, this also stops and releases the player before finishing.
        CloseButton(
            onClick = {
                val position = mExoPlayer.currentPosition.toDouble() / mExoPlayer.duration
                viewModel.trackDurationViewed(position)
                mExoPlayer.stop()
                mExoPlayer.release()
                finishActivity()
            }
        )

        // An empty transcript string hides the button, including the caller's fallback for a null
        // transcript.
        if (transcriptCopy.isNotEmpty()) {
            TranscriptButton { openTranscript() }
        }
    }
}

@Composable
fun BoxScope.TranscriptButton(onClick: (Int) -> Unit) {
    val styledString = buildAnnotatedString {
        append(stringResource(id = R.string.transcript_of))
    }
    // Placed in the top end corner, opposite the close button at top start.
    ClickableText(
        text = styledString,
        modifier = Modifier
            .padding(top = SpacingDp.Large.dp, end = SpacingDp.SmallThree.dp)
            .align(Alignment.TopEnd),
        style = MaterialTheme.typography.h6.withBaseFont()
            .copy(color = MaterialTheme.colors.secondary),
        onClick = onClick
    )
}

@Composable
fun BoxScope.CloseButton(onClick: () -> Unit) {
    // The close string is the icon's content description for accessibility.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .padding(
                top = SpacingDp.SmallThree.dp,
                end = SpacingDp.SmallThree.dp
            )
            .align(Alignment.TopStart)
    ) {
        Icon(
            Icons.Default.Close,
            contentDescription = stringResource(id = R.string.close),
            tint = MaterialTheme.colors.secondary
        )
    }
}
