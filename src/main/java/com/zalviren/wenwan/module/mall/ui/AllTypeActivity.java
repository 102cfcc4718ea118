/*
 * Builds a category screen: a back icon that closes it, a search field whose tap opens
 * SearchActivity, a vertical list backed by AllTypesAdapter, and a flow layout filled with one
 * styled label per entry of currentTypes. initView creates currentTypes and typesAdapter. It
 * therefore has to run before initData, which turns the five fixed strings into labels, and before
 * initListener, which attaches the item listener to the adapter.
 */
package com.zalviren.wenwan.module.mall.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.home.ui.SearchActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mall.adapter.AllTypesAdapter;
import com.zalviren.wenwan.weiget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AllTypeActivity extends AppBaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_tv)
    EditText searchTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    AllTypesAdapter typesAdapter;
    /**
     * Label texts for the flow layout; null until initView fills it, and iterated in list order by
     * initData.
     */
    List<String> currentTypes;

    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_type;
    }

    @Override
    public void initView() {
        super.initView();
        currentTypes = new ArrayList<String>();
        currentTypes.add("东西");
        currentTypes.add("南北");
        currentTypes.add("上下");
        currentTypes.add("前后");
        currentTypes.add("古今");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setVerticalScrollBarEnabled(false);
        // The adapter is kept in a field because initListener attaches its click listener to this
        // same instance; no items are added to it here.
        recyclerView.setAdapter(typesAdapter = new AllTypesAdapter(mContext));

    }

    @Override
    public void initData() {
        super.initData();

        // Clearing first means a repeated initData rebuilds the labels instead of appending a
        // second copy of all five.
        flowLayout.removeAllViews();
        for (String text: currentTypes) {
            TextView tv = buildLabel(text);
            flowLayout.addView(tv);
        }
    }


    /**
     * A tap on the search field opens SearchActivity, and the back icon finishes this screen.
     */
    @OnClick({R.id.back_iv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                startActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        typesAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }


    /**
     * Creates a new label view on each call. setWidth and setHeight take pixels, so each label is
     * 150 by 70 pixels at any screen density, while the 12 sp text size follows the user's font
     * scale.
     */
    private TextView buildLabel(String text) {
        TextView mTv = new TextView(this);
        mTv.setText(text);
        mTv.setWidth(150);
        mTv.setHeight(70);
        mTv.setGravity(Gravity.CENTER);
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTv.setBackgroundResource(R.drawable.shape_all_second_title);
        mTv.setOnClickListener(v -> {

        });

        return mTv;
    }


}
