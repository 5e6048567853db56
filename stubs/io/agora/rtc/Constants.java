// Stand-in for the Agora RTC SDK's constants: the ones the project reads.
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
}
