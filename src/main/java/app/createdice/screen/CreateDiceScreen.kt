/*
 * Builds a Compose screen for creating a dice from a name and a list of numeric sides.
 * CreateDiceScreen reads the view model's state and turns each user action into a copy of that
 * state passed to setState. CreateDiceScaffold adds the top bar and navigates up when a save
 * completes. CreateDiceContent and the smaller composables only render the state and report edits
 * through the callbacks. A null entry in the side list is a side that has been added but not
 * filled in yet.
 */
package app.createdice.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dorlevia.feature.createdice.CreateDiceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

/**
 * Lays out the name field and side list in a body that takes the spare height, with an optional
 * save bar below it. The fields use state.standardDice to decide whether they are read-only, while
 * the save bar uses state.dice.standardDice.
 */
@Composable
fun CreateDiceContent(
    modifier: Modifier = Modifier,
    state: CreateDiceViewState,
    onNameChanged: (String) -> Unit,
    onSideChanged: (Int, Int?) -> Unit,
    onCreateSideClicked: () -> Unit,
    onSaveClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
    ) {
        // weight(1f) gives this column all height left after the save bar, so the bar stays pinned
        // to the bottom.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .weight(1f),
        ) {
            NameField(
                modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            name = state.dice.name,
            standardDice = state.standardDice,
            onNameChanged = onNameChanged,
        )

            Text("Sides", style = MaterialTheme.typography.titleSmall)

            Divider(Modifier.fillMaxWidth())

            SideList(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            list = state.dice.sides,
            standardDice = state.standardDice,
            onSideChanged = onSideChanged,
            onCreateSideClicked = onCreateSideClicked,
        )
        }
        // Once a save starts, dice.standardDice is set to true, so this divider and the save
        // button are dropped on the next composition.
        if (!state.dice.standardDice){
            Divider(Modifier.fillMaxWidth())
            SaveButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                onClick = onSaveClicked
            )
        }
    }
}

/**
 * Connects CreateDiceViewModel to the scaffold. Each callback builds a new state from
 * model.mutableState and hands it to setState rather than changing fields in place.
 */
@Composable fun CreateDiceScreen(
    modifier: Modifier = Modifier,
    model: CreateDiceViewModel = hiltViewModel(),
    navigateUp: () -> Unit,
){
    // collectAsState recomposes the screen whenever the view model publishes a new state.
    val state by model.state.collectAsState()

    CreateDiceScaffold(
        modifier = modifier,
        state = state,
        navigateUp = navigateUp,
        onNameChanged = { name -> model.setState(model.mutableState.copy(
            dice = model.mutableState.dice.copy(name = name)))
        },
        onSideChanged = { index, side -> model.setState(model.mutableState.copy(
            dice = model.mutableState.dice.copy(
                sides = model.mutableState.dice.sides.toMutableList().also {
                    // The list is copied with toMutableList before the slot at index is replaced,
                    // and index must already exist in the list. Adding a side appends null, which
                    // shows as one more empty field.
                    it[index] = side }
            ))
        )},
        onCreateSideClicked = { model.setState(
            model.mutableState.copy(
                dice = model.mutableState.dice.copy(
                    sides = model.mutableState.dice.sides + null
            ))
        )},
        onSaveClicked = {
            var savedDice = model.mutableState.dice
            savedDice = savedDice.copy(
                sides = savedDice.sides.filterNotNull()
            )

            // Only save a named dice that has at least one side
            if (savedDice.name.isNotEmpty() && savedDice.sides.any { it != null }) {
                // Nulls are filtered out just above, so the check passes only when at least one
                // side is filled. For example, sides [null, 6, null] are saved as [6], while
                // [null] saves nothing and leaves the screen unchanged.
                model.viewModelScope.launch(Dispatchers.IO){
                    model.diceRepository.saveDice(savedDice)
                    // Once stored, the save is marked done on the main thread (after the update
                    // below), so the screen navigates up.
                    withContext(Dispatchers.Main) {
                        model.setState(model.mutableState.copy(saveSuccessful = true))
                    }
                }
                // This runs straight after launch and does not wait for the repository call. It
                // changes only the state, so savedDice keeps the standardDice value it had when it
                // was copied.
                model.setState(
                    model.mutableState.copy(dice = model.mutableState.dice.copy(standardDice = true))
                )
            }
        },
        clearSnackbarState = {
            model.setState(model.mutableState.copy(
                saveSuccessful = false,
            ))
        },
    )
}

/**
 * Wraps the content in a Scaffold with a title and back button, and turns a completed save into
 * navigation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateDiceScaffold(
    modifier: Modifier = Modifier,
    state: CreateDiceViewState,
    navigateUp: () -> Unit,
    onNameChanged: (String) -> Unit,
    onSideChanged: (Int, Int?) -> Unit,
    onCreateSideClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    clearSnackbarState: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }

    // Runs after composition, once each time saveSuccessful turns true; the event is then cleared.
    LaunchedEffect(state.saveSuccessful) {
        // Because the effect is keyed on the flag, clearing it back to false restarts the effect
        // but does nothing, so the next save can trigger navigation again.
        if (state.saveSuccessful) {
            navigateUp()
            clearSnackbarState()
        }
    }

    // Scaffold passes paddingValues for its bars, and the content applies them so it is not drawn
    // underneath the top bar.
    Scaffold(
        modifier = modifier,
        topBar = { TopAppBar(
            title = {
                TitleContent(
                    state = state
                )
            },
            navigationIcon = {
                OnClickButtonContent(
                    onClick = navigateUp,
                )
            })
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = { paddingValues ->
            CreateDiceContent(
                modifier = Modifier.padding(paddingValues),
                state = state,
                onNameChanged = onNameChanged,
                onSideChanged = onSideChanged,
                onCreateSideClicked = onCreateSideClicked,
                onSaveClicked = onSaveClicked
            )
        }
    )
}

/**
 * Single-line name input that cannot be edited while standardDice is true.
 */
@Composable
fun NameField(
    modifier: Modifier = Modifier,
    name: String,
    standardDice: Boolean,
    onNameChanged: (String) -> Unit,
) = TextField(
    modifier = modifier,
    value = name,
    onValueChange = onNameChanged,
    label = DiceComposables.nameLabelLambda,
    readOnly = standardDice,
)

/**
 * Full-width button whose label comes from DiceComposables.saveButtonLambda.
 */
@Composable
fun SaveButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Button(
        modifier = modifier,
        onClick = onClick,
    ) {
        DiceComposables.saveButtonLambda()
    }
}

/**
 * Numeric input for one side. Its label counts from one, so index 0 shows as "Side 1".
 */
@Composable
fun SideField(
    modifier: Modifier = Modifier,
    side: Int?,
    index: Int,
    standardDice: Boolean,
    onSideChanged: (Int?) -> Unit,
) {
    // Non-digits are dropped from the input, so "1a2" becomes 12 and an empty result becomes a
    // null side. A null side shows as an empty field. Digits past an Int leave the side as it was.
    TextField(
        modifier = modifier,
        value = side?.toString() ?: "",
        onValueChange = { value ->
            val numbers = StringBuilder()
            value.forEach { char ->
                if (char.isDigit()) {
                    // Leading zeros survive here but not the Int parse, so typing "007" stores 7
                    // and the field then shows "7".
                    numbers.append(char)
                }
            }
            val digits = numbers.toString()
            val newSide = if (digits.isEmpty()) null else digits.toIntOrNull() ?: return@TextField
            onSideChanged(newSide)
        },
        label = { Text("Side ${index + 1}") },
        readOnly = standardDice,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}

/**
 * Scrollable list with one SideField for each entry, which may be null. When the dice is editable,
 * an add-side button follows the list.
 */
@Composable
fun SideList(
    modifier: Modifier = Modifier,
    list: List<Int?>,
    standardDice: Boolean,
    onSideChanged: (Int, Int?) -> Unit,
    onCreateSideClicked: () -> Unit,
) = Column(
    modifier = modifier
        .verticalScroll(rememberScrollState()),
) {
    // Each field's callback captures its own index, so an edit is reported for the right slot of
    // the list.
    list.forEachIndexed { index, side ->
        SideField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            side = side,
            index = index,
            standardDice = standardDice,
            onSideChanged = { newSide ->
                onSideChanged(index, newSide)
            }
        )
    }

    // For a standard dice the add-side button is hidden, and the fields above are read-only.
    if (!standardDice) {
        OutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onCreateSideClicked,
        ) {
            DiceComposables.addSideLambda()
        }
    }
}
