// Stand-in for AndEngine (GLES2): the orientation named in the EngineOptions (kept, not applied).
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
