/*
 * Response type that declares no fields, so it holds no data.
 */
package com.yr.loginmodule.bean;

public class SelectLoginGenderRespBean {
}
