// Stand-in for AndEngine (GLES2): thrown when a released Sound (or Music) is used. Unchecked, as the
// game calls play() both inside and outside try/catch.
package org.andengine.audio.sound.exception;

public class SoundReleasedException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
