/*
 * Empty package-private class with no fields or methods; only classes in this package can refer to
 * it.
 */
package com.talveza.artifact.mine.model;

class IntegralModel {
}
