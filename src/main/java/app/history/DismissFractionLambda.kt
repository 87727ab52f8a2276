package app.history

import androidx.compose.ui.unit.Density

// Dismiss threshold: a quarter of the total swipe distance
internal object DismissFractionLambda : (Density, Float) -> Float {
    /**
     * Returns a quarter of the distance, so a 400 swipe gives 100.
     */
    override fun invoke(scope : Density, distance : Float) : Float {
        return distance * 0.25f
    }

}
