/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.teldetra.hixgo.views.adapters;

class EmptyHolder2 {
}
