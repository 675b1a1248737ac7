/*
 * Layers two images: the template cover from the serializable "data" extra goes into ivTemplate,
 * and the cut-out file from the "local" path extra goes into ivCutout. Either extra may be absent,
 * and its image view then stays empty.
 */
package com.evletor.sdk.meij;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evletor.sdk.R;
import com.evletor.sdk.entity.TemplateModel;

import java.io.File;

/** The template ("data") with the saved cut-out ("local", a file path) on top of it. */
public class MeijTemplateMakeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meij_activity_template_make);
        TemplateModel data = (TemplateModel) getIntent().getSerializableExtra("data");
        if (data != null) Glide.with(this).load(data.getCoverHd()).into((ImageView) findViewById(R.id.ivTemplate));
        String local = getIntent().getStringExtra("local");
        // Wrapping the path in a File makes Glide read it as a local file rather than as a URL.
        if (!TextUtils.isEmpty(local)) Glide.with(this).load(new File(local)).into((ImageView) findViewById(R.id.ivCutout));
    }
}
