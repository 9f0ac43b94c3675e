/*
 * Lets the user pick one bank card from a BankList passed in the launching intent and returns the
 * chosen index to the caller. On a repeat visit (isFirst false), the card at the passed position
 * is pre-checked and pre-selected. Items are shown in a RecyclerView through SelectBankAdapter,
 * whose item listener holds this activity. Confirm refuses until selectedPosition is set, then
 * returns it under "position" with result code 550.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.adapter.SelectBankAdapter;
import com.telrotia.jinwanlicai.base.BaseActivity;
import com.telrotia.jinwanlicai.bean.BankList;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class SelectBankActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout backLayout;
    private RecyclerView bankListView;
    private Button confirmButton;
    private BankList bankListData;
    private int position;
    private boolean isFirst;
    /**
     * -1 means no card chosen. The field is package-private, so the same-package item listener
     * that holds this activity can reach it.
     */
    int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        AppContext.addActivity(this);
        // The activity needs this extra: a null BankList would throw here or when the adapter is
        // built.
        bankListData = (BankList) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position",0);
        // Without the extras, position is 0 and isFirst is true, so nothing is pre-checked.
        isFirst = getIntent().getBooleanExtra("isFirst",true);
        // Pre-check the card chosen earlier
        if (!isFirst) {
            // The passed position must be inside the card list, or get throws
            // IndexOutOfBoundsException.
            bankListData.getBankCardList().get(position).isCheck = true;
        }
        initViews();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.select_bank_rel_back);
        bankListView = (RecyclerView) findViewById(R.id.select_bank_rv);
        confirmButton = (Button) findViewById(R.id.select_bank_btn_confirm);
        backLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The adapter gets the same list whose isCheck flag was set in onCreate, so the
        // pre-checked card shows as checked.
        SelectBankAdapter adapter = new SelectBankAdapter(this, bankListData.getBankCardList());
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        bankListView.setLayoutManager(manager);
        bankListView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(Color.parseColor("#f5f5f5"))
                        .size(30).build());
        bankListView.setHasFixedSize(true);
        bankListView.setAdapter(adapter);
        // The adapter highlights position, which defaults to 0; selectedPosition is set from it
        // only when an earlier choice was passed in.
        adapter.setSelectedPosition(position);
        if (!isFirst) {
            selectedPosition = position;
        }
        // Redraws the rows after the selection is set, so the highlight appears.
        adapter.notifyDataSetChanged();
        adapter.setListener(new SelectBankItemListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_bank_rel_back:
                finish();
                break;
            case R.id.select_bank_btn_confirm:
                // On a first visit this stays -1 until an item click changes it, so confirm only
                // shows the toast.
                if(selectedPosition == -1) {
                    SafeToast.makeText(this,"请勾选银行后再点击确定", Toast.LENGTH_SHORT).show2();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("position",selectedPosition);
                    // 550 is the result code the caller must check in onActivityResult before
                    // reading the "position" extra.
                    setResult(550,intent);
                    finish();
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.removeActivity(this);
    }
}
