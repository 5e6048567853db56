/*
 * Declares an empty data class with no fields or methods.
 */
package com.yr.privatemodule.bean;

public class MovieInfoData {
}
