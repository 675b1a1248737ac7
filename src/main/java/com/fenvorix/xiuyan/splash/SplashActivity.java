/*
 * Shows the launch screen with a logo animation, then moves on to MainActivity in one of two ways.
 * If DialogUtil supplies a dialog, it is shown and initData returns early. Its dismissal then
 * continues to the main screen only when the privacy flag is set, and otherwise just finishes.
 * Without a dialog, the ad-config request starts and a five-second CountDown does the hand-off
 * when it finishes. Both forward paths call initAboutOther before starting MainActivity.
 */
package com.fenvorix.xiuyan.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.gyf.immersionbar.ImmersionBar;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.databinding.ActivitySplashBinding;
import com.fenvorix.xiuyan.main.MainActivity;
import com.fenvorix.xiuyan.utils.DialogUtil;

public class SplashActivity extends BaseActivity<SplashVM, ActivitySplashBinding> {

    private Dialog dialog;

    /**
     * Runs five seconds with one-second ticks; ticks do nothing, so only onFinish matters.
     */
    private CountDown countDown = new CountDown(5000, 1000);

    @Override
    public void initData() {
        super.initData();

        binding.laPay.setAnimation("splash_logo.json");
        binding.laPay.playAnimation();

        if (dialog == null)
            dialog = DialogUtil.initDialog(this);

        if (dialog != null && !dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    // The flag is read when the dialog closes, so its value at dismissal decides
                    // between continuing and finishing.
                    if (PreferencesRepository.getDefaultInstance().getBoolean(Cons.FLAG_USER_PRIVACY, false)) {
                        // The observer is empty; the call matters for its side effect of storing
                        // the ad switch in preferences.
                        viewModel.initAd().observe(SplashActivity.this, (ad) -> {

                        });

                        MyApplication.INSTANCE.initAboutOther();
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));

                        finish();
                    }
                    else
                        finish();
                }
            });
            // Returning here means the countdown never starts on the dialog path; the dismiss
            // listener handles navigation instead.
            return;
        }


        viewModel.initAd().observe(this, (status) -> {

        });

        countDown.start();
    }

    @Override
    public void dealCommon() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash before the countdown or the dialog
        // decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    private class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            MyApplication.INSTANCE.initAboutOther();

            startActivity(new Intent(SplashActivity.this, MainActivity.class));

            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting MainActivity after this activity is gone.
        countDown.cancel();
    }
}
