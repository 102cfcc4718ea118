// Plain stand-in for the KSY streamer SDK's CameraCapture (com.ksyun.media.streamer.capture), the
// camera, which is not rebuilt: a handle the touch helper is given.
package com.ksyun.media.streamer.capture;

public class CameraCapture {
}
