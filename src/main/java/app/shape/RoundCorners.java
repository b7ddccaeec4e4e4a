/*
 * Rounds the sharp corners of a shape by building a new ShapeData in which each sharp corner
 * becomes two cubic curves. The radius comes from a keyframe animation registered with the layer,
 * and a change to it invalidates the drawable. modifyShape makes two passes over the input. The
 * first counts the output curves, and the second writes points into a cached output shape that is
 * reused whenever the count matches. Neighbouring curves are found through wrapIndex, so index -1
 * reaches the last curve.
 */
package app.shape;

import android.graphics.PointF;

import androidx.appcompat.widget.a0_2;

import java.util.ArrayList;
import java.util.List;

import app.animation.KeyframeAnimation;
import app.curve.CubicCurveData;
import app.layer.BaseLayer;
import app.model.RoundedCorners;
import app.model.ShapeData;
import app.render.AnimatedDrawable;

public final class RoundCorners implements ShapeModifierContent, KeyframeAnimation.Listener {
    public final AnimatedDrawable drawable;
    /**
     * Reused output; every call overwrites and returns this same object, so a caller must not keep
     * it across calls.
     */
    public ShapeData outShape;
    public final KeyframeAnimation<Float, Float> radiusAnimation;

    public RoundCorners(AnimatedDrawable lottieDrawable, BaseLayer layer, RoundedCorners roundedCorners) {
        drawable = lottieDrawable;
        radiusAnimation = roundedCorners.radius.createAnimation();
        layer.addAnimation(radiusAnimation);
        radiusAnimation.addUpdateListener(this);
    }

    // Replaces each sharp corner of the shape with a curve of the animated radius.
    @Override
    public final ShapeData modifyShape(ShapeData shape) {
        ArrayList startCurves = shape.curves;
        // Shapes with two or fewer curves are returned unchanged, as is a zero radius below.
        if (startCurves.size() <= 2) {
            return shape;
        }
        float radius = this.radiusAnimation.getValue().floatValue();
        if (radius == 0.0F) {
            return shape;
        }
        ArrayList curves = shape.curves;
        boolean closed = shape.closed;
        // First pass: each corner adds two output curves when it is sharp, meaning both
        // neighbouring control points sit on the vertex and it is not an open path end; any other
        // corner adds one. A closed square with four sharp corners yields 8 curves.
        int index = curves.size() - 1;
        int newCurveCount = 0;
        int previousIndex;
        for (; index >= 0; index = previousIndex) {
            CubicCurveData current = (CubicCurveData) curves.get(index);
            previousIndex = index - 1;
            CubicCurveData previous = (CubicCurveData) curves.get(wrapIndex(previousIndex, curves.size()));
            PointF vertex;
            // On an open path the first corner is the initial point, not the last curve's vertex.
            if (index == 0 && !closed) {
                vertex = shape.initialPoint;
            } else {
                vertex = previous.vertex;
            }
            PointF inPoint = index == 0 && !closed ? vertex : previous.controlPoint2;
            PointF outPoint = current.controlPoint1;
            boolean isEndOfCurve = !shape.closed && (index == 0 || index == curves.size() - 1);
            if (inPoint.equals(vertex) && outPoint.equals(vertex) && !isEndOfCurve) {
                newCurveCount += 2;
            } else {
                newCurveCount++;
            }
        }
        ShapeData cached = this.outShape;
        // The buffer is reallocated only when the curve count changes; otherwise its
        // CubicCurveData objects are overwritten in place.
        if (cached == null || cached.curves.size() != newCurveCount) {
            ArrayList<CubicCurveData> list = new ArrayList<>(newCurveCount);
            for (int i = 0; i < newCurveCount; i++) {
                list.add(new CubicCurveData());
            }
            this.outShape = new ShapeData(new PointF(0.0F, 0.0F), false, list);
        }
        ShapeData modified = this.outShape;
        modified.closed = closed;
        PointF initialPoint = shape.initialPoint;
        // Set before the loop so it holds when corner 0 is not rounded; a rounded corner 0
        // overrides it below.
        modified.setInitialPoint(initialPoint.x, initialPoint.y);
        ArrayList modifiedCurves = modified.curves;
        boolean isClosed = shape.closed;
        // Tracks the write position in the output, which runs ahead of i by one for every rounded
        // corner so far.
        int modifiedIndex = 0;
        for (int i = 0; i < startCurves.size(); i++) {
            CubicCurveData current = (CubicCurveData) startCurves.get(i);
            CubicCurveData previous = (CubicCurveData) startCurves.get(wrapIndex(i - 1, startCurves.size()));
            CubicCurveData beforePrevious = (CubicCurveData) startCurves.get(wrapIndex(i - 2, startCurves.size()));
            PointF vertex;
            if (i == 0 && !isClosed) {
                vertex = shape.initialPoint;
            } else {
                vertex = previous.vertex;
            }
            PointF inPoint = i == 0 && !isClosed ? vertex : previous.controlPoint2;
            PointF outPoint = current.controlPoint1;
            PointF previousVertex = beforePrevious.vertex;
            PointF nextVertex = current.vertex;
            boolean isEndOfCurve = !shape.closed && (i == 0 || i == startCurves.size() - 1);
            if (inPoint.equals(vertex) && outPoint.equals(vertex) && !isEndOfCurve) {
                float x = vertex.x;
                float dxFromPrevious = x - previousVertex.x;
                float y = vertex.y;
                float dyFromPrevious = y - previousVertex.y;
                float dxToNext = nextVertex.x - x;
                float dyToNext = nextVertex.y - y;
                float distanceToPrevious = (float) Math.hypot(dxFromPrevious, dyFromPrevious);
                float distanceToNext = (float) Math.hypot(dxToNext, dyToNext);
                // The fraction is the radius relative to the edge length, capped at half the edge.
                // Radius 10 on a 40-long edge gives 0.25, and on a 15-long edge 10/15 is about
                // 0.67, so 0.5 is used.
                float previousFraction = Math.min(radius / distanceToPrevious, 0.5F);
                float nextFraction = Math.min(radius / distanceToNext, 0.5F);
                float vertexX = vertex.x;
                float newVertexX = a0_2.c(previousVertex.x, vertexX, previousFraction, vertexX);
                float vertexY = vertex.y;
                float newVertexY = a0_2.c(previousVertex.y, vertexY, previousFraction, vertexY);
                float nextPointX = a0_2.c(nextVertex.x, vertexX, nextFraction, vertexX);
                float nextPointY = a0_2.c(nextVertex.y, vertexY, nextFraction, vertexY);
                // 0.5519 approximates a circular arc with a cubic curve
                float inControlX = newVertexX - (newVertexX - vertexX) * 0.5519F;
                float inControlY = newVertexY - (newVertexY - vertexY) * 0.5519F;
                float outControlX = nextPointX - (nextPointX - vertexX) * 0.5519F;
                float outControlY = nextPointY - (nextPointY - vertexY) * 0.5519F;
                // The previous output curve now ends at the corner's entry point, with its second
                // control point on that point.
                CubicCurveData previousModified = (CubicCurveData) modifiedCurves.get(wrapIndex(modifiedIndex - 1, modifiedCurves.size()));
                CubicCurveData currentModified = (CubicCurveData) modifiedCurves.get(modifiedIndex);
                previousModified.setControlPoint2(newVertexX, newVertexY);
                previousModified.setVertex(newVertexX, newVertexY);
                if (i == 0) {
                    modified.setInitialPoint(newVertexX, newVertexY);
                }
                // The current output curve becomes the arc, running from the entry point to the
                // exit point with the shortened control points.
                currentModified.setControlPoint1(inControlX, inControlY);
                // Advances to the output curve after the arc; its first control point starts at
                // the exit point. The loop's increment below moves past it.
                modifiedIndex++;
                CubicCurveData nextModified = (CubicCurveData) modifiedCurves.get(modifiedIndex);
                currentModified.setControlPoint2(outControlX, outControlY);
                currentModified.setVertex(nextPointX, nextPointY);
                nextModified.setControlPoint1(nextPointX, nextPointY);
            } else {
                // A corner that is not rounded is copied as it is: the previous output curve gets
                // the input's control point and vertex, and the current curve keeps its first
                // control point.
                CubicCurveData previousModified = (CubicCurveData) modifiedCurves.get(wrapIndex(modifiedIndex - 1, modifiedCurves.size()));
                CubicCurveData currentModified = (CubicCurveData) modifiedCurves.get(modifiedIndex);
                PointF previousPoint = previous.controlPoint2;
                previousModified.setControlPoint2(previousPoint.x, previousPoint.y);
                PointF previousEnd = previous.vertex;
                previousModified.setVertex(previousEnd.x, previousEnd.y);
                PointF currentPoint = current.controlPoint1;
                currentModified.setControlPoint1(currentPoint.x, currentPoint.y);
            }
            modifiedIndex++;
        }
        return modified;
    }

    @Override
    public final void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    // Floor modulo of index by size.
    public static int wrapIndex(int index, int size) {
        // Example: wrapIndex(-1, 5) has quotient 0; the signs differ and 0 is not -1, so the
        // quotient becomes -1 and the result is -1 + 5 = 4. wrapIndex(7, 5) gives 2.
        int quotient = index / size;
        return index - ((index ^ size) < 0 && size * quotient != index ? quotient - 1 : quotient) * size;
    }
}
