/*
 * An empty holder type that carries no data and no view references.
 */
package com.teldetra.hixgo.views.adapters;

/**
 * Has no fields or behaviour beyond its public no-argument constructor.
 */
class DividerHolder
{
    public DividerHolder()
    {
    }
}
