/*
 * Empty class with no members; only its type distinguishes it.
 */
package com.talveza.artifact.common.eventbus;

public class BusMallActual {
}
