/*
 * Shows a pending PK invitation with a countdown, in a mode chosen by whether receive data was
 * set. The sender sees the other anchor and a withdraw button; the receiver sees the inviter with
 * accept and refuse buttons. The host must call setSendMsgData or setReceiveMsgData before the
 * view is built, because initView reads them, and then call setTimeGoing on each tick. Answers go
 * through PKRoomViewModel.responsePK. The view model's response or a toast then has the room
 * listener close this view.
 */
package com.sellaza.app.room.pk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellaza.app.R;
import com.sellaza.app.room.viewmodel.PKRoomViewModel;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.base.BaseFragment;
import com.sellaza.base.bean.pk.PKReceiveRequestBean;
import com.sellaza.base.bean.pk.PKRequestBean;

/**
 * A PK invitation while it waits for an answer: the one this anchor sent (withdraw) or the one it
 * received (accept or refuse), with the seconds left. Set the data before it is added.
 */
public class PKLinkFragment extends BaseFragment<PKRoomViewModel> implements View.OnClickListener {

    private OnPKRoomListener onPKRoomListener;
    private PKRequestBean sendBean;
    private PKReceiveRequestBean receiveBean;
    /**
     * Taken from whichever data setter ran last and sent back in every responsePK call.
     */
    private int pkId;
    /**
     * Seconds left; setTimeGoing lowers it to 0 and never below.
     */
    private int time;
    private TextView tvPkTime;

    @Override
    protected int requestLayoutId() {
        return R.layout.pk_link_fragment;
    }

    public void setOnPKRoomListener(OnPKRoomListener listener) {
        this.onPKRoomListener = listener;
    }

    public void setSendMsgData(PKRequestBean bean) {
        this.sendBean = bean;
        this.pkId = bean.getPk_id();
        this.time = bean.getTime();
    }

    public void setReceiveMsgData(PKReceiveRequestBean bean) {
        this.receiveBean = bean;
        this.pkId = bean.getMsg().getPk_id();
        this.time = bean.getMsg().getTime();
    }

    @Override
    protected void initData(Bundle arguments) {
    }

    @Override
    protected void initView(View rootView) {
        ImageView ivAvatar = rootView.findViewById(R.id.ivPkAvatar);
        TextView tvPkTip = rootView.findViewById(R.id.tvPkTip);
        tvPkTime = rootView.findViewById(R.id.tvPkTime);
        Button btnCancel = rootView.findViewById(R.id.btnPKCancel);
        Button btnAccept = rootView.findViewById(R.id.btnPKAccept);
        Button btnReject = rootView.findViewById(R.id.btnPKReject);
        btnCancel.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
        btnReject.setOnClickListener(this);
        // Sender mode whenever no receive data was set, even when sendBean is also null.
        boolean isSender = receiveBean == null;
        btnCancel.setVisibility(isSender ? View.VISIBLE : View.GONE);
        btnAccept.setVisibility(isSender ? View.GONE : View.VISIBLE);
        btnReject.setVisibility(isSender ? View.GONE : View.VISIBLE);
        if (isSender) {
            // An empty name fills the format argument when sendBean is missing.
            tvPkTip.setText(getString(R.string.pk_link_wait, sendBean == null ? "" : sendBean.getNickname()));
            if (sendBean != null) GlideHelper.loadCircle(ivAvatar, sendBean.getAvatar());
        } else {
            tvPkTip.setText(getString(R.string.pk_link_invited, receiveBean.getMsg().getSend_nickname()));
            GlideHelper.loadCircle(ivAvatar, receiveBean.getMsg().getSend_avatar());
        }
        // Shows the starting count before the first tick.
        showTime();
    }

    @Override
    protected void observeLiveData() {
        // Once the server has the answer (or the withdrawal) the invitation is over here.
        viewModel.getResponsePKLiveData().observe(this, model -> close());
        // Any toast from the view model also closes the view once it has been shown.
        viewModel.getShowToastLiveData().observe(this, msg -> {
            com.sellaza.app.utils.ToastUtils.showToast(getContext(), msg);
            close();
        });
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
    }

    /** One second has gone: the sender withdraws an invitation that ran out, the receiver just closes it. */
    public void setTimeGoing() {
        // Stops at zero, so ticks after the count runs out do nothing and the expiry branch runs
        // once.
        if (time <= 0) return;
        time--;
        showTime();
        // Starting at 15, the fifteenth tick brings time to 0 and ends the invitation.
        if (time == 0) {
            if (receiveBean == null) {
                // The sender sends code 2, the same code as the withdraw button, and the response
                // observer then closes the view.
                viewModel.responsePK(pkId, 2, 0);
            } else {
                // The receiver's view closes without sending an answer.
                close();
            }
        }
    }

    private void showTime() {
        // tvPkTime is null before initView, so ticks that come earlier only lower the count.
        if (tvPkTime != null) tvPkTime.setText(time + "s");
    }

    private void close() {
        if (onPKRoomListener != null) onPKRoomListener.cancelLinkPk();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 1 accepts, while refuse and withdraw both send 2; the view stays open until a response
        // or a toast arrives.
        if (id == R.id.btnPKAccept) {
            viewModel.responsePK(pkId, 1, 0);
        } else if (id == R.id.btnPKReject || id == R.id.btnPKCancel) {
            viewModel.responsePK(pkId, 2, 0);
        }
    }
}
