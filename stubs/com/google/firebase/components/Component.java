// Stand-in for Firebase's component library: the two accessors that a_2 and b call, each handing
// the instance back.
package com.google.firebase.components;

public final class Component {

    static Object access$6300(Object instance, ComponentContainer container) {
        return instance;
    }

    static Object access$6200(Object instance, ComponentContainer container) {
        return instance;
    }
}
