/*
 * Builds and wires the app's modal dialogs: a first-run privacy consent dialog, a consent reminder
 * that runs a login callback, a generic titled confirm dialog and an account-cancellation confirm
 * dialog. Most of them put clickable phrases into their text with ClickableSpan; a tap opens
 * WebViewActivity with an "id" read from PreferencesRepository (keys agreement, privacy or
 * logoutNotice) and a page title. The consent dialog shares the Cons.FLAG_USER_PRIVACY flag with
 * later calls: once accepted, it is no longer built. The single-argument initDialog returns an
 * unshown dialog for the caller to show, while the other three methods call show() themselves.
 */
package com.fenvorix.xiuyan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.webview.WebViewActivity;

public class DialogUtil {

    /**
     * Callback for the confirm button of showCustomDialog and initCancelDialog; it runs before the
     * dialog is dismissed.
     */
    public interface CustomListener {
        void customListener();
    }

    /**
     * Callback for the "yes" button of the two-argument initDialog; it runs after the dialog is
     * dismissed.
     */
    public interface LoginDialog {
        void loginDialog();
    }

    /**
     * Returns null when the privacy flag is already true, so callers must null-check before
     * calling show(). The dialog is left cancelable, so a back press closes it without setting the
     * flag or finishing the activity.
     */
    public static Dialog initDialog(Activity activity) {
        if (PreferencesRepository.getDefaultInstance()
                .getBoolean(Cons.FLAG_USER_PRIVACY, false)) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.layout_login_dialog);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView tvContent2 = dialog.findViewById(R.id.tvContent2);
        ImageView ivExit = dialog.findViewById(R.id.ivExit);
        ImageView ivSub = dialog.findViewById(R.id.ivSub);
        // The preference value is read inside onClick, so an id stored after the dialog was built
        // is still used when the link is tapped.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {// 在onClick()方法里面执行点击事项后的代码
                Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                intent.putExtra("id", PreferencesRepository.getDefaultInstance()
                        .getString("agreement", ""));
                intent.putExtra("title", "服务协议");
                widget.getContext().startActivity(intent);
            }

            /**
             * 这里更改文字的样式
             * @param ds TextPaint
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);// 去除超链接的下划线
                ds.setColor(activity.getResources().getColor(R.color.app_color));// 设置超链接文字颜色
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {// 在onClick()方法里面执行点击事项后的代码
                Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                intent.putExtra("id", PreferencesRepository.getDefaultInstance()
                        .getString("privacy", ""));
                intent.putExtra("title", "隐私政策");
                widget.getContext().startActivity(intent);
            }

            /**
             * 这里更改文字的样式
             * @param ds TextPaint
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);// 去除超链接的下划线
                ds.setColor(activity.getResources().getColor(R.color.app_color));// 设置超链接文字颜色
            }
        };
        SpannableStringBuilder spannableBuilderRegister = new SpannableStringBuilder();
        spannableBuilderRegister.append("欢迎使用妙图!\n我们将通过《服务协议》和《隐私政策》帮助您了解我们所提供的服务以及我们收集和处理您个人信息的情况，并告知您所享有的相关权利。\n为向您提供更加安全、便捷、个性化的服务，我们会在您使用相关功能时申请有关设备权限，您可通过“系统权限设置”查阅并选择是否授权我们收集。");// 拼接字符串

        // The start is the first index of the bracketed phrase and the end is start plus 6, the
        // phrase length with both brackets. So the brackets are part of the link, and only the
        // first occurrence is linked. If the text is edited so the phrase is missing, indexOf
        // returns -1 and setSpan throws, so the phrase and the 6 must change together.
        spannableBuilderRegister.setSpan(clickableSpan1, spannableBuilderRegister.toString().indexOf("《服务协议》"), spannableBuilderRegister.toString().indexOf("《服务协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置点击事件
        spannableBuilderRegister.setSpan(clickableSpan2, spannableBuilderRegister.toString().indexOf("《隐私政策》"), spannableBuilderRegister.toString().indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 同上
        tvContent.setText(spannableBuilderRegister);//显示在TextView上
        // Without LinkMovementMethod the TextView does not pass touches to the spans, and the
        // links would draw but never fire.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableBuilderRegister2 = new SpannableStringBuilder();
        spannableBuilderRegister2.append("点击“同意”即表示您已阅读并同意《服务协议》和《隐私政策》");// 拼接字符串

        // The same two span objects are attached to a second builder, so both TextViews open the
        // same pages with the same styling.
        spannableBuilderRegister2.setSpan(clickableSpan1, spannableBuilderRegister2.toString().indexOf("《服务协议》"), spannableBuilderRegister2.toString().indexOf("《服务协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置点击事件
        spannableBuilderRegister2.setSpan(clickableSpan2, spannableBuilderRegister2.toString().indexOf("《隐私政策》"), spannableBuilderRegister2.toString().indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 同上
        tvContent2.setText(spannableBuilderRegister2);//显示在TextView上
        tvContent2.setMovementMethod(LinkMovementMethod.getInstance());

        // Exiting finishes the host activity without storing the flag, so the consent dialog is
        // built again on the next call.
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        // Accepting stores the flag, and every later call to the single-argument initDialog
        // returns null.
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PreferencesRepository.getDefaultInstance()
                        .setBoolean(Cons.FLAG_USER_PRIVACY, true);
            }
        });
        return dialog;
    }

    /**
     * This overload shows the dialog itself and makes it non-cancelable, so only tvCancel or tvYes
     * can close it. Only tvYes reaches the callback.
     */
    public static Dialog initDialog(Activity activity, LoginDialog loginDialog) {
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.layout_remind_dialog);
        dialog.setCancelable(false);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvYes = dialog.findViewById(R.id.tvYes);
        // These spans do not override updateDrawState. The colour and underline setting for their
        // ranges come from the UnderlineSpan subclasses laid over the same ranges below.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {// 在onClick()方法里面执行点击事项后的代码
                Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                intent.putExtra("id", PreferencesRepository.getDefaultInstance()
                        .getString("agreement", ""));
                intent.putExtra("title", "用户协议");
                widget.getContext().startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {// 在onClick()方法里面执行点击事项后的代码
                Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                intent.putExtra("id", PreferencesRepository.getDefaultInstance()
                        .getString("privacy", ""));
                intent.putExtra("title", "隐私政策");
                widget.getContext().startActivity(intent);
            }
        };
        SpannableStringBuilder spannableBuilderRegister = new SpannableStringBuilder();
        spannableBuilderRegister.append("我们很注重用户隐私的保护，请阅读并同意用户注册协议和隐私政策，我们会竭诚保护您的权益。");// 拼接字符串

        // The phrase here has no brackets. "用户注册协议" is 6 characters, so the span covers exactly
        // those characters.
        spannableBuilderRegister.setSpan(clickableSpan1, spannableBuilderRegister.toString().indexOf("用户注册协议"), spannableBuilderRegister.toString().indexOf("用户注册协议") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置点击事件
        // This UnderlineSpan subclass only restyles: it sets the app colour and turns the
        // underline off for the agreement phrase. It carries no click behaviour.
        spannableBuilderRegister.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.app_color));
                ds.setUnderlineText(false);
            }
        }, spannableBuilderRegister.toString().indexOf("用户注册协议"), spannableBuilderRegister.toString().indexOf("用户注册协议") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "隐私政策" is 4 characters, hence +4. The same start index and length are used again for the
        // styling span on the next statement.
        spannableBuilderRegister.setSpan(clickableSpan2, spannableBuilderRegister.toString().indexOf("隐私政策"), spannableBuilderRegister.toString().indexOf("隐私政策") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 同上
        spannableBuilderRegister.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.app_color));
                ds.setUnderlineText(false);
            }
        }, spannableBuilderRegister.toString().indexOf("隐私政策"), spannableBuilderRegister.toString().indexOf("隐私政策") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableBuilderRegister);//显示在TextView上
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is dismissed first and then loginDialog is called, so the callback runs with
        // the dialog already gone.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loginDialog.loginDialog();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Non-cancelable, so only the two buttons close it. The title is the only caller-supplied
     * text.
     */
    public static void showCustomDialog(Context context, String title, final CustomListener customListener) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.item_custom_dialog);
        dialog.setCancelable(false);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnSave = dialog.findViewById(R.id.btnSave);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The callback runs before dismiss(). If the callback throws, dismiss() is not reached.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customListener.customListener();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The title and button labels are set in code rather than taken from the layout. The dialog
     * stays cancelable, so a back press closes it without calling customListener.
     */
    public static void initCancelDialog(Context context, CustomListener customListener) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(R.layout.layout_cancel_dialog);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView tvExit = dialog.findViewById(R.id.tv_exit);
        TextView tvSub = dialog.findViewById(R.id.tv_sub);
        tvTitle.setText("账号注销");

        tvExit.setText("取消");
        tvSub.setText("注销");
        // Opens the cancellation notice page. Its id is read from the logoutNotice preference when
        // the link is tapped.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {// 在onClick()方法里面执行点击事项后的代码
                Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
                intent.putExtra("id", PreferencesRepository.getDefaultInstance()
                        .getString("logoutNotice", ""));
                intent.putExtra("title", "注销须知");
                widget.getContext().startActivity(intent);
            }
        };
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The bracketed phrase appears twice in this text. indexOf returns the first position, so
        // only the first occurrence is coloured and clickable.
        sb.append("很遗憾我们无法继续为您提供服务，在您提交账户注销之前，为避免操作失误带来的损失，请认真阅读并充分理解《注销须知》。确认注销表示您自愿放弃该账户内的所有权益并同意《注销须知》。");// 拼接字符串
        // The colour comes from a separate ForegroundColorSpan over the same 6-character range,
        // because this ClickableSpan does not override updateDrawState.
        sb.setSpan(
                new ForegroundColorSpan(
                        context.getResources().getColor(R.color.app_color)),
                sb.toString().indexOf("《注销须知》"),
                sb.toString().indexOf("《注销须知》") + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(clickableSpan, sb.toString().indexOf("《注销须知》"), sb.toString().indexOf("《注销须知》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置点击事件
        tvContent.setText(sb);//显示在TextView上
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The confirm button runs the caller's callback and then closes the dialog. Cancelling
        // only dismisses.
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customListener.customListener();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
