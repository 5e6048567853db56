/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.yr.userinfo.bean;

public class RiceInfo {
}
