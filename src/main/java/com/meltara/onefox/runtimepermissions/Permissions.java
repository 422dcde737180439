/*
 * Package-private three-value enum, GRANTED, DENIED or NOT_FOUND, usable only inside this package.
 */
package com.meltara.onefox.runtimepermissions;

enum Permissions { GRANTED, DENIED, NOT_FOUND }
