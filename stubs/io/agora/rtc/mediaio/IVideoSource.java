// Stand-in for the Agora RTC SDK's custom video source type, handed to RtcEngine.setVideoSource.
package io.agora.rtc.mediaio;

public interface IVideoSource {
}
