/*
 * Supplies a drawable Path for one shape, rebuilt lazily from its keyframed shape animation. The
 * constructor registers that animation with the layer and listens to it. A change to the shape, or
 * to any trim registered in setContents, clears pathValid and invalidates the drawable. The next
 * getPath call then copies the current frame, sets even-odd fill and applies the collected trims.
 * setContents has to run first, because it fills trimPaths and hands the modifier list to the
 * animation.
 */
package app.shape;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import app.animation.KeyframeAnimation;
import app.animation.ShapeKeyframeAnimation;
import app.layer.BaseLayer;
import app.model.ShapePath;
import app.render.AnimatedDrawable;

public final class PathContent implements PathSource, KeyframeAnimation.Listener {
    /**
     * True when path already holds the current frame with trims applied, so getPath can return it
     * without rebuilding.
     */
    public boolean pathValid;
    public final AnimatedDrawable drawable;
    public final boolean hidden;
    public final ShapeKeyframeAnimation shapeAnimation;
    public final Path path = new Path();
    public final CompoundTrimPath trimPaths = new CompoundTrimPath();

    public PathContent(AnimatedDrawable lottieDrawable, BaseLayer layer, ShapePath shape) {
        this.hidden = shape.hidden;
        this.drawable = lottieDrawable;
        this.shapeAnimation = shape.shape.createAnimation();
        layer.addAnimation(shapeAnimation);
        shapeAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<ShapeModifierContent> list = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            // Only trims whose trimType is 1 are collected and listened to; other trims are
            // skipped because TrimPathContent is not a ShapeModifierContent.
            if ((content instanceof TrimPathContent) && ((TrimPathContent) content).trimType == 1) {
                TrimPathContent trimPathContent = (TrimPathContent) content;
                trimPaths.addTrimPath(trimPathContent);
                trimPathContent.addListener(this);
            } else if (content instanceof ShapeModifierContent) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add((ShapeModifierContent) content);
            }
        }
        // Stays null when no shape modifier comes before this path; any earlier list is replaced,
        // not merged.
        shapeAnimation.shapeModifiers = list;
    }

    @Override
    public final Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();
        if (hidden) {
            // A hidden shape caches the empty path, so later calls return it at once until a value
            // change clears the flag.
            pathValid = true;
            return path;
        }
        Path path = (Path) shapeAnimation.getValue();
        // A null frame returns the empty path without setting pathValid, so the next call tries
        // again.
        if (path == null) {
            return this.path;
        }
        this.path.set(path);
        this.path.setFillType(Path.FillType.EVEN_ODD);
        this.trimPaths.apply(this.path);
        pathValid = true;
        return this.path;
    }
}
