/*
 * Tool screen that shows its "tool_type" extra and, when the start button is pressed, either gates
 * the user or opens the photo picker. start checks a per-tool free flag, stored in preferences
 * under the tool type, and the VIP status from UserManager. When neither allows the tool, it
 * broadcasts a login/VIP request within the app's own package; otherwise it picks one image and
 * shows it in ivPhoto.
 */
package com.evletor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evletor.common.UserManager;
import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.R;
import com.evletor.sdk.util.PictureGlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/** A tool screen for the "tool_type" extra: paid tools need VIP, then a photo is picked and shown. */
public abstract class MeijToolActivity extends AppCompatActivity {
    /**
     * Also serves as the preference key for the free flag, so every subclass uses the same lookup.
     */
    protected String toolType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meij_activity_tool);
        toolType = getIntent().getStringExtra("tool_type");
        ((TextView) findViewById(R.id.tvToolType)).setText(toolType);
        findViewById(R.id.btnStart).setOnClickListener(v -> start());
    }

    protected void start() {
        // Tools count as paid by default, since a missing key reads as false.
        boolean free = PreferencesRepository.getDefaultInstance().getBoolean(toolType, false);
        if (!free && !UserManager.getInstance().isVip()) {
            // setPackage limits delivery to receivers inside this app.
            sendBroadcast(new Intent("com.cdfeixiu.miaotu.LOGIN_VIP_BROAD").setPackage(getPackageName()));
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isCompress(false)
                .imageEngine(PictureGlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Returns early on an empty result, even though maxSelectNum is 1.
                        if (result == null || result.isEmpty()) return;
                        LocalMedia media = result.get(0);
                        // Uses the real file path when there is one, and falls back to getPath
                        // when it is empty.
                        String path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
                        Glide.with(MeijToolActivity.this).load(path).into((ImageView) findViewById(R.id.ivPhoto));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
