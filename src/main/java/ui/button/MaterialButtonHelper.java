package ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.datastore.preferences.protobuf.j1_2;

import com.google.android.material.button.MaterialButton;
import com.dorlevia.rpgdiceroller.R;

import java.util.WeakHashMap;

import l7.f_2;
import l7.i_2;
import l7.m_2;

import m3.e0_2;
import m3.m0_2;

/**
 * Builds and updates the layered ripple background of a MaterialButton from its shape, insets,
 * stroke and tint settings.
 */
public final class MaterialButtonHelper {
    public final MaterialButton button;
    public i_2 shapeAppearance;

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
    public RippleDrawable rippleDrawable;

    public f_2 backgroundShape;

    public boolean pressed = false;
    public boolean updating = false;
    public boolean selected = false;
    public boolean checkable;
    public boolean stateAnimationEnabled = true;

    public PorterDuff.Mode tintMode;

    public MaterialButtonHelper(
            final MaterialButton button, final i_2 shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * With the background built below there are two layers, so this returns the mask shape at
     * index 1. It returns null before any background exists.
     */
    public final m_2 getRippleLayer() {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                return (m_2) rippleDrawable.getDrawable(2);
            }
            return (m_2) rippleDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Layer 0 is an InsetDrawable wrapping two shapes: index 0 is the selected background and
     * index 1 is the normal one. It returns null before updateBackground has run.
     */
    public final f_2 getShapeLayer(boolean forStateAlpha) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
            return (f_2) layerDrawable.getDrawable(forStateAlpha ? 0 : 1);
        }
        return null;
    }

    /**
     * Updates the stored model and every existing layer, so the current drawables and the next
     * rebuild agree.
     */
    public final void setShapeAppearance(final i_2 s) {
        shapeAppearance = s;

        if (getShapeLayer(false) != null) {
            getShapeLayer(false).setShapeAppearanceModel(s);
        }
        if (getShapeLayer(true) != null) {
            getShapeLayer(true).setShapeAppearanceModel(s);
        }

        if (getRippleLayer() != null) {
            getRippleLayer().setShapeAppearanceModel(s);
        }
    }

    /**
     * Replaces the top and bottom insets and shifts the padding by the difference. Example:
     * padding 10, old inset 4 and new inset 6 give padding 12.
     */
    public final void updatePadding(int top, int bottom) {
        WeakHashMap<View, m0_2> viewPropertyMap = e0_2.a;
        final int paddingStart = e0_2.e_2.f(button);
        final int paddingTop = button.getPaddingTop();
        final int paddingEnd = e0_2.e_2.e(button);
        final int paddingBottom = button.getPaddingBottom();

        int previousInsetTop = insetTop;
        int previousInsetBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        // While updating is set, the rebuild is skipped but the padding is still shifted.
        if (!updating) {
            updateBackground();
        }
        e0_2.e_2.k(
                button,
                paddingStart,
                (paddingTop + top) - previousInsetTop,
                paddingEnd,
                (paddingBottom + bottom) - previousInsetBottom
        );
    }

    /**
     * Recreates every drawable on each call, so tint, stroke and state set on the previous ones do
     * not carry over.
     */
    public final void updateBackground() {
        f_2 normalBackgroundDrawable = new f_2(shapeAppearance);
        normalBackgroundDrawable.j(button.getContext());
        g3.a_2.b_2.h(normalBackgroundDrawable, backgroundTint);

        if (tintMode != null) {
            g3.a_2.b_2.i(normalBackgroundDrawable, tintMode);
        }

        // Applies the stroke width and color to the normal background.
        ColorStateList normalStrokeColor = strokeColor;
        normalBackgroundDrawable.r.k = strokeWidth;
        normalBackgroundDrawable.invalidateSelf();
        f_2.b_2 normalState = normalBackgroundDrawable.r;
        // The drawable refreshes only when a different ColorStateList object is set, since this is
        // an identity comparison.
        if (normalState.d != normalStrokeColor) {
            normalState.d = normalStrokeColor;
            normalBackgroundDrawable.onStateChange(normalBackgroundDrawable.getState());
        }

        f_2 selectedBackgroundDrawable = new f_2(shapeAppearance);
        // The selected layer has a transparent fill. Its stroke uses colorSurface only while
        // selected.
        selectedBackgroundDrawable.setTint(Color.TRANSPARENT);
        int surfaceStrokeColor = selected ? j1_2.w(button, R.attr.colorSurface) : Color.TRANSPARENT;
        selectedBackgroundDrawable.r.k = strokeWidth;
        selectedBackgroundDrawable.invalidateSelf();
        ColorStateList surfaceStrokeColorList = ColorStateList.valueOf(surfaceStrokeColor);
        f_2.b_2 selectedState = selectedBackgroundDrawable.r;
        if (selectedState.d != surfaceStrokeColorList) {
            selectedState.d = surfaceStrokeColorList;
            selectedBackgroundDrawable.onStateChange(selectedBackgroundDrawable.getState());
        }

        g3.a_2.b_2.g(backgroundShape = new f_2(shapeAppearance), Color.WHITE);
        ColorStateList unpressedTransparentRippleColor = i7.a_2.a(rippleColorList);

        // The normal background is drawn over the selected one, and getShapeLayer depends on these
        // indices.
        LayerDrawable layerDrawable =
                new LayerDrawable(
                        new Drawable[]{selectedBackgroundDrawable, normalBackgroundDrawable});

        // The insets apply only to the content. The white mask shape is passed without insets.
        rippleDrawable =
                new RippleDrawable(
                        unpressedTransparentRippleColor,
                        new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom),
                        backgroundShape);

        button.setInternalBackground(rippleDrawable);
        // Elevation and the current drawable state go to the new normal layer after it is
        // installed.
        f_2 buttonBackground = getShapeLayer(false);
        if (buttonBackground != null) {
            buttonBackground.k(elevation);
            buttonBackground.setState(button.getDrawableState());
        }
    }

    /**
     * Updates the stroke in place on existing layers. It does nothing until updateBackground has
     * created them.
     */
    public final void updateTints() {
        f_2 shapeDrawable = getShapeLayer(false);
        f_2 selectedBackgroundDrawable = getShapeLayer(true);
        if (shapeDrawable != null) {

            ColorStateList shapeStrokeColor = strokeColor;
            shapeDrawable.r.k = strokeWidth;
            shapeDrawable.invalidateSelf();
            f_2.b_2 shapeState = shapeDrawable.r;
            if (shapeState.d != shapeStrokeColor) {
                shapeState.d = shapeStrokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }

            if (selectedBackgroundDrawable != null) {
                // The selected stroke follows the selected flag: colorSurface when set,
                // transparent otherwise.
                int shapeSelectBackgroundColor =
                        selected ? j1_2.w(button, R.attr.colorSurface) : Color.TRANSPARENT;

                selectedBackgroundDrawable.r.k = strokeWidth;
                selectedBackgroundDrawable.invalidateSelf();
                ColorStateList selectStrokeColorList = ColorStateList.valueOf(shapeSelectBackgroundColor);
                f_2.b_2 selectedState = selectedBackgroundDrawable.r;
                if (selectedState.d != selectStrokeColorList) {
                    selectedState.d = selectStrokeColorList;
                    selectedBackgroundDrawable.onStateChange(selectedBackgroundDrawable.getState());
                }
            }
        }
    }
}
