/*
 * Shows the star honour ranking list and a line with the user's own rank. onViewCreated creates
 * the presenter and asks for both at once; getRankSuccess hands the ranking rows to a
 * StarRankAdapter on the ListView, and getMyRankSuccess writes the sentence about the user's
 * place.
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
import com.belvenia.belvenia.adapter.StarRankAdapter;
import com.belvenia.belvenia.base.BaseFragment;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.StarRankBean;
import com.belvenia.belvenia.presenter.fragment.StarRankPresenter;
import com.belvenia.belvenia.view.fragment.StarRankView;

import java.util.List;

public class StarRankFragment extends BaseFragment implements StarRankView{

    @BindView(R.id.rank_lv)
    ListView rankLv;
    @BindView(R.id.my_rank_tv)
    TextView myRankTv;
    Unbinder unbinder;
    private StarRankPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_star, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both requests go out together; their answers can come back in either order, since each
        // callback touches its own view.
        presenter = new StarRankPresenter(this);
        presenter.getRankS();
        presenter.getMyRankS();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void error(String error) {

    }

    @Override
    public void load() {

    }

    @Override
    public void getRankSuccess(StarRankBean rankBean) {
        List<StarRankBean.DataBean> data = rankBean.getData();
        StarRankAdapter adapter=new StarRankAdapter(getContext(),data);
        rankLv.setAdapter(adapter);
    }

    @Override
    public void getMyRankSuccess(MsgNumBean bean) {
        // A non-empty data string is taken as the rank: "3" yields the "you are 3rd on the star
        // honour list, keep it up" sentence, while null or "" yields the "not on the list yet,
        // keep going" sentence.
        if(bean.getData()!=null&&bean.getData().length()!=0){
            myRankTv.setText("您目前排在星级荣誉榜第"+bean.getData()+"位，请再接再厉~");
        }else {
            myRankTv.setText("您目前还未登上荣誉榜，请继续加油~");
        }
    }
}
