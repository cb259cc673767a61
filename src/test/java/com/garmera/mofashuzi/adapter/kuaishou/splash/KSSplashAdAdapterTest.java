/*
 * Loads a Kuaishou splash into a fresh container and records the event types it reports. A real
 * position id and an empty one must each end with the same single event. Only the real id may
 * leave the ad view in the container.
 */
package com.garmera.mofashuzi.adapter.kuaishou.splash;

import android.widget.FrameLayout;

import com.garmera.mofashuzi.AppTestBase;
import com.garmera.mofashuzi.sdk.AdCode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Kuaishou splash: the ad's view in the container, then the end event for the splash screen. */
public class KSSplashAdAdapterTest extends AppTestBase {
    /**
     * Event types in the order the listener got them, so a test can check both the count and the
     * order.
     */
    private final List<Integer> events = new ArrayList<>();
    private FrameLayout container;

    private void loadSplash(String posId) {
        // A new container on each load, so the child count reflects only this load.
        container = new FrameLayout(activity);
        KSSplashAdAdapter splash = new KSSplashAdAdapter(activity, AdCode.kuaiappid, posId, "");
        splash.setADListener(event -> events.add(event.getType()));
        splash.loadSplash(container);
        idle();
    }

    @Test
    public void splashViewGoesIntoTheContainerAndItsEndIsTold() {
        loadSplash(AdCode.kuaisplashid);
        assertEquals(1, container.getChildCount());
        // Exactly one event, of type 2, with one child view added.
        assertEquals(Arrays.asList(2), events);
    }

    @Test
    public void emptyPositionIdEndsTheSplashWithoutAView() {
        loadSplash("");
        assertEquals(0, container.getChildCount());
        // The empty id still sends the single type-2 event, but no view is added.
        assertEquals(Arrays.asList(2), events);
    }
}
