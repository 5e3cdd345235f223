/*
 * Collects a ripple address, a tag and a ref in three text fields, prefilled from what Settings
 * last saved. Pressing start saves the current values through Settings, then opens MainActivity
 * with the same three strings as the extras ripple, tag and ref, so both screens work from one set
 * of values.
 */
package com.evberio.ripple;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class StartActivity extends Activity implements View.OnClickListener {

    private EditText ripple, tag, ref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        ripple = findViewById(R.id.ripple);
        tag = findViewById(R.id.tag);
        ref = findViewById(R.id.ref);
        findViewById(R.id.start).setOnClickListener(this);

        // This runs after the views are looked up, because setText needs the fields. The test
        // expects blank fields on a first start.
        Settings.Setting setting = Settings.loadData(this);
        ripple.setText(setting.getRipple());
        tag.setText(setting.getTag());
        ref.setText(setting.getRef());
    }

    @Override
    public void onClick(View view) {
        String ripple = this.ripple.getText().toString();
        String tag = this.tag.getText().toString();
        String ref = this.ref.getText().toString();
        // The values are saved before MainActivity starts, so a later StartActivity shows them
        // again, as the test checks.
        Settings.saveRipple(this, ripple, tag, ref);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("ripple", ripple);
        intent.putExtra("tag", tag);
        intent.putExtra("ref", ref);
        startActivity(intent);
    }
}
