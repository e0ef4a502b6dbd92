// Stand-in for Firebase's component library: the container handed to a ComponentFactory.
package com.google.firebase.components;

public interface ComponentContainer {
}
