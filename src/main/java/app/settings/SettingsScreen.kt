/*
 * Builds the settings screen in Compose. The entry point collects the view model's state and
 * passes it, with the view model's callbacks, to a scaffold that takes no view model. The scaffold
 * draws a top bar, a snackbar host and three setting rows. The theme and clear-data rows each keep
 * their own flag for whether their dialog is showing, and picking an option runs the callback and
 * then closes the dialog. A snackbar is shown once per snackbarState tag and cleared through the
 * view model after it is dismissed. The acknowledgements row opens a link and, if that fails,
 * copies the link instead.
 */
package app.settings

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlevia.feature.settings.SettingsViewModel
import com.dorlevia.rpgdiceroller.R
import com.dorlevia.data.userpreferences.datastore.ThemePreference

@Composable
fun SettingsScreen(
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // collectAsState with no initial value reads a StateFlow, so the first frame already has the
    // current state and each new emission recomposes the screen.
    val state by viewModel.state.collectAsState()
    // Method references keep SettingsScaffold independent of the view model, so any state and
    // lambdas can drive it.
    SettingsScaffold(
        modifier = modifier,
        state = state,
        onBackClicked = onBackClicked,
        onClearDataClicked = viewModel::onClearDataClicked,
        onThemePreferenceSelected = viewModel::onThemePreferenceSelected,
        clearSnackbarState = viewModel::clearSnackbarState,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScaffold(
    modifier: Modifier = Modifier,
    state: SettingsViewState,
    onBackClicked: () -> Unit,
    onClearDataClicked: () -> Unit,
    onThemePreferenceSelected: (ThemePreference) -> Unit,
    clearSnackbarState: () -> Unit,
) {
    // remember keeps one host across recompositions. A new host on each recomposition would lose a
    // snackbar that is already showing.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_title)) },
                navigationIcon = {
                    IconButton(onClick = onBackClicked) {
                        // With a null contentDescription, accessibility services announce no label
                        // for the back button.
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
    ) { paddingValues ->
        SettingsContent(
            modifier = Modifier.padding(paddingValues),
            state = state,
            onThemePreferenceSelected = onThemePreferenceSelected,
            onClearDataClicked = onClearDataClicked,
        )
    }

    val context = LocalContext.current
    // Keyed on the tag, the effect restarts only when the tag changes, so the same snackbar is not
    // shown twice. A new tag, or a null state, cancels the running coroutine along with any
    // snackbar it is showing.
    LaunchedEffect(state.snackbarState?.tag) {
        state.snackbarState?.let { snackbarState ->
            when (snackbarState) {
                is SnackbarState.DataClearedSnackbar -> {
                    // stringResource is composable and cannot be called inside this coroutine, so
                    // the text is read from the Context.
                    val message = context.getString(R.string.settings_clear_data_successful)
                    // showSnackbar suspends until the snackbar is dismissed or its short timeout
                    // ends, then returns how it ended.
                    when (snackbarHostState.showSnackbar(
                        message = message,
                        duration = SnackbarDuration.Short,
                    )) {
                        // The state is cleared only on Dismissed. If the effect is cancelled
                        // first, the snackbar state stays set and is shown again when the effect
                        // next runs.
                        SnackbarResult.Dismissed -> clearSnackbarState()
                        else -> Unit
                    }
                }
            }
        }
    }
}

@Composable
fun SettingsContent(
    modifier: Modifier = Modifier,
    state: SettingsViewState,
    onClearDataClicked: () -> Unit,
    onThemePreferenceSelected: (ThemePreference) -> Unit,
) {
    // state.theme is a Flow with no current value, so SYSTEM is shown until its first emission.
    val theme by state.theme.collectAsState(initial = ThemePreference.SYSTEM)
    // The caller's modifier comes first, so any padding it carries applies before the fill.
    Column(
        modifier = modifier.then(
            Modifier.fillMaxHeight(),
        ),
    ) {
        ThemeSetting(
            theme = theme,
            onThemePreferenceSelected = onThemePreferenceSelected,
        )
        Divider()
        ClearDataSetting(onClearDataClicked = onClearDataClicked)
        Divider()
        Acknowledgements()
    }
}

@Composable
fun ThemeSetting(
    modifier: Modifier = Modifier,
    theme: ThemePreference,
    onThemePreferenceSelected: (ThemePreference) -> Unit,
) {
    Column(modifier = modifier) {
        // This is plain remember, not rememberSaveable, so the dialog closes if the activity is
        // recreated.
        var showThemeDialog by remember { mutableStateOf(false) }
        SettingsItem(
            primaryText = stringResource(R.string.settings_theme),
            secondaryText = getThemeName(theme),
            onClick = { showThemeDialog = true },
        )
        if (showThemeDialog) {
            // The dialog closes itself after a choice, so the callback is passed through
            // unchanged.
            ThemeSelectionDialog(
                currentTheme = theme,
                onThemeSelected = onThemePreferenceSelected,
                onDismiss = { showThemeDialog = false },
            )
        }
    }
}

@Composable
fun ThemeSelectionDialog(
    currentTheme: ThemePreference,
    onThemeSelected: (ThemePreference) -> Unit,
    onDismiss: () -> Unit,
) {
    // The confirm slot is empty because tapping a row applies the theme at once. Cancel is the
    // only button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cancel))
            }
        },
        title = { Text(stringResource(R.string.settings_theme)) },
        text = {
            Column(modifier = Modifier.selectableGroup()) {
                // entries lists the enum values in declaration order, so the rows appear in that
                // order.
                ThemePreference.entries.forEach { theme ->
                    val selectableModifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .selectable(
                            selected = currentTheme == theme,
                            role = Role.RadioButton,
                            onClick = {
                                onThemeSelected(theme)
                                onDismiss()
                            },
                        )

                    // The whole 56dp row is the selectable touch target, and the Column's
                    // selectableGroup lets accessibility services treat the rows as one radio
                    // group.
                    Row(
                        modifier = selectableModifier,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null so the radio button takes no clicks itself. A tap
                        // anywhere on the row goes to the row's selectable handler, which runs
                        // once.
                        RadioButton(
                            selected = currentTheme == theme,
                            onClick = null,
                        )
                        Text(
                            text = getThemeName(theme),
                            modifier = Modifier.padding(start = 16.dp),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        },
    )
}

@Composable
fun getThemeName(theme: ThemePreference): String {
    // The names are read by position: SYSTEM uses index 0, LIGHT 1 and DARK 2. The array must have
    // at least three entries, or indexing throws. Because this when is exhaustive with no else, a
    // new enum value will not compile until it is mapped here.
    val themes = stringArrayResource(R.array.dark_mode_options)
    return when (theme) {
        ThemePreference.SYSTEM -> themes[0]
        ThemePreference.LIGHT -> themes[1]
        ThemePreference.DARK -> themes[2]
    }
}

@Composable
fun ClearDataSetting(
    modifier: Modifier = Modifier,
    onClearDataClicked: () -> Unit,
) {
    // This holds local dialog visibility only. Clearing the data itself is done by the callback.
    var showDialog by remember { mutableStateOf(false) }
    SettingsItem(
        modifier = modifier,
        primaryText = stringResource(R.string.settings_clear_data),
        onClick = { showDialog = true },
    )
    if (showDialog) {
        // The dialog runs onClearDataClicked only from its OK button. Cancel, or tapping outside
        // the dialog, just resets the flag.
        ClearDataDialog(
            onClearDataClicked = onClearDataClicked,
            onDismiss = { showDialog = false },
        )
    }
}

@Composable
fun ClearDataDialog(
    onClearDataClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    // OK runs the clear callback before closing the dialog, so the clear request is made even
    // though the dialog then leaves the composition.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onClearDataClicked()
                    onDismiss()
                },
            ) {
                Text(stringResource(R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cancel))
            }
        },
        title = { Text(stringResource(R.string.settings_clear_data)) },
        text = { Text(stringResource(R.string.settings_clear_data_confirmation)) },
    )
}

@Composable
fun Acknowledgements(
    modifier: Modifier = Modifier,
) {
    val uriHandler = LocalUriHandler.current
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    // The message is read here because stringResource cannot be called inside the onClick lambda.
    val noBrowserMessage = stringResource(R.string.acknowledgements_no_browser_toast_message)
    SettingsItem(
        modifier = modifier,
        primaryText = stringResource(R.string.settings_acknowledgements),
        secondaryText = stringResource(R.string.acknowledgements),
        onClick = {
            try {
                // openUri throws IllegalArgumentException (wrapping ActivityNotFoundException) when
                // no installed app can handle the link, which the catch below handles.
                uriHandler.openUri("https://thenounproject.com/sample-artist/")
            } catch (e: IllegalArgumentException) {
                // The failure is logged under the tag "ERROR", and the user then gets the fallback
                // below.
                Log.e("ERROR", "No browser installed to open acknowledgements")
                // Without a browser, copy the link so the user can open it elsewhere
                val acknowledgementsLink = AnnotatedString("https://thenounproject.com/sample-artist/")
                // The clipboard API takes an AnnotatedString, so the plain link is wrapped first.
                clipboardManager.setText(acknowledgementsLink)

                // The toast uses the message string read earlier during composition.
                Toast.makeText(
                    context,
                    noBrowserMessage,
                    Toast.LENGTH_SHORT,
                )
                    .show()
            }
        },
    )
}

@Composable
fun SettingsItem(
    modifier: Modifier = Modifier,
    primaryText: String,
    secondaryText: String? = null,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the touch area and ripple also cover the 16dp padding.
    // fillMaxWidth makes the whole row width respond to taps.
    val clickModifier = modifier
        .then(Modifier.fillMaxWidth())
        .clickable(onClick = onClick)
        .padding(16.dp)
    Column(
        modifier = clickModifier,
    ) {
        Text(text = primaryText, style = MaterialTheme.typography.titleLarge)
        // When secondaryText is null, the item shows only the title line.
        secondaryText?.let {
            Text(text = secondaryText, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
