/*
 * Asks for a one-time privacy consent before the app goes on. If the accepted flag is already in
 * the PrivacyDialogKey preferences, the caller's listener fires at once; otherwise a PrivacyDialog
 * opens with this manager as its listener, and onAccept stores the flag and fires the saved
 * listener. The detail methods take an address from PrivacyURLManager and open a
 * PrivacyDetailDialog on the UI thread, so the stored context must be an Activity. One shared
 * instance holds the context and the listener; initSdk can enable the Cocos path only when it is
 * the first to create that instance, and on that path each acceptance is also passed to the native
 * onAcceptPrivacy.
 */
package com.garlavel.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.garlavel.privacy.listener.IFPrivacyListener;
import com.garlavel.privacy.view.PrivacyDetailDialog;
import com.garlavel.privacy.view.PrivacyDialog;
import com.garlavel.privacy.view.PrivacyDialogListener;

public class IFPrivacyManager implements PrivacyDialogListener {

    public static String TAG = "IFPrivacyManager.class";

    protected static IFPrivacyManager instance = null;
    protected Context context = null;

    /**
     * Name of the preferences file that holds the consent flag.
     */
    protected String PrivacyDialogKey = "PrivacyDialogKey";
    /**
     * Key of the consent flag, read as false until the first accept.
     */
    protected String AcceptPrivacyKey = "AcceptPrivacyKey";

    /**
     * Saved only when the dialog is shown, for onAccept to call later.
     */
    private IFPrivacyListener privacyListener = null;


    private IFPrivacyManager() {

    }

    private SharedPreferences getAppConfigSP(Context context) {
        return context.getSharedPreferences(PrivacyDialogKey, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getConfigEditor(Context context) {
        return getAppConfigSP(context).edit();
    }

    /**
     * Reuses the shared instance and rebinds its context each call.
     */
    public static synchronized IFPrivacyManager getInstance(Activity context) {
        if (instance == null) {
            instance = new IFPrivacyManager();
        }
        instance.context = context;
        return instance;
    }

    /**
     * 判断是否显示login判断框，
     * 如果已经确定过了，会直接回调参数listener的方法
     *
     * @param privacyListener 用于处理回调
     * @return 如果弹出了隐私提示框，则为true。反之为false
     */
    public boolean showLoginPrivacyDialog(IFPrivacyListener privacyListener) {
        // Already accepted: no dialog, listener fires at once, and false is returned.
        if (getAppConfigSP(context).getBoolean(AcceptPrivacyKey, false)) {
            if (privacyListener != null) {
                privacyListener.onAcceptPrivacy();
            }
            return false;
        }
        // Saved before the dialog shows so the accept button can reach it.
        this.privacyListener = privacyListener;
        Dialog dialog = new PrivacyDialog(context, this);
        dialog.show();
        return true;
    }

    /**
     * 不带回调的版本；在Cocos平台上如果已经确定过了，会直接通知native层
     */
    public boolean showLoginPrivacyDialog() {
        boolean result = showLoginPrivacyDialog(null);
        // When the dialog is shown, onAccept notifies native later; this branch covers consent
        // given on an earlier run.
        if (_bIsCocosPlatform && !result) {
            onAcceptPrivacy();
        }
        return result;
    }

    /**
     * 隐私弹窗的接受按钮回调
     */
    @Override
    public void onAccept() {
        // The flag is written before the callbacks, so any later showLoginPrivacyDialog call skips
        // the dialog.
        SharedPreferences.Editor editor = getConfigEditor(context);
        editor.putBoolean(AcceptPrivacyKey, true);
        editor.apply();
        if (null != privacyListener) {
            privacyListener.onAcceptPrivacy();
        }
        if (_bIsCocosPlatform) {
            onAcceptPrivacy();
        }
    }

    public void showPrivacyDetail() {
        showPageDetail(PrivacyURLManager.getInstance().getURLByType(URLType.PRIVACY));
    }

    public void showUserProtocolDetail() {
        showPageDetail(PrivacyURLManager.getInstance().getURLByType(URLType.USERPROTOCOL));
    }

    public void showKidsPrivacyDetail() {
        showPageDetail(PrivacyURLManager.getInstance().getURLByType(URLType.KIDS_PRIVACY));
    }

    public void showKidsUserProtocolDetail() {
        showPageDetail(PrivacyURLManager.getInstance().getURLByType(URLType.KIDS_USERPROTOCOL));
    }

    /**
     * The context must be an Activity; the runnable runs at once if already on the UI thread.
     */
    private void showPageDetail(final String urlPath) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrivacyDetailDialog.showDetail(context, urlPath);
            }
        });
    }

    /**
     * Set only inside initSdk, and only when initSdk creates the instance.
     */
    private boolean _bIsCocosPlatform = false;
    /**
     * Does nothing if an instance already exists, so it must run before getInstance for the Cocos
     * path to take effect; nativeInit runs before the flag is set.
     */
    public static synchronized void initSdk(Context context, boolean isCocosPlatform) {
        if (instance == null) {
            instance = new IFPrivacyManager();
            instance.context = context;
            if (isCocosPlatform) {
                instance.nativeInit();
                instance._bIsCocosPlatform = isCocosPlatform;
            }
        }
    }
    /**
     * Implemented in native code through JNI.
     */
    public native void nativeInit();
    public native void onAcceptPrivacy();
}
