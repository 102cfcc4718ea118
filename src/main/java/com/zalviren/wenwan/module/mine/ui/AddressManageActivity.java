/*
 * Activity that only supplies its layout resource; all other behaviour is inherited from
 * AppBaseActivity.
 */
package com.zalviren.wenwan.module.mine.ui;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.AppBaseActivity;

public class AddressManageActivity extends AppBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }
}
