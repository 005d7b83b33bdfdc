/*
 * Launches MainActivity from a newly started background thread as soon as the splash screen is
 * created, with no delay or other work first.
 */
package com.cyvorio.freefirewallpapers;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);

        Thread intentThread = new Thread() {
            @Override
            public void run() {
                startActivity(intent);
            }
        };
        intentThread.start();
    }
}
