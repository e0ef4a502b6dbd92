/*
 * Component factory that returns the object given to its constructor on every create call, first
 * passing it and the container to Component.access$6300.
 */
package com.google.firebase.components;

public final class a_2 implements ComponentFactory
{
    private final Object instance;

    public a_2(Object instance)
    {
        this.instance = instance;
    }

    @Override
    public final Object create(ComponentContainer container)
    {
        Component.access$6300(instance, container);
        return instance;
    }
}
