package com.jalravio.chatmoss.views.personal;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import basefragment.BaseFragment;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.views.personaldetail.PersonalDetailActivity;

/**
 * Shows sixteen cells. Tapping cell n opens PersonalDetailActivity with the tag 200 + n as a
 * string; for example, cell 7 sends "207".
 */
public class AiPersonalFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView
    RelativeLayout rlPersonalCell1, rlPersonalCell2, rlPersonalCell3, rlPersonalCell4,  rlPersonalCell5,
            rlPersonalCell6, rlPersonalCell7,rlPersonalCell8, rlPersonalCell9,
    rlPersonalCell10, rlPersonalCell11, rlPersonalCell12, rlPersonalCell13, rlPersonalCell14,
            rlPersonalCell15, rlPersonalCell16;


    public static AiPersonalFragment newInstance() {
        return new AiPersonalFragment();
    }

    /**
     * Handlers ignore the clicked view and differ only by tag. Cell n must keep tag 200 + n,
     * matching the field bound to rl_personal_cell_n.
     */
    private void openCell1Detail(View view) {
        openDetail(String.valueOf(201));
    }
    private void openCell2Detail(View view) {
        openDetail(String.valueOf(202));
    }
    private void openCell3Detail(View view) {
        openDetail(String.valueOf(203));
    }
    private void openCell4Detail(View view) {
        openDetail(String.valueOf(204));
    }

    private void openCell5Detail(View view) {
        openDetail(String.valueOf(205));
    }

    private void openCell6Detail(View view) {
        openDetail(String.valueOf(206));
    }

    private void openCell7Detail(View view) {
        openDetail(String.valueOf(207));
    }

    private void openCell8Detail(View view) {
        openDetail(String.valueOf(208));
    }

    private void openCell9Detail(View view) {
        openDetail(String.valueOf(209));
    }

    private void openCell10Detail(View view) {
        openDetail(String.valueOf(210));
    }

    private void openCell11Detail(View view) {
        openDetail(String.valueOf(211));
    }
    private void openCell12Detail(View view) {
        openDetail(String.valueOf(212));
    }
    private void openCell13Detail(View view) {
        openDetail(String.valueOf(213));
    }
    private void openCell14Detail(View view) {
        openDetail(String.valueOf(214));
    }
    private void openCell15Detail(View view) {
        openDetail(String.valueOf(215));
    }

    private void openCell16Detail(View view) {
        openDetail(String.valueOf(216));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * bind must run before bindCellClicks, because the click setup reads the sixteen fields that
     * bind fills. Before that they are null.
     */
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        unbinder = ButterKnife.bind(this, view);

        bindCellClicks();
    }

    /**
     * The tag travels under the extra key "ChatAiPersonlToDetail". The detail screen must read
     * that key exactly as spelled here.
     */
    void openDetail(String personalTag){
        Intent intent = new Intent(q(), PersonalDetailActivity.class);
        intent.putExtra("ChatAiPersonlToDetail", personalTag);
        G1(intent);
    }

    /**
     * Every cell field must be non-null here, or setOnClickListener throws a NullPointerException.
     */
    void bindCellClicks() {
        rlPersonalCell1.setOnClickListener(view -> openCell1Detail(view));
        rlPersonalCell2.setOnClickListener(view -> openCell2Detail(view));
        rlPersonalCell3.setOnClickListener(view -> openCell3Detail(view));
        rlPersonalCell4.setOnClickListener(view -> openCell4Detail(view));
        rlPersonalCell5.setOnClickListener(view -> openCell5Detail(view));
        rlPersonalCell6.setOnClickListener(view -> openCell6Detail(view));
        rlPersonalCell7.setOnClickListener(view -> openCell7Detail(view));
        rlPersonalCell8.setOnClickListener(view -> openCell8Detail(view));
        rlPersonalCell9.setOnClickListener(view -> openCell9Detail(view));
        rlPersonalCell10.setOnClickListener(view -> openCell10Detail(view));
        rlPersonalCell11.setOnClickListener(view -> openCell11Detail(view));
        rlPersonalCell12.setOnClickListener(view -> openCell12Detail(view));
        rlPersonalCell13.setOnClickListener(view -> openCell13Detail(view));
        rlPersonalCell14.setOnClickListener(view -> openCell14Detail(view));
        rlPersonalCell15.setOnClickListener(view -> openCell15Detail(view));
        rlPersonalCell16.setOnClickListener(view -> openCell16Detail(view));


    }
}
