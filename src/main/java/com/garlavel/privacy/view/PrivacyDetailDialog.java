/*
 * Shows one legal page in a WebView inside a dialog that only the close button dismisses.
 * showDetail builds and shows it; onCreate inflates the layout, removes three named JavaScript
 * interfaces from the WebView, wires the close button and then loads the address given to the
 * constructor.
 */
package com.garlavel.privacy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.garlavel.privacy.R;

public class PrivacyDetailDialog extends Dialog {

    private WebView detailWebView = null;
    private Button closeButton = null;
    private String detailUrl = null;

    public PrivacyDetailDialog(@NonNull Context context, String url) {
        super(context, R.style.garlavel_privacy_dialog_style);
        // Kept until onCreate, which loads it after the view exists.
        detailUrl = url;
        // The key listener is set in the constructor, so it is in place before show.
        setCanotBackPress();
    }

    public static void showDetail(Context context, String url) {
        Dialog dialog = new PrivacyDetailDialog(context, url);
        dialog.show();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garlavel_privacy_detail);
        
        detailWebView = findViewById(R.id.garlavel_privacy_policy_detail_web);
        detailWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        detailWebView.removeJavascriptInterface("accessibility");
        detailWebView.removeJavascriptInterface("accessibilityTraversal");
        closeButton = findViewById(R.id.garlavel_privacy_policy_detail_close);
        closeButton.setOnClickListener(btnListener);


        detailWebView.loadUrl(detailUrl);
    }

    /**
     * 点击事件的回调
     */
    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.garlavel_privacy_policy_detail_close) {
                dismiss();
            }
        }
    };

    /**
     * 禁止按返回键关闭对话框
     *
     */
    public void setCanotBackPress() {
        // Returning true on the back key's release consumes it, so the dialog's default close on
        // back does not run; every other key event passes on.
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                } else {
                    return false;
                }

            }
        });
    }
}
