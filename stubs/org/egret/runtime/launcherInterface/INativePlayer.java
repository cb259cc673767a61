/** Stand-in for the Egret native runtime's player interface: the game calls the app through INativeInterface. */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
