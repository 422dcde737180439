/*
 * Empty abstract base that Gen2.Gen2TagFilter and ISO180006B.ISO6BTagFilter extend to describe tag
 * selection.
 */
package com.norrilin;

public abstract class TagFilter {
}
