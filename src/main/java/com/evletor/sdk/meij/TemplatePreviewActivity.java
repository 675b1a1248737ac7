/*
 * Shows the template passed as the "data" extra inside TemplateDetailFragment, and closes at once
 * when the extra is missing.
 */
package com.evletor.sdk.meij;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evletor.sdk.R;
import com.evletor.sdk.entity.TemplateModel;
import com.evletor.sdk.fragment.TemplateDetailFragment;

/** Preview of the template passed as "data", shown through TemplateDetailFragment. */
public class TemplatePreviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meij_activity_template_preview);
        TemplateModel data = (TemplateModel) getIntent().getSerializableExtra("data");
        if (data == null) {
            finish();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.meijPreviewContainer, TemplateDetailFragment.Companion.newInstance(0, 0, data))
                    .commit();
        }
    }
}
