/*
 * Screen that shows a vertical list backed by ChargeRecordAdapter and closes when the back icon is
 * tapped. initView builds the list, setting its layout manager before attaching the adapter.
 * initData is empty, so nothing in this class loads records into the list.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.module.mine.adapter.ChargeRecordAdapter;

public class ChargeRecordActivity extends AppBaseActivity {

    @BindView(R.id.charge_record_recycler)
    RecyclerView recycler;

    private ChargeRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_record;
    }

    @Override
    public void initView() {
        // RecyclerView lays out no items until a layout manager is set; this one stacks rows
        // vertically.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setVerticalScrollBarEnabled(false);
        adapter = new ChargeRecordAdapter(this);
        recycler.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.charge_record_back_icon)
    @Override
    public void onClick(View view) {
        // super.onClick runs first so the base class's click handling still applies before the
        // back icon finishes the activity.
        super.onClick(view);
        switch (view.getId()){
            case R.id.charge_record_back_icon:
                finish();
                break;
        }
    }
}
