/*
 * Shows one user's consultation records as a list in which each row can be expanded. newInstance
 * stores the uid in the fragment arguments. initView builds the adapter, reads the uid back and
 * starts the first load, and onResume loads again while the fragment is visible to the user.
 * getUserConsults posts the uid, runs the response's datas string through Utils.decrypt and parses
 * it as JSON into the list the adapter already holds, then refreshes the adapter. Each row shows
 * its time and hides its info until the time is tapped.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.Unbinder;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.convert.ICallBack;
import com.android.daqsoft.healthpassportdoctor.domain.UserConsultsBean;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描   述：用户问卷
 * <p>
 */
public class SurveyFragment extends BaseFragment {
    /**
     * These views are filled by SurveyFragment_ViewBinding, which throws if any of the ids is
     * missing from fragment_survey.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ib_load_error)
    ImageButton ibLoadError;
    @BindView(R.id.include_no_data_name)
    TextView includeNoDataName;
    @BindView(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @BindView(R.id.frame_no_data)
    FrameLayout frameNoData;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    /**
     * Built once in setAdapter around userConsultsBeans, so the adapter and the load callback
     * share the same list instance.
     */
    private BaseQuickAdapter<UserConsultsBean, BaseViewHolder> userConsultAdapter;
    /**
     * Changed in place by getUserConsults and never reassigned, since the adapter keeps this same
     * instance.
     */
    private List<UserConsultsBean> userConsultsBeans;
    Unbinder unbinder;
    /**
     * Stays null if getArguments() fails in initView, because that exception is caught; the
     * request is then built with a null uid.
     */
    private Integer uid;

    public static SurveyFragment newInstance(Integer uid) {
        Bundle bundle = new Bundle();
        // putInt takes an int, so a null uid throws NullPointerException here when it is unboxed.
        bundle.putInt("uid", uid);
        SurveyFragment surveyFragment = new SurveyFragment();
        surveyFragment.setArguments(bundle);
        return surveyFragment;
    }

    @Override
    protected void initView() {
        // Must run before getUserConsults, because the load callback writes to userConsultsBeans
        // and userConsultAdapter, which this creates.
        setAdapter();
        try {
            uid = getArguments().getInt("uid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        getUserConsults();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the user visible hint is true; otherwise the empty branch leaves the
        // list as it is.
        if (!getUserVisibleHint()) {
        } else {
            getUserConsults();
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_survey;
    }

    private void setAdapter() {
        userConsultsBeans = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Each row is inflated from item_survey and filled by convert with the bean at its
        // position.
        userConsultAdapter = new BaseQuickAdapter<UserConsultsBean, BaseViewHolder>(R.layout.item_survey, userConsultsBeans) {
            @Override
            protected void convert(final BaseViewHolder helper, final UserConsultsBean userConsultsBean) {
                helper.setText(R.id.tv_time, userConsultsBean.getCtime());
                helper.setText(R.id.tv_info, userConsultsBean.getInfo());
                // A recycled row starts collapsed, whatever the record it showed before.
                helper.getView(R.id.tv_time).setSelected(false);
                ((TextView) helper.getView(R.id.tv_time)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.inquiry_list_more_n), null);
                helper.getView(R.id.tv_info).setVisibility(View.GONE);
                // Tapping the time toggles the visibility of the info text
                helper.getView(R.id.tv_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected state of tv_time serves as the expanded flag. On a fresh
                        // row, the first tap finds it false, so it shows the inquiry_list_more_s
                        // arrow, selects the view and makes tv_info visible. A second tap takes
                        // this branch and restores the collapsed arrow and hidden info.
                        if (helper.getView(R.id.tv_time).isSelected()) {
                            ((TextView) helper.getView(R.id.tv_time)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.inquiry_list_more_n), null);
                            helper.getView(R.id.tv_time).setSelected(!helper.getView(R.id.tv_time).isSelected());
                            helper.getView(R.id.tv_info).setVisibility(View.GONE);
                        } else {
                            ((TextView) helper.getView(R.id.tv_time)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.inquiry_list_more_s), null);
                            helper.getView(R.id.tv_time).setSelected(!helper.getView(R.id.tv_time).isSelected());
                            helper.getView(R.id.tv_info).setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        recyclerview.setAdapter(userConsultAdapter);

    }

    private void getUserConsults() {
        // Only onSuccess is overridden here; other outcomes are left to ICallBack.
        RetrofitHelper.getApiService().getUserConsults(uid).enqueue(new ICallBack() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                Gson gson = new Gson();
                // Each load fetches the first page again, so it replaces the list.
                userConsultsBeans.clear();
                // When the page total is 0, datas is not parsed and the list stays empty after the
                // clear, so no rows are shown.
                if (baseResponse.getPage().getTotal() > 0) {
                    // datas is cast to String before Utils.decrypt. The TypeToken keeps the
                    // generic List<UserConsultsBean> type, so Gson builds beans rather than maps.
                    userConsultsBeans.addAll(gson.fromJson(Utils.decrypt((String) baseResponse.getDatas()), new TypeToken<List<UserConsultsBean>>() {
                    }.getType()));
                }
                // A full refresh, because the whole list was replaced rather than edited.
                userConsultAdapter.notifyDataSetChanged();
            }
        });
    }
}
