/*
 * Keeps a fixed pool of SingleParticular objects and animates them as short bursts for three
 * events: a left-wall hit, a right-wall hit and a security-line hit. A caller places every
 * particle at the hit point with SetConllisionPointXY, raises the matching flag, then calls the
 * matching Draw method once per frame. On a burst's frame 0 each particle gets a random speed, and
 * every call moves and draws them. Each burst keeps its own frame counter and ends by clearing its
 * flag and counter once the counter reaches its limit. All three bursts move the same particles,
 * so two running at once share one pool.
 */
package com.zenvonia.shootbubble.particular;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Class Particular.
 * this define some Particular.
 */
public class Particular {
	/**
	 * Allocates count particles up front; count is stored as the loop bound used by every method,
	 * so a count of zero gives an empty pool and the Draw methods draw nothing.
	 */
	public Particular(int count) {
		particularCount = count;
		particular = new SingleParticular[particularCount];
		for(int i=0; i<particularCount; i++) {
			particular[i] = new SingleParticular();
		}
	}
	/**
	 * Function Init.
	 * initial some vars.
	 */
	public void Init() {
		// Returns the object to its idle state so it can be reused for a new burst; -1 matches the
		// field's default colour.
		currentLeftWallParticularFrame = 0;
		currentRightWallParticularFrame = 0;
		currentSecurityLineParticularFrame = 0;
		color = -1;
		isConllisionLeftWall = false;
		isConllisionRightWall = false;
		isConllisionSecurityLine = false;
		// Each particle is reset as well, so no speed or position from an earlier burst survives.
		for(int i=0; i<particularCount; i++) {
			if(particular != null && i < particular.length) {
				if(particular[i] != null) {
					particular[i].Init();
				}
			}
		}
	}
	/**
	 * Function GetParticular.
	 * @return
	 * SingleParticular[].
	 */
	public SingleParticular[] GetParticular() {
		return this.particular;
	}
	/**
	 * Function SetParticularColor.
	 * @param
	 * color.
	 */
	public void SetParticularColor(int c) {
		color = c;
	}
	/**
	 * Function GetParticularColor.
	 * @return
	 * color.
	 */
	public int GetParticularColor() {
		return color;
	}
	/**
	 * Function SetCurrentLeftWallParticularFrame.
	 * @param
	 * set current left wall particular frame index.
	 */
	public void SetCurrentLeftWallParticularFrame(int index) {
		currentLeftWallParticularFrame = index;
	}
	/**
	 * Function GetCurrentLeftWallParticularFrame.
	 * @return
	 * get current left wall particular frame index.
	 */
	public int GetCurrentLeftWallParticularFrame() {
		return currentLeftWallParticularFrame;
	}
	/**
	 * Function SetCurrentRightWallParticularFrame.
	 * @param
	 * set current right wall particular frame index.
	 */
	public void SetCurrentRightWallParticularFrame(int index) {
		currentRightWallParticularFrame = index;
	}
	/**
	 * Function GetCurrentRightWallParticularFrame.
	 * @return
	 * get current right wall particular frame index.
	 */
	public int GetCurrentRightWallParticularFrame() {
		return currentRightWallParticularFrame;
	}
	/**
	 * Function SetCurrentSecurityLineParticularFrame
	 * @param
	 * int index.
	 */
	public void SetCurrentSecurityLineParticularFrame(int index) {
		currentSecurityLineParticularFrame = index;
	}
	/**
	 * Function GetCurrentSecurityLineParticularFrame.
	 * @return
	 * int index.
	 */
	public int GetCurrentSecurityLineParticularFrame() {
		return currentSecurityLineParticularFrame;
	}
	/**
	 * Function SetIsConllisionLeftWall
	 * @param
	 * boolean value.
	 */
	public void SetIsConllisionLeftWall(boolean value) {
		isConllisionLeftWall = value;
	}
	/**
	 * Function GetIsConllisionLeftWall
	 * @return
	 * true or false .
	 */
	public boolean GetIsConllisionLeftWall() {
		return isConllisionLeftWall;
	}
	/**
	 * Function SetIsConllisionRightWall
	 * @param
	 * boolean value.
	 */
	public void SetIsConllisionRightWall(boolean value) {
		isConllisionRightWall = value;
	}
	/**
	 * Function GetIsConllisionRightWall
	 * @return
	 * true or false.
	 */
	public boolean GetIsConllisionRightWall() {
		return isConllisionRightWall;
	}
	/**
	 * Function SetIsConllisionSecurityLine
	 * @param
	 * boolean value.
	 */
	public void SetIsConllisionSecurityLine(boolean value) {
		isConllisionSecurityLine = value;
	}
	/**
	 * Function GetIsConllisionSecurityLine
	 * @return
	 * true or false.
	 */
	public boolean GetIsConllisionSecurityLine() {
		return isConllisionSecurityLine;
	}
	/**
	 * Function SetConllisionPointXY
	 * @param
	 * float x.
	 * float y.
	 */
	public void SetConllisionPointXY(float x, float y) {
		// Every particle is moved to the same point, so a burst fans out from one spot.
		for(int i=0; i<particularCount; i++) {
			particular[i].SetPositionXY(x, y);
		}
	}
	/**
	 * Function DrawLeftWallParticular.
	 * @param
	 * sb: SpriteBatch.
	 * region: TextureRegion.
	 * width: float.
	 * height: float.
	 */
	public void DrawLeftWallParticular(SpriteBatch sb, int type, TextureRegion region,
			float width, float height) {
		// Nothing happens unless the flag is set and a region is given; a burst lasts
		// TOTAL_WALL_PARTICULAR_FRAME (15) counted frames, 0 to 14, and the call that finds 15
		// clears the flag and counter instead of drawing.
		if(isConllisionLeftWall && region != null) {
			if(currentLeftWallParticularFrame < Particular.TOTAL_WALL_PARTICULAR_FRAME) {
				// Speeds are drawn only on frame 0: Math.random()*10 is an angle in [0, 10)
				// radians, so its cosine lies in [-1, 1] and each component falls in [-1.2, 1.2];
				// for example cos(3.14) is about -1, giving -1.2.
				if(currentLeftWallParticularFrame == 0) {
					for(int i=0; i<particularCount; i++) {
						speedX = 1.2F *(float)Math.cos(Math.random()*10);
						speedY = 1.2F * (float)Math.cos(Math.random()*10);
						if(particular != null && i<particular.length && particular[i] != null) {
							particular[i].SetSpeedXY(speedX, speedY);
						}
					}
				}
				for(int i=0; i<particularCount; i++) {
					if(particular != null && i < particular.length && particular[i] != null) {
						// The position one step ahead, position plus speed, is built in the
						// scratch fields newPositionX and newPositionY.
						newPositionX = particular[i].GetSpeedX() + particular[i].GetPositionX();
						newPositionY = particular[i].GetSpeedY() + particular[i].GetPositionY();
					}
					// The image is centred horizontally on the particle, with its y as the bottom
					// edge.
					sb.draw(region, newPositionX-width/2, newPositionY, width, height);
					// only types 0 and 8 move the particles on
					if(type == 0 || type == 8) {
						// For other types the particles are drawn one step ahead but not moved,
						// and the frame counter below is not advanced either.
						if(particular != null && i < particular.length && particular[i] != null) {
							particular[i].SetPositionXY(newPositionX, newPositionY);
						}
					}
				}
			} else {
				isConllisionLeftWall = false;
				currentLeftWallParticularFrame = 0;
			}
			
			// The counter advances after drawing, so frame 0 is drawn with the new speeds; it
			// stops at 15, where the next call takes the else branch.
			if(type == 0 || type == 8) {
				if(currentLeftWallParticularFrame < Particular.TOTAL_WALL_PARTICULAR_FRAME) {
					currentLeftWallParticularFrame += 1;
				}
			}
		}
	}
	/**
	 * Function DrawRightWallParticular
	 * @param
	 * sb: SpriteBatch.
	 * region: TextureRegion.
	 * width: float
	 * height: float.
	 */
	public void DrawRightWallParticular(SpriteBatch sb, int type, TextureRegion region,
			float width, float height) {
		// Same steps as the left-wall burst, using its own flag and its own 15-frame counter.
		if(isConllisionRightWall && region != null) {
			if(currentRightWallParticularFrame < Particular.TOTAL_WALL_PARTICULAR_FRAME) {
				if(currentRightWallParticularFrame == 0) {
					for(int i=0; i<particularCount; i++) {
						speedX = 1.2F * (float)Math.cos(Math.random()*10);
						speedY = 1.2F * (float)Math.cos(Math.random()*10);
						if(particular != null && i<particular.length && particular[i] != null) {
							particular[i].SetSpeedXY(speedX, speedY);
						}
					}
				}
				for(int i=0; i<particularCount; i++) {
					if(particular != null && i < particular.length && particular[i] != null) {
						newPositionX = particular[i].GetSpeedX() + particular[i].GetPositionX();
						newPositionY = particular[i].GetSpeedY() + particular[i].GetPositionY();
					}
					sb.draw(region, newPositionX-width/2, newPositionY, width, height);
					// only types 0 and 8 move the particles on
					if(type == 0 || type == 8) {
						if(particular != null && i < particular.length && particular[i] != null) {
							particular[i].SetPositionXY(newPositionX, newPositionY);
						}
					}
				}
			} else {
				isConllisionRightWall = false;
				currentRightWallParticularFrame = 0;
			}
			
			if(type == 0 || type == 8) {
				if(currentRightWallParticularFrame < Particular.TOTAL_WALL_PARTICULAR_FRAME) {
					currentRightWallParticularFrame += 1;
				}
			}
		}
	}
	
	public void DrawSecurityLineParticular(SpriteBatch sb, TextureRegion tr1, TextureRegion tr2,
			float width, float height) {
		// Runs only while the flag is set and tr2 is given, for TOTAL_SECURITY_LINE_FRAME (8)
		// frames.
		if(isConllisionSecurityLine && tr2 != null) {
			if(currentSecurityLineParticularFrame < Particular.TOTAL_SECURITY_LINE_FRAME) {
				if(currentSecurityLineParticularFrame == 0) {
					for(int i=0; i<particularCount; i++) {
						float startSpeedX = 1.2F * (float)Math.cos(Math.random()*10);
						// The vertical start speed is 1.2 plus twice |cos|, so it lies in [1.2,
						// 3.2] and is never negative, while the horizontal one stays in [-1.2,
						// 1.2].
						float startSpeedY = 1.2F + 2*Math.abs((float)Math.cos(Math.random()*10));
						particular[i].SetSpeedXY(startSpeedX, startSpeedY);
					}
				}
				for(int i=0; i<particularCount; i++) {
					// One step of constant-acceleration motion with a time step of one frame:
					// position moves by speed plus half the gravity, then the speed gains the full
					// gravity below; for example speedY 2 and gravity -0.5 move y by 1.75 and
					// leave speedY at 1.5.
					float posX = particular[i].GetPositionX() + particular[i].GetSpeedX();
					float posY = particular[i].GetPositionY() + particular[i].GetSpeedY() + 
							0.5F*(particular[i].GetGravity());
					// Sizes are picked again on every frame, so the sparks flicker: w and h range
					// from 0.5 to 1.5 times the given size, w1 and h1 from 0.8 to 1.8 times.
					float w = width * (Math.abs((float)Math.cos(Math.random()*10)) + 0.5F);
					float h = height * (Math.abs((float)Math.cos(Math.random()*10)) + 0.5F);
					float w1 = width * (Math.abs((float)Math.cos(Math.random()*10)) + 0.8F);
					float h1 = height * (Math.abs((float)Math.cos(Math.random()*10)) + 0.8F);
					// Even-index particles use tr1 at the larger sizes and odd ones use tr2; both
					// are centred on the particle's position.
					if(i%2 == 0) {
						sb.draw(tr1, posX-w1/2, posY-h1/2, w1, h1);
					} else {
						sb.draw(tr2, posX-w/2, posY-h/2, w, h);
					}
					particular[i].SetPositionXY(posX, posY);
					particular[i].SetSpeedXY(particular[i].GetSpeedX(), 
							particular[i].GetSpeedY()+particular[i].GetGravity());
				}
			} else {
				isConllisionSecurityLine = false;
				currentSecurityLineParticularFrame = 0;
			}
			
			// Unlike the wall bursts, this counter advances on every call.
			if(currentSecurityLineParticularFrame < Particular.TOTAL_SECURITY_LINE_FRAME) {
				currentSecurityLineParticularFrame += 1;
			}	
		}
	}

	/**
	 * The pool shared by all three bursts; its length equals particularCount.
	 */
	private SingleParticular [] particular = null;
	private int color = -1;
	private int currentLeftWallParticularFrame = 0;
	private int currentRightWallParticularFrame = 0;
	private int currentSecurityLineParticularFrame = 0;
	private boolean isConllisionLeftWall = false;
	private boolean isConllisionRightWall = false;
	private boolean isConllisionSecurityLine = false;
	/**
	 * speedX, speedY, newPositionX and newPositionY hold values for a single call only.
	 */
	private float speedX;
	private float speedY;
	private float newPositionX;
	private float newPositionY;
	private int particularCount;
	
	/**
	 * Number of counted Draw calls in a wall burst, counted only for types 0 and 8.
	 */
	public static final int TOTAL_WALL_PARTICULAR_FRAME = 15;
	public static final int TOTAL_SECURITY_LINE_FRAME = 8;
}
