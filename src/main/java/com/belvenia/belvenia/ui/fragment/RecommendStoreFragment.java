package com.belvenia.belvenia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.RecommendPersonAdapter;
import com.belvenia.belvenia.base.BaseFragment;
import com.belvenia.belvenia.bean.RecommendStoreBean;
import com.belvenia.belvenia.presenter.fragment.RecommendStorePresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.fragment.RecommendStoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the referral records of RecommendActivity, one row per member.
 */
public class RecommendStoreFragment extends BaseFragment implements RecommendStoreView {
    @BindView(R.id.rank_lv)
    ListView rankLv;
    Unbinder unbinder;

    private RecommendStorePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter is created after the views are bound, so its callback can reach rankLv.
        presenter = new RecommendStorePresenter(this);
        presenter.getRecommendStore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getRecommendStoreSuccess(RecommendStoreBean recommendStoreBean) {
        // The answer may arrive after the view is gone.
        if (rankLv == null) {
            return;
        }
        List<RecommendStoreBean.DataBean> data = recommendStoreBean.getData();
        if (data == null) {
            data = new ArrayList<>();
        }
        RecommendPersonAdapter adapter = new RecommendPersonAdapter(context, data);
        rankLv.setAdapter(adapter);
        // Set only now, so the empty text does not show while the list is loading.
        rankLv.setEmptyView(getView().findViewById(R.id.empty_tv));
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }
}
