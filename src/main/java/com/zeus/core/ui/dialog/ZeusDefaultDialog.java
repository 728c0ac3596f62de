/*
 * Shows a dialog with an optional title, message, web page, confirm, cancel and close controls,
 * configured through the nested Builder. build passes the Builder to the private constructor,
 * which copies its fields, inflates the layout found by resource name and sizes it from the
 * screen. It then calls initView, which binds each view, hides any part whose text or URL is
 * empty, and wires each button to call its listener, if set, then dismiss. Finally the window is
 * made to wrap its content and is centered.
 */
package com.zeus.core.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

/**
 * 默认的弹窗
 */
public class ZeusDefaultDialog extends BaseDialog {

    /**
     * These display values are copied from the Builder at construction and read once by initView,
     * so they are not re-applied after the dialog is built.
     */
    private CharSequence title;
    private CharSequence message;
    private String url;
    private CharSequence confirmButtonText;
    private CharSequence cancelButtonText;
    private boolean isShowClose;

    /**
     * Collects settings through chained setters. Unset texts stay null, which hides the matching
     * view, and cancelable and isShowClose default to false.
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private String url;
        private CharSequence confirmButtonText;
        private CharSequence cancelButtonText;
        private DialogInterface.OnClickListener confirmClickListener;
        private DialogInterface.OnClickListener cancelClickListener;
        private DialogInterface.OnClickListener closeClickListener;
        private boolean cancelable;
        private boolean isShowClose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * 是否可被取消
         *
         * @param cancelable 可被取消
         * @return this
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 是否显示关闭按钮
         *
         * @param isShowClose tru/false
         * @return this
         */
        public Builder isShowClose(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        /**
         * 设置确定按钮
         *
         * @param buttonText 文字
         * @param listener   回调
         * @return this
         */
        public Builder setConfirmButton(CharSequence buttonText, DialogInterface.OnClickListener listener) {
            this.confirmButtonText = buttonText;
            this.confirmClickListener = listener;
            return this;
        }

        /**
         * 设置取消按钮
         *
         * @param buttonText 文字
         * @param listener   回调
         * @return this
         */
        public Builder setCancelButton(CharSequence buttonText, DialogInterface.OnClickListener listener) {
            this.cancelButtonText = buttonText;
            this.cancelClickListener = listener;
            return this;
        }

        /**
         * 设置关闭按钮监听
         *
         * @param closeClickListener 回调
         * @return this
         */
        public Builder setCloseButtonListener(DialogInterface.OnClickListener closeClickListener) {
            this.closeClickListener = closeClickListener;
            return this;
        }

        public ZeusDefaultDialog build() {
            // Each call creates a new dialog from the Builder's current values, so setters called
            // afterwards do not change a dialog already built.
            return new ZeusDefaultDialog(context, this);
        }
    }

    /**
     * These listeners are read by the click handlers set up in initView; a null listener means the
     * click only dismisses the dialog.
     */
    DialogInterface.OnClickListener confirmClickListener;
    DialogInterface.OnClickListener cancelClickListener;
    DialogInterface.OnClickListener closeClickListener;

    private ZeusDefaultDialog(Context context, Builder builder) {
        super(context, builder.cancelable);
        this.title = builder.title;
        this.message = builder.message;
        this.url = builder.url;
        this.confirmButtonText = builder.confirmButtonText;
        this.cancelButtonText = builder.cancelButtonText;
        this.confirmClickListener = builder.confirmClickListener;
        this.cancelClickListener = builder.cancelClickListener;
        this.closeClickListener = builder.closeClickListener;
        this.isShowClose = builder.isShowClose;
        // The layout is found by name in the app's package and sized from the screen. In
        // landscape, the height is 0.8 of heightPixels and the width is that value times 23/21.
        // Otherwise, the width is 0.9 of widthPixels and the height is that value times 21/20. For
        // example, landscape with heightPixels 1080 gives 864 high and 864*23/21 = 946 wide after
        // integer division. Portrait with widthPixels 1080 gives 972 wide and 972*21/20 = 1020
        // high.
        addContentView(View.inflate(context, context.getResources().getIdentifier(
                "zeus_dialog_default", "layout", context.getPackageName()), null),
                new ViewGroup.LayoutParams(mLandscape ?
                        (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8) * 23 / 21 :
                        (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9),
                        mLandscape ? (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8) :
                                (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9) * 21 / 20));
        // initView must run after addContentView, because it finds its views inside the inflated
        // layout.
        initView(context);
        // The window wraps its content and is centered, so its size follows the fixed content size
        // computed above rather than a default dialog width.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (null != layoutParams) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
        }
    }

    private void initView(Context context) {
        // 标题
        TextView title = findViewById(context.getResources().getIdentifier(
                "zeus_dialog_default_title", "id", context.getPackageName()));
        // Every view id is looked up by name at runtime, so the layout must define these names.
        // Empty or null text hides a view with GONE, so it takes no space.
        if (TextUtils.isEmpty(this.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(this.title);
        }
        // 内容
        TextView content = findViewById(context.getResources().getIdentifier(
                "zeus_dialog_default_content", "id", context.getPackageName()));
        if (TextUtils.isEmpty(message)) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(message);
        }
        // 网页
        WebView webView = findViewById(context.getResources().getIdentifier(
                "zeus_dialog_default_web", "id", context.getPackageName()));
        // JavaScript is enabled, while saved passwords, file access, content access and
        // geolocation are all turned off for pages shown here.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        // The file-URL access setters exist only from API 16, so they are called behind this
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        //禁止定位
        webSettings.setGeolocationEnabled(false);
        //禁止访问系统所有内容，加固处理
        webSettings.setAllowContentAccess(false);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The page loads only when a URL was given; without one the WebView stays hidden and loads
        // nothing.
        if (TextUtils.isEmpty(url)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
        // 确定按钮
        TextView confirmButton = findViewById(context.getResources().getIdentifier(
                "zeus_dialog_default_btn_confirm", "id", context.getPackageName()));
        if (TextUtils.isEmpty(confirmButtonText)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmButtonText);
        }
        // The handler is attached even when the button is hidden. The listener gets
        // BUTTON_POSITIVE and runs before dismiss, so the dialog is still showing when it runs.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(ZeusDefaultDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
            }
        });
        // 取消按钮
        TextView cancelButton = findViewById(context.getResources().getIdentifier(
                "zeus_dialog_default_btn_cancel", "id", context.getPackageName()));
        if (TextUtils.isEmpty(cancelButtonText)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelButtonText);
        }
        // Same flow as the confirm button, but the listener gets BUTTON_NEGATIVE.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(ZeusDefaultDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            }
        });
        // 关闭按钮
        ImageView closeButton = findViewById(context.getResources().getIdentifier(
                "zeus_dialog_default_close", "id", context.getPackageName()));
        // Unlike the text buttons, visibility here depends only on isShowClose, since the close
        // button has no text.
        closeButton.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    // The close listener also gets BUTTON_POSITIVE, the same value the confirm
                    // button sends, so one listener shared by both cannot tell them apart from
                    // that argument.
                    closeClickListener.onClick(ZeusDefaultDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
            }
        });
    }

}
