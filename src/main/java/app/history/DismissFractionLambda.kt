package app.history

import androidx.compose.ui.unit.Density as c_2

// Dismiss threshold: a quarter of the total swipe distance
internal object DismissFractionLambda : (c_2, Float) -> Float {
    /**
     * Returns a quarter of the distance, so a 400 swipe gives 100.
     */
    override fun invoke(scope : c_2, distance : Float) : Float {
        return distance * 0.25f
    }

}
