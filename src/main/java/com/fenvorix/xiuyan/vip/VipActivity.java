/*
 * Shows the membership purchase screen: a looping muted background video, a three-column grid of
 * goods, a pay-method switch and a tappable agreement notice, all bound to VipVM. initData wires
 * observers on the view model's LiveData. A back tap or an Alipay success ends the screen, the
 * music toggle sets the video volume, and goods taps update goodsId. A receiver, not exported,
 * listens for Cons.paySuccessWx and handles WeChat success by marking the cached user as VIP,
 * saving it and closing. Lifecycle callbacks pause and resume the video, then drop the receiver
 * and playback on destroy.
 */
package com.fenvorix.xiuyan.vip;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.evletor.common.UserManager;
import com.evletor.common.entity.UserModel;
import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.util.ScreenUtils;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.VIPItemAdapter;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.GoodsListBean;
import com.fenvorix.xiuyan.databinding.ActivityVipBinding;
import com.fenvorix.xiuyan.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity<VipVM, ActivityVipBinding> {
    /**
     * Registered in initData and unregistered in onDestroy; its callback is the WeChat success
     * path.
     */
    private PaySuccessWxReceiver paySuccessWxReceiver;
    /**
     * Set once the video is prepared; before that it is null, so the music observer makes no
     * change.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Backing list handed to the adapter; the selection callback reads ids and flags from it by
     * position.
     */
    private List<GoodsListBean.DataDTO> data;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        initAdapter();
        initDes();
        // backSuccess starts false in the view model, so the first delivery does not close the
        // screen. It turns true on the back button or on an Alipay result with status 9000.
        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean back) {
                if (back){
                    finish();
                }
            }
        });
        viewModel.isMusic.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean musicOn) {
                // Without a prepared player, neither the icon nor the volume changes. Volume 1
                // plays the video's sound at full level and 0 mutes it.
                if (mediaPlayer!=null)
                if (musicOn){
                    binding.ivMusics.setImageResource(R.mipmap.btn_vippage_music_press);
                    mediaPlayer.setVolume(1, 1);
                }else {
                    binding.ivMusics.setImageResource(R.mipmap.btn_vippage_music);
                    mediaPlayer.setVolume(0, 0);
                }
            }
        });
        paySuccessWxReceiver = new PaySuccessWxReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Cons.paySuccessWx);
        // Not exported, so other apps cannot send this action to the receiver.
        ContextCompat.registerReceiver(this, paySuccessWxReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        paySuccessWxReceiver.setCallBackListener(new PaySuccessWxReceiver.CallBack() {
            @Override
            public void callBack() {
                // Mirrors the Alipay success handling in VipVM. The VIP flag is set on the current
                // login data, and the whole user is stored again as JSON under Cons.USER_INFO
                // before closing.
                UserModel loginData = UserManager.getInstance().getLoginData();
                loginData.setIsVip(1);
                PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO,new Gson().toJson(loginData));
                finish();
            }
        });

        // payType "1" routes btnPayClick to the Alipay order call. The icons swap so that only the
        // chosen method shows the pressed mark.
        binding.llAliPay.setOnClickListener(view -> {
            viewModel.payType.setValue("1");
            binding.ivWx.setImageResource(R.mipmap.icon_pay_xz);
            binding.ivAli.setImageResource(R.mipmap.icon_pay_xz_press);
        });
        // payType "2" routes to the WeChat order call and is also the view model's starting value.
        binding.llWxPay.setOnClickListener(view -> {
            viewModel.payType.setValue("2");
            binding.ivAli.setImageResource(R.mipmap.icon_pay_xz);
            binding.ivWx.setImageResource(R.mipmap.icon_pay_xz_press);
        });


    }


    private void initAdapter() {
        // Grid of three columns with 15dp spacing, edges included.
        binding.goodsRl.setLayoutManager(new GridLayoutManager(this, 3));
        binding.goodsRl.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dp2px(15), true));
        data = new ArrayList<>();
        VIPItemAdapter adapter = new VIPItemAdapter(data);
        binding.goodsRl.setAdapter(adapter);
        viewModel.getGoodsList().observe(this, new Observer<List<GoodsListBean.DataDTO>>() {
            @Override
            public void onChanged(List<GoodsListBean.DataDTO> goods) {
                // Each new list arrives with only its first item selected. When the list is
                // non-empty, that item's id becomes goodsId, so a purchase has a default product;
                // an empty list leaves goodsId as it was.
                for (int i = 0; i < goods.size(); i++) {
                    goods.get(i).setSelect(i == 0);
                }
                if (!goods.isEmpty()) {
                    viewModel.goodsId.setValue(goods.get(0).getId());
                }
                adapter.setData(goods);
                adapter.setPositionSelect(0);
            }
        });
        adapter.setISelectValue((price, id, position, content) -> {
            // Tapping position 2 of five goods flags only index 2 as selected, stores its id in
            // goodsId and redraws the whole grid.
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(i == position);
            }
            viewModel.goodsId.setValue(data.get(position).getId());
            adapter.setPositionSelect(position);
            adapter.notifyDataSetChanged();
        });
        // Plays the raw video resource through an android.resource URI.
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.vip_video;
        binding.video.setVideoPath(uriPath);
        binding.video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Kept so the music toggle can change volume later. It starts muted to match
                // isMusic's initial false.
                mediaPlayer = mp;
                mp.setVolume(0, 0);
                binding.video.start();
            }
        });

        binding.video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on completion makes the video loop.
                binding.video.start();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vip;
    }

    @Override
    public void dealCommon() {
        super.dealCommon();
        // Lets the layout draw under transparent status and navigation bars, with dark status-bar
        // icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.transparent)
                .init();
    }

    private void initDes() {
        // Opens the agreement page in WebViewActivity. It passes the id saved under the
        // "agreement" preference (empty when none is stored) together with the page title.
        ClickableSpan clickableSpanyhxy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("agreement", ""));
                intent.putExtra("title", "会员服务协议");
                view.getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Drops the default underline the span would draw.
                textPaint.setUnderlineText(false);
            }
        };
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("开通会员即表示您已同意《会员服务协议》");
        // Both the color span and the click span cover exactly the bracketed agreement title,
        // which indexOf finds in the built text.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), style.toString().indexOf("《会员服务协议》"), style.toString().indexOf("《会员服务协议》") + "《会员服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpanyhxy, style.toString().indexOf("《会员服务协议》"), style.toString().indexOf("《会员服务协议》") + "《会员服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgree.setText(style);
        // A LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
        // highlight color hides the background drawn behind a tapped link.
        binding.tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgree.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the video that was paused in onPause when the screen comes back.
        binding.video.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.video.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData and also releases the video player.
        unregisterReceiver(paySuccessWxReceiver);
        binding.video.stopPlayback();
    }
}
