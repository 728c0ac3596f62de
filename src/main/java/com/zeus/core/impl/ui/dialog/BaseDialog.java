/*
 * Base for the SDK's dialogs. It drops the title bar, records whether the context was in landscape
 * when the dialog was built, and applies the cancelable flag the subclass passes.
 */
package com.zeus.core.impl.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Window;

/**
 * 文件描述：SDK弹窗基类，无标题栏
 */
public class BaseDialog extends Dialog {

    protected Context mContext;

    /**
     * Read once at construction from the context's configuration.
     */
    protected boolean mLandscape;

    public BaseDialog(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        mContext = context;
        mLandscape = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // Android requires this before any content is set, so it runs here, ahead of a subclass's
        // onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
    }

    public BaseDialog(Context context, boolean cancelable) {
        // Theme 0 leaves Dialog on the context's default dialog theme.
        this(context, 0, cancelable);
    }
}
