/**
 * Stand-in for the Egret native runtime (the engine is not rebuilt): a plain view stands where the
 * game would draw. It keeps every external interface the app registers and every message the app
 * sends to the game, in order, so that the game's side (tests, the start example) can call the app
 * and read what came back.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.List;

public class EgretNativeAndroid {

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    /** The engine the app created last. */
    public static EgretNativeAndroid current;

    public final Config config = new Config();
    /** Registered interfaces, in order. */
    public final List<INativePlayer.INativeInterface> interfaces = new ArrayList<>();
    /** Messages the app sent to the game, in order: {name, value}. */
    public final List<String[]> sentToGame = new ArrayList<>();
    public boolean paused;
    private final FrameLayout rootFrameLayout;

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
        current = this;
    }

    /**
     * Always true here, while the engine checks the device's OpenGL ES support.
     */
    public boolean checkGlEsVersion() {
        return true;
    }

    /**
     * Loads nothing and always succeeds here, while the engine starts the game from this URL.
     */
    public boolean initialize(String url) {
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * The name is dropped here, while the engine registers the interface under it.
     */
    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.add(nativeInterface);
    }

    public void callExternalInterface(String name, String value) {
        sentToGame.add(new String[]{name, value});
    }
}
