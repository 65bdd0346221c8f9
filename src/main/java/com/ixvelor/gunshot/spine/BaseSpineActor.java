/*
 * Wraps a Spine skeleton and its animation state in a scene2d actor so it can sit in a stage.
 * Drawing pauses the stage's sprite batch, renders the skeleton through the polygon batch passed
 * in, then resumes. Subclasses must implement initState, which runs at the end of the constructor,
 * once skeleton and state exist.
 */
package com.ixvelor.gunshot.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

public abstract class BaseSpineActor extends Actor {
    private SkeletonRenderer renderer;
    private PolygonSpriteBatch polygonBatch;
    protected Skeleton skeleton;
    protected AnimationState state;

    public BaseSpineActor(PolygonSpriteBatch polygonBatch, SkeletonData data) {
        this.polygonBatch = polygonBatch;
        renderer = new SkeletonRenderer();
        skeleton = new Skeleton(data);
        AnimationStateData stateData = new AnimationStateData(data);
        state = new AnimationState(stateData);
        initState();
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Reads back the actor's coordinates so the skeleton origin follows any position set
        // through this method.
        skeleton.setPosition(getX(), getY());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Two batches cannot draw at once, so the stage batch ends here and restarts after the
        // skeleton is drawn.
        batch.end();

        // Copies the stage camera and transform so the skeleton lands in the same space as other
        // actors.
        polygonBatch.setProjectionMatrix(batch.getProjectionMatrix());
        polygonBatch.setTransformMatrix(batch.getTransformMatrix());
        polygonBatch.begin();
        renderer.draw(polygonBatch, skeleton);
        polygonBatch.end();

        batch.begin();
    }

    /**
     * 需要初始化骨骼监听
     */
    protected abstract void initState();

    public Skeleton getSkeleton() {
        return skeleton;
    }
}
