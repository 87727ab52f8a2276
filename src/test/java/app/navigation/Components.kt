package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.dorlevia.app.rpgdiceroller.RollTheDiceApplication

/** The app's singleton component, as RollTheDiceApplication creates it. */
fun singleton() = ApplicationProvider.getApplicationContext<RollTheDiceApplication>().generatedComponent() as SingletonComponent

/** A view model as ViewModelComponent builds it for the activity's factory and for hiltViewModel(). */
inline fun <reified T : ViewModel> viewModel(handle: SavedStateHandle = SavedStateHandle()) =
    ViewModelComponent(singleton(), ActivityRetainedComponent(singleton()), handle).getHiltViewModelMap()[T::class.java.name]!!.get() as T
