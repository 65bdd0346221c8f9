package com.zenvonia.shootbubble;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvonia.shootbubble.font.NumberClass;
import com.zenvonia.shootbubble.objects.BubbleObject;
import com.zenvonia.shootbubble.objects.BubbleObjectDeque;
import com.zenvonia.shootbubble.particular.BombParticular;
import com.zenvonia.shootbubble.particular.ComboParticular;
import com.zenvonia.shootbubble.particular.FireParticular;
import com.zenvonia.shootbubble.particular.GradeParticular;
import com.zenvonia.shootbubble.particular.LightingParticular;
import com.zenvonia.shootbubble.particular.LightingStarsParticular;
import com.zenvonia.shootbubble.particular.ParticularDeque;
import com.zenvonia.shootbubble.particular.ScoresParticular;
import com.zenvonia.shootbubble.particular.SecurityLineParticular;
import java.util.Vector;

public class GameScreen extends InputAdapter implements Screen {

	private int game_status;
	private int index;
	/**
	 * 图片的透明度
	 */
	private float hintAlpha;
	private int passIndex = 1;
	private int sceneIndex = 0;
	private long hintOneUsedTime;
	private long hintTwoUsedTime;
	private long hintThreeUsedTime;
	private long hintFouthUsedTime;
	private boolean isHintContentShow;
	private boolean isSwapBubbleHintShow;
	private boolean isReflectHintShow;
	private boolean isShopHintShow;

	private TextureRegion shopHintTextureRegion;
	private TextureRegion reflectHintTextureRegion;
	private TextureRegion swapBubbleTextureRegion;
	private TextureRegion hintTextureRegion;
	private TextureRegion circleTextureRegion;
	private TextureRegion handTextureRegion;
	private TextureRegion handReflectTextureRegion;
	private SpriteBatch spriteBatch;
	private TextureRegion[] lightingParticularTextureRegion;
	private TextureRegion[] securityLineParticularTextureRegion;
	private TextureRegion lightingStarsParticularTextureRegion;
	private TextureRegion[] bombParticularTextureRegion;
	private TextureRegion[] fireExplosionParticularTextureRegion;

	NumberClass numbeClass;
	NumberClass bubbleNumberClass;
	NumberClass multiplicationNumberClass;

	public void DrawGameHintScene(float delta) {
		// The running scene is drawn first so that the tutorial overlays sit on top of it.
		DrawGameRunningScene(delta);
		DrawingToturials(delta);
	}

	public void DrawingToturials(float delta) {
		// The tutorial only plays on pass 1, scene 0.
		if (passIndex == 1 && sceneIndex == 0) {
			hintOneUsedTime = (long) (hintOneUsedTime + delta * 1000);
			// Elapsed tutorial time in ms becomes alpha over an 800 ms step. 0 to 800 ms fades in
			// (400 ms gives 0.5), 800 to 1600 ms fades out as 2 - hintAlpha (1200 ms gives 0.5),
			// and past 1600 ms the frame is drawn transparent and the timer restarts.
			hintAlpha = hintOneUsedTime / 800.0f;
			if (hintAlpha >= 0 && hintAlpha < 1) {
				spriteBatch.setColor(1.0f, 1.0f, 1.0f, hintAlpha);
			} else if (hintAlpha >= 1.0f && hintAlpha <= 2.0f) {
				// Nothing shown here clears this flag, so once the first fade-in has finished the
				// hint text stays fully opaque while the circle and hand keep pulsing.
				isHintContentShow = true;
				if (2.0f - hintAlpha <= 0) {
					hintAlpha = 2.0f;
				}
				if (2.0f - hintAlpha >= 1) {
					hintAlpha = 1;
				}
				spriteBatch.setColor(1.0f, 1.0f, 1.0f, 2.0f - hintAlpha);
			} else {
				spriteBatch.setColor(1.0f, 1.0f, 1.0f, 0);
				hintOneUsedTime = 0;
			}
			DrawingCircle();
			DrawingHand();

			if (isHintContentShow) {
				spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			DrawingHint();
			// Restore opaque white so that later draws on the shared batch are not tinted by the
			// hint alpha.
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

	}

	public void DrawingHandHint(float delta) {
		hintTwoUsedTime = (long) (hintTwoUsedTime + delta * 1000);
		// The 80 ms step gives a 1600 ms cycle. Index 0 to 9 fades in by tenths (560 ms gives
		// index 7, alpha 0.7), index 10 to 19 fades out (1200 ms gives index 15, alpha 0.5), and
		// beyond that the timer restarts while hintAlpha keeps its last value for this frame.
		index = (int) (hintTwoUsedTime / 80);
		if (index >= 0 && index < 10) {
			hintAlpha = index / 10.0f;
		} else if (index >= 10 && index < 20) {
			// Nothing shown here clears this flag, so after the first fade-in the swap hint is
			// drawn opaque and only the hand keeps pulsing.
			isSwapBubbleHintShow = true;
			hintAlpha = (20 - index) / 10.0f;
			if (hintAlpha <= 0) {
				hintAlpha = 0;
			}
			if (hintAlpha >= 1) {
				hintAlpha = 1;
			}
		} else {
			hintTwoUsedTime = 0;
		}
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, hintAlpha);
		DrawingSwapHand();
		if (isSwapBubbleHintShow) {
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}

		DrawingSwapBubbleHint();
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

	}

	public void DrawingHand3Hint(float delta) {
		hintThreeUsedTime = (long) (hintThreeUsedTime + delta * 1000);
		index = (int) (hintThreeUsedTime / 80);
		if (index >= 0 && index < 10) {
			hintAlpha = index / 10.0f;
		} else if (index >= 10 && index < 20) {
			isReflectHintShow = true;
			hintAlpha = (20 - index) / 10.0f;
			if (hintAlpha <= 0) {
				hintAlpha = 0;
			}
			if (hintAlpha >= 1) {
				hintAlpha = 1;
			}
		} else {
			hintThreeUsedTime = 0;
		}
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, hintAlpha);

		DrawingCircle3();
		DrawingReflectHand();

		if (isReflectHintShow) {
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		DrawingReflectBubbleHint();// 绘制弹射提示图
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void DrawingHand4Hint(float delta) {
		hintFouthUsedTime = (long) (hintFouthUsedTime + delta * 1000);
		index = (int) (hintFouthUsedTime / 80);
		if (index >= 0 && index < 10) {
			hintAlpha = index / 10.0f;
		} else if (index >= 10 && index < 20) {
			isShopHintShow = true;
			hintAlpha = (20 - index) / 10.0f;
			if (hintAlpha <= 0) {
				hintAlpha = 0;
			}
			if (hintAlpha >= 1) {
				hintAlpha = 1;
			}
		} else {
			hintFouthUsedTime = 0;
		}
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, hintAlpha);

		// Only the shop hint is drawn here, so it fades in during the first 800 ms and then stays
		// opaque once the flag is set.
		if (isShopHintShow) {
			spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		drawShopHint();// 绘制商店提示图
		spriteBatch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void DrawingCircle3() {
		if (circleTextureRegion != null) {

			spriteBatch.draw(circleTextureRegion, 410, 465, circleTextureRegion.getRegionWidth(),
					circleTextureRegion.getRegionHeight());
		}
	}

	public void DrawingReflectHand() {
		if (handReflectTextureRegion != null) {

			spriteBatch.draw(handReflectTextureRegion, 375, 405, handReflectTextureRegion.getRegionWidth(),
					handReflectTextureRegion.getRegionHeight());
		}
	}

	public void DrawingReflectBubbleHint() {
		if (reflectHintTextureRegion != null) {
			// (480 - width) / 2 centres the image on a 480-wide layout using integer division. The
			// hint is then shifted 15 units left.
			spriteBatch.draw(reflectHintTextureRegion, (480 - reflectHintTextureRegion.getRegionWidth()) / 2 - 15, 360,
					reflectHintTextureRegion.getRegionWidth(), reflectHintTextureRegion.getRegionHeight());
		}
	}

	public void drawShopHint() {
		if (shopHintTextureRegion != null) {
			// This is centred on the 480-wide layout like the other hints, then shifted 30 units
			// left.
			spriteBatch.draw(shopHintTextureRegion, (480 - shopHintTextureRegion.getRegionWidth()) / 2 - 30, 180,
					shopHintTextureRegion.getRegionWidth(), shopHintTextureRegion.getRegionHeight());
		}
	}

	/**
	 * 绘制球体交换提示图
	 */
	public void DrawingSwapBubbleHint() {
		if (swapBubbleTextureRegion != null) {
			spriteBatch.draw(swapBubbleTextureRegion, (480 - swapBubbleTextureRegion.getRegionWidth()) / 2, 180,
					swapBubbleTextureRegion.getRegionWidth(), swapBubbleTextureRegion.getRegionHeight());
		}
	}

	public void DrawingHint() {
		if (hintTextureRegion != null) {
			spriteBatch.draw(hintTextureRegion, 65, 400, hintTextureRegion.getRegionWidth(),
					hintTextureRegion.getRegionHeight());
		}
	}

	public void DrawingCircle() {
		if (circleTextureRegion != null) {
			spriteBatch.draw(circleTextureRegion, 295, 345, circleTextureRegion.getRegionWidth(),
					circleTextureRegion.getRegionHeight());
		}
	}

	public void DrawingHand() {
		if (handTextureRegion != null) {
			spriteBatch.draw(handTextureRegion, 300, 285, handTextureRegion.getRegionWidth(),
					handTextureRegion.getRegionHeight());
		}
	}

	public void DrawingSwapHand() {
		if (handTextureRegion != null) {
			// The hand is rotated 180 degrees about its bottom-left corner, so the image extends
			// left and down from (350, 200).
			spriteBatch.draw(handTextureRegion, 350, 200, 0, 0, handTextureRegion.getRegionWidth(),
					handTextureRegion.getRegionHeight(), 1, 1, 180);
		}
	}

	public void DrawLightingParticular(float delta) {
		if (ParticularDeque.useLightingParticularList != null) {
			for (int i = 0; i < ParticularDeque.useLightingParticularList.size(); i++) {
				LightingParticular lightingParticular = ParticularDeque.useLightingParticularList.get(i);
				if (lightingParticular != null) {
					// Statuses 0 and 8 advance the animation. Status 13 hides it. Every other
					// status draws it frozen with a zero delta.
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							lightingParticular.DrawLightingParticular(spriteBatch, 0,
									lightingParticularTextureRegion);
						}
					} else {
						lightingParticular.DrawLightingParticular(spriteBatch, delta, lightingParticularTextureRegion);
					}

					if (lightingParticular.GetHasComplete()) {
						ParticularDeque.RecoveryLightingParticular(lightingParticular);
					}
				}
			}
		}
	}

	/**
	 * This is static, so the deque is shared by every GameScreen and stays alive between screens.
	 */
	public static Vector<BubbleObject> lightingBubbleDeque;

	public void DrawLightingBubble(float delta) {
		if (lightingBubbleDeque != null) {
			for (int i = 0; i < lightingBubbleDeque.size(); i++) {
				BubbleObject lightingBubble = lightingBubbleDeque.get(i);
				if (lightingBubble != null) {
					if (lightingBubble.usedDelayTime < lightingBubble.lightingDelayTime) {
						lightingBubble.Draw(spriteBatch, delta);
						// The delay timer only advances in statuses 0 and 8. In other statuses the
						// bubble is still drawn but never reaches its delay, so it stays on
						// screen.
						if (game_status == 0 || game_status == 8) {
							lightingBubble.SetUsedDelayTime(
									lightingBubble.usedDelayTime + (long) (delta * 1000));
                        }
					} else {
						// Once the delay has elapsed, the bubble bursts, returns to the pool and
						// leaves the deque. A bubble with color -1 bursts without a score popup.
						ParticularDeque.AllocExplosionParticular(lightingBubble.color, lightingBubble.centerX,
								lightingBubble.centerY);
						if (lightingBubble.color != -1) {
							// Only the popup is created here. totalScores is not changed for
							// lighting bubbles.
							ParticularDeque.AllocScoresParticular(lightingBubble.centerX, lightingBubble.centerY, 50);// 分数
						}
						BubbleObjectDeque.RecoveryAllBubbleObject(lightingBubble);
						lightingBubbleDeque.remove(lightingBubble);
					}
				}
			}
		}
	}

	public static Vector<BubbleObject> explosionBubbleDeque;// 爆炸相关泡泡
	/**
	 * This is static and shared by every screen instance. It starts at 0, and no shown code resets
	 * it.
	 */
	public static int totalScores = 0;

	public void DrawExplotionBubble(float delta) {
		if (explosionBubbleDeque != null) {
			for (int i = 0; i < explosionBubbleDeque.size(); i++) {
				BubbleObject explotionBubble = explosionBubbleDeque.get(i);
				if (explotionBubble != null) {
					if (explotionBubble.usedExplosionTime < explotionBubble.usedExplosionDelayTime) {
						explotionBubble.Draw(spriteBatch, delta);
						if (game_status == 0 || game_status == 8) {
							explotionBubble
									.SetUsedExplosionTime(explotionBubble.usedExplosionTime + (long) (delta * 1000));

						}
					} else {
						ParticularDeque.AllocExplosionParticular(explotionBubble.color, explotionBubble.centerX,
								explotionBubble.centerY);
						ParticularDeque.AllocScoresParticular(explotionBubble.centerX, explotionBubble.centerY,
								explotionBubble.explosionScores);

						// Unlike the lighting and bomb paths, this path adds the bubble's own
						// explosionScores to the shared total.
						totalScores = totalScores + explotionBubble.explosionScores;

						BubbleObjectDeque.RecoveryAllBubbleObject(explotionBubble);
						explosionBubbleDeque.remove(explotionBubble);
					}
				}
			}
		}
	}

	public static Vector<BubbleObject> bombBubbleDeque;

	public void DrawBombBubble(float delta) {
		if (bombBubbleDeque != null) {
			for (int i = 0; i < bombBubbleDeque.size(); i++) {
				BubbleObject bombBubble = bombBubbleDeque.get(i);
				if (bombBubble != null) {
					if (bombBubble.usedDelayTime < bombBubble.bombDelayTime) {
						bombBubble.Draw(spriteBatch, delta);
						if (game_status == 0 || game_status == 8) {
							bombBubble.SetUsedDelayTime(bombBubble.usedDelayTime + (long) (delta * 1000));

						}
					} else {
						// Only the popup is created here. totalScores is not changed for bomb
						// bubbles.
						if (bombBubble.color != -1) {
							ParticularDeque.AllocScoresParticular(bombBubble.centerX, bombBubble.centerY, 50);
						}
						BubbleObjectDeque.RecoveryAllBubbleObject(bombBubble);
						bombBubbleDeque.remove(bombBubble);
					}
				}
			}
		}
	}

	public static Vector<BubbleObject> fireBubbleDeque;

	public void DrawFireBubble(float delta) {
		if (fireBubbleDeque != null) {
			for (int i = 0; i < fireBubbleDeque.size(); i++) {
				BubbleObject bombBubble = fireBubbleDeque.get(i);
				if (bombBubble != null) {
					if (bombBubble.usedDelayTime < bombBubble.fireDelayTime) {
						bombBubble.Draw(spriteBatch, delta);
						if (game_status == 0 || game_status == 8) {
							bombBubble.SetUsedDelayTime(bombBubble.usedDelayTime + (long) (delta * 1000));
                        }
					} else {
						if (bombBubble.color != -1) {
							// The fire path adds a fixed 50 to the total and shows a matching
							// popup.
							totalScores = totalScores + 50;
							ParticularDeque.AllocScoresParticular(bombBubble.centerX, bombBubble.centerY, 50);
						}
						BubbleObjectDeque.RecoveryAllBubbleObject(bombBubble);
						fireBubbleDeque.remove(bombBubble);
					}
				}
			}
		}
	}

	public void DrawLightingStarsParticular(float delta) {
		if (ParticularDeque.useLightingStarParticularList != null) {
			for (int i = 0; i < ParticularDeque.useLightingStarParticularList.size(); i++) {
				LightingStarsParticular lightingStarsParticular = ParticularDeque.useLightingStarParticularList.get(i);
				if (lightingStarsParticular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							lightingStarsParticular.DrawLightingStarsParticular(spriteBatch, 0,
									lightingStarsParticularTextureRegion);
						}
					} else {
						lightingStarsParticular.DrawLightingStarsParticular(spriteBatch, delta,
								lightingStarsParticularTextureRegion);
					}

					if (lightingStarsParticular.GetHasComplete()) {
						ParticularDeque.RecoveryLightingStarParticular(lightingStarsParticular);
					}
				}
			}

		}
	}

	public void DrawingFallingBubbleParticular(float delta) {
		if (ParticularDeque.useSecurityLineParticularList != null) {
			for (int i = 0; i < ParticularDeque.useSecurityLineParticularList.size(); i++) {
				SecurityLineParticular securityLineParticular = ParticularDeque.useSecurityLineParticularList.get(i);
				if (securityLineParticular != null) {
					// Unlike the other particle loops, this one has no status 13 exception, so
					// these particles are drawn in every status and only advance in 0 and 8.
					if (game_status == 0 || game_status == 8) {
						securityLineParticular.DrawSecurityLineParticular(spriteBatch,
								securityLineParticularTextureRegion, delta);
					} else {
						securityLineParticular.DrawSecurityLineParticular(spriteBatch,
								securityLineParticularTextureRegion, 0);
					}

					if (securityLineParticular.GetHasComplete()) {
						ParticularDeque.RecoverySecurityLineParticular(securityLineParticular);
					}
				}
			}
		}
	}

	public void DrawingFireParticular(float delta) {
		if (ParticularDeque.useFireParticularList != null) {
			for (int i = 0; i < ParticularDeque.useFireParticularList.size(); i++) {
				FireParticular particular = ParticularDeque.useFireParticularList.get(i);
				if (particular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							particular.DrawFireParticular(spriteBatch, fireExplosionParticularTextureRegion, 0);
						}
					} else {
						particular.DrawFireParticular(spriteBatch, fireExplosionParticularTextureRegion, delta);
					}

					if (particular.GetHasComplete()) {
						ParticularDeque.RecoveryFireParticular(particular);
					}

				}
			}
		}
	}

	public void DrawingBombParticular(float delta) {
		if (ParticularDeque.useBombParticularList != null) {
			for (int i = 0; i < ParticularDeque.useBombParticularList.size(); i++) {
				BombParticular particular = ParticularDeque.useBombParticularList.get(i);
				if (particular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							particular.DrawBombParticular(spriteBatch, bombParticularTextureRegion, 0);
						}
					} else {
						particular.DrawBombParticular(spriteBatch, bombParticularTextureRegion, delta);
					}

					if (particular.GetHasComplete()) {
						ParticularDeque.RecoveryBombParticular(particular);
					}
				}
			}
		}

	}

	private TextureRegion comboTextureRegion;
	private TextureRegion multiplicationTextureRegion;
	private TextureRegion addRedTextureRegion;
	private TextureRegion excellentTextureRegion;
	private TextureRegion goodTextureRegion;
	private TextureRegion greatTextureRegion;
	private TextureRegion unbelievableTextureRegion;
	private TextureRegion aweSomeTextureRegion;

	public void DrawingBubbleScores(float delta) {
		if (ParticularDeque.useScoresParticularList != null) {
			for (int i = 0; i < ParticularDeque.useScoresParticularList.size(); i++) {
				if (i <= 0) {
					i = 0;
				}
				ScoresParticular particular = ParticularDeque.useScoresParticularList.get(i);
				if (particular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							particular.DrawScores(spriteBatch, bubbleNumberClass, 0);
						}
					} else {
						particular.DrawScores(spriteBatch, bubbleNumberClass, delta);
					}
					if (particular.GetHasComplete()) {
						ParticularDeque.RecoveryScoresParticular(particular);
						// Stepping back makes the loop visit slot i again. If recovery removes the
						// entry from this list, the entry that moves into that slot is still drawn
						// this frame.
						i--;
					}

				}
			}
		}
	}

	public void DrawingComboParticular(float delta) {
		if (ParticularDeque.useComboParticularList != null) {
			for (int i = 0; i < ParticularDeque.useComboParticularList.size(); i++) {
				if (i <= 0) {
					i = 0;
				}
				ComboParticular particular = ParticularDeque.useComboParticularList.get(i);
				if (particular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							particular.DrawComboParticular(spriteBatch, comboTextureRegion, multiplicationTextureRegion,
									multiplicationNumberClass, addRedTextureRegion, 0);
						}
					} else {
						particular.DrawComboParticular(spriteBatch, comboTextureRegion, multiplicationTextureRegion,
								multiplicationNumberClass, addRedTextureRegion, delta);
					}

					if (particular.GetHasComplete()) {
						ParticularDeque.RecoveryComboParticular(particular);
						i--;
					}
				}
			}
		}
	}

	public void DrawingGradeParticular(float delta) {
		if (ParticularDeque.useGradeParticularList != null) {
			for (int i = 0; i < ParticularDeque.useGradeParticularList.size(); i++) {
				if (i <= 0) {
					i = 0;
				}
				GradeParticular particular = ParticularDeque.useGradeParticularList.get(i);
				if (particular != null) {
					if (game_status != 0 && game_status != 8) {
						if (game_status != 13) {
							particular.DrawGradeTextureRegion(spriteBatch, aweSomeTextureRegion, goodTextureRegion,
									greatTextureRegion, excellentTextureRegion, unbelievableTextureRegion, 0);
						}
					} else {
						particular.DrawGradeTextureRegion(spriteBatch, aweSomeTextureRegion, goodTextureRegion,
								greatTextureRegion, excellentTextureRegion, unbelievableTextureRegion, delta);
					}

					if (particular.GetHasComplete()) {
						ParticularDeque.RecoveryGradeParticularList(particular);
						i--;
					}
				}
			}
		}
	}

	public void DrawingTotalScores() {
		if (numbeClass != null) {
			// The scale is set before each draw, and the digit array is cleared afterwards, so
			// each frame lays out only the current total. The total is centred in a box 130 wide
			// starting at (30, 756).
			numbeClass.SetScale(0.7f, 0.7f);
			numbeClass.DrawCenterWrapped(spriteBatch, totalScores, 30f, 756f, 130f, NumberClass.HAlignment.CENTER);
			numbeClass.ClearNumberArray();
		}
	}

}
