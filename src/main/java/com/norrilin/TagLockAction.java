/*
 * Empty abstract base for lock actions, extended by Gen2.Gen2LockAction and ISO180006B.LockAction.
 */
package com.norrilin;

public abstract class TagLockAction {
}
