// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not
// be had. The stand-in fails only when no developer key is given, which the user cannot mend.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {

    DEVELOPER_KEY_INVALID("No YouTube developer key was given.");

    private final String description;

    YouTubeInitializationResult(String description) {
        this.description = description;
    }

    /** No failure of the stand-in has a step the user could take to mend it. */
    public boolean isUserRecoverableError() {
        return false;
    }

    /**
     * A dialog telling the user what went wrong. As no failure is recoverable, it offers no
     * recovery step and so never returns a result under requestCode.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(description)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
