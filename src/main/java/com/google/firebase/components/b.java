/*
 * Component factory that returns the object given to its constructor on every create call, first
 * passing it and the container to Component.access$6200.
 */
package com.google.firebase.components;

public final class b implements ComponentFactory
{
    private final Object instance;

    public b(Object instance)
    {
        this.instance = instance;
    }

    @Override
    public final Object create(ComponentContainer container)
    {
        Component.access$6200(instance, container);
        return instance;
    }
}
