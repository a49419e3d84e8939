// Stand-in for the maker's ads library GdprActivity: a plain consent screen; either button records the choice and returns RESULT_OK.
package com.camocode.android.ads.gdpr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentStatus;

public class GdprActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("May this app use your data to personalize ads?");
        layout.addView(text);
        layout.addView(choice("Yes, personalized ads", ConsentStatus.PERSONALIZED));
        layout.addView(choice("No, non-personalized ads", ConsentStatus.NON_PERSONALIZED));
        setContentView(layout);
    }

    private Button choice(String label, final ConsentStatus status) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> {
            getSharedPreferences(GdprHelper.PREFS, Context.MODE_PRIVATE).edit().putString(GdprHelper.KEY_STATUS, status.name()).apply();
            setResult(RESULT_OK);
            finish();
        });
        return button;
    }
}
