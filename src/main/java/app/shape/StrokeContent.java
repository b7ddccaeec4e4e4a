/*
 * Draws a keyframed stroke: the base class handles cap, join, miter, opacity, width and dashes,
 * and this class adds an animated colour and an optional colour filter. The constructor registers
 * the colour animation with the layer and listens to it. draw writes the current colour, and the
 * filter if one is set, into the shared paint before delegating. addValueCallback can override the
 * colour or swap the filter animation.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.animation.ColorKeyframeAnimation;
import app.animation.KeyframeAnimation;
import app.animation.ValueCallbackAnimation;
import app.layer.BaseLayer;
import app.model.LineJoinType;
import app.model.StrokeShape;
import app.render.AnimatedDrawable;
import app.render.AnimationProperty;
import app.util.EnumOrdinals;
import app.value.ValueCallback;

public final class StrokeContent extends BaseStrokeContent {
    public final BaseLayer layer;
    public final ColorKeyframeAnimation colorAnimation;
    /**
     * Null until a colour-filter callback is added; replaced or cleared by addValueCallback.
     */
    public ValueCallbackAnimation colorFilterAnimation;
    public final String name;
    public final boolean hidden;

    public StrokeContent(AnimatedDrawable lottieDrawable, BaseLayer layer, StrokeShape strokeShape) {
        super(lottieDrawable, layer, toPaintCap(strokeShape.capType), LineJoinType.toPaintJoin(strokeShape.joinType), strokeShape.miterLimit, strokeShape.opacity, strokeShape.width, strokeShape.dashPattern, strokeShape.dashOffset);
        this.layer = layer;
        this.name = strokeShape.name;
        this.hidden = strokeShape.hidden;
        KeyframeAnimation<Integer, Integer> colorAnimation = strokeShape.color.createAnimation();
        this.colorAnimation = (ColorKeyframeAnimation) colorAnimation;
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    private static Paint.Cap toPaintCap(int capType) {
        int ordinal = EnumOrdinals.ordinal(capType);
        // Ordinal 0 maps to BUTT, 1 to ROUND, and any other value to SQUARE.
        return ordinal != 0 ? ordinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        // The colour is recomputed from the current keyframe and interpolated progress on every
        // draw, so it follows the animation without caching.
        this.paint.setColor(this.colorAnimation.getIntValue(this.colorAnimation.getCurrentKeyframe(), this.colorAnimation.getInterpolatedProgress()));
        ValueCallbackAnimation filterAnimation = this.colorFilterAnimation;
        if (filterAnimation != null) {
            this.paint.setColorFilter((ColorFilter) filterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final <T> void addValueCallback(T property, ValueCallback callback) {
        super.addValueCallback(property, callback);
        if (property == AnimationProperty.COLOR) {
            this.colorAnimation.setValueCallback(callback);
            return;
        }
        if (property == AnimationProperty.COLOR_FILTER) {
            // The old filter animation is removed from the layer first, so replacing a callback
            // leaves only one of them registered.
            ValueCallbackAnimation previous = this.colorFilterAnimation;
            if (previous != null) {
                this.layer.removeAnimation(previous);
            }
            // A null callback clears the field.
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            // Registering the new animation with the layer lets it advance with the layer.
            // Listening to it means its updates invalidate the drawable through the base class.
            ValueCallbackAnimation filterAnimation = new ValueCallbackAnimation(callback, null);
            this.colorFilterAnimation = filterAnimation;
            filterAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        }
    }
}
