/*
 * Shows twelve tappable cells and opens DetailActivity for the tapped one. The cell's number, 1 to
 * 12, is passed as a string under CHAT_DETAIL_CONVID_INPUT. initView binds the cells through
 * ButterKnife and only then attaches the click listeners, because the listeners need the fields
 * that binding fills. The fragment uses R.layout.fragment_create as its layout.
 */
package com.jalravio.chatmoss.views.create;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fragment.BaseFragment;

import com.jalravio.chatmoss.R;
import com.jalravio.chatmoss.views.detail.DetailActivity;

public class AiCreateFragment extends BaseFragment {

    /**
     * AiCreateFragment_ViewBinding fills these fields during ButterKnife.bind. They are
     * package-private because that binding class assigns them directly.
     */
    @BindView(R.id.rl_create_cell_1)
    RelativeLayout rlCreateCell1;
    @BindView(R.id.rl_create_cell_2)
    RelativeLayout rlCreateCell2;
    @BindView(R.id.rl_create_cell_3)
    RelativeLayout rlCreateCell3;
    @BindView(R.id.rl_create_cell_4)
    RelativeLayout rlCreateCell4;
    @BindView(R.id.rl_create_cell_5)
    RelativeLayout rlCreateCell5;
    @BindView(R.id.rl_create_cell_6)
    RelativeLayout rlCreateCell6;
    @BindView(R.id.rl_create_cell_7)
    RelativeLayout rlCreateCell7;
    @BindView(R.id.rl_create_cell_8)
    RelativeLayout rlCreateCell8;
    @BindView(R.id.rl_create_cell_9)
    RelativeLayout rlCreateCell9;
    @BindView(R.id.rl_create_cell_10)
    RelativeLayout rlCreateCell10;
    @BindView(R.id.rl_create_cell_11)
    RelativeLayout rlCreateCell11;
    @BindView(R.id.rl_create_cell_12)
    RelativeLayout rlCreateCell12;

    /**
     * Holds the binder returned by ButterKnife.bind. Calling unbind on it a second time throws
     * IllegalStateException.
     */
    private Unbinder unbinder;
    public static AiCreateFragment newInstance() {
        AiCreateFragment fragment = new AiCreateFragment();
        return fragment;
    }

    @Override
    public boolean initTitleBar() {
        return false;
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        // This must run before bindCellClicks. Until bind runs the rlCreateCell fields are null,
        // and setOnClickListener would throw a NullPointerException.
        unbinder = ButterKnife.bind(this, view);
        bindCellClicks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create;
    }

    private void onCell1Click(View view) {
        // Each handler passes its own number, so a tap on cell 1 sends "1". The value in each
        // handler must stay in step with the cell id it is wired to in bindCellClicks.
        openDetail(String.valueOf(1));
    }

    private void onCell2Click(View view) {
        openDetail(String.valueOf(2));
    }

    private void onCell11Click(View view) {
        openDetail(String.valueOf(11));
    }

    private void onCell12Click(View view) {
        openDetail(String.valueOf(12));
    }

    private void onCell3Click(View view) {
        openDetail(String.valueOf(3));
    }

    private void onCell4Click(View view) {
        openDetail(String.valueOf(4));
    }

    private void onCell5Click(View view) {
        openDetail(String.valueOf(5));
    }

    private void onCell6Click(View view) {
        openDetail(String.valueOf(6));
    }

    private void onCell7Click(View view) {
        openDetail(String.valueOf(7));
    }

    private void onCell8Click(View view) {
        openDetail(String.valueOf(8));
    }

    private void onCell9Click(View view) {
        openDetail(String.valueOf(9));
    }

    private void onCell10Click(View view) {
        openDetail(String.valueOf(10));
    }

    /**
     * The host activity serves both as the Intent's context and as the caller of startActivity, so
     * the fragment must be attached when this runs.
     */
    void openDetail(String convId) {
        Intent intent = new Intent(this.getActivity(), DetailActivity.class);
        intent.putExtra("CHAT_DETAIL_CONVID_INPUT", convId);
        this.getActivity().startActivity(intent);
    }

    /**
     * Each lambda forwards to the handler with the same number, so rl_create_cell_7 opens the
     * detail screen with "7".
     */
    void bindCellClicks() {
        rlCreateCell1.setOnClickListener(view -> onCell1Click(view));
        rlCreateCell2.setOnClickListener(view -> onCell2Click(view));
        rlCreateCell3.setOnClickListener(view -> onCell3Click(view));
        rlCreateCell4.setOnClickListener(view -> onCell4Click(view));
        rlCreateCell5.setOnClickListener(view -> onCell5Click(view));
        rlCreateCell6.setOnClickListener(view -> onCell6Click(view));
        rlCreateCell7.setOnClickListener(view -> onCell7Click(view));
        rlCreateCell8.setOnClickListener(view -> onCell8Click(view));
        rlCreateCell9.setOnClickListener(view -> onCell9Click(view));
        rlCreateCell10.setOnClickListener(view -> onCell10Click(view));
        rlCreateCell11.setOnClickListener(view -> onCell11Click(view));
        rlCreateCell12.setOnClickListener(view -> onCell12Click(view));
    }
}
