/*
 * Builds and updates a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer LayerDrawable: the selected-stroke shape at index 0 and the
 * tinted normal shape at index 1. A white MaterialShapeDrawable serves as the ripple mask.
 * updateBackground creates and installs this layout, the getters walk it back out, and the other
 * methods change it in place, so they reach layers only after updateBackground has run.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.dorlevia.rpgdiceroller.R;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;

    public int insetLeft;

    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColorList;
    public int elevation;
    /**
     * Null until updateBackground runs, and both layer getters return null until then.
     */
    public RippleDrawable rippleDrawable;

    public MaterialShapeDrawable backgroundShape;

    public boolean pressed = false;
    /**
     * While true, updatePadding records the new insets without rebuilding the background.
     */
    public boolean updating = false;
    public boolean selected = false;
    public boolean checkable;
    public boolean stateAnimationEnabled = true;

    public PorterDuff.Mode tintMode;

    public MaterialButtonHelper(
            final MaterialButton button, final ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public final Shapeable getRippleLayer() {
        // With the two layers updateBackground creates, content then mask, this returns index 1,
        // the mask. Index 2 is read only when a third layer exists.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) rippleDrawable.getDrawable(2);
            }
            return (Shapeable) rippleDrawable.getDrawable(1);
        }
        return null;
    }

    public final MaterialShapeDrawable getShapeLayer(boolean selectedLayer) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // Assumes the layout from updateBackground; any other first layer fails these casts
            // with a ClassCastException.
            InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
            // true gives index 0, the selected-stroke shape; false gives index 1, the normal
            // tinted shape.
            return (MaterialShapeDrawable) layerDrawable.getDrawable(selectedLayer ? 0 : 1);
        }
        return null;
    }

    public final void setShapeAppearance(final ShapeAppearanceModel shapeAppearanceModel) {
        // Stored for the next updateBackground, and also applied to the layers already installed.
        shapeAppearance = shapeAppearanceModel;

        if (getShapeLayer(false) != null) {
            getShapeLayer(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeLayer(true) != null) {
            getShapeLayer(true).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getRippleLayer() != null) {
            getRippleLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updatePadding(int top, int bottom) {
        final int paddingStart = ViewCompat.getPaddingStart(button);
        final int paddingTop = button.getPaddingTop();
        final int paddingEnd = ViewCompat.getPaddingEnd(button);
        final int paddingBottom = button.getPaddingBottom();

        // Example: with padding top 20, old insetTop 6 and new top 10, padding top becomes 20 + 10
        // - 6 = 24, so content keeps its distance from the inset background. Bottom works the same
        // way.
        int previousInsetTop = insetTop;
        int previousInsetBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        // When updating is set, this is skipped and the new insets take effect on the next
        // updateBackground.
        if (!updating) {
            updateBackground();
        }
        ViewCompat.setPaddingRelative(
                button,
                paddingStart,
                (paddingTop + top) - previousInsetTop,
                paddingEnd,
                (paddingBottom + bottom) - previousInsetBottom
        );
    }

    public final void updateBackground() {
        MaterialShapeDrawable normalBackgroundDrawable = new MaterialShapeDrawable(shapeAppearance);
        normalBackgroundDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(normalBackgroundDrawable, backgroundTint);

        if (tintMode != null) {
            DrawableCompat.setTintMode(normalBackgroundDrawable, tintMode);
        }

        // Applies the stroke width and color to the normal background.
        // The drawable refreshes only when a different ColorStateList object is set, since this is
        // an identity comparison.
        normalBackgroundDrawable.setStroke(strokeWidth, strokeColor);

        MaterialShapeDrawable selectedBackgroundDrawable = new MaterialShapeDrawable(shapeAppearance);
        selectedBackgroundDrawable.setTint(Color.TRANSPARENT);
        // The selected layer draws only a stroke of the same width, in colorSurface when selected
        // and transparent otherwise.
        int surfaceStrokeColor = selected ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
        ColorStateList surfaceStrokeColorList = ColorStateList.valueOf(surfaceStrokeColor);
        selectedBackgroundDrawable.setStroke(strokeWidth, surfaceStrokeColorList);

        // The mask is opaque white so that its shape limits where the ripple draws.
        DrawableCompat.setTint(backgroundShape = new MaterialShapeDrawable(shapeAppearance), Color.WHITE);
        ColorStateList unpressedTransparentRippleColor = RippleUtils.sanitizeRippleDrawableColor(rippleColorList);

        // getShapeLayer relies on this index order, and LayerDrawable draws index 0 first.
        LayerDrawable layerDrawable =
                new LayerDrawable(
                        new Drawable[]{selectedBackgroundDrawable, normalBackgroundDrawable});

        rippleDrawable =
                new RippleDrawable(
                        unpressedTransparentRippleColor,
                        new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom),
                        backgroundShape);

        // MaterialButton's setInternalBackground is package-private; setBackground installs the
        // same drawable, but the button's tint pass mutates it, which copies its layers, so the
        // installed mask is read back.
        button.setBackground(rippleDrawable);
        backgroundShape = (MaterialShapeDrawable) getRippleLayer();
        // Elevation and drawable state go to the layer read back after setBackground, the one the
        // button actually draws.
        MaterialShapeDrawable buttonBackground = getShapeLayer(false);
        if (buttonBackground != null) {
            buttonBackground.setElevation(elevation);
            buttonBackground.setState(button.getDrawableState());
        }
    }

    /**
     * Re-strokes the installed layers after strokeWidth, strokeColor or selected change, without
     * rebuilding them. It does nothing before updateBackground has run.
     */
    public final void updateTints() {
        MaterialShapeDrawable shapeDrawable = getShapeLayer(false);
        MaterialShapeDrawable selectedBackgroundDrawable = getShapeLayer(true);
        if (shapeDrawable != null) {

            shapeDrawable.setStroke(strokeWidth, strokeColor);

            if (selectedBackgroundDrawable != null) {
                int selectedStrokeColor =
                        selected ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;

                ColorStateList selectStrokeColorList = ColorStateList.valueOf(selectedStrokeColor);
                selectedBackgroundDrawable.setStroke(strokeWidth, selectStrokeColorList);
            }
        }
    }
}
