// Stand-in for the Unity engine's player view, which can't be had here: a plain View that fills the
// activity with one solid colour where the game would render, with just the members the host activity
// calls. It runs no game; the game's scripts are played by the README's start example.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class UnityPlayer extends View {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(20, 60, 110));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void quit() {
    }
}
