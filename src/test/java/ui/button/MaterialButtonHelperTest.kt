/*
 * Tests MaterialButtonHelper on a MaterialButton in a Robolectric activity themed with Theme_Dice,
 * starting from a shape with all corners 4. It checks the layers that updateBackground installs on
 * the button. It also checks how updatePadding moves padding when insets change and when updating
 * is set, and that later shape and tint changes reach the layers already built.
 */
package ui.button

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dorlevia.rpgdiceroller.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class MaterialButtonHelperTest {
    private val red = ColorStateList.valueOf(Color.RED)

    private fun helper(): MaterialButtonHelper {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The theme is set before the button is made, so the theme colours the helper reads, such
        // as colorSurface, can resolve.
        activity.setTheme(R.style.Theme_Dice)
        return MaterialButtonHelper(MaterialButton(activity), shape(4f))
    }

    private fun shape(corner: Float) = ShapeAppearanceModel.builder().setAllCornerSizes(corner).build()

    @Test
    fun updateBackgroundInstallsRippleOfShapesOverWhiteMask() {
        val h = helper().apply {
            backgroundTint = ColorStateList.valueOf(Color.BLUE); strokeWidth = 2; strokeColor = red; elevation = 3
        }
        h.updateBackground()
        val ripple = h.rippleDrawable
        assertSame(ripple, h.button.background)
        // The ripple's first layer is an inset around a LayerDrawable. Its index 0 is a
        // transparent shape, and index 1 is the normal shape that carries the tint, stroke and
        // elevation set above.
        val layers = (ripple.getDrawable(0) as InsetDrawable).drawable as LayerDrawable
        val normal = layers.getDrawable(1) as MaterialShapeDrawable
        assertSame(normal, h.getShapeLayer(false))
        assertEquals(Color.TRANSPARENT, (layers.getDrawable(0) as MaterialShapeDrawable).tintList!!.defaultColor)
        assertEquals(Color.BLUE, normal.tintList!!.defaultColor)
        assertEquals(2f, normal.strokeWidth)
        assertSame(red, normal.strokeColor)
        assertEquals(3f, normal.elevation)
        // The mask is a separate shape tinted white, returned by both backgroundShape and
        // getRippleLayer().
        assertSame(h.backgroundShape, ripple.findDrawableByLayerId(android.R.id.mask))
        assertSame(h.backgroundShape, h.getRippleLayer())
        assertEquals(Color.WHITE, h.backgroundShape.tintList!!.defaultColor)
    }

    @Test
    fun updatePaddingShiftsByTheInsetDifference() {
        val h = helper().apply { insetTop = 4; insetBottom = 4 }
        h.button.setPadding(10, 10, 10, 10)
        // Insets go from 4 to 6 at top and bottom, so each of those paddings grows by the
        // difference: 10 + (6 − 4) = 12. Start and end stay at 10.
        h.updatePadding(6, 6)
        assertEquals(listOf(10, 12, 10, 12), h.button.run { listOf(paddingStart, paddingTop, paddingEnd, paddingBottom) })
        val built = h.rippleDrawable
        // With updating set, updatePadding(4, 6) leaves the top padding at 10 and does not replace
        // the ripple drawable.
        h.updating = true
        h.updatePadding(4, 6)
        assertEquals(10, h.button.paddingTop)
        assertSame(built, h.rippleDrawable)
    }

    @Test
    fun shapeAndTintsReachEveryExistingLayer() {
        val h = helper()
        // Before updateBackground has run there is no ripple, and updateTints does not create one.
        h.updateTints()
        assertNull(h.rippleDrawable)
        h.updateBackground()

        val model = shape(9f)
        // setShapeAppearance hands the same model object to the selected layer, the normal layer
        // and the mask.
        h.setShapeAppearance(model)
        for (layer in listOf(h.getShapeLayer(true), h.getShapeLayer(false), h.backgroundShape)) {
            assertSame(model, layer.shapeAppearanceModel)
        }

        // The selected layer gets the same stroke width, but its stroke colour is the theme's
        // colorSurface, not strokeColor.
        h.strokeWidth = 3; h.strokeColor = red; h.selected = true
        h.updateTints()
        assertEquals(3f, h.getShapeLayer(false).strokeWidth)
        assertSame(red, h.getShapeLayer(false).strokeColor)
        assertEquals(3f, h.getShapeLayer(true).strokeWidth)
        assertEquals(MaterialColors.getColor(h.button, R.attr.colorSurface), h.getShapeLayer(true).strokeColor!!.defaultColor)
    }
}
