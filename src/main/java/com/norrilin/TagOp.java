/*
 * Empty abstract base for the Gen2 tag operations, such as ReadData, WriteData and Kill.
 */
package com.norrilin;

public abstract class TagOp {
}
