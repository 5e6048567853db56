package com.yr.agora.event;

/**
 * Posted when the beauty options are reset to the saved values.
 */
public class BeautyOptionsResetEvent {
}
