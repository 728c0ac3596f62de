/*
 * Builds the settings center as a full-screen dialog by inflating a layout found by name at run
 * time. It then wires each row to a small listener class that holds a reference back to this
 * dialog. Those listeners read the activity field to host the screens they open, and
 * QuestionListCallback fills questions after the fetch started in onCreate. Row visibility is
 * decided once, in onCreate. Eight rows are set to GONE first and made visible only when their
 * condition holds: six depend on isYunbu, and the bind and switch rows depend on the "chaos"
 * channel.
 */
package com.zeus.core.impl.settings;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.common.account.LoginStatus;
import com.zeus.core.impl.common.api.QuestionApi;
import com.zeus.core.impl.common.config.ConfigManager;
import com.zeus.core.impl.settings.entity.QuestionItem;
import com.zeus.core.impl.ui.dialog.BaseDialog;
import com.zeus.user.impl.common.UserManager;
import com.zeus.user.impl.common.bind.BindAccountHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：设置中心
 */
public class SettingsDialog extends BaseDialog {

    /**
     * Starts empty and is replaced only by QuestionListCallback on a non-empty result. It stays
     * empty when isYunbu is false, because then no fetch is started.
     */
    List<QuestionItem> questions = new ArrayList<>();

    /**
     * Host activity for every screen the row listeners open. It is package-private so the
     * listeners in this package can read it.
     */
    final Activity activity;

    public SettingsDialog(Context context) {
        // The theme is looked up by name in the caller's package. getIdentifier returns 0 when no
        // such style exists.
        super(context, context.getResources().getIdentifier("ZeusFullscreenTransparentTheme",
                "style", context.getPackageName()), true);
        // When the caller passes a non-activity context, such as an application context, the
        // activity comes from ZeusPlatform instead, so the listeners still get an activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ZeusPlatform.getInstance().getActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every layout and id below is resolved by name from mContext's package. Each name must
        // exist there, or getIdentifier yields 0 and no view is found for the calls that follow.
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        final Resources res = mContext.getResources();
        final ViewGroup root = (ViewGroup) inflater.inflate(res.getIdentifier("zeus_dialog_settings",
                "layout", mContext.getPackageName()), null, false);
        setContentView(root);
        // getWindow is checked for null first. The padding reset plus MATCH_PARENT layout stretch
        // the window over the whole screen.
        final Window window = this.getWindow();
        if (window != null) {
            // 让背景全屏
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Close, both policy links and the personalized switch are always shown. Only the rows
        // below that start as GONE depend on channel, login or isYunbu.
        root.findViewById(res.getIdentifier("zeus_dialog_settings_close", "id",
                mContext.getPackageName())).setOnClickListener(new CloseClickListener(this));
        root.findViewById(res.getIdentifier("zeus_dialog_settings_policy_user", "id",
                mContext.getPackageName())).setOnClickListener(new PolicyUserClickListener(this)
        );
        root.findViewById(res.getIdentifier("zeus_dialog_settings_policy", "id",
                mContext.getPackageName())).setOnClickListener(new PolicyClickListener(this)
        );
        // 第三方列表
        final View thirdSdk = root.findViewById(res.getIdentifier("zeus_dialog_settings_third_sdk", "id",
                mContext.getPackageName()));
        // Hidden first and made visible only for isYunbu. The listener is attached either way, but
        // a GONE view gets no clicks.
        thirdSdk.setVisibility(View.GONE);
        if (ZeusSDK.getInstance().isYunbu()) {
            thirdSdk.setVisibility(View.VISIBLE);
        }
        thirdSdk.setOnClickListener(new ThirdSdkClickListener(this));
        // 个性化设置
        final View personalizedWrapper = root.findViewById(res.getIdentifier("zeus_dialog_settings_personalized",
                "id", mContext.getPackageName()));
        final ImageView personalizedSwitch = root.findViewById(res.getIdentifier("zeus_dialog_settings_personalized_switch",
                "id", mContext.getPackageName()));
        // Draws the switch from the current setting before any click can toggle it. The same
        // ImageView goes to the listener so later toggles redraw it.
        SettingsUtil.updateSwitch(personalizedSwitch);
        personalizedSwitch.setOnClickListener(new PersonalizedSwitchListener(this, personalizedSwitch));
        // 账号管理
        final View userManagerWrapper = root.findViewById(res.getIdentifier("zeus_dialog_settings_account_item",
                "id", mContext.getPackageName()));
        // This row only gets its visibility set; no click listener is attached to it here.
        userManagerWrapper.setVisibility(View.GONE);
        if (ZeusSDK.getInstance().isYunbu()) {
            userManagerWrapper.setVisibility(View.VISIBLE);
        }
        // 绑定账号
        final View bindAccountWrapper = root.findViewById(res.getIdentifier("zeus_dialog_settings_bind_account",
                "id", mContext.getPackageName()));
        bindAccountWrapper.setVisibility(View.GONE);
        // Binding is offered only on the "chaos" channel and when BindAccountHelper.canBind()
        // allows it. Putting the constant first keeps a null channel from throwing.
        if ("chaos".equals(ConfigManager.getChannel()) && BindAccountHelper.canBind()) {
            bindAccountWrapper.setVisibility(View.VISIBLE);
        }
        bindAccountWrapper.setOnClickListener(new BindAccountClickListener(this));
        // 切换账号
        final View accountSwitchWrapper = root.findViewById(res.getIdentifier("zeus_dialog_settings_account_switch",
                "id", mContext.getPackageName()));
        accountSwitchWrapper.setVisibility(View.GONE);
        // All three must hold: the chaos channel, a logged-in user, and UserManager allowing a
        // switch. For example, a logged-out user on chaos keeps the row hidden.
        if ("chaos".equals(ConfigManager.getChannel())
                && LoginStatus.isLoggedIn()
                && UserManager.getInstance().canSwitchAccount()) {
            accountSwitchWrapper.setVisibility(View.VISIBLE);
        }
        accountSwitchWrapper.setOnClickListener(new AccountSwitchClickListener(this));
        // 账号注销
        final View accountDestroyWrapper = root.findViewById(res.getIdentifier("zeus_dialog_settings_account_destroy",
                "id", mContext.getPackageName()));
        accountDestroyWrapper.setVisibility(View.GONE);
        // Account deletion needs both a logged-in user and isYunbu. If either is false, the row
        // stays hidden.
        if (LoginStatus.isLoggedIn() && ZeusSDK.getInstance().isYunbu()) {
            accountDestroyWrapper.setVisibility(View.VISIBLE);
        }
        accountDestroyWrapper.setOnClickListener(new AccountDestroyClickListener(this));
        // 客服
        final View kefuWrapper = root.findViewById(res.getIdentifier("zeus_dialog_settings_kefu_item",
                "id", mContext.getPackageName()));
        kefuWrapper.setVisibility(View.GONE);
        if (ZeusSDK.getInstance().isYunbu()) {
            kefuWrapper.setVisibility(View.VISIBLE);
        }
        final View faqWrapper = root.findViewById(res.getIdentifier("zeus_dialog_settings_common_question",
                "id", mContext.getPackageName()));
        // The question fetch starts only when this row is shown. questions stays empty until
        // QuestionListCallback receives a non-empty list.
        faqWrapper.setVisibility(View.GONE);
        if (ZeusSDK.getInstance().isYunbu()) {
            faqWrapper.setVisibility(View.VISIBLE);
            QuestionApi.fetchQuestions(new QuestionListCallback(this));
        }
        faqWrapper.setOnClickListener(new QuestionClickListener(this));
        final View submitQuestionWrapper = root.findViewById(res.getIdentifier("zeus_dialog_settings_submit_question",
                "id", mContext.getPackageName()));
        submitQuestionWrapper.setVisibility(View.GONE);
        if (ZeusSDK.getInstance().isYunbu()) {
            submitQuestionWrapper.setVisibility(View.VISIBLE);
        }
        // As with the other rows, the listener is attached whether or not the row is visible.
        submitQuestionWrapper.setOnClickListener(new SubmitQuestionListener(this));
    }
}
