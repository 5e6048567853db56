/*
 * Declares an empty response class with no fields or methods.
 */
package com.yr.privatemodule.bean;

public class GetNearbyListRespBean {
}
