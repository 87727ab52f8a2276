package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorlevia.rpgdiceroller.R

// Each lambda skips its content when nothing it reads has changed.
internal val settingsTitle: @Composable () -> Unit = {
    // Title text is looked up on each run that isn't skipped, not cached in the lambda.
    Text(stringResource(R.string.settings_title))
}

/**
 * Also used as the content of SettingsButtonContent, so changing it changes that button too.
 */
internal val navigateBackIcon: @Composable () -> Unit = {
    // The navigate-back string is passed as the icon's content description for accessibility.
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(R.string.content_description_navigate_back)
    )
}

/**
 * Produces no UI.
 */
internal val noOpContent: @Composable () -> Unit = {}

/**
 * This form takes a RowScope receiver, as a button's content does.
 */
internal val cancelTextButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(android.R.string.cancel))
}

internal val themeLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.settings_theme))
}

/**
 * OK and Cancel come from the platform's android.R strings, not the app's own resources.
 */
internal val okTextButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(android.R.string.ok))
}

/**
 * Same output as cancelTextButton, but a separate instance.
 */
internal val cancelTextButtonAlt: @Composable RowScope.() -> Unit = {
    Text(stringResource(android.R.string.cancel))
}

internal val clearDataLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.settings_clear_data))
}

/**
 * Shows the confirmation text only; the clear-data action itself is wired up elsewhere.
 */
internal val clearDataConfirmation: @Composable () -> Unit = {
    Text(stringResource(R.string.settings_clear_data_confirmation))
}
