/*
 * Shows the customer service page, with its title from string resources and a back button that
 * closes it.
 */
package com.fenvorix.xiuyan.customer_service;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvorix.xiuyan.R;

/** How to reach customer service. */
public class CustomerServiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.screens_cs_title);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
    }
}
