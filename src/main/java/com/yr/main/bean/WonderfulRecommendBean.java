/*
 * Response type that declares no fields, so it holds no data.
 */
package com.yr.main.bean;

public class WonderfulRecommendBean {
}
