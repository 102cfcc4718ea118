/*
 * Shows the columns of one information category as tabs over a view pager, opened from
 * InformationFragment with the extras type, column_id and category_id. initView sets the title
 * from type, takes column names and IDs from UserHelper, builds the pager and selects the column
 * that was tapped.
 */
package com.zalviren.wenwan.module.home.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.home.adapter.InformationOutlineAdapter;
import com.zalviren.wenwan.module.home.adapter.OutlineViewpagerAdapter;
import com.zjw.base.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationOutlineActivity extends AppBaseActivity {

    /**
     * Parallel lists: index n of columnName and of columnID describe the same column.
     */
    List<String> columnName, columnID;

    String type,column_id,category_id;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.share_iv)
    ImageView shareIv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    int currentPosition = 0;

    InformationOutlineAdapter adapter;
    OutlineViewpagerAdapter viewPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_outline;
    }

    @Override
    public void initView() {
        super.initView();
        type = getIntent().getStringExtra("type");
        titleTv.setText(type);
        column_id = getIntent().getStringExtra("column_id");
        category_id = getIntent().getStringExtra("category_id");

        // Without saved columns, two empty names and two empty IDs are used, so the pager still
        // gets lists of equal length.
        if (ValidateUtils.isValidate(UserHelper.getItemName())){

            columnName = UserHelper.getItemName().getColumneName();
            columnID = UserHelper.getItemName().getColumneID();
        }else {
            columnName = new ArrayList<>();
            columnID = new ArrayList<>();
            columnID.add("");
            columnID.add("");
            columnName.add("");
            columnName.add("");
        }

        tabLayout.setupWithViewPager(viewpager);
        // category_id and column_id must be decimal integer strings. Integer.parseInt throws
        // NumberFormatException otherwise, and also when the extra is missing and the value is
        // null.
        viewpager.setAdapter(viewPagerAdapter = new OutlineViewpagerAdapter(getSupportFragmentManager(), columnName ,columnID,Integer.parseInt(category_id)));
        // column_id is the column's position, 0 to 3, as sent by InformationFragment.
        viewpager.setCurrentItem(Integer.parseInt(column_id));
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private void initRecycleData(int position) {
    }



    @Override
    public void initData() {
        super.initData();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads titleTv, tabLayout and viewpager, so these must be bound before it runs.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

}
