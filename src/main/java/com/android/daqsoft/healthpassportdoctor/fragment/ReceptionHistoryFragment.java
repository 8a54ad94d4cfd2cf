/*
 * Lists consultation records for the "id" stored in SPUtils in a paged RecyclerView, with search
 * and pull-to-refresh. The first load, a search action, a refresh and a load-more request all go
 * through getDoctorConsults, which reads the shared page and name fields, so each caller sets
 * those fields first. The server's page info in each response decides whether the list is cleared
 * and whether load-more stays on. Tapping a row opens ReceptionHistoryActivity with that
 * consultation's identifiers.
 */
package com.android.daqsoft.healthpassportdoctor.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.daqsoft.healthpassportdoctor.R;
import com.android.daqsoft.healthpassportdoctor.activity.ReceptionHistoryActivity;
import com.android.daqsoft.healthpassportdoctor.convert.ICallBack;
import com.android.daqsoft.healthpassportdoctor.domain.DoctorConsultsBean;
import com.android.daqsoft.healthpassportdoctor.http.RetrofitHelper;
import com.android.daqsoft.healthpassportdoctor.utils.Utils;
import com.android.daqsoft.healthpassportdoctor.wight.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.example.tomasyb.baselib.adapter.BaseQuickAdapter;
import com.example.tomasyb.baselib.adapter.BaseViewHolder;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ReceptionHistoryFragment extends BaseFragment {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * Counts from 1; search and refresh reset it to 1 and load-more adds one.
     */
    private int page = 1;
    private BaseQuickAdapter<DoctorConsultsBean, BaseViewHolder> historyAdapter;
    /**
     * The adapter reads this same list, so each change to it is followed by notifyDataSetChanged.
     */
    private List<DoctorConsultsBean> doctorConsultsBeans = new ArrayList<>();
    /**
     * Search filter; it stays null until the first search and is then reused for later pages and
     * refreshes.
     */
    private String name;


    @Override
    protected void initView() {
        setAdapter();
        getDoctorConsults();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled; returning false leaves other keyboard actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    name = etSearch.getText().toString();
                    // Starting again at page 1 makes the response report currPage 1, which clears
                    // the old results.
                    page = 1;
                    getDoctorConsults();
                    return true;

                }
                return false;
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDoctorConsults();
            }
        });
    }

    private void setAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        historyAdapter = new BaseQuickAdapter<DoctorConsultsBean, BaseViewHolder>(R.layout.item_reception_history, doctorConsultsBeans) {

            @Override
            protected void convert(BaseViewHolder helper, DoctorConsultsBean item) {
                helper.setText(R.id.tv_name, item.getName());
                // Only 1 and 0 map to gender labels. Any other value clears the text.
                if (item.getSex() == 1) {
                    helper.setText(R.id.tv_gender, "男");
                } else if (item.getSex() == 0) {
                    helper.setText(R.id.tv_gender, "女");
                } else {
                    helper.setText(R.id.tv_gender, "");
                }
                // Row avatar is cropped to a circle, with default_img shown while loading and on
                // error.
                Glide.with(getContext())
                        .load(item.getHeadimg())
                        .error(R.mipmap.default_img)
                        .placeholder(R.mipmap.default_img)
                        .transform(new GlideCircleTransform(getContext())).into(((ImageView) helper.getView(R.id.iv_head_portrait)));
                helper.setText(R.id.tv_time, item.getConsulttime());
                // With no birthday, a fixed placeholder text replaces the computed age.
                if (item.getBirthday() != null) {
                    helper.setText(R.id.tv_age, Utils.getAge(item.getBirthday()) + "岁");
                } else {
                    helper.setText(R.id.tv_age, "未知");
                }
                // A new listener is set on each bind because holders are recycled; it captures
                // this bind's item.
                helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), ReceptionHistoryActivity.class);
                        intent.putExtra("iscomplete", item.getIscomplete());
                        intent.putExtra("minutes", item.getMinutes());
                        intent.putExtra("uid", item.getUid());
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                });

                // Both branches set visibility, so a recycled row never keeps the marker from an
                // earlier item.
                if (item.getIscomplete() == 0) {
                    helper.getView(R.id.tv_iscomplete).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_iscomplete).setVisibility(View.GONE);

                }

            }
        };
        // Stays off until a response reports more than one page.
        historyAdapter.setEnableLoadMore(false);
        // The page number is incremented before fetching; recyclerview is passed so the adapter
        // can detect when the end of the list is reached.
        historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getDoctorConsults();
            }
        }, recyclerview);
        recyclerview.setAdapter(historyAdapter);
    }

    private void getDoctorConsults() {
        Log.d("did", "getDoctorConsults: " + SPUtils.getInstance().getInt("id"));
        // Page size is fixed at 10, and the stored "id" and the current name go with it.
        RetrofitHelper.getApiService()
                .getDoctorConsults(page, 10, SPUtils.getInstance().getInt("id"), name)
                .enqueue(new ICallBack() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Stops the refresh spinner whichever action started the request.
                        swiperefreshlayout.setRefreshing(false);
                        Gson gson = new Gson();
                        List<DoctorConsultsBean> doctorConsults = gson.fromJson(Utils.decrypt(((String) baseResponse.getDatas())),
                                new TypeToken<List<DoctorConsultsBean>>() {
                                }.getType());
                        // The server's currPage, not the local page, decides the clearing; after a
                        // refresh the response reports page 1, so the old rows are dropped before
                        // the new ones are added.
                        if (baseResponse.getPage().getCurrPage() == 1) {
                            doctorConsultsBeans.clear();
                        }
                        // With totalPage 1, load-more is turned off, and then currPage 1 >= 1 also
                        // calls loadMoreEnd.
                        if (baseResponse.getPage().getTotalPage() == 1) {
                            historyAdapter.setEnableLoadMore(false);
                        } else {
                            historyAdapter.setEnableLoadMore(true);
                        }
                        // With totalPage 3, currPage 1 or 2 calls loadMoreComplete so the next
                        // page can load, and currPage 3 calls loadMoreEnd.
                        if (baseResponse.getPage().getCurrPage() >= baseResponse.getPage().getTotalPage()) {
                            historyAdapter.loadMoreEnd();
                        } else {
                            historyAdapter.setEnableLoadMore(true);
                            historyAdapter.loadMoreComplete();
                        }
                        // Added after the clearing check, so page 1 replaces the list and later
                        // pages append to it.
                        doctorConsultsBeans.addAll(doctorConsults);
                        historyAdapter.notifyDataSetChanged();
                        // Empties the search box after every success, while name keeps the query
                        // for paging.
                        etSearch.setText("");
                    }
                });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_reception;
    }

    @Override
    public void initPresenter() {

    }
}
