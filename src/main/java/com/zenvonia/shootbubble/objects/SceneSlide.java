/*
 * Draws one scene thumbnail in a fixed rectangle, either as its normal texture or, when locked, as
 * a locked texture with a lock icon on top. SetAllRectangle stores the scene rectangle and works
 * out the lock icon's bounds from it once, at 30% of the scene size and centred. Each texture draw
 * is skipped while its region or rectangle is null.
 */
package com.zenvonia.shootbubble.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class SceneSlide {
	private Rectangle sceneRectangle;
	private Rectangle lockRectangle;
	
	private TextureRegion sceneTextureRegion;
	private TextureRegion lockedSceneTextureRegion;
	private TextureRegion lockTextureRegion;
	
	private boolean isLocked = false;
	
	public SceneSlide(){
		// Allocated here so SetAllRectangle can fill it in place, and so Draw never meets a null
		// lock rectangle.
		lockRectangle = new Rectangle();
	}
	
	public void SetAllTextureRegion(TextureRegion sceneTextureRegion, TextureRegion lockedSceneTextureRegion, TextureRegion lockTextureRegion){
		this.sceneTextureRegion = sceneTextureRegion;
		this.lockTextureRegion = lockTextureRegion;
		this.lockedSceneTextureRegion = lockedSceneTextureRegion;
	}
	
	/**
	 * The lock bounds are computed only here, so moving the scene rectangle later does not move
	 * the lock. For a scene of (0, 0, 200, 100) the lock becomes 60 by 30 at (70, 35).
	 */
	public void SetAllRectangle(Rectangle sceneRectangle){
		this.sceneRectangle = sceneRectangle;
		
		if (sceneRectangle != null){
		    lockRectangle.width = sceneRectangle.width * 0.3f;
		    lockRectangle.height = sceneRectangle.height * 0.3f;
		
		    lockRectangle.x = sceneRectangle.x + sceneRectangle.width / 2 - lockRectangle.width / 2;
		    lockRectangle.y = sceneRectangle.y + sceneRectangle.height / 2 - lockRectangle.height / 2;
		}
	}
	
	public void SetSceneTextureRegion(TextureRegion sceneTextureRegion){
		this.sceneTextureRegion = sceneTextureRegion;
	}
	
	public TextureRegion GetSceneTextureRegion(){
		return this.sceneTextureRegion;
	}
	
	public void SetIsLocked(boolean isLocked){
		this.isLocked = isLocked;
	}
	
	public void Draw(SpriteBatch spriteBatch){
		// An unlocked scene draws only its normal texture; a locked one draws the locked texture
		// and then the lock, so the lock sits on top.
		if (!this.isLocked){
			if (this.sceneTextureRegion != null && this.sceneRectangle != null){
				spriteBatch.draw(this.sceneTextureRegion, this.sceneRectangle.x, this.sceneRectangle.y, this.sceneRectangle.width, this.sceneRectangle.height);
			}
		}
		else{
			if (this.lockedSceneTextureRegion != null && this.sceneRectangle != null){
				spriteBatch.draw(this.lockedSceneTextureRegion, this.sceneRectangle.x, this.sceneRectangle.y, this.sceneRectangle.width, this.sceneRectangle.height);
			}
			
			if (this.lockTextureRegion != null && this.lockRectangle != null){
				spriteBatch.draw(this.lockTextureRegion, this.lockRectangle.x, this.lockRectangle.y, this.lockRectangle.width, this.lockRectangle.height);
			}
		}
	}
}
