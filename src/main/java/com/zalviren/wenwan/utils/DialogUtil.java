/*
 * Builds and shows the app's dialogs: stock AlertDialog confirm and hint boxes, centered dialogs
 * with custom layouts, and bottom sheets for a three-item menu, sharing and payment choice, plus
 * full-screen dialogs that wrap a caller's view. Every method is static and needs no setup; the
 * only shared state is pay_type, which the payment sheet writes when it opens and on each option
 * tap, and reads when confirm is tapped. Clicks reach callers through small callback types. Which
 * side dismisses the dialog differs per method, so a caller must check whether it is handed the
 * Dialog to close itself. showDefaultDialog and showBottomMenuDialog return nothing, getViewDialog
 * returns its dialog unshown, and the rest return the dialog they have just shown.
 */
package com.zalviren.wenwan.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zjw.base.utils.UIUtil;

/**
 * description：Dialog工具类
 */
public class DialogUtil {

    /**
     * Callback base for the AlertDialog methods with empty default bodies, so a caller overrides
     * only the button it cares about.
     */
    public static class DialogImpl {
        public void onOk() {
        }

        public void onCancel() {
        }
    }

    /**
     * Fills in the fixed labels "确定" and "取消"; listener must be non-null because both buttons call
     * it directly.
     */
    public static void showDefaultDialog(Context context, String title, String content, DialogImpl listener) {
        showDefaultDialog(context, title, content, "确定", "取消", listener);
    }

    /**
     * The same confirm dialog for callers that listen with OnDialogConfirmListener.
     */
    public static void showDefaultDialog(Context context, String title, String content, final OnDialogConfirmListener listener) {
        // Adapts the two-method interface onto DialogImpl so that only the labelled overload
        // builds anything: onOk maps to onConfirmClick and onCancel to onCancelClick.
        showDefaultDialog(context, title, content, new DialogImpl() {
            @Override
            public void onOk() {
                listener.onConfirmClick();
            }

            @Override
            public void onCancel() {
                listener.onCancelClick();
            }
        });
    }

    public interface OnDialogConfirmListener {
        void onCancelClick();

        void onConfirmClick();
    }

    /**
     * AlertDialog buttons dismiss the dialog on click, so callbacks need not close it. A back
     * press cancels without calling either callback, since no cancel listener is set.
     */
    public static void showDefaultDialog(Context context, String title, String content, String ok, String cancel, DialogImpl listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setNegativeButton(cancel, (dialog, which) -> listener.onCancel());
        builder.setPositiveButton(ok, (dialog, which) -> listener.onOk());
        builder.show();
    }

    public static Dialog showHintDialog(Context context, String title, String content) {
        // Passes a null callback, which the other overload checks for, so the single button only
        // closes the dialog.
        return showHintDialog(context, title, content, null);
    }

    public static Dialog showHintDialog(Context context, String title, String content, final DialogImpl impl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        // The lone button is always labelled "确定"; impl may be null here, unlike in the confirm
        // dialogs, because of the check below.
        builder.setPositiveButton("确定", (dialog, which) -> {
            if (impl != null) {
                impl.onOk();
            }
        });
        return builder.show();
    }

    /**
     * 自定义全局的dialog
     * @param context
     * @param content
     * @param sureText
     * @param cancelText
     * @param hasCancel
     * @param listener
     * @return
     */
    public static Dialog showStyleDialog(Context context, String content, String sureText, String cancelText, boolean hasCancel, final StyleUnifiedDialogImpl listener) {
        // The MaterialDialogSheet style and the unified layout supply the look; the steps below
        // only fill in text, toggle the cancel button, size the window and wire the clicks.
        final Dialog mCenterSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        View view = View.inflate(context, R.layout.dialog_unified_style_layout, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.style_cancel_btn);
        TextView ensureBtn = (TextView) view.findViewById(R.id.style_ensure_btn);
        TextView contentText = (TextView) view.findViewById(R.id.style_content);
        View line = view.findViewById(R.id.dialog_divider);
        ensureBtn.setText(sureText);
        cancelBtn.setText(cancelText);
        contentText.setText(content);
        //当dialog只有一个按钮的时候
        if (!hasCancel) {
            line.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
        }
        mCenterSheetDialog.setContentView(view);
        mCenterSheetDialog.setCancelable(true);
        // Height wraps the content, while the width set next is three quarters of the screen
        // width. For example, 1080 px gives 1080 * 3 / 4 = 810; multiplying before dividing keeps
        // integer division from truncating 3/4 to 0.
        mCenterSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams p = mCenterSheetDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (ViewUtil.getScreenWidthPixels(context)) * 3 / 4;    //宽度为屏幕尺寸的3/4
        mCenterSheetDialog.getWindow().setAttributes(p);     //设置生效
        mCenterSheetDialog.getWindow().setGravity(Gravity.CENTER);
        //确定
        ensureBtn.setOnClickListener(v -> listener.onOk(mCenterSheetDialog));
        //取消
        cancelBtn.setOnClickListener(v -> listener.onCancel(mCenterSheetDialog));
        // Neither button dismisses the dialog; both hand it to the listener, which has to close
        // it. A back press still closes it because it is cancelable, but onCancel is not called
        // then.
        mCenterSheetDialog.show();
        return mCenterSheetDialog;
    }
    public static interface StyleDialogImpl {
        public void onOk(Dialog dialog,String input);
        public void onCancel(Dialog dialog);
    }
    /**
     * Callback for showStyleDialog; each method receives the dialog so the caller decides when to
     * dismiss it.
     */
    public static interface StyleUnifiedDialogImpl {
        public void onOk(Dialog dialog);
        public void onCancel(Dialog dialog);
    }



    public static Dialog showStyleHintDialog(Context context, String title,String content,String sureText, final StyleHintDialogImpl listener) {
        // Defaults to a cancelable dialog.
        return showStyleHintDialog(context,true,title,content,sureText,listener);
    }
    /**
     * isCancel controls whether a back press can close the dialog. With false, the only way out is
     * the confirm button, which dismisses the dialog before calling onOk.
     */
    public static Dialog showStyleHintDialog(Context context,boolean isCancel, String title,String content,String sureText, final StyleHintDialogImpl listener) {
        final Dialog mCenterSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        View view = View.inflate(context, R.layout.dialog_hint_style_layout, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView ensureBtn = (TextView) view.findViewById(R.id.style_ensure_btn);
        TextView contentText = (TextView) view.findViewById(R.id.style_content);
        title_tv.setText(title);
        contentText.setText(content);
        ensureBtn.setText(sureText);

        mCenterSheetDialog.setContentView(view);
        mCenterSheetDialog.setCancelable(isCancel);
        mCenterSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams p = mCenterSheetDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (ViewUtil.getScreenWidthPixels(context)) * 3 / 4;    //宽度为屏幕尺寸的3/4
        mCenterSheetDialog.getWindow().setAttributes(p);     //设置生效
        mCenterSheetDialog.getWindow().setGravity(Gravity.CENTER);
        //确定
        ensureBtn.setOnClickListener(v -> {
            // The dialog is already closing when onOk runs, so onOk can open another dialog
            // without stacking it over this one.
            mCenterSheetDialog.dismiss();
            listener.onOk();
        });

        mCenterSheetDialog.show();
        return mCenterSheetDialog;
    }
    /**
     * Single-button callback; nothing is reported when a back press closes the dialog.
     */
    public static interface StyleHintDialogImpl {
        public void onOk();
    }

    /**
     * 底部弹出Dialog
     *
     * @param context       上下文
     * @param menu1_str     选项1
     * @param menu2_str     选项2
     * @param menu3_str     选项3
     * @param impl          点击事件
     */
    public static void showBottomMenuDialog(Context context, String menu1_str, String menu2_str, String menu3_str, final BottomMenuDialogImpl impl) {
        // Bottom sheet layout: full width, wrap-content height, and pinned to the bottom by the
        // window gravity set below.
        final Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        View view = View.inflate(context, R.layout.dialog_bottom_menu_sheet, null);
        TextView menu1 = (TextView) view.findViewById(R.id.menu1);
        TextView menu2 = (TextView) view.findViewById(R.id.menu2);
        TextView menu3 = (TextView) view.findViewById(R.id.menu3);
        menu1.setText(menu1_str);
        menu2.setText(menu2_str);
        menu3.setText(menu3_str);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        // Each menu item closes the sheet before calling its callback. The cancel button and a
        // back press only close it, with no callback.
        menu1.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            impl.onMenu1();
        });
        menu2.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            impl.onMenu2();
        });
        menu3.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            impl.onMenu3();
        });
        cancel.setOnClickListener(v -> mBottomSheetDialog.dismiss());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
    }

    /**
     * 底部弹出选择菜单 - 接口
     */
    public interface BottomMenuDialogImpl {
        void onMenu1();

        void onMenu2();

        void onMenu3();
    }

    /**
     * 底部弹出分享Dialog
     * @param context
     * @param impl
     * @return
     */
    public static Dialog showShareBottomDialog(Context context, ShareBottomDialogImpl impl) {
        // Unlike the menu sheet, the share options do not close the dialog; each passes it to
        // impl, so the caller dismisses it when done. Only the close icon and a back press dismiss
        // it here.
        final Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        View view = View.inflate(context, R.layout.dialog_share_bottom_layout, null);
        LinearLayout weChatShare = (LinearLayout) view.findViewById(R.id.we_chat_share_layout);
        LinearLayout weChatShareFriend = (LinearLayout) view.findViewById(R.id.we_chat_friend_share_layout);
        LinearLayout qqShare = (LinearLayout) view.findViewById(R.id.qq_share_layout);
        LinearLayout qqShareFriend = (LinearLayout) view.findViewById(R.id.qq_zone_share_layout);
        ImageView ivClose = (ImageView) view.findViewById(R.id.close_iv);
        // Views map to callbacks by id; note that qq_zone_share_layout is routed to
        // onQQFriendShare.
        weChatShare.setOnClickListener(view1 -> impl.onWeChatShare(mBottomSheetDialog));
        weChatShareFriend.setOnClickListener(view1 -> impl.onWeChatFriendShare(mBottomSheetDialog));
        qqShare.setOnClickListener(view1 -> impl.onQQShare(mBottomSheetDialog));
        qqShareFriend.setOnClickListener(view1 -> impl.onQQFriendShare(mBottomSheetDialog));
        ivClose.setOnClickListener(view1 -> mBottomSheetDialog.dismiss());
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        return mBottomSheetDialog;
    }

    public interface ShareBottomDialogImpl {
         void onWeChatShare(Dialog dialog);
         void onWeChatFriendShare(Dialog dialog);
         void onQQShare(Dialog dialog);
         void onQQFriendShare(Dialog dialog);
    }

    /**
     * 底部弹出支付Dialog
     * @param context
     * @param type 1:微信支付 ，2:支付宝支付
     * @param impl
     * @return
     */
    static int pay_type=0;
    /**
     * Payment sheet with two options. type 2 preselects the Alipay row, and any other value
     * preselects the WeChat row. The current choice is kept in the static pay_type field rather
     * than per dialog, so every open sheet reads and writes the same value.
     */
    public static Dialog showPayBottomDialog(Context context,int type, PayBottomDialogImpl impl) {
        final Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        View view = View.inflate(context, R.layout.dialog_pay_bottom_layout, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.close_iv);
        RelativeLayout aliPayLayout = (RelativeLayout) view.findViewById(R.id.dialog_ali_pay_layout);
        RelativeLayout weChatPayLayout = (RelativeLayout) view.findViewById(R.id.dialog_we_chat_pay_layout);
        ImageView ivAliPaySelect = (ImageView) view.findViewById(R.id.dialog_ali_pay_select);
        ImageView ivWeChatPaySelect = (ImageView) view.findViewById(R.id.dialog_we_chat_pay_select);
        TextView tvEnsure = (TextView) view.findViewById(R.id.dialog_ensure_tv);
        // Any type other than 2 takes the else branch. For example, 0 or 3 show the WeChat tick
        // and set pay_type to 1, so this method only ever stores 1 or 2.
        if(type==2){
            ivAliPaySelect.setVisibility(View.VISIBLE);
            ivWeChatPaySelect.setVisibility(View.GONE);
            pay_type=2;
        }else{
            ivAliPaySelect.setVisibility(View.GONE);
            ivWeChatPaySelect.setVisibility(View.VISIBLE);
            pay_type=1;
        }
        ivClose.setOnClickListener(view1 -> mBottomSheetDialog.dismiss());
        // Tapping a row moves the tick and records the choice; the value is read only when confirm
        // is tapped.
        aliPayLayout.setOnClickListener(view1 -> {
            pay_type=2;
            ivAliPaySelect.setVisibility(View.VISIBLE);
            ivWeChatPaySelect.setVisibility(View.GONE);
        });
        weChatPayLayout.setOnClickListener(view1 -> {
            pay_type=1;
            ivAliPaySelect.setVisibility(View.GONE);
            ivWeChatPaySelect.setVisibility(View.VISIBLE);
        });
        // Confirm passes the current pay_type along with the dialog and does not dismiss it; the
        // caller closes the dialog through that reference.
        tvEnsure.setOnClickListener(v -> {
           impl.onSureClick(mBottomSheetDialog,pay_type);
        });
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        return mBottomSheetDialog;
    }

    /**
     * Receives 1 for the WeChat row or 2 for the Alipay row, as set by the sheet.
     */
    public interface PayBottomDialogImpl {
        void onSureClick(Dialog dialog, int pay_type);
    }


    /**
     * 显示一个全屏view 的dialog
     * @param context
     * @param view
     * @param isCancelable
     * @param isCanceledOnTouchOutside
     */
    public static Dialog showFullScreenViewDialog (Context context, View view, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        // requestWindowFeature has to run before setContentView, as Android requires. The layout
        // params are applied after the content is set, so the window spans the width and height
        // that UIUtil reports.
        Dialog dialog = new Dialog(context, R.style.transparent_dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = UIUtil.getWindowWidth(context);
        lp.height = UIUtil.getWindowHeight(context);
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 获取一个全屏view 的 dialog
     * @param context
     * @param view
     * @param isCancelable
     * @param isCanceledOnTouchOutside
     */
    public static Dialog getViewDialog (Context context, View view, boolean isCancelable, boolean isCanceledOnTouchOutside) {
        // Same setup as showFullScreenViewDialog, but the dialog is returned unshown, so the
        // caller decides when to call show().
        Dialog dialog = new Dialog(context, R.style.transparent_dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = UIUtil.getWindowWidth(context);
        lp.height = UIUtil.getWindowHeight(context);
        dialogWindow.setAttributes(lp);
        return dialog;
    }
}
