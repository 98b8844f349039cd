package com.dalvovel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.dalvovel.OtpActivity;
import com.dalvovel.utils.ShowLogToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered by OtpActivity for incoming SMS: the first group of four or more digits in a message
 * is taken as the OTP and filled in on the OTP screen.
 */
public class IncomingSmsReceiver extends BroadcastReceiver {

    private static final Pattern OTP_PATTERN = Pattern.compile("\\d{4,}");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        try {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages == null) {
                return;
            }
            StringBuilder body = new StringBuilder();
            for (SmsMessage message : messages) {
                if (message != null && message.getMessageBody() != null) {
                    body.append(message.getMessageBody());
                }
            }
            Matcher matcher = OTP_PATTERN.matcher(body);
            if (matcher.find()) {
                OtpActivity.setOtp(matcher.group());
            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("IncomingSmsReceiver--" + e.getMessage());
        }
    }
}
