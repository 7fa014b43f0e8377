// Stand-in for AndEngine (GLES2): the view the engine would render to. Nothing is rendered; it takes the
// Android MotionEvents of its onTouchEvent and hands them to the engine (see Engine.onTouch).
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends SurfaceView {

	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setEngine(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		if (this.mEngine != null && this.mEngine.onTouch(this, pEvent)) {
			return true;
		}
		return super.onTouchEvent(pEvent);
	}
}
