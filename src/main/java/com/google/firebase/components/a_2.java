package com.google.firebase.components;

public final class a_2 implements ComponentFactory
{
    private final Object a;

    public a_2(Object instance)
    {
        this.a = instance;
    }

    /**
     * Returns the same stored instance every call, after passing it to Component.access$6300.
     */
    @Override
    public final Object create(ComponentContainer container)
    {
        Object instance = this.a;
        Component.access$6300(instance, container);
        return instance;
    }
}
