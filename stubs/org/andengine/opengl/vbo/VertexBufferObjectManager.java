// Stand-in for AndEngine (GLES2): the engine's vertex buffer manager; only a handle passed to entities.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
