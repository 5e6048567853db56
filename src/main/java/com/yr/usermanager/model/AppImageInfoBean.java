/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.yr.usermanager.model;

public class AppImageInfoBean {
}
