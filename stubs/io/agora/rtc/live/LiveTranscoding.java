// Stand-in for the Agora RTC SDK's CDN transcoding settings (passed through only).
package io.agora.rtc.live;

public class LiveTranscoding {
}
