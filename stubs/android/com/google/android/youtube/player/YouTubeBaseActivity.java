// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: the plain Activity that screens
// holding a YouTubePlayerView extend. The stand-in player keeps no state of its own to manage here.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
