// Plain stand-in for the KSY streamer SDK's GLRender (com.ksyun.media.streamer.util.gles), the
// OpenGL renderer, which is not rebuilt: a handle the filters are made on.
package com.ksyun.media.streamer.util.gles;

public class GLRender {
}
