/*
 * Shows a list of cash log entries in a list view. The caller hands over the list with
 * setCashList, and getCount reports its size. getView reuses a recycled row when it can, or else
 * inflates a new one and binds its widgets into a holder with xUtils annotation injection. It then
 * fills in the id, the price with a 元 suffix, the account, the creation time and a status label.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.base.vo.user.CashLogVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CashAdapter extends BaseAdapter {

    private AiFabaseFragment aiFaBaseActivity;
    private LayoutInflater mInflater;
    private List<CashLogVO> cashList;

    public CashAdapter(AiFabaseFragment aiFaBaseActivity, LayoutInflater inflater) {
        this.aiFaBaseActivity = aiFaBaseActivity;
        this.mInflater = inflater;
    }

    public List<CashLogVO> getCashList() {
        return cashList;
    }

    /**
     * Only the reference is replaced; callers must call notifyDataSetChanged themselves for the
     * list to redraw.
     */
    public void setCashList(List<CashLogVO> cashList) {
        this.cashList = cashList;
    }

    @Override
    public int getCount() {
        // A list that has not been set counts as empty, so the view can attach before data
        // arrives.
        return cashList == null ? 0 : cashList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aifa_cash_item_layout, null);
            viewHold = new ViewHold();
            // Injection must run before the holder is stored in the tag, so recycled rows come
            // back with their fields already bound.
            ViewUtils.inject(viewHold, convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // The list view only asks for positions below getCount, so the list is non-null here.
        CashLogVO cashLogVO = cashList.get(position);
        // Concatenating with an empty string produces a String, so the CharSequence overload of
        // setText is used.
        viewHold.orderNum.setText(cashLogVO.getCash_id() + "");
        viewHold.orderValue.setText(cashLogVO.getPrice() + "元");
        viewHold.orderzhifubao.setText(cashLogVO.getAccount());
        viewHold.orderTime.setText(cashLogVO.getCreate_time());
        // Status 1 gets the withdrawn label; any other value, including unknown codes, gets the
        // under-review label.
        if (cashLogVO.getStatus() == 1){
            viewHold.status.setText("已提现");
        }else{
            viewHold.status.setText("审核中");
        }

        return convertView;
    }

    private class ViewHold {
        @ViewInject(R.id.cash_item_order)
        private TextView orderNum;
        @ViewInject(R.id.cash_item_status)
        private Button status;
        @ViewInject(R.id.cash_item_cash)
        private TextView orderValue;
        @ViewInject(R.id.cash_item_zhifubao)
        private TextView orderzhifubao;
        @ViewInject(R.id.cash_item_time)
        private TextView orderTime;
    }

}
