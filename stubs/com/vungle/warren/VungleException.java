// Stand-in for the Vungle SDK: the error handed to callbacks.
package com.vungle.warren;

public class VungleException extends Exception {

    public VungleException(String message) {
        super(message);
    }
}
