package org.egret.runtime.launcherInterface;

/** Stand-in for the Egret native runtime's player interface: the game calls the app through INativeInterface. */
public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
