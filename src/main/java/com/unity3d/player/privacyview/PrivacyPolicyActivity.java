package com.unity3d.player.privacyview;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.R;

/**
 * Shows the game's privacy policy, scrollable. The back key returns to the game as for any
 * activity.
 */
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
