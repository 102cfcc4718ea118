/*
 * Shows a vertical list of supply-cooperation items, with a back button that closes the screen.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.mine.adapter.SupplyCooperateAdapter;
import com.zalviren.wenwan.module.mine.bean.SupplyCooperateItemBean;

public class SupplyCooperateActivity extends AppBaseActivity {
    @BindView(R.id.supply_cooperate_recycler)
    RecyclerView recycler;
    private SupplyCooperateAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_cooperate;
    }

    @Override
    public void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Only the scroll bar is hidden; the list still scrolls.
        recycler.setVerticalScrollBarEnabled(false);
        // The adapter is created here, and initData adds items to it, so initData must run after
        // initView.
        adapter = new SupplyCooperateAdapter(this);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The loop runs once and adds a single empty SupplyCooperateItemBean, so the list shows
        // exactly one item built from the bean's default values.
        for (int i = 0; i < 1; i++) {
            SupplyCooperateItemBean bean = new SupplyCooperateItemBean();
            adapter.add(bean);
        }
    }


    @Override
    @OnClick({R.id.supply_cooperate_back_icon})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.supply_cooperate_back_icon:
                finish();
                break;
        }
    }
}
