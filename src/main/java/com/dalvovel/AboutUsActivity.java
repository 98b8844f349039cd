package com.dalvovel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;

import java.util.Calendar;

public class AboutUsActivity extends BaseActivity implements Utils {
    String contectAddress, contectphone, quotsString, emailString, copyRiteString,contectAddressCity;
    Context mContext;
    TextView tv_nav_bottom, tv_contact_phone, tv_quotes, tv_email,tv_contact_address,tv_contact_address_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_about_us);
        SharedPreferencesDalvoVel.init(mContext);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Each key falls back to an empty string, so a value that was never saved leaves its text
        // view blank rather than failing.
        quotsString = SharedPreferencesDalvoVel.getString("farmer_quotes", "");
        copyRiteString = SharedPreferencesDalvoVel.getString("copyright", "");
        contectAddress = SharedPreferencesDalvoVel.getString("contact_address", "");
        contectAddressCity = SharedPreferencesDalvoVel.getString("contact_address_city", "");
        contectphone = SharedPreferencesDalvoVel.getString("contact_phone", "");
        emailString = SharedPreferencesDalvoVel.getString("email_dalvovel", "");
        try {
            initWidget();
            onClick();
            setData();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    void setData() {
        // The current year comes first, then a space, then the stored text. For example, stored
        // text "All rights reserved" is shown as the current year followed by " All rights
        // reserved".
        tv_nav_bottom.setText(Calendar.getInstance().get(Calendar.YEAR) + " " + copyRiteString);
        tv_quotes.setText(quotsString);
        tv_contact_address.setText(contectAddress);
        tv_contact_address_city.setText(contectAddressCity);
        tv_contact_phone.setText(contectphone);
        tv_email.setText(emailString);
    }

    void onClick() {
        tv_contact_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. An empty stored phone gives just "tel:".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + contectphone));
                startActivity(intent);
            }
        });
        tv_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A mailto: view intent carries the recipient in EXTRA_EMAIL. If no app can
                    // handle it, startActivity throws, and the catch below logs the error.
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                    startActivity(emailIntent);


                } catch (Exception e) {
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });
    }

    void initWidget() {
        tv_nav_bottom = findViewById(R.id.tv_nav_bottom);
        tv_contact_phone = findViewById(R.id.tv_contact_phone);
        tv_quotes = findViewById(R.id.tv_quotes);
        tv_email = findViewById(R.id.tv_email);
        tv_contact_address = findViewById(R.id.tv_contact_address);
        tv_contact_address_city = findViewById(R.id.tv_contact_address_city);
    }


}
