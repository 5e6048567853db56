/*
 * Response type that declares no fields, so it holds no data.
 */
package com.yr.makefriend.bean;

public class GetRecommendBannerListRespBean {
}
