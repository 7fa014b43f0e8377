/*
 * Launches the app as its launcher would, by starting the activity named in the package manager's
 * launch intent, then lets 10 s run and prints the current scene's entity tree and touch areas. It
 * asserts nothing, so it fails only if a step throws.
 */
package com.ralmero.maker.donut;

import android.app.Activity;
import android.content.Intent;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the game as its host does: the manifest's launcher activity, past the loading scene; prints the main menu. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ralmero.maker.donut");
		// Class.forName fails if the named class is absent, and asSubclass throws
		// ClassCastException if it is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		BaseGameActivity game = (BaseGameActivity) Game.start(launcher, launch);
		Game.run(10);
		Scene menu = game.getEngine().getScene();
		System.out.println(launcher.getSimpleName() + " shows:");
		print(menu, "  ");
		System.out.println("touch areas:");
		for (int i = 0; i < menu.getTouchAreas().size(); i++)
			System.out.println("  " + describe((IEntity) menu.getTouchAreas().get(i)));
	}

	/**
	 * Prints depth first: each child comes before its own children, which are indented two spaces
	 * deeper.
	 */
	static void print(IEntity entity, String indent) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChildByIndex(i);
			System.out.println(indent + describe(child));
			print(child, indent + "  ");
		}
	}

	static String describe(IEntity entity) {
		String size = entity instanceof Sprite ? " " + ((Sprite) entity).getWidth() + "x" + ((Sprite) entity).getHeight() : "";
		// Only this app's package prefix is stripped, so a hidden 800 by 480 Sprite at (0, 0)
		// prints as org.andengine.entity.sprite.Sprite at (0.0, 0.0) 800.0x480.0 hidden.
		return entity.getClass().getName().replace("com.ralmero.maker.donut.", "") + " at (" + entity.getX() + ", " + entity.getY() + ")" + size
				+ (((Entity) entity).isVisible() ? "" : " hidden");
	}
}
