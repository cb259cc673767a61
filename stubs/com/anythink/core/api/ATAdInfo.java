/** Stand-in for the TopOn ad SDK (not served by any registry): the info of one loaded ad. */
package com.anythink.core.api;

public class ATAdInfo {
    /**
     * Always 0 in this stub, unlike TopOn, where it gives the loaded ad's eCPM.
     */
    public double getEcpm() {
        return 0;
    }
}
