/*
 * Lets the user type a search keyword and keeps earlier keywords in the default Realm as
 * HistoryKeyWordBean rows, shown as labels in a flow layout. Pressing the keyboard action stores
 * the trimmed text once and redraws the history labels from Realm. The clear text deletes every
 * stored keyword and empties the labels. The popular list is drawn the same way from
 * popularKeyWord when that list holds items.
 */
package com.zalviren.wenwan.module.home.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.home.bean.HistoryKeyWordBean;
import com.zalviren.wenwan.weiget.FlowLayout;
import com.zjw.base.utils.ValidateUtils;

import io.realm.Realm;

import java.util.List;

public class SearchActivity extends AppBaseActivity {
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.popular_fl)
    FlowLayout popularFl;
    @BindView(R.id.history_fl)
    FlowLayout historyFl;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    List<HistoryKeyWordBean> popularKeyWord;
    List<HistoryKeyWordBean> historyKeyWord;
    /**
     * Opened in initView and used by every query and write on this screen.
     */
    private Realm mRealm;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        mRealm=Realm.getDefaultInstance();
        searchEt.requestFocus();
        // 键盘默认弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        refreshHistory();
        refreshPopular();
    }

    private void refreshHistory() {
        Log.e("_devlog","更新列表 ");
        // Reads every stored keyword each time, so the labels follow the database rather than a
        // list kept in memory.
        historyKeyWord=mRealm.where(HistoryKeyWordBean.class).findAll();
        // An empty result leaves the old labels in place, which is why the clear action removes
        // the views itself.
        if(ValidateUtils.isValidate(historyKeyWord)){
            historyFl.removeAllViews();
            for(HistoryKeyWordBean bean:historyKeyWord){
                TextView textView = buildLabel(bean.getKeyWord());
                Log.e("_devlog","keyWord：   "+bean.getKeyWord());
                historyFl.addView(textView);
            }
        }
    }
    private void refreshPopular() {
        if(ValidateUtils.isValidate(popularKeyWord)){
            popularFl.removeAllViews();
            for(HistoryKeyWordBean bean:popularKeyWord){
                TextView textView = buildLabel(bean.getKeyWord());
                popularFl.addView(textView);
            }
        }
    }
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyWord=searchEt.getText().toString().trim();
                //查找是否存在
                HistoryKeyWordBean searchBean = mRealm.where(HistoryKeyWordBean.class).equalTo("keyWord", keyWord).findFirst();
                if(searchBean==null || TextUtils.isEmpty(searchBean.getKeyWord())){
                    // Realm writes must sit inside a transaction; the row is created and filled
                    // before the commit.
                    mRealm.beginTransaction();
                    HistoryKeyWordBean temp = mRealm.createObject(HistoryKeyWordBean.class);
                    temp.setKeyWord(keyWord);
                    mRealm.commitTransaction();
                    Log.e("_devlog","写入数据");
                    refreshHistory();
                    return true;
                }

                // For a keyword already stored nothing is written, and false leaves the action to
                // the editor's default handling.
                return false;
            }
        });
    }

    @OnClick({R.id.share_iv, R.id.clear_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_iv:
                finish();
                break;
            case R.id.clear_tv:
                mRealm.beginTransaction();
                // Removes all HistoryKeyWordBean rows inside the open transaction.
                mRealm.delete(HistoryKeyWordBean.class);
                historyFl.removeAllViews();
                mRealm.commitTransaction();
                showToast("清除历史记录成功");
                break;
        }
    }

    private TextView buildLabel(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // setWidth and setHeight take pixels, so each label is 150 by 70 pixels whatever the
        // screen density.
        textView.setWidth(150);
        textView.setHeight(70);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        textView.setBackgroundResource(R.drawable.shape_all_second_title);
        textView.setOnClickListener(v -> {

        });
        return textView;
    }

}
