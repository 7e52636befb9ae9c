/*
 * Shows a ranking list and the user's own place in it. Once the view exists, the presenter is
 * asked for both; the two replies come back separately through getRankSuccess and
 * getMyRankSuccess, and each fills its own view.
 */
package com.belvenia.belvenia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.IncludeRankAdapter;
import com.belvenia.belvenia.base.BaseFragment;
import com.belvenia.belvenia.bean.IncludeRankBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.presenter.fragment.IncludeRankPresenter;
import com.belvenia.belvenia.view.fragment.IncludeRankView;

import java.util.List;

public class IncludeRankFragment extends BaseFragment implements IncludeRankView{
    @BindView(R.id.rank_lv)
    ListView rankLv;
    @BindView(R.id.my_rank_tv)
    TextView myRankTv;
    Unbinder unbinder;

    private IncludeRankPresenter presenter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_rank_include,container,false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter is made only after binding, so the replies find the bound views. Neither
        // reply handler depends on which one arrives first.
        presenter=new IncludeRankPresenter(this);
        presenter.getRankA();
        presenter.getMyRankA();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getRankSuccess(IncludeRankBean bean) {
        List<IncludeRankBean.DataBean> data=bean.getData();
        // Each reply gets a new adapter that replaces whatever the list showed before.
        IncludeRankAdapter adapter=new IncludeRankAdapter(getContext(),data);
        rankLv.setAdapter(adapter);
    }

    @Override
    public void getMyRankSuccess(MsgNumBean bean) {
        // A null or empty rank string counts as not ranked and shows the first message. Any other
        // value, such as "3", goes into the sentence unchanged.
        if(bean.getData()==null|| bean.getData().length()==0){
            myRankTv.setText("您目前还未登上收入排行榜，请继续加油~");
        }else{
            myRankTv.setText("您目前排在收入排行榜第"+bean.getData()+"位，请再接再厉~");
        }
    }

    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }
}
