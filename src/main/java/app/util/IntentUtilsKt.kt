/*
 * Context helpers that leave the current screen: a permission gate, store-or-web links, email, the
 * dialer and in-app browser tabs. Each builds an intent and starts it from this context. Intents
 * started through startActivity add FLAG_ACTIVITY_NEW_TASK, so the helpers also work with a
 * context that is not an Activity.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.resources.ResourceIdsOne
import app.resources.ResourceIdsTwo
import com.google.android.material.color.MaterialColors

fun Context.requestPermissionOrRun(
    permission: String?,
    requestPermissionLauncher: ActivityResultLauncher<String>,
    permissionSuccess: () -> Unit
) {
    // A null permission means none is needed, so the action runs at once.
    if (permission == null) {
        permissionSuccess()
        return
    }
    // When the permission is not granted, the launcher requests it, and permissionSuccess is not
    // called here. Running the action after a grant is left to the launcher's result callback.
    when (ContextCompat.checkSelfPermission(this, permission)) {
        PackageManager.PERMISSION_GRANTED -> {
            permissionSuccess()
        }
        else -> {
            requestPermissionLauncher.launch(permission)
        }
    }
}

/**
 * If no app handles the market URI, the ActivityNotFoundException falls back to the web URL. A
 * failure on that second try is not caught.
 */
fun Context.openMarketOrWeb(marketUrl: String, webUrl: String) = try {
    startActivity(
        Intent(Intent.ACTION_VIEW, marketUrl.toUri())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
} catch (e: ActivityNotFoundException) {
    startActivity(
        Intent(Intent.ACTION_VIEW, webUrl.toUri())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

fun Context.sendEmail(address: String, subject: String = "", body: String = "") {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = (
                (if (address.startsWith("mailto:")) address else "mailto:$address")
                        + "?&subject=" + Uri.encode(subject)
                        + "&body=" + Uri.encode(body)
                ).toUri()
        // The same values also go into extras for mail apps that read those instead of the URI;
        // EXTRA_EMAIL is passed as an array.
        putExtra(Intent.EXTRA_EMAIL, listOf(address).toTypedArray())
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, body)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

fun Context.dialPhone(phoneUrl: String) {
    val callIntent = Intent(Intent.ACTION_DIAL).apply {
        // phoneUrl is parsed as given, so it should already be in tel: form. ACTION_DIAL only
        // opens the dialer with the number filled in and needs no call permission.
        data = phoneUrl.toUri()
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(callIntent)
}

fun Context.openUrlInCustomTab(url: String) {
    // The toolbar color comes from a theme attribute; MaterialColors.getColor throws with the
    // given message if the theme does not define it.
    val customTabsIntent = CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(
                    MaterialColors.getColor(
                        this,
                        ResourceIdsOne.toolbarColor,
                        "unable to find color openUrlInCustomTab"
                    )
                )
                .build()
        )
        .setStartAnimations(
            this,
            ResourceIdsTwo.enterAnim,
            ResourceIdsTwo.exitAnim
        )
        .setExitAnimations(
            this,
            ResourceIdsTwo.exitEnterAnim,
            ResourceIdsTwo.exitAnim
        )
        .build()
    customTabsIntent.launchUrl(this, url.toUri())
}
