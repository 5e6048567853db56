/*
 * Response type that declares no fields, so it holds no data.
 */
package com.yr.messagecenter.bean;

public class AgoraCallInfoData {
}
