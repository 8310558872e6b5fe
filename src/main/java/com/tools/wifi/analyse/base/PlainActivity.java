/*
 * Shared layout for simple screens: onCreate sets the toolbar title from the subclass's
 * getTitleRes, then looks up the message text and the two buttons, which subclasses fill in after
 * calling super.onCreate.
 */
package com.tools.wifi.analyse.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tools.wifi.analyse.R;
import com.tools.wifi.analyse.util.ToolbarUtil;

/**
 * A screen with its title, a message and up to two buttons, hidden until shown.
 */
public abstract class PlainActivity extends AppCompatActivity {
    protected TextView mMessage;
    protected Button mAction;
    protected Button mCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        // getTitleRes is called during onCreate, so a subclass must return a value that does not
        // depend on state it sets up later.
        ToolbarUtil.setup(getString(getTitleRes()), (Toolbar) findViewById(R.id.toolbar), this);
        mMessage = findViewById(R.id.tv_message);
        mAction = findViewById(R.id.btn_action);
        mCancel = findViewById(R.id.btn_cancel);
    }

    protected abstract int getTitleRes();

    /**
     * Text, visibility and listener are set together, so a button that is shown always has both
     * its label and its action.
     */
    protected void showButton(Button button, int textRes, View.OnClickListener listener) {
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }
}
