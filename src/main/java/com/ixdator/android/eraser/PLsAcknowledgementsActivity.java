/*
 * Shows the acknowledgements layout under its title. In onCreate, both the close button and a back
 * callback are wired so that either one ends the screen.
 */
package com.ixdator.android.eraser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.eraser.actions.BackPressCallback;
import app.ui.ClickActions;
import backpress.BackCallback;

/**
 * Shows the acknowledgements text; the close button and back both finish the screen.
 */
public final class PLsAcknowledgementsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acknowledgements);
        setTitle(R.string.acknowledgements_title);
        findViewById(R.id.acknowledgementsCloseButton).setOnClickListener(new ClickActions(this, 2));
        // Registered with this activity as its lifecycle owner, so the callback handles back only
        // while the screen is started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackCallback(new BackPressCallback(2, this)));
    }
}
