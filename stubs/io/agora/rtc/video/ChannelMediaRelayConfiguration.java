// Stand-in for the Agora RTC SDK's media relay settings (passed through only).
package io.agora.rtc.video;

public class ChannelMediaRelayConfiguration {
}
