/*
 * Declares an empty public class with no fields or methods.
 */
package com.yr.user.value;

public class SexStatusHolder {
}
