// Stand-in for AndEngine (GLES2): the resolution policy named in the EngineOptions (not applied).
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
