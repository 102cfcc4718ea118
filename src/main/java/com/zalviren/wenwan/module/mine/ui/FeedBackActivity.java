/*
 * Feedback form with content and phone fields and a submit button that is enabled only while both
 * trimmed fields are non-empty. One shared watcher re-reads both fields on every change and swaps
 * the button's background and enabled state together. On submit the inputs are checked again in
 * order and posted as a form map while a progress dialog is shown. A JSON code of 200 closes the
 * screen; any other code or a network error shows a toast and keeps the typed input.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;

public class FeedBackActivity extends AppBaseActivity {

    @BindView(R.id.feed_back_content)
    EditText contentEdt;
    @BindView(R.id.feed_back_phone)
    EditText phoneEdt;
    @BindView(R.id.feed_back_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initListener() {
        setTextChangedListener(contentEdt);
        setTextChangedListener(phoneEdt);
    }

    /**
     * Both fields share this logic so the button reflects the pair, not just the edited field. For
     * example, typing content while the phone holds only spaces leaves the button disabled,
     * because trim empties the phone.
     */
    private void setTextChangedListener(EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String content = contentEdt.getText().toString().trim();
                String phone = phoneEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(phone)) {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_select_bg_shape));
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_edit_bg_shape));
                    tvSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.feed_back_back_icon, R.id.feed_back_submit})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.feed_back_back_icon:
                finish();
                break;
            case R.id.feed_back_submit:
                // Checks run in order: empty content, empty phone, then phone format. The first
                // failure shows its toast and returns before any request or progress dialog
                // starts.
                String content = contentEdt.getText().toString().trim();
                String phone = phoneEdt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, "请输入反馈内容");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "请填写联系电话");
                    return;
                }
                if (!ValidateUtils.isValidPhoneNumber(phone)) {
                    ToastUtil.showToast(this, "请填写正确的联系电话");
                    return;
                }
                //提交反馈
                HashMap<String, String> params = new HashMap<>();
                params.put("content", content);
                params.put("tel", phone);
                showProgress("反馈中...");
                // Both callbacks hide the progress before anything else, so the dialog is
                // dismissed on success, failure and network error alike. finish runs only on code
                // 200, which keeps the text for a retry otherwise.
                NetworkManager.INSTANCE.post("?act=feedback&op=add", params, new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String res) {
                        hideProgress();
                        LogCatUtil.e("feedback", "res:" + res);
                        // Only code 200 counts as success; any other value, including whatever
                        // getIntFromJSON yields when the key is missing, shows the failure toast.
                        int code = GsonUtils.getIntFromJSON(res, "code");
                        if (code == 200) {
                            ToastUtil.showToast(FeedBackActivity.this, "反馈成功！");
                            finish();
                        } else {
                            ToastUtil.showToast(FeedBackActivity.this, "反馈失败");
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideProgress();
                        ToastUtil.showToast(FeedBackActivity.this, "反馈失败，请检查网络");
                    }
                });
                break;
        }
    }

}
