// Stand-in for EasyPhotos 2.x (com.huantansheng.easyphotos): screen type of the album; the stand-in picks through the system intents instead, so nothing starts it.
package com.huantansheng.easyphotos.ui;

import androidx.appcompat.app.AppCompatActivity;

public class PuzzleActivity extends AppCompatActivity {
}
