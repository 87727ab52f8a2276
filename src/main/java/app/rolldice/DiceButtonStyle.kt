package app.rolldice

import shape.ShapeSpec
import vector.BrushSpec

/**
 * Holds the focused and pressed brushes and the shape of a dice button.
 */
class DiceButtonStyle(
    val focusedBrush: BrushSpec,
    val shapeSpec: ShapeSpec,
    val pressedBrush: BrushSpec,
)
