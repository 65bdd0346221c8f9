/*
 * Base screen that manages popup groups drawn over a shared dimming cover on a fixed 480x800 UI
 * stage. Subclasses register groups with addGroup, then open and close them with showGroup and
 * closeGroup, which animate the scale and keep the cover directly below the topmost visible group.
 * The visible groups in groupArray are the shared state: their count and highest z index decide
 * where the cover goes. The cover's earlier z index is remembered so it can be restored once the
 * last group closes, or the cover is hidden if it was not showing before.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixvelor.gunshot.Assets;
import com.ixvelor.gunshot.MyGame;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.after;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

/** 用来处理UI调用关系的基本页面 */
public abstract class UIScreen extends BaseScreen{
    protected Stage ui_stage;
    protected ArrayList<Group> groupArray;
    protected Image cover;
    /**
     * Z index the cover had when the first group opened while the cover was already visible; -1
     * means the cover was hidden then, so closing the last group hides it again.
     */
    private int cover_indexZ;
    public UIScreen(MyGame myGame, SpriteBatch batch) {
        super(myGame, batch);
    }

    @Override
    public void show() {
        super.show();

        // Fixed 480x800 viewport, so the centring constants 240 and 400 used here and in
        // subclasses are its midpoints.
        ui_stage = new Stage(480,800,false,batch);

        groupArray = new ArrayList<>();

        cover = new Image(Assets.instance._public.cover);
        cover.setSize(480,800);
        cover.getColor().a = 0.85f;
        cover.setVisible(false);

        cover_indexZ = -1;
    }

    @Override
    public void dispose() {
        super.dispose();
        if(ui_stage != null) ui_stage.dispose();
    }

    void addGroup(Group group){
        groupArray.add(group);
        // Centres the group on the 480x800 stage; setting the origin to its middle makes the scale
        // animations grow and shrink from the centre.
        group.setPosition(240 - group.getWidth()/2,400 - group.getHeight()/2);
        group.setOrigin(group.getWidth()/2,group.getHeight()/2);
        group.setVisible(false);
    }

    void showGroup(Group group){
        if(!group.isVisible()){
            // The group's visible flag is set later by the action, so when getGroupNum runs below
            // it does not count this group yet; zero therefore means it is the first popup.
            group.setZIndex(Math.max(group.getZIndex(), getMaxZIndex()));

            if(cover.isVisible()){
                if(getGroupNum() == 0) cover_indexZ = cover.getZIndex();
            }else if(getGroupNum() == 0){
                cover_indexZ = -1;
            }

            // Puts the cover just below the new group, so it dims everything except that group.
            cover.setZIndex(group.getZIndex()-1);
            group.addAction(sequence(
                            scaleTo(0.5f,0.5f),
                            visible(true),
                            parallel(
                                    scaleTo(1f,1f,0.5f, Interpolation.swingOut)
                            ))
            );

            showCover();
        }
    }
    void showCover(){
        cover.setVisible(true);
        // The input processor is switched to the UI stage only if some processor is already set.
        if(Gdx.input.getInputProcessor() != null){
            Gdx.input.setInputProcessor(ui_stage);
        }
    }

    void closeGroup(Group group){
        // Drops any open animation still running, so the close sequence cannot be undone by a
        // pending visible(true).
        group.clearActions();
        group.addAction(sequence(
                parallel(
                        scaleTo(0.5f,0.5f,0.3f, Interpolation.swingIn)
                ),
                visible(false),
                scaleTo(1f,1f))
        );

        // after waits for the shrink-and-hide sequence to finish, so the group no longer counts as
        // visible when the cover is repositioned.
        group.addAction(after(run(new Runnable() {
            @Override
            public void run() {
                if(getGroupNum() != 0){
                    cover.setZIndex(getMaxZIndex()-1);
                }else{
                    if(cover_indexZ != -1){
                        cover.setZIndex(cover_indexZ);
                    }else{
                        closeCover();
                    }
                }
            }
        })));

    }
    void closeGroup(Group group, Runnable runnable){
        closeGroup(group);
        // Runs the caller's runnable after the close animation and the cover update have both
        // finished.
        group.addAction(after(run(runnable)));
    }
    void closeCover(){
        cover.setVisible(false);
        // Restores the processor from getInputProcessor, which replaces the UI stage set by
        // showCover.
        Gdx.input.setInputProcessor(getInputProcessor());
    }

    int getMaxZIndex(){
        // Starts at 1, so with no visible groups the result is 1; visible groups at z 3 and 5 give
        // 5.
        int max = 1;
        for(int i=0;i<groupArray.size();i++){
            if(groupArray.get(i).isVisible()){
                max = Math.max(max,groupArray.get(i).getZIndex());
            }
        }
        return max;
    }

    int getMinZIndex(){
        int min = Integer.MAX_VALUE;
        for(int i=0;i<groupArray.size();i++){
            if(groupArray.get(i).isVisible()){
                min = Math.min(min,groupArray.get(i).getZIndex());
            }
        }
        // With no visible groups, min stays Integer.MAX_VALUE and 1 is returned instead.
        return min == Integer.MAX_VALUE ? 1 : min;
    }

    int getGroupNum(){
        int num = 0;
        for(int i=0;i<groupArray.size();i++){
            if(groupArray.get(i).isVisible()){
                num++;
            }
        }
        return num;
    }
}
