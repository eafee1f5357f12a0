/*
 * Shows sixteen tappable rows and, on a tap, starts PersonalDetailActivity with a string tag
 * naming the row. initView binds the row views through ButterKnife and only then calls
 * bindCellClicks, which hooks each row to its own openCellNDetail method. Each of those methods
 * passes a fixed number to openDetail, which puts it into the intent extra. The tag runs from
 * "201" for row 1 to "216" for row 16.
 */
package com.jalravio.chatmoss.views.personal;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fragment.BaseFragment;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.views.personaldetail.PersonalDetailActivity;

public class AiPersonalFragment extends BaseFragment {

    /**
     * Kept from ButterKnife.bind in initView; its unbind sets the sixteen row fields back to null.
     */
    private Unbinder unbinder;
    /**
     * Row fields stay null until initView binds them; row n uses the id rl_personal_cell_n.
     */
    @BindView(R.id.rl_personal_cell_1)
    RelativeLayout rlPersonalCell1;
    @BindView(R.id.rl_personal_cell_2)
    RelativeLayout rlPersonalCell2;
    @BindView(R.id.rl_personal_cell_3)
    RelativeLayout rlPersonalCell3;
    @BindView(R.id.rl_personal_cell_4)
    RelativeLayout rlPersonalCell4;
    @BindView(R.id.rl_personal_cell_5)
    RelativeLayout rlPersonalCell5;
    @BindView(R.id.rl_personal_cell_6)
    RelativeLayout rlPersonalCell6;
    @BindView(R.id.rl_personal_cell_7)
    RelativeLayout rlPersonalCell7;
    @BindView(R.id.rl_personal_cell_8)
    RelativeLayout rlPersonalCell8;
    @BindView(R.id.rl_personal_cell_9)
    RelativeLayout rlPersonalCell9;
    @BindView(R.id.rl_personal_cell_10)
    RelativeLayout rlPersonalCell10;
    @BindView(R.id.rl_personal_cell_11)
    RelativeLayout rlPersonalCell11;
    @BindView(R.id.rl_personal_cell_12)
    RelativeLayout rlPersonalCell12;
    @BindView(R.id.rl_personal_cell_13)
    RelativeLayout rlPersonalCell13;
    @BindView(R.id.rl_personal_cell_14)
    RelativeLayout rlPersonalCell14;
    @BindView(R.id.rl_personal_cell_15)
    RelativeLayout rlPersonalCell15;
    @BindView(R.id.rl_personal_cell_16)
    RelativeLayout rlPersonalCell16;


    /**
     * Takes no arguments, so every instance starts the same and no argument Bundle is set.
     */
    public static AiPersonalFragment newInstance() {
        return new AiPersonalFragment();
    }

    /**
     * The clicked view is not read: the tag depends only on which method runs, so row 1 always
     * sends "201".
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

    /**
     * Row 10 sends String.valueOf(210), which is "210"; in every one of these methods the tag is
     * 200 plus the row number.
     */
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

    /**
     * Row 16 sends "216", the highest tag in this fragment.
     */
    private void openCell16Detail(View view) {
        openDetail(String.valueOf(216));
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public boolean initTitleBar() {
        return false;
    }

    /**
     * Binding has to come before bindCellClicks, because that method dereferences the row fields,
     * which would otherwise still be null and throw a NullPointerException.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        unbinder = ButterKnife.bind(this, view);

        bindCellClicks();
    }

    /**
     * Puts the tag into a String extra named ChatAiPersonlToDetail and starts the activity from
     * this fragment's context; reading it back needs that exact key, spelling included.
     */
    void openDetail(String personalTag){
        Intent intent = new Intent(getContext(), PersonalDetailActivity.class);
        intent.putExtra("ChatAiPersonlToDetail", personalTag);
        startActivity(intent);
    }

    /**
     * Each call replaces the previous listener on every row, so calling it again does not add a
     * second handler.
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
