package stubs.device;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * GPU stand-in. Robolectric's own ShadowGLES20 covers glCreateShader/glCreateProgram/glGenTextures
 * and the int[] variants of glGet{Shader,Program}iv; libGDX's AndroidGL20 uses the IntBuffer
 * variants, so report COMPILE/LINK_STATUS = GL_TRUE there (everything else stays 0 = no
 * active attributes/uniforms), and glGetString non-null. All other GLES20 natives are no-ops
 * returning 0/null.
 */
@Implements(GLES20.class)
public class ShadowGLES20Gdx extends ShadowGLES20 {
  /** Non-null strings: Texture asks Gdx.graphics.supportsExtension() -> GL_EXTENSIONS.contains(..). */
  @Implementation
  protected static String glGetString(int name) {
    return name == GLES20.GL_VERSION ? "OpenGL ES 2.0 robolectric" : "";
  }

  @Implementation
  protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
    params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
  }

  @Implementation
  protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
    params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
  }
}
