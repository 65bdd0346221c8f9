/*
 * Base for game screens: each frame clears to opaque black, show() builds a fresh 480x800 Stage on
 * the shared SpriteBatch, and hide() disposes it. Subclasses supply their input processor and a
 * check on asset loading.
 */
package com.ixvelor.gunshot.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.ixvelor.gunshot.MyGame;

public abstract class BaseScreen implements Screen{

	protected MyGame myGame;
	protected Stage stage;
	protected SpriteBatch batch;
	
	public BaseScreen(MyGame myGame, SpriteBatch batch) {
		this.myGame = myGame;
		this.batch = batch;
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// A new Stage is made on every show, because hide disposes the previous one.
		stage = new Stage(480, 800, false, batch);
	}

	@Override
	public void hide() {
		// Hiding frees the stage, so a hidden screen has no usable stage until show runs again.
		dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		if(stage != null) stage.dispose();
	}
	
	public abstract InputProcessor getInputProcessor();
	
	public abstract boolean loadingAssets();

}
