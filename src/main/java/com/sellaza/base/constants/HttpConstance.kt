/*
 * Holds 200, which HTTP defines as the OK status code.
 */
package com.sellaza.base.constants

val CODE_OK = 200
