package app.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.DismissValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SwipeToDismiss
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlevia.feature.history.HistoryViewModel
import com.dorlevia.rpgdiceroller.R
import app.roll.RollResult
import app.roll.ui.LocalAppTheme
import app.roll.ui.RollWidgets
import app.text.AutoSizeText

/**
 * Display roll history. This allows users to view the history of their rolls in a scrollable list.
 * Selecting an item in the list will display the roll result in a dialog. Selecting the reroll button will re roll.
 *
 * @param model The view model for the history screen.
 */
@Composable
fun HistoryScreen(
    model: HistoryViewModel = hiltViewModel()
) {
    // The last argument is passed by position, so it binds to hideResultsDialog.
    HistoryContent(
        modifier = Modifier.fillMaxSize(),
        state = model.state.collectAsState().value,
        onItemClicked = { rollResult -> model.onItemClicked(rollResult) },
        onRollClicked = { rollResult -> model.onRollClicked(rollResult) },
        addRollToFavouritesClicked = {
            model.onAddRollToFavouritesClicked(it)
        },
        onItemDeleted = { historyItem -> model.onItemDeleted(historyItem) },
        {
            model.hideResultsDialog()
        },
    )
}


/**
 * Show the roll history, or an empty message if there is no history.
 * Items can be swiped away to delete them. When the state asks for it, the selected roll result
 * is shown in a dialog.
 *
 * @param modifier The modifier to apply to the composable.
 * @param state The state of the history screen.
 * @param onItemClicked Called when an item is clicked.
 * @param onRollClicked Called when the reroll button is clicked.
 * @param addRollToFavouritesClicked Called when the add to favourites option is clicked.
 * @param onItemDeleted Called when an item is dismissed from the list.
 * @param hideResultsDialog Called when the results dialog is dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryContent(
    modifier: Modifier = Modifier,
    state: HistoryViewState,
    onItemClicked: (rollResult: RollResult) -> Unit,
    onRollClicked: (rollResult: RollResult) -> Unit,
    addRollToFavouritesClicked: (rollResult: RollResult) -> Unit,
    onItemDeleted: (historyItem: HistoryViewItem) -> Unit,
    hideResultsDialog: () -> Unit,
) {
    // Reads the latest history on each recomposition, so removed entries drop out of the list.
    val list by rememberUpdatedState(state.history)
    val listState = rememberLazyListState()

    if (list.isEmpty()) {
        EmptyHistory(modifier)
    } else {
        LazyColumn(modifier, state = listState) {
            // Keying by id keeps each row's dismiss state with its entry when others are deleted.
            // Compose rejects duplicate keys, so ids must be unique.
            items(list, key = { it.id }) { historyItem ->
                val dismissState = rememberDismissState(
                    confirmValueChange = {
                        if (it == DismissValue.DismissedToEnd || it == DismissValue.DismissedToStart) {
                            // A swipe in either direction requests deletion. Returning true lets
                            // the row finish its dismiss animation before the list updates.
                            onItemDeleted(
                                historyItem
                            )
                        }
                        true
                    }
                )

                // Nothing is drawn behind the row while it is being swiped.
                SwipeToDismiss(
                    state = dismissState,
                    background = {},
                    dismissContent = {
                        HistoryItemRow(historyItem, onItemClicked, onRollClicked)
                    }
                )
            }
        }

        // Needs both the flag and a non-null result. It sits inside the non-empty branch, so it
        // never shows while the history is empty.
        if (state.showResultsDialog) {
            state.rollResult?.let { rollResult ->
                RollWidgets.showRollResultDialog(
                    rollValue = rollResult.total,
                    rollResultExtraText = rollResult.extraText,
                    rollResultResultText = rollResult.results,
                    advantageType = rollResult.historyItemStyle.advantageType,
                    hideResultsDialog = hideResultsDialog,
                    onConfirm = { addRollToFavouritesClicked(rollResult) },
                )
            }
        }
    }
}


/**
 * Placeholder icon and label shown when there are no rolls.
 */
@Composable
fun EmptyHistory(modifier: Modifier = Modifier) {
    RollWidgets.showIconLabel(modifier, Icons.Filled.History, stringResource(id = R.string.empty_history_placeholder))
}


/**
 * Show the roll total and extra text in a row, with a button to roll again.
 * Clicking the row calls [onItemClicked].
 */
@Composable
fun HistoryItemRow(
    historyItem: HistoryViewItem,
    onItemClicked: (rollResult: RollResult) -> Unit,
    onRollClicked: (rollResult: RollResult) -> Unit,
) {
    // Clickable comes before padding, so the padded edge also responds to taps. Height applies
    // inside the padding: 8 + 50 + 8 gives a 66dp row.
    Row(
        Modifier
            .fillMaxWidth()
            .background(LocalAppTheme.current.colors.background)
            .clickable(onClick = { onItemClicked(historyItem.rollResult) })
            .padding(8.dp)
            .height(50.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            historyItem.rollResult.total.toString(),
            Modifier.padding(horizontal = 8.dp),
            color = LocalAppTheme.current.colors.primaryText,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        // Weight gives this text all the width left between the total and the reroll button.
        AutoSizeText(
            historyItem.rollResult.extraText,
            Modifier
                .weight(1f, true)
                .padding(horizontal = 8.dp)
                .height(50.dp),
            color = LocalAppTheme.current.colors.secondaryText,
            alignment = Alignment.CenterStart
        )

        // Rerolls with the stored result of this row, not the one shown in the dialog.
        IconButton(onClick = { onRollClicked(historyItem.rollResult) }) {
            Icon(Icons.Filled.Replay, "Re roll", Modifier.size(50.dp))
        }
    }

}
