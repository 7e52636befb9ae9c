/*
 * Shows a list of addresses in one of two modes, chosen by the "location" extra. Mode 1 loads the
 * user's addresses through the presenter. Any other value hides the add row and loads a second
 * address set. The presenter answers through getAddressSuccess or getMyAddressYSuccess, which
 * store the list in data and rebuild the adapter with the three row listeners made in initView.
 * Delete and default-choice successes trigger a reload, while edit and add open
 * AddLocationActivity and close this screen.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.SetLocationAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.presenter.activity.SetLocationPresenter;
import com.belvenia.belvenia.view.activity.SetLocationView;

import java.util.List;

public class SetLocationActivity extends BaseActivity implements SetLocationView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.location_lv)
    ListView locationLv;
    @BindView(R.id.add_rl)
    RelativeLayout addRl;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private SetLocationPresenter presenter;

    private SetLocationAdapter.OnDeleteListener onDeleteListener;
    private SetLocationAdapter.OnChooseListener onChooseListener;
    private SetLocationAdapter.OnEditListener onEditListener;
    /**
     * Copied from the "location" extra. It selects the mode (1 or 2) and is also passed to the
     * adapter and to AddLocationActivity.
     */
    private int type;
    /**
     * Replaced on each successful load. Row positions from the adapter index into this list, so it
     * is null until the first success callback.
     */
    private List<AddressBean.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_location);
        ButterKnife.bind(this);
        // The presenter must exist before initView, which starts a load through it.
        presenter = new SetLocationPresenter(this);

        initView();
    }

    private void initView() {
        // The starting intent must carry extras, since getExtras() is dereferenced directly.
        type = getIntent().getExtras().getInt("location");
        if(type==1){
            titleTv.setText("地址管理");
            presenter.getAddress();
        }else {
            titleTv.setText("运营中心地址设置");
            // Only mode 1 offers adding a new address.
            addRl.setVisibility(View.GONE);
            presenter.getMyAddressY();
        }

        // Delete goes through a confirmation dialog instead of calling the presenter directly.
        onDeleteListener = new SetLocationAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                showDeleteDialog(position);
            }
        };

        onChooseListener = new SetLocationAdapter.OnChooseListener() {
            @Override
            public void choose(int position) {
               // Marks the tapped row as default. dftAddressSuccess then reloads with getAddress,
               // the mode 1 list.
               presenter.dftAddress(data.get(position).getId());
            }
        };

        onEditListener = new SetLocationAdapter.OnEditListener() {
            @Override
            public void click(int position) {
                // Mode 1 sends "add_location" 5 plus the default flag, and mode 2 sends 6 without
                // it. Any other type makes edit taps do nothing.
                if(type==1){
                    Bundle bundle = new Bundle();
                    bundle.putInt("add_location",5);
                    bundle.putString("adressid",data.get(position).getId());
                    bundle.putString("name",data.get(position).getReceiver());
                    bundle.putString("mobile",data.get(position).getMobile());
                    bundle.putString("address",data.get(position).getAddress());
                    bundle.putInt("dft",data.get(position).getDft());
                    bundle.putInt("province",data.get(position).getProvince());
                    bundle.putInt("city",data.get(position).getCity());
                    bundle.putInt("area",data.get(position).getRegion());
                    bundle.putString("p",data.get(position).getP());
                    bundle.putString("c",data.get(position).getC());
                    bundle.putString("r",data.get(position).getR());
                    openActivity(AddLocationActivity.class,bundle);
                    // Closing here means this list is loaded again from the presenter the next
                    // time the screen is started.
                    finish();
                }else if(type==2){
                    Bundle bundle = new Bundle();
                    bundle.putInt("add_location",6);
                    bundle.putString("adressid",data.get(position).getId());
                    bundle.putString("name",data.get(position).getReceiver());
                    bundle.putString("mobile",data.get(position).getMobile());
                    bundle.putString("address",data.get(position).getAddress());
                    bundle.putInt("province",data.get(position).getProvince());
                    bundle.putInt("city",data.get(position).getCity());
                    bundle.putInt("area",data.get(position).getRegion());
                    bundle.putString("p",data.get(position).getP());
                    bundle.putString("c",data.get(position).getC());
                    bundle.putString("r",data.get(position).getR());
                    openActivity(AddLocationActivity.class,bundle);
                    finish();
                }

            }
        };
    }

    @OnClick({R.id.back_iv, R.id.add_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_rl:
                Bundle bundle = new Bundle();
                // The add screen receives the raw mode (1 or 2) as "add_location", whereas edits
                // send 5 or 6.
                bundle.putInt("add_location",type);
                openActivity(AddLocationActivity.class,bundle);
                finish();

                break;
        }
    }

    @Override
    public void getAddressSuccess(AddressBean bean) {
        // A fresh adapter is built on every load, so each reload replaces the whole list content
        // and keeps positions in step with data.
        data = bean.getData();
        SetLocationAdapter adapter = new SetLocationAdapter(this,data,type,onEditListener,onDeleteListener,onChooseListener);
        locationLv.setAdapter(adapter);
    }

    @Override
    public void getMyAddressYSuccess(AddressBean bean) {
        data = bean.getData();
        SetLocationAdapter adapter = new SetLocationAdapter(this,data,type,onEditListener,onDeleteListener,onChooseListener);
        locationLv.setAdapter(adapter);
    }

    @Override
    public void deleteAddressSuccess() {
        // Reloads the mode 1 list after a delete so row positions match the new data.
        presenter.getAddress();
    }

    @Override
    public void deleteAddressYSuccess() {
        presenter.getMyAddressY();
    }

    @Override
    public void dftAddressSuccess() {
        // Always reloads with getAddress, whatever the current type.
        presenter.getAddress();
    }

    /**
     * Errors and the loading state leave the screen unchanged.
     */
    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }

    /**
     * Position is captured as final so the OK handler deletes the row that was tapped, read from
     * data at confirm time. Outside touches do not dismiss the dialog, and both buttons in the
     * inflated layout call dismiss.
     */
    public void showDeleteDialog(final int position){
        Log.d("tete",position+"--");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_adress, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the delete call for the current mode, whose success reloads that mode's
                // list. A type other than 1 or 2 only closes the dialog.
                if(type==1){
                    presenter.deleteAddress(data.get(position).getId());
                }else if(type==2){
                    presenter.deleteAddressY(data.get(position).getId());
                }
                dialog.dismiss();
            }
        });
    }
}
