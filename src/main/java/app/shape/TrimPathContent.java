/*
 * Holds the animated start, end and offset of a trim, each registered with the layer and listened
 * to. When any of them changes, the change is passed on to every listener added through
 * addListener, such as the paths that use this trim. It has no contents of its own to link, so
 * setContents does nothing.
 */
package app.shape;

import java.util.ArrayList;
import java.util.List;

import app.animation.FloatKeyframeAnimation;
import app.animation.KeyframeAnimation;
import app.layer.BaseLayer;
import app.model.TrimPath;

public final class TrimPathContent implements Content, KeyframeAnimation.Listener {
    public final boolean mergeShapes;
    public final int trimType;
    public final FloatKeyframeAnimation startAnimation;
    public final FloatKeyframeAnimation endAnimation;
    public final FloatKeyframeAnimation offsetAnimation;
    /**
     * Listeners to notify on any trim change; duplicates are not filtered, so adding the same
     * listener twice notifies it twice.
     */
    public final ArrayList<KeyframeAnimation.Listener> subPaths = new ArrayList<>();

    public TrimPathContent(BaseLayer layer, TrimPath trimPath) {
        this.mergeShapes = trimPath.mergeShapes;
        this.trimType = trimPath.type;
        KeyframeAnimation<Float, Float> startAnimation = trimPath.start.createAnimation();
        this.startAnimation = (FloatKeyframeAnimation) startAnimation;
        KeyframeAnimation<Float, Float> endAnimation = trimPath.end.createAnimation();
        this.endAnimation = (FloatKeyframeAnimation) endAnimation;
        KeyframeAnimation<Float, Float> offsetAnimation = trimPath.offset.createAnimation();
        this.offsetAnimation = (FloatKeyframeAnimation) offsetAnimation;
        layer.addAnimation(startAnimation);
        layer.addAnimation(endAnimation);
        layer.addAnimation(offsetAnimation);
        startAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // The three animations share this one callback, so a change to start, end or offset
        // triggers the same fan-out.
        for (int i = 0; i < subPaths.size(); i++) {
            ((KeyframeAnimation.Listener) subPaths.get(i)).onValueChanged();
        }
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    public final void addListener(KeyframeAnimation.Listener listener) {
        subPaths.add(listener);
    }
}
