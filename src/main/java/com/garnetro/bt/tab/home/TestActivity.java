/*
 * A single-screen activity whose button shows a short toast; both the click and the toast are
 * reported to the GrowingIO VdsAgent.
 */
package com.garnetro.bt.tab.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.garnetro.bt.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        findViewById(R.id.beautiful).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is reported before the toast is built.
                VdsAgent.onClick(this, v);
                Toast toast=Toast.makeText(getApplication(),"最美的时光,遇见最好的你",Toast.LENGTH_SHORT);
                toast.show();
                // The toast is reported to the agent after it is shown.
                VdsAgent.showToast(toast);
            }
        });
    }
}
