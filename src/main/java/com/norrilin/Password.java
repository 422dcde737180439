/*
 * Empty abstract base; Gen2.Gen2Password extends it to carry an int password.
 */
package com.norrilin;

public abstract class Password {
}
