/*
 * Shows a single information item. On data load it requests the list for the category in the
 * "pageid" argument and puts the first entry's cover image and title into two bound views. Views
 * are bound in onCreateView and released in onDestroyView. The response callback checks each view
 * for null, so an answer that arrives after unbinding changes nothing.
 */
package com.zalviren.wenwan.module.home.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.bean.InformationListBean;
import com.zjw.base.UI.BaseFragment;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.ValidateUtils;

import java.util.HashMap;
import java.util.List;

public class InformationIntroduceFragment extends BaseFragment {

    @BindView(R.id.content_iv)
    ImageView contentIv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    Unbinder unbinder;

    int page = 0, page_size = 10;
    boolean loadMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_introduce;
    }

    /**
     * Unlike InformationFragment, the category is stored under "pageid". "position" and "title"
     * are not read in this class.
     */
    public static Fragment instance(int position, String pageTitle,String  pageid) {
        InformationIntroduceFragment fragment = new InformationIntroduceFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("title", pageTitle);
        args.putString("pageid", pageid);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        getList();

    }

    /**
     * Sends page and page_size, 0 and 10 at start, with the category. Only the first returned
     * entry is shown.
     */
    private void getList(){
        HashMap<String ,String> params = new HashMap<>();
        params.clear();
        params.put("category_id", "" + getArguments().get("pageid"));
        params.put("page", "" + page);
        params.put("page_size", "" + page_size);

        NetworkManager.INSTANCE.post("?act=information&op=list", params,
                new NetworkManager.OnRequestCallBack() {
                    @Override
                    public void onOk(String s) {

                        Log.e("_rowan","SKTres: "+s);
                            String res = GsonUtils.getStringFromJSON(s, "datas");
                            List<InformationListBean> bean = GsonUtils.jsonToBeanList(
                                    res, new TypeToken<List<InformationListBean>>() {
                                    }.getType());
                            // An accepted list updates the views. Otherwise loadMore turns false
                            // and the views keep whatever they showed.
                            if (ValidateUtils.isValidate(bean)){
                                // The cover is loaded only when it is present and non-empty, and
                                // the view is still bound.
                                if (contentIv!=null&&ValidateUtils.isValidate(bean.get(0).getCover())&&!TextUtils.isEmpty(bean.get(0).getCover())) {

                                    GlideHelper.INSTANCE.loadImage(contentIv, bean.get(0).getCover());
                                }
                                if (contentTv!=null){
                                    contentTv.setText(bean.get(0).getTitle());
                                    loadMore = true;
                                }
                            }else {
                                loadMore = false;
                            }


                    }

                    @Override
                    public void onError(String s) {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills contentIv and contentTv; onDestroyView's unbind sets them back to null,
        // which the response callback checks.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
