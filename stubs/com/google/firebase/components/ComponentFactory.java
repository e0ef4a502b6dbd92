// Stand-in for Firebase's component library: the factory type that a_2 and b implement.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
