/*
 * Empty base for lock actions; Gen2.LockAction and Iso180006b.LockAction extend it.
 */
package com.zenmelio;

public abstract class TagLockAction {
}
