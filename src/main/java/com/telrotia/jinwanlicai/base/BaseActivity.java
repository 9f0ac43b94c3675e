package com.telrotia.jinwanlicai.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Shared base for the app's screens; it declares no members of its own. Screens add themselves to
 * AppContext's activity list in onCreate and leave it in onDestroy.
 */
public class BaseActivity extends AppCompatActivity {
}
