/*
 * Declares an empty marker interface with no methods.
 */
package com.yr.base;

public interface ModuleMarker {
}
