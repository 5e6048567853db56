/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.yr.userinfo.business.personalcenter.bean;

public class UserInfo {
}
