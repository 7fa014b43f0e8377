// Stand-in for AndEngine (GLES2): the steps a game activity implements to create its game, each handing
// on through its callback.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public interface IGameInterface {

	public EngineOptions onCreateEngineOptions();

	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	public interface OnCreateResourcesCallback {

		public void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {

		public void onCreateSceneFinished(final Scene pScene);
	}

	public interface OnPopulateSceneCallback {

		public void onPopulateSceneFinished();
	}
}
