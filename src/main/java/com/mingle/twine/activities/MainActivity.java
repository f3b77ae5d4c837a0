/*
 * Shows a single TextView holding the app's name as the whole content, built in code with no
 * layout file.
 */
package com.mingle.twine.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.mingle.dateinasia.R;

/**
 * The main screen that sign-up opens.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void initViews(Bundle savedInstanceState) {
        TextView title = new TextView(this);
        title.setText(R.string.tw_app_name);
        setContentView(title);
    }
}
