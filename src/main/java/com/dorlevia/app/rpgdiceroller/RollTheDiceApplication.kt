/*
 * Application class that Hilt builds the app-wide dependency container from.
 */
package com.dorlevia.app.rpgdiceroller

import app.navigation.BaseApplication
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class RollTheDiceApplication : BaseApplication()
