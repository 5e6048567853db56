package com.yr.agora.video;

import io.agora.rtc.mediaio.IVideoSource;

/**
 * The video source the engine publishes when the app's own camera capture (with beauty) is used.
 */
public class CustomVideoSource implements IVideoSource {
}
