/*
 * Shows a titled web page. It builds a backend document URL from the id extra, or else loads the
 * url extra as given.
 */
package com.fenvorix.xiuyan.webview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.Cons;

/** Web page: extra "id" loads that backend document, else extra "url" is loaded. */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps tapped links loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        String id = getIntent().getStringExtra("id");
        // Uri.encode escapes the id for the query, so "a b" becomes "a%20b".
        String url = TextUtils.isEmpty(id) ? getIntent().getStringExtra("url")
                : Cons.BASE_URL + "app/protocol/page?id=" + Uri.encode(id);
        // With neither extra, the view stays blank.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }
}
